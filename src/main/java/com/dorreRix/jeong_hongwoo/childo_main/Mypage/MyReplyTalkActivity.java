/*
 * Lists the replies a given user has written and lets each one open its parent post. onCreate logs
 * an analytics event and asks BoardReplyDao for the replies of the userNo passed in. onSuccess
 * then hands the returned list to BoardReplyAdapter inside the RecyclerView. While binding each
 * row, the adapter calls getStringDate, which leaves a local-time timestamp in the shared field
 * just_before, and turns the gap between that time and now into a relative label. The field is
 * written by the call made right before it is read in the same bind.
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
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BoardReplyDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardReplyDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class MyReplyTalkActivity extends CommonActivity
{
    Mapper mMapper;
    Activity mActivity;
    public FirebaseAnalytics mFirebaseAnalytics;
    Date value;
    String just_before;
    String result_time;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.mypage_mywritetalk);

        mActivity = this;
        // Obtain the FirebaseAnalytics instance.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Bundle bundle = new Bundle();
        // The event records the logged-in user's id and name from ChildoEnvironment, not the user
        // whose replies are listed.
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("MyWrite_reply_activity", bundle);
        mMapper = new Mapper();

        Intent intent = getIntent();
        String userNo = intent.getStringExtra("userNo");
        String userName = intent.getStringExtra("userName");
        // The replies come back through onSuccess, which builds the list; until then the
        // RecyclerView has no adapter.
        new BoardReplyDao(MyReplyTalkActivity.this).doDao(userNo, "", "Board", "TRUE");

        mMapper.my_textview.setText(userName + " 쓴 댓글");

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    /**
     * Parses a server timestamp of the form yyyy-MM-dd'T'HH:mm:ss as UTC and returns it as MM.dd
     * in the device's time zone. As a side effect it also stores the parsed Date in value and a
     * full yyyy-MM-dd'T'HH:mm:ss rendering in just_before, which is what onBindViewHolder uses.
     */
    private String getStringDate(String date_before) {
        String ourDate = "";
        try {
            SimpleDateFormat dateFormatFrom = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

            // UTC 시간대로 파싱
            dateFormatFrom.setTimeZone(TimeZone.getTimeZone("UTC"));

            value = dateFormatFrom.parse(date_before);
            SimpleDateFormat dateFormatTo = new SimpleDateFormat("MM.dd");


            // 최종 포맷 설정
            dateFormatTo.setTimeZone(TimeZone.getDefault());

            // 포맷
            ourDate = dateFormatTo.format(value);

            // 1시간 전 시간용 로그
            SimpleDateFormat dateFormat_before = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // 최종 포맷 설정
            dateFormatTo.setTimeZone(TimeZone.getDefault());
            // dateFormat_before has no zone set, so it writes the instant in the device's default
            // zone: an input time of 00:00:00 comes out as 09:00:00 on a device nine hours ahead
            // of UTC. onBindViewHolder parses it back in that same zone, so the instant is
            // preserved.
            just_before = dateFormat_before.format(value);
            Log.e("just_before", just_before);

            Log.e("ourDate", ourDate);
        } catch (Exception e) {
            Log.e("error msg", e.toString());
            // On a parse failure this fallback string is returned and just_before is not
            // reassigned.
            ourDate = "00-00-0000 00:00";
        }
        return ourDate;
    }

    @Override
    public void onSuccess(CommonDao dao)
    {
        super.onSuccess(dao);
        // A fresh layout manager and adapter are set each time a BoardReplyDao reply arrives,
        // replacing any earlier list.
        if(dao instanceof BoardReplyDao)
        {
            Log.i("MainFragment : ", " onSuccess Dao");
            ArrayList<BoardReply> boardreplyList = ((BoardReplyDao) dao).getBoardreplyList();

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

            mMapper.listRecyclerView.setLayoutManager(linearLayoutManager);
            BoardReplyAdapter boardreplyAdapter = new BoardReplyAdapter(boardreplyList);

            mMapper.listRecyclerView.setAdapter(boardreplyAdapter);

        }
    }

    class Mapper
    {
        TextView my_textview;
        ImageView filter_close_imageview;
        RecyclerView listRecyclerView;

        /**
         * Looks the views up at construction, so onCreate creates it only after setContentView.
         */
        public Mapper()
        {
            my_textview = (TextView) findViewById(R.id.my_textview);
            filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
            listRecyclerView = (RecyclerView) findViewById(R.id.mypage_mywritetalk_recyclerview);
        }
    }
    /**
     * Adapts the BoardReply list; every row is a BoardReplyDefaultView bound from the item at its
     * position.
     */
    public class BoardReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {
        private ArrayList<BoardReply> boardreplyArrayList;

        BoardReplyAdapter(ArrayList<BoardReply> boardreplyArrayList)
        {
            this.boardreplyArrayList = boardreplyArrayList;
            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            // There is only one view type, so every holder wraps a BoardReplyDefaultView, which is
            // what lets onBindViewHolder and the holder cast without checks.
            BoardReplyDefaultView boardreplyDefaultView = new BoardReplyDefaultView(mActivity);
            boardreplyDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new BoardReplyDefaultViewHolder(boardreplyDefaultView);

        }
        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position)
        {
            final Boolean[] likeYn = {false};
            Log.i("ActivityFragment : ", position + "");
            //공용뷰


            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setBoardReplyUserCityText(boardreplyArrayList.get(position).getBoardReplyUserCity());
            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setBoardReplyUserIdText(boardreplyArrayList.get(position).getBoardReplyUserId());
            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setBoardReplyContentsText(boardreplyArrayList.get(position).getBoardReplyContents());
            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setImage(boardreplyArrayList.get(position).getBoardReplyImageurl());

            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.getBelowLayout().setVisibility(View.INVISIBLE);

            //게시물 데이트 데이트, 몇초전, 몇분전, 몇시간 전 계산
            String happendate = boardreplyArrayList.get(position).getBoardReplyDate();
            // The return value is ignored; the call is made for its side effect of setting
            // just_before for this row.
            getStringDate(happendate);

            // 현재 설정(default - 현지 시간대)으로 지정된 현재 시
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            // Formatting now and parsing it back with the same pattern drops the milliseconds, so
            // both times are compared at whole-second precision in the device's zone.
            String nowTime = sdf.format(new Date ());

            Date nTime = null;
            Date bTime = null;
            try {
                nTime = sdf.parse(nowTime);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                bTime = sdf.parse(just_before);
            }
            catch (ParseException e) {
                e.printStackTrace();
            }

            // Worked example: a 9,000,000 ms gap gives diffSec 9000, hour 2, left_seconds 1800,
            // min 30 and sec 0, so the label is "2시간 전".
            long diff = nTime.getTime() - bTime.getTime();
            long diffSec = diff / 1000;
            long hour = diffSec / 3600;
            long left_seconds = diffSec % 3600;
            long min = left_seconds / 60;
            long sec = left_seconds % 60;

            Log.e("hour", hour + "");
            String result_time;
            // Gaps over 24 hours show the reply's MM.dd date, while exactly 24 still shows hours.
            // A zero or negative gap, such as a timestamp later than the device clock, also falls
            // through to the MM.dd date.
            if (hour > 24) {
                result_time = new SimpleDateFormat("MM.dd").format(bTime);
            } else if (hour > 0) {
                result_time = hour + "시간 전";
            } else if (min > 0) {
                result_time = min + "분 전";
            } else if (sec > 0) {
                result_time = sec + "초 전";
            } else {
                result_time = new SimpleDateFormat("MM.dd").format(bTime);
            }

            ((BoardReplyDefaultViewHolder)viewHolder).boardreplyDefaultView.setTime(result_time);
            ((BoardReplyDefaultViewHolder)viewHolder).boardreplyDefaultView.setReplyNo(boardreplyArrayList.get(position).getBoardReplyNo());
            ((BoardReplyDefaultViewHolder)viewHolder).boardreplyDefaultView.setLikeCnt(boardreplyArrayList.get(position).getLikeCnt());

            if(boardreplyArrayList.get(position).getLikeYn().equals("0"))
            {
                likeYn[0] = false;
            }
            else if(boardreplyArrayList.get(position).getLikeYn().equals("1"))
            {
                likeYn[0] = true;
            }

            // A reply with a non-null reply tag gets the alternate background; because row views
            // are recycled, the else branch must restore the default or a tagged background would
            // carry over to another row.
            if(boardreplyArrayList.get(position).getReply_tag() != null)
            {
                ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setBackground();
            }
            else
            {
                ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.setDefaultBackground();
            }

            ((BoardReplyDefaultViewHolder) viewHolder).boardreplyDefaultView.getBoardReplylayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured at bind time; the row opens
                    // BoardDetailActivity for the reply's post number with request code 400.
                    Intent intent = new Intent(getApplicationContext(), BoardDetailActivity.class);
                    intent.putExtra("BoardNo", boardreplyArrayList.get(position).getPostNo());
                    mActivity.startActivityForResult(intent, 400);
                    mActivity.overridePendingTransition(R.anim.fade, R.anim.hold);
                }
            });
        }

        @Override
        public int getItemCount()
        {
            return boardreplyArrayList.size();
        }

        /**
         * Keeps the row view already cast to BoardReplyDefaultView so onBindViewHolder can call
         * its setters directly.
         */
        public class BoardReplyDefaultViewHolder extends RecyclerView.ViewHolder
        {
            BoardReplyDefaultView boardreplyDefaultView;
            BoardReplyDefaultViewHolder(View view)
            {
                super(view);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                boardreplyDefaultView = (BoardReplyDefaultView) view;
            }
        }
    }
}
