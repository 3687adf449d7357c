/*
 * Shows the final sign-up screen. When its view is created, it logs a "Join_finish" analytics
 * event with the login id and user name from ChildoEnvironment, and its button closes the host
 * activity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.JoinFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

public class JoinStep3 extends Fragment {

    public FirebaseAnalytics mFirebaseAnalytics;
    Mapper mMapper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.join_fragment_step3, container, false);
        mMapper = new Mapper(layout);

        // FirebaseAnalytics.getInstance needs a context, so the event is logged here, where
        // getContext is available.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logged every time the view is created, so recreating the view can record the event more
        // than once.
        mFirebaseAnalytics.logEvent("Join_finish", bundle);


        mMapper.joinstep3_go_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ends the activity that hosts the whole sign-up flow, returning to whatever
                // started it.
                getActivity().finish();
            }
        });


        return layout;
    }

    /**
     * Holds the single button looked up in join_fragment_step3.
     */
    class Mapper {
        Button joinstep3_go_button;

        Mapper(ViewGroup rootView) {
            joinstep3_go_button = (Button) rootView.findViewById(R.id.joinstep3_go_button);
        }

    }
}
