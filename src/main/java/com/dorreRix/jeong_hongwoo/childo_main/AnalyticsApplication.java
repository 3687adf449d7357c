/*
 * Sets up Google Analytics once per process. onCreate gets the GoogleAnalytics singleton, sets
 * local dispatch to every 1800 seconds (30 minutes), and creates the shared tracker through
 * getDefaultTracker. The tracker is kept in a public static field for other code to read.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsApplication extends Application {
    private final String trackingId = "<your Tracking ID>";

    public static GoogleAnalytics analytics;
    public static Tracker tracker;

    @Override
    public void onCreate() {
        super.onCreate();

        // initialise the ga
        analytics = GoogleAnalytics.getInstance(this);

        // initialise the dispatch period
        analytics.setLocalDispatchPeriod(1800);

        tracker = getDefaultTracker();

    }

    /**
     * synchronized makes concurrent first calls create only one tracker; later calls return the
     * stored one.
     */
    synchronized public Tracker getDefaultTracker() {
        if (tracker == null) {

            tracker = GoogleAnalytics.getInstance(this)
                    .newTracker(trackingId);

            // enable features
            tracker.enableExceptionReporting(true);
            tracker.enableAdvertisingIdCollection(true);
            tracker.enableAutoActivityTracking(true);

        }
        return tracker;
    }
}
