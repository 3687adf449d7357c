/*
 * Lists the board posts written by one user, whose number and display name arrive as the intent
 * extras userNo and userName. onCreate logs an analytics event, looks up views through Mapper,
 * titles the screen with the name and starts a BoardDao request; onSuccess then gives the returned
 * Board list to a new BoardAdapter. Binding a row fills title, reply, author, location, a relative
 * time built from getStringDate's side effect on just_before, tags, likes and up to three
 * pictures, and a click opens the post's detail screen unless the post is marked deleted.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Mypage;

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

import com.dorreRix.jeong_hongwoo.childo_main.BoardDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BoardDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyWriteTalkActivity extends CommonActivity {
    Mapper mMapper;
    Activity mActivity;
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
        // Created right after setContentView and before the request, whose onSuccess reads
        // mMapper.listRecyclerView.
        mMapper = new Mapper();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Mywrite_talk_activity",bundle);

        // getStringExtra returns null for an absent extra, so a missing userName shows as "null 쓴
        // 글" in the title; userNo goes to the request as is.
        Intent intent = getIntent();
        String userNo = intent.getStringExtra("userNo");
        String userName = intent.getStringExtra("userName");

        new BoardDao(this).doDao(userNo,"", "","","","", "","","","TRUE");

        mMapper.my_textview.setText(userName+" 쓴 글");
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


    }

    /**
     * Reads the timestamp as UTC, returns MM.dd in the device zone and leaves the device-zone
     * rendering in just_before for onBindViewHolder to parse back with a default-zone formatter.
     * On failure the placeholder is returned and just_before keeps the value from the row bound
     * before.
     */
    private String getStringDate(String date){

        String ourDate;
    try{
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        value = formatter.parse(date);

        SimpleDateFormat dateFormatter = new SimpleDateFormat("MM.dd");

        dateFormatter.setTimeZone(TimeZone.getDefault());
        ourDate = dateFormatter.format(value);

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
        // Only a BoardDao result is handled; every success installs a new layout manager and a new
        // adapter holding the list reference it is given.
        if(dao instanceof BoardDao){
            Log.e("MainFragment : ", " onSuccess Dao");
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mMapper.listRecyclerView.setLayoutManager(layoutManager);
            ArrayList<Board> mBoardList = ((BoardDao)dao).getBoardList();
            BoardAdapter mAdapter = new BoardAdapter(mBoardList);
            mMapper.listRecyclerView.setAdapter(mAdapter);
        }
    }

    public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<Board> boardArrayList;
        public class BoardDefaultViewHolder extends RecyclerView.ViewHolder{
            BoardDefaultView boardDefaultView;
            BoardDefaultViewHolder(View v){
                super(v);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                boardDefaultView = (BoardDefaultView) v;
            }
        }
        BoardAdapter(ArrayList<Board> dataList) {
            boardArrayList = dataList;
            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Rows are built with the activity as context, all of one BoardDefaultView type at
            // full parent width.
            BoardDefaultView view = new BoardDefaultView(mActivity);
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");

            return new BoardDefaultViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            Boolean[] isChecked = {false};
            BoardDefaultViewHolder boardDefaultHolder= (BoardDefaultViewHolder) holder;
            //recyclerView의 모양 하나에 text명을 지정한다.
            boardDefaultHolder.boardDefaultView.setMainText(boardArrayList.get(position).getBoardTitle());
            boardDefaultHolder.boardDefaultView.setReply(boardArrayList.get(position).getBoardReply());
            boardDefaultHolder.boardDefaultView.setUserId(boardArrayList.get(position).getBoardUserId());
            boardDefaultHolder.boardDefaultView.setImage(boardArrayList.get(position).getBoardImageUrl());

            String gu = boardArrayList.get(position).getBoardUserAddressGu();
            // Si and gu are joined with no separator, so values "Seoul" and "Mapo" yield
            // "SeoulMapo".
            String city =boardArrayList.get(position).getBoardUserAddressSi() + gu;
            Log.e("cirty",city);
            boardDefaultHolder.boardDefaultView.setUserCity(city);

            // sets just_before as a side effect
            getStringDate(boardArrayList.get(position).getBoardDate());
            // Formatting and re-parsing now with the same default-zone pattern truncates it to
            // whole seconds, matching the precision of the parsed post time.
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



            // Example: a post bound 150 seconds after its time gives difMin 2 and difHor 0, so the
            // label is "2분 전"; 3 hours 10 minutes gives difHor 3 and "3시간 전".
            long diffSec = (currentTime.getTime() - before.getTime()) / 1000; //초 차이
            long difMin = diffSec / 60; //분 차이
            long difHor = diffSec / 3600; //시간 차이
            long secDiff = diffSec % 60; //초 나머지
            Log.e("hour",""+difHor);


            // Only more than 24 whole hours shows the MM.dd date; a zero gap, or a negative one
            // when the post time is ahead of the device clock, fails every positive test and ends
            // in MM.dd as well.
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

            boardDefaultHolder.boardDefaultView.setTime(result_time);
            // isChecked follows getLikeYn: "0" clears it, "1" sets it, and any other value leaves
            // the initial false.
            if("0".equals(boardArrayList.get(position).getLikeYn())){
                isChecked[0] =false;
            }else if("1".equals(boardArrayList.get(position).getLikeYn())){
                isChecked[0] = true;
            }
            // Tags arrive comma-separated; each gets a leading # and they are joined with two
            // spaces, so "park,zoo" becomes "#park  #zoo" and an empty string becomes "#". A null
            // tag is passed straight to setTag.
            if(boardArrayList.get(position).getBoardTag() != null){
                String[] tag = boardArrayList.get(position).getBoardTag().split(",");
                String result_tag = "";
                for(int i=0; i<tag.length; i++){
                    tag[i] = "#"+tag[i];

                    if(i == tag.length-1){
                        result_tag = result_tag + tag[i];
                    }else {
                        result_tag = result_tag  + tag[i]+"  ";
                    }
                }
                boardDefaultHolder.boardDefaultView.setTag(result_tag);
            }else{
                boardDefaultHolder.boardDefaultView.setTag(boardArrayList.get(position).getBoardTag());
            }

            boardDefaultHolder.boardDefaultView.setPostImage1(boardArrayList.get(position).getPostPic1());
            boardDefaultHolder.boardDefaultView.setPostImage2(boardArrayList.get(position).getPostPic2());
            boardDefaultHolder.boardDefaultView.setPostImage3(boardArrayList.get(position).getPostPic3());
            boardDefaultHolder.boardDefaultView.setLike(boardArrayList.get(position).getLikeCnt());

            // Two passes, in this order: a URL other than "undefined" is shown first, then an
            // empty URL is hidden again, and "undefined" leaves the reused view's previous
            // visibility.
            if(!"undefined".equals(boardArrayList.get(position).getPostPic1())){
                boardDefaultHolder.boardDefaultView.getPostImage1().setVisibility(View.VISIBLE);
            }

            if(!"undefined".equals(boardArrayList.get(position).getPostPic2())){
                boardDefaultHolder.boardDefaultView.getPostImage2().setVisibility(View.VISIBLE);
            }

            if(!"undefined".equals(boardArrayList.get(position).getPostPic3())){
                boardDefaultHolder.boardDefaultView.getPostImage3().setVisibility(View.VISIBLE);
            }

            if(boardArrayList.get(position).getPostPic1().length() == 0){
                boardDefaultHolder.boardDefaultView.getPostImage1().setVisibility(View.GONE);
            }

            if(boardArrayList.get(position).getPostPic2().length() == 0){
                boardDefaultHolder.boardDefaultView.getPostImage2().setVisibility(View.GONE);
            }

            if(boardArrayList.get(position).getPostPic3().length() == 0){
                boardDefaultHolder.boardDefaultView.getPostImage3().setVisibility(View.GONE);
            }
            // getIsDelete "0" means a live post shown with its own text in dark grey; any other
            // value shows the deleted-post notice in light grey, and setPicGone runs after the
            // visibility passes above, so it decides the pictures last.
            if(boardArrayList.get(position).getIsDelete().equals("0")){
                boardDefaultHolder.boardDefaultView.setContentsText(boardArrayList.get(position).getBoardContents());
                boardDefaultHolder.boardDefaultView.setContentsTextColor("#2b2b2b");
            }else{
                boardDefaultHolder.boardDefaultView.setContentsText("삭제된 게시글입니다.");
                boardDefaultHolder.boardDefaultView.setContentsTextColor("#bfbfbf");
                boardDefaultHolder.boardDefaultView.setPicGone();
            }

            // The listener reads the list at the position captured when the row was bound; a
            // deleted post does nothing, and a live one starts BoardDetailActivity for a result
            // with its BoardNo under request code 400 and a fade transition.
            boardDefaultHolder.boardDefaultView.setOnClickListener(new View.OnClickListener(){

                @Override
                public void onClick(View v) {
                    //해당 게시글이 삭제가 되었다면 클릭하지 못하게 막는다.
                    if(boardArrayList.get(position).getIsDelete().equals("0")){
                        Intent intent = new Intent(getApplicationContext(), BoardDetailActivity.class);
                        intent.putExtra("BoardNo", boardArrayList.get(position).getBoardNo());
                        mActivity.startActivityForResult(intent, 400);
                        mActivity.overridePendingTransition(R.anim.fade, R.anim.hold);
                    }
                }
            });
        }



        @Override
        public int getItemCount() {
            return boardArrayList.size();
        }
    }
    /**
     * Views are found through the activity's findViewById, so Mapper must be built after
     * setContentView.
     */
    class Mapper{
        TextView my_textview;
        ImageView filter_close_imageview;
        RecyclerView listRecyclerView;
        Mapper(){
            my_textview = findViewById(R.id.my_textview);
            filter_close_imageview = findViewById(R.id.filter_close_imageview);
            listRecyclerView = findViewById(R.id.mypage_mywritetalk_recyclerview);

        }
    }

}
