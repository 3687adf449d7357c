/*
 * Lists the user's notifications in a RecyclerView and opens the linked board post or magazine
 * when one is tapped. onCreate logs an analytics event, binds views through Mapper and starts a
 * NotificationDao request. onSuccess then installs a LinearLayoutManager and a NotificationAdapter
 * over the returned list. For each row the adapter shows the image and text, then replaces the raw
 * time with a relative label computed from the gap between now and the notification time. The
 * outer fields value and just_before carry the parsed time from getStringDate into
 * onBindViewHolder, so for each row those two calls must stay in that order.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.NotificationDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.NotificationDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Notification;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class NotificationActivity extends CommonActivity {
    /**
     * Last notification time parsed by getStringDate; it is overwritten on every bound row.
     */
    Date value;
    /**
     * The notification time rewritten by getStringDate as a local yyyy-MM-dd'T'HH:mm:ss string,
     * read in onBindViewHolder right after getStringDate runs for the same row.
     */
    String just_before;
    /**
     * Holds the list passed to its constructor and never modifies it; every row uses the same
     * NotificationDefaultView type, so viewType is ignored.
     */
    public class NotificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
        private ArrayList<Notification> notificationArrayList;
        NotificationAdapter(ArrayList<Notification> NotificationList) {
            this.notificationArrayList = NotificationList;
            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built in code from mActivity, which onCreate assigns before any adapter can
            // exist.
            View view = new NotificationDefaultView(mActivity);
            view.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new NotificationDefaultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Log.i("ActivityFragment : ", "" + position);
            NotificationDefaultViewHolder NotificationDefaultViewHolder = (NotificationDefaultViewHolder) holder;
            NotificationDefaultViewHolder.notificationDefaultView.setImage(notificationArrayList.get(position).getNotificationImageUrl());
            NotificationDefaultViewHolder.notificationDefaultView.setMainText(notificationArrayList.get(position).getNotificationText());
            // This raw time is only a placeholder; the relative label set further down overwrites
            // it.
            NotificationDefaultViewHolder.notificationDefaultView.setTime(notificationArrayList.get(position).getNotificationTime());

            // Besides returning a month.day string, this call sets just_before, which the duration
            // below depends on.
            String string_date = getStringDate(notificationArrayList.get(position).getNotificationTime());

            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
                    Locale.KOREA);


            // Formatting and then re-parsing the current time drops milliseconds, so both dates
            // are compared at whole-second precision.
            String currentTimeStamp = transFormat.format(new Date());
            Date startDate = null;


            try {
                startDate = transFormat.parse(currentTimeStamp);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date endDate = null;

            try {
                endDate = transFormat.parse(just_before);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Worked example: a gap of 5,430,000 ms is 5,430 s, giving 1 hour, (5430 % 3600) / 60
            // = 30 minutes and 5430 % 3600 % 60 = 30 seconds, so the hours label is chosen.
            long duration = startDate.getTime() - endDate.getTime();
            long duration_seconds = duration / 1000;
            long duration_Hour = duration_seconds / 3600;
            long duration_minute = (duration_seconds % 3600) / 60;
            long duration_second = (duration_seconds % 3600) % 60;

            SimpleDateFormat date_format = new SimpleDateFormat("MM.dd");

            // The branches take the largest nonzero unit. More than 24 hours (e.g. 25) shows the
            // notification's month.day, exactly 24 still shows hours, and a gap of zero or less
            // falls back to the date.
            if (duration_Hour > 24) {
                string_date = date_format.format(endDate);
            } else if (duration_Hour > 0) {
                string_date = duration_Hour + "시간 전";
            } else if (duration_minute > 0) {
                string_date = duration_minute + "분 전";
            } else if (duration_second > 0) {
                string_date = duration_second + "초 전";
            } else {
                string_date = date_format.format(endDate);
            }

            NotificationDefaultViewHolder.notificationDefaultView.setTime(string_date);

            // The click target is the view's inner layout rather than the whole row, and the
            // position is the final value captured for this binding.
            NotificationDefaultViewHolder.notificationDefaultView.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The two checks are independent: an empty post number skips the board screen,
                    // and an empty magazine number skips the magazine screen.
                    if (notificationArrayList.get(position).getNotificationPostNo().length() != 0) {
                        Intent intent = new Intent(getApplicationContext(), BoardDetailActivity.class);
                        intent.putExtra("BoardNo", notificationArrayList.get(position).getNotificationPostNo());
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }

                    if (notificationArrayList.get(position).getNotificationMagazineNo().length() != 0) {
                        Intent intent = new Intent(getApplicationContext(), MagazineDetailActivity.class);
                        intent.putExtra("MagazineNo", notificationArrayList.get(position).getNotificationMagazineNo());
                        startActivity(intent);
                        overridePendingTransition(R.anim.fade, R.anim.hold);
                    }

                }
            });


        }

        @Override
        public int getItemCount() {
            return notificationArrayList.size();
        }

        public class NotificationDefaultViewHolder extends RecyclerView.ViewHolder {
            NotificationDefaultView notificationDefaultView;

            NotificationDefaultViewHolder(View view) {
                super(view);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                notificationDefaultView = (NotificationDefaultView) view;
            }
        }
    }

    Mapper mMapper;
    Activity mActivity;

    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.notification_main);
        mActivity = this;
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logs the screen opening, using the stored login id and user name as the item id and
        // name.
        mFirebaseAnalytics.logEvent("Notification_acitivty", params);
        mMapper = new Mapper();
        NotificationDao dao = new NotificationDao(this);
        // No list is set here; it is installed in onSuccess when the DAO reports back, and until
        // then the RecyclerView has no adapter.
        dao.doDao();

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        // Other DAO types reaching this callback are handled only by the superclass.
        if (dao instanceof NotificationDao) {
            Log.i("MainFragment : ", " onSuccess Dao");
            ArrayList<Notification> notificationArrayList = ((NotificationDao) dao).getNotificationList();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
            // Every successful load sets a new layout manager and adapter, replacing any list
            // shown before.
            mMapper.listRecyclerView.setLayoutManager(linearLayoutManager);
            NotificationAdapter notificationAdapter = new NotificationAdapter(notificationArrayList);
            mMapper.listRecyclerView.setAdapter(notificationAdapter);

        }
    }

    /**
     * Parses the server time as UTC and returns it as month.day in the device zone. For example, a
     * UTC time of 23:30 viewed in a zone nine hours ahead yields the next day's month.day.
     */
    private String getStringDate(String date) {
        String string_date;
        try {
            SimpleDateFormat transFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            transFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = transFormat.parse(date);
            SimpleDateFormat date_format = new SimpleDateFormat("MM.dd");
            date_format.setTimeZone(TimeZone.getDefault());
            string_date = date_format.format(value);

            // This new formatter uses the default zone, so just_before holds the same instant as
            // local wall time; the later parse in onBindViewHolder, also in the default zone,
            // recovers it.
            SimpleDateFormat just_before_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            date_format.setTimeZone(TimeZone.getDefault());
            just_before = just_before_format.format(value);

        }catch (Exception e) {
            // On any parse failure the fixed fallback text is returned, and value and just_before
            // keep their previous values.
            string_date = "00-00-0000 00:00";
        }
        return string_date;
    }

    /**
     * Views are looked up when Mapper is constructed, so onCreate builds it only after
     * setContentView.
     */
    class Mapper{
        ImageView filter_close_imageview = (ImageView)findViewById(R.id.filter_close_imageview);
        RecyclerView listRecyclerView = (RecyclerView)findViewById(R.id.notification_main_recyclerview);
    }
}
