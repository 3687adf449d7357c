/*
 * Shows the reviews fetched for the current login id as a list. onCreate logs an analytics event,
 * looks up views through Mapper and starts a ReviewDao request for that id; onSuccess hands the
 * returned Review list to a new ReviewAdapter. Binding a row calls getStringDate, which leaves the
 * review time in the shared field just_before, then measures the gap to now and stores a relative
 * label in result_time. Each row also shows the rating, text, profile picture, up to three images
 * and a location and child line.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

import android.app.Activity;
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
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ReviewDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ReviewDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Review;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class MyReviewTalkActivity extends CommonActivity {
    Mapper mMapper;
    Activity mActivity;
    /**
     * Scratch fields shared by getStringDate and onBindViewHolder; each bind overwrites them, so
     * they carry values between those two calls, not per-row state.
     */
    Date value ;
    String just_before;
    String result_time;
    public FirebaseAnalytics mFirebaseAnalytics;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_mywritetalk);
        mActivity = this;

        // One analytics event per screen open, tagged with the login id and user name from
        // ChildoEnvironment.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Mywrite_review_activity",bundle);

        // Built after setContentView so findViewById can resolve the views, and before the request
        // starts because onSuccess reads mMapper.
        mMapper = new Mapper();
        new ReviewDao(this).doDao("",ChildoEnvironment.getLoginId(), "TRUE");
        mMapper.my_textview.setText("내가 쓴 리뷰");
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
    /**
     * Reads a yyyy-MM-dd'T'HH:mm:ss timestamp as UTC, returns its month.day in the device zone and
     * stores the same instant, rendered in the device zone, in just_before. With the device at
     * UTC+9, an input of 15:30 becomes 00:30 the next day in just_before, and the returned MM.dd
     * is that next day.
     */
    private String getStringDate(String date){

        String ourDate;
        try{
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The input has no offset, so without this zone it would be read as device-local time
            // and every relative label would shift by the zone offset.
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = formatter.parse(date);

            SimpleDateFormat dateFormatter = new SimpleDateFormat("MM.dd");

            dateFormatter.setTimeZone(TimeZone.getDefault());
            ourDate = dateFormatter.format(value);

            // This formatter has no explicit zone, so it uses the device default; onBindViewHolder
            // parses just_before back in that same zone, recovering the instant to the second.
            SimpleDateFormat dateFormatter_time =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            dateFormatter.setTimeZone(TimeZone.getDefault());
            just_before = dateFormatter_time.format(value);
            Log.e("just_before", just_before);
            Log.e("ourDate", ourDate);
        }
        catch(Exception e) {
            ourDate = "00-00-0000 00:00";
            Log.e("error msg", e.toString());
        }
        return ourDate;
    }
    @Override
    public void onSuccess(final CommonDao dao) {
        super.onSuccess(dao);
        if(dao instanceof ReviewDao){
            ArrayList<Review> mReviewArrayList = ((ReviewDao)dao).getReviewArrayList();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            mMapper.review_list_recyclerview.setLayoutManager(layoutManager);
            ReviewAdapter mAdapter = new ReviewAdapter(mReviewArrayList);
            mMapper.review_list_recyclerview.setAdapter(mAdapter);
        }
    }

    public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Review> reviewArrayList;

        public class ReviewDefaultViewHolder extends RecyclerView.ViewHolder{
            ReviewDefaultView reviewDefaultView;

            ReviewDefaultViewHolder(View v){
                super(v);
                reviewDefaultView = (ReviewDefaultView) v;
            }
        }
        ReviewAdapter(ArrayList<Review> dataList) {
            reviewArrayList = dataList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ReviewDefaultView view = new ReviewDefaultView(getApplicationContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ReviewDefaultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ReviewDefaultViewHolder reviewDefaultHolder= (ReviewDefaultViewHolder) holder;
            // The score string must be numeric, since Float.parseFloat throws
            // NumberFormatException otherwise.
            float score = Float.parseFloat(reviewArrayList.get(position).getRatingScore());
            reviewDefaultHolder.reviewDefaultView.setReplyRatingBar(score);

            String score_text = "";
            // A one-character score is a whole number, so ".0" is appended for uniform labels: "4"
            // becomes "4.0", while "4.5" is kept.
            if(reviewArrayList.get(position).getRatingScore().length() == 1){
                score_text = reviewArrayList.get(position).getRatingScore()+".0";
            }else{
                score_text = reviewArrayList.get(position).getRatingScore();
            }
            reviewDefaultHolder.reviewDefaultView.setReplyRatingBarText(score_text);
            reviewDefaultHolder.reviewDefaultView.setBoardReplyContentsText(reviewArrayList.get(position).getRatingContents());

            reviewDefaultHolder.reviewDefaultView.setImage(reviewArrayList.get(position).getUserProfilePic());

                    // sets just_before as a side effect
                    getStringDate(reviewArrayList.get(position).getRatingDate());


                    // Now is formatted and parsed back with the same pattern, so both ends of the
                    // difference are whole-second instants in the device zone.
                    final SimpleDateFormat dateFormatter_time =new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
                    String real_time =  dateFormatter_time.format(new Date());

                    Date currentTime;
                    Date before;

                    try {
                        currentTime = dateFormatter_time.parse(real_time);
                    } catch (ParseException e) {
                        currentTime = null;
                        e.printStackTrace();
                    }

                    try {
                        before = dateFormatter_time.parse(just_before);
                    } catch (ParseException e) {
                        before = null;
                        e.printStackTrace();
                    }



                    // Example: a gap of 5,400 seconds gives difMin 90 and difHor 1, so the label
                    // is "1시간 전"; 45 seconds gives difHor 0, difMin 0 and secDiff 45, so "45초 전".
                    // secDiff equals diffSec whenever it is reached, because difMin is 0 there.
                    long diffSec = (currentTime.getTime() - before.getTime()) / 1000; //초 차이
                    long difMin = diffSec / 60; //분 차이
                    long difHor = diffSec / 3600; //시간 차이
                    long secDiff = diffSec % 60; //초 나머지
                    Log.e("hour",""+difHor);


                    // Only more than 24 whole hours shows MM.dd, so exactly 24 hours still reads
                    // "24시간 전"; a zero gap, or a negative one when the review time is ahead of the
                    // device clock, also ends in MM.dd.
                    if (difHor > 24 ) {
                        final SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
                        result_time = sdf1.format(before);
                    }else {
                        if(difHor > 0){
                            result_time = difHor + "시간 전";
                        }else{
                            if(difMin > 0){
                                result_time = difMin + "분 전";
                            }else{
                                if(secDiff >0){
                                    result_time = secDiff + "초 전";
                                }else{
                                    final SimpleDateFormat sdf1 = new SimpleDateFormat("MM.dd");
                                    result_time = sdf1.format(before);
                                }
                            }
                        }
                    }

            reviewDefaultHolder.reviewDefaultView.setReviewDate(result_time);

            // Age is the current year minus getChildAge parsed as an int, so a value three below
            // the current year gives 3; a non-numeric value throws NumberFormatException.
            Calendar cal = new GregorianCalendar(Locale.KOREA);
            int year = cal.get(Calendar.YEAR);
            int age = year - Integer.parseInt(reviewArrayList.get(position).getChildAge());
            String sex = "";

            // Codes "0" and "1" choose the princess and prince labels and "2" the expected-birth
            // label; any other code leaves sex empty.
            if(reviewArrayList.get(position).getChildGender().equals("0")){
                sex = "공주님";
            }else if(reviewArrayList.get(position).getChildGender().equals("1")){
                sex = "왕자님";
            }else if(reviewArrayList.get(position).getChildGender().equals("2")){
                sex = "출산예정";
            }
            String city = "";
            // For code "2" the age is left out: "si gu / label" instead of "si gu / N살 label".
            if(reviewArrayList.get(position).getChildGender().equals("2")){
                city = reviewArrayList.get(position).getUserAddressSi()+" "+reviewArrayList.get(position).getUserAddressGu()+" / "+sex;
            }else{
                city = reviewArrayList.get(position).getUserAddressSi()+" "+reviewArrayList.get(position).getUserAddressGu()+" / "+ age + "살" +" "+ sex;
            }
            reviewDefaultHolder.reviewDefaultView.setBoardReplyUserCityText(city);
            reviewDefaultHolder.reviewDefaultView.setBoardReplyUserIdText(reviewArrayList.get(position).getUserName());
            reviewDefaultHolder.reviewDefaultView.setReviewImage1(reviewArrayList.get(position).getImageUrl1());
            reviewDefaultHolder.reviewDefaultView.setReviewImage2(reviewArrayList.get(position).getImageUrl2());
            reviewDefaultHolder.reviewDefaultView.setReviewImage3(reviewArrayList.get(position).getImageUrl3());

            // Order matters: any URL other than "undefined" is made visible first, then an empty
            // URL is hidden again, so "" ends GONE; "undefined" matches neither test and keeps the
            // visibility the reused view already had.
            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl1())){
                reviewDefaultHolder.reviewDefaultView.getReviewImage1().setVisibility(View.VISIBLE);
            }

            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl2())){
                reviewDefaultHolder.reviewDefaultView.getReviewImage2().setVisibility(View.VISIBLE);
            }

            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl3())){
                reviewDefaultHolder.reviewDefaultView.getReviewImage3().setVisibility(View.VISIBLE);
            }



            if(reviewArrayList.get(position).getImageUrl1().length() == 0){
                reviewDefaultHolder.reviewDefaultView.getReviewImage1().setVisibility(View.GONE);
            }

            if(reviewArrayList.get(position).getImageUrl2().length() == 0){
                reviewDefaultHolder.reviewDefaultView.getReviewImage2().setVisibility(View.GONE);
            }

            if(reviewArrayList.get(position).getImageUrl3().length() == 0){
                reviewDefaultHolder.reviewDefaultView.getReviewImage3().setVisibility(View.GONE);
            }


        }

        @Override
        public int getItemCount() {
            return reviewArrayList.size();
        }
    }

    class Mapper{
       TextView my_textview;
       ImageView filter_close_imageview;
        RecyclerView review_list_recyclerview;
        Mapper(){
            my_textview = findViewById(R.id.my_textview);
            filter_close_imageview = findViewById(R.id.filter_close_imageview);
            review_list_recyclerview = findViewById(R.id.mypage_mywritetalk_recyclerview);
        }
    }


}
