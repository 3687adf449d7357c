/*
 * Shows the logged-in user's wish-list classes as a vertical list. onCreate logs an analytics
 * event, looks up the views and starts a WishDao request for the login id. When onSuccess gets
 * that WishDao back, it builds an adapter over the returned list. Each row fills an
 * ActivityDefaultView with picture, city, name, rating, summary, age range and price, and tapping
 * a row opens ActivityDetailActivity with that class's number. The close icon finishes the screen.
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
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ActivityDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.WishDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class WishClassActivity extends CommonActivity  {
    Mapper mMapper;
    /**
     * Refers to this activity and serves as the Context for the rows and the detail Intent built
     * inside the adapter.
     */
    Activity mActivity;

    public FirebaseAnalytics mFirebaseAnalytics;

    /* onCreate */
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // The layout must be set before the Mapper is created, because the Mapper finds its views
        // on this activity.
        setContentView(R.layout.mypage_likeclass);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("WishCalss_Activity", bundle);

        mMapper = new Mapper();

        mActivity = this;

        WishDao wishDao = new WishDao(this);
        // The list is filled when the result comes back through onSuccess, not here.
        wishDao.doDao(ChildoEnvironment.getLoginId());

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
        // Only WishDao results build the list; other DAO types go only to the superclass.
        if (dao instanceof WishDao) {
            Log.i("MainFragment : " , " onSuccess Dao");

            ArrayList<ClassData> dataArrayList= ((WishDao) dao).getWishDataArrayList() ;

            // Each WishDao success creates a new layout manager and adapter, replacing any
            // previous ones.
            LinearLayoutManager layoutManager =  new LinearLayoutManager(this);
            mMapper.listRecyclerView.setLayoutManager(layoutManager);
            ActivityAdapter adapter = new ActivityAdapter(dataArrayList);
            mMapper.listRecyclerView.setAdapter(adapter);


        }

    }

    /*  L
            I  S  T   A   D   A    P   T   E   R
                                                    S */

    // 액티비티 - ACTIVITYFRAGMENT 어댑터
    public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Keeps the list reference passed in; the count, the rows and the click handlers all read
         * from it.
         */
        private ArrayList<ClassData> activityDataArrayList;

        ActivityAdapter(ArrayList<ClassData> dataArrayList) {
            activityDataArrayList = dataArrayList;

            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are created in code rather than inflated, with full width and their content's
            // height; viewType is not used, so every row has the same kind of view.
            ActivityDefaultView activityDefaultView = new ActivityDefaultView(mActivity);
            activityDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new ActivityDefaultViewHolder(activityDefaultView);
        }


        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

            ActivityDefaultViewHolder viewHolder = (ActivityDefaultViewHolder)holder;

            // The header count is written with the list size on each bind. An empty list binds no
            // rows, so the header keeps the text from the layout.
            mMapper.LikeClass_textview.setText(activityDataArrayList.size() + "");
            viewHolder.activityDefaultView.setImage(activityDataArrayList.get(position).getClassPic1Url());
            viewHolder.activityDefaultView.setCity(activityDataArrayList.get(position).getClassLocation2());
            viewHolder.activityDefaultView.setClassName(activityDataArrayList.get(position).getClassName());
            viewHolder.activityDefaultView.setReplyRatingBar(activityDataArrayList.get(position).getRatingAvg());
            viewHolder.activityDefaultView.setClassSummary(activityDataArrayList.get(position).getClassSummary());
            viewHolder.activityDefaultView.setReplyRatingBarText(activityDataArrayList.get(position).getRatingUserCount());
            Log.e("bar", "" + activityDataArrayList.get(position).getRatingAvg());
            Log.e("cnt", "" + activityDataArrayList.get(position).getRatingUserCount());
            // Builds the age text, e.g. min 3 and max 7 give "3-7세 권장수업".
            String minage_maxage = "" + activityDataArrayList.get(position).getClassMinAge();
            minage_maxage += "-" + activityDataArrayList.get(position).getClassMaxAge();
            minage_maxage += "세 권장수업";
            viewHolder.activityDefaultView.setSubText(minage_maxage);


            DecimalFormat decimalFormat = new DecimalFormat("###,###");
            // The price string must be an integer. It is grouped by thousands and "원" is appended,
            // so "15000" becomes "15,000원".
            String price = decimalFormat.format(Integer.parseInt(activityDataArrayList.get(position).getClassPrice()));

            viewHolder.activityDefaultView.setPrice(price + "원");

            // The listener captures the bound position and reads that entry's class number when
            // tapped; the number is passed to the detail screen as the "ClassNo" extra.
            viewHolder.activityDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mActivity, ActivityDetailActivity.class);
                    intent.putExtra("ClassNo", activityDataArrayList.get(position).getClassNo());
                    startActivity(intent);

                }
            });

        }



        @Override
        public int getItemCount() {
            // One row per wish-list entry.
            return activityDataArrayList.size();
        }

        /**
         * The cast works because onCreateViewHolder always passes an ActivityDefaultView.
         */
        public class ActivityDefaultViewHolder extends RecyclerView.ViewHolder{
            ActivityDefaultView activityDefaultView;

            ActivityDefaultViewHolder(View view) {
                super(view);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                activityDefaultView = (ActivityDefaultView) view;
            }
        }
    }

    /**
     * Finds the close icon, list and count views on the activity, so it must be built after
     * setContentView.
     */
    class Mapper {

        ImageView filter_close_imageview;
        RecyclerView listRecyclerView;
        TextView LikeClass_textview;

        Mapper() {
            filter_close_imageview = (ImageView) WishClassActivity.this.findViewById(R.id.filter_close_imageview);
            listRecyclerView = (RecyclerView) WishClassActivity.this.findViewById(R.id.LikeClass_list_recyclerview);
            LikeClass_textview = (TextView) WishClassActivity.this.findViewById(R.id.LikeClass_textview);
        }
    }

}
