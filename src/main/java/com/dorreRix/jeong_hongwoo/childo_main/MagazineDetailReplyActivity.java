/*
 * Shows the replies to one magazine post and lets the user post, delete and like replies. onCreate
 * reads the post number from the intent, asks BoardReplyDao for the replies and wires the send
 * button; each DAO reports back through onSuccess, which fills the RecyclerView, stores the user's
 * post and comment counts, or reloads the list after a delete. BoardReplyAdapter binds each reply
 * to a BoardReplyDefaultView, turns its timestamp into a relative time, and handles the like
 * toggle and the author-only delete dialog. setReplyEdittext and setReplyNo prefill the input and
 * the hidden reply number that the next post is sent with.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BoardReplyDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardCommentCountDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardReplyDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommentDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommentDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.DeleteLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class MagazineDetailReplyActivity extends CommonActivity {
    Activity mActivity;
    /**
     * Post number taken from the "MagazineNo" intent extra; it is sent with every list request and
     * every new comment.
     */
    String MagazineNo;
    Mapper mMapper;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Filled from the first row of a BoardCommentCountDao result in onSuccess; both stay empty
     * strings until such a result arrives.
     */
    String mypost="";
    String myreply="";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_magazinedetailreply);
        mActivity = this;



        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Mapper looks its views up when it is built, so it must be created after setContentView.
        mMapper = new Mapper();
        // guest login id: hide the reply input area
        if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
            mMapper.notification_main_textview2.setVisibility(View.GONE);
        }else{
            mMapper.notification_main_textview2.setVisibility(View.VISIBLE);
        }

        // The starting intent must carry extras with "MagazineNo"; getExtras() on an intent
        // without extras gives null and this line would throw.
        MagazineNo=getIntent().getExtras().getString("MagazineNo");
        BoardReplyDao boardReplyDao = new BoardReplyDao(this);
        // The reply list arrives later through onSuccess as a BoardReplyDao result.
        boardReplyDao.doDao(ChildoEnvironment.getLoginId(),MagazineNo,"Magazine","");

        ChildoEnvironment.setPart_reply("MAGAZINE");

        mMapper.magazine_reply_insert_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Magazine_reply_success", params);

                // ReplyNo is whatever setReplyNo last wrote into the hidden TextView, so a reply
                // is posted against the comment the user chose to answer.
                String reply_edit_text=mMapper.magazine_replay_edittext.getText().toString();
                String ReplyNo=mMapper.boardrely_replyNo_final.getText().toString();
                CommentDao mCommentDao = new CommentDao(mActivity);
                // The input is cleared before posting; the text to send is already held in
                // reply_edit_text.
                mMapper.magazine_replay_edittext.setText(null);
                // a reply to a user starts with "@name"; drop that first word before posting
                if(reply_edit_text.startsWith("@")){
                    // Example: "@kim hello there" splits into "@kim", "hello", "there"; the loop
                    // below keeps tokens from index 1, so "hello there " (with a trailing space)
                    // is sent. A bare "@kim" sends an empty string.
                    StringTokenizer st = new StringTokenizer(reply_edit_text, " ");
                    String[] s = new String[st.countTokens()];
                    int count = 0;
                    String temp = "";
                    while (st.hasMoreElements()) {
                        s[count] = st.nextToken();
                        count++;
                    }
                    for (int i = 1; i < s.length; i++) {
                        temp += s[i] + " ";
                    }
                    mCommentDao.doDao(temp, MagazineNo, ReplyNo);
                }else {
                    mCommentDao.doDao(reply_edit_text, MagazineNo, ReplyNo);
                }
                // Restarting with the same intent re-runs onCreate, which reads MagazineNo again
                // and requests a fresh reply list.
                Intent intent = getIntent();
                finish();
                startActivity(intent);
            }
        });

    }

    public void setReplyEdittext(String reply_user_id) {
        String temp="@"+reply_user_id+" ";
        mMapper.magazine_replay_edittext.setText(temp);
        mMapper.magazine_replay_edittext.setSelection(temp.length());
        mMapper.magazine_replay_edittext.setTextColor(Color.parseColor("#ff8b1d"));
    }
    public void setReplyNo(String replyNo ) {
        mMapper.boardrely_replyNo_final.setText(replyNo);

    }
    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty intent to the caller before closing.
        Intent intent = new Intent();
        setResult(RESULT_OK,intent);
        mActivity.finish();
    }

    /**
     * Set by getStringDate as a side effect and kept between calls.
     */
    Date value;
    /**
     * Parses a "yyyy-MM-dd'T'HH:mm:ss" string as UTC and returns it as "MM.dd" in the device zone.
     * It also stores the same instant in just_before, re-formatted without a zone so
     * onBindViewHolder can parse it back. If parsing fails, the fixed fallback text is returned
     * and just_before keeps its previous value.
     */
    private String getStringDate(String data) {
        String date="";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = formatter.parse(data); // 전달받은 string형 date
            SimpleDateFormat original = new SimpleDateFormat("MM.dd");
            original.setTimeZone(TimeZone.getDefault());
            date=original.format(value);

            SimpleDateFormat just_before_format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            original.setTimeZone(TimeZone.getDefault());
            just_before=just_before_format.format(value);
        } catch (Exception e) {
            date="00-00-0000 00:00";
        }

        return date;
    }
    /**
     * Written by getStringDate and read right after it in onBindViewHolder, so the two calls must
     * stay in that order.
     */
    String just_before;
    String result_time;
    @Override
    public void onSuccess(CommonDao commonDao) {
        super.onSuccess(commonDao);
        // Each DAO type is handled on its own branch; any other DAO type only gets the
        // CommonActivity handling.
        if (commonDao instanceof BoardReplyDao) {
            Log.i("MainFragment : ", " onSuccess Dao");
            ArrayList<BoardReply> boardreplyList = ((BoardReplyDao) commonDao).getBoardreplyList();
            // A new layout manager and adapter are set on every list result, so a reload replaces
            // the whole list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mMapper.listRecyclerView.setLayoutManager(layoutManager);
            BoardReplyAdapter adapter = new BoardReplyAdapter(boardreplyList);
            mMapper.listRecyclerView.setAdapter(adapter);
        }else if(commonDao instanceof BoardCommentCountDao){

            ArrayList<Board> boardList = ((BoardCommentCountDao) commonDao).getBoardCountList();
            // Only the first row is read; an empty list would throw here.
            mypost = boardList.get(0).getPostCount();
            myreply = boardList.get(0).getCommentCount();
        }else if(commonDao instanceof CommentDeleteDao){
            // 댓글을 지우면 목록을 다시 가져온다 (게시글 화면과 같이)
            new BoardReplyDao(this).doDao(ChildoEnvironment.getLoginId(),MagazineNo,"Magazine","");
        }
    }
    /**
     * Every row uses the same view type, a BoardReplyDefaultView created in code.
     */
    public class BoardReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<BoardReply> boardreplyArrayList;

        BoardReplyAdapter(ArrayList<BoardReply> boardreplyArrayList) {
            Log.i("MainFragment : ", "create MainAdapter 생성자");
            this.boardreplyArrayList = boardreplyArrayList;
        }

        @Override
        public int getItemCount() {
            return boardreplyArrayList.size();
        }

        public class BoardReplyDefaultViewHolder extends RecyclerView.ViewHolder {
            BoardReplyDefaultView boardreplyDefaultView;

            BoardReplyDefaultViewHolder(View view) {
                super(view);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                boardreplyDefaultView = (BoardReplyDefaultView) view;
            }
        }
        // Create new views (invoked by the layout manager)
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            BoardReplyDefaultView boardreplyDefaultView = new BoardReplyDefaultView(mActivity);
            boardreplyDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new BoardReplyDefaultViewHolder(boardreplyDefaultView);
        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
            // Held in a one-element array so the click listeners below can flip it. It starts as
            // the server's like state for this row and then tracks the user's taps.
            final Boolean is_reply_LikeYN[] = {false};
            Log.i("ActivityFragment : ", "" + position);
            final BoardReplyDefaultViewHolder boardreplyDefaultViewHolder = (BoardReplyDefaultViewHolder) holder;
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyUserCityText(boardreplyArrayList.get(position).getBoardReplyUserCity());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyUserIdText(boardreplyArrayList.get(position).getBoardReplyUserId());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyContentsText(boardreplyArrayList.get(position).getBoardReplyContents());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setImage(boardreplyArrayList.get(position).getBoardReplyImageurl());
            // 지운 댓글은 게시글 화면과 같이 자리만 남긴다
            if(boardreplyArrayList.get(position).getIsDelete().equals("1")){
                boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyContentsText("삭제된 댓글입니다.");
                boardreplyDefaultViewHolder.boardreplyDefaultView.getBelowLayout().setVisibility(View.INVISIBLE);
            }else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.getBelowLayout().setVisibility(View.VISIBLE);
            }

            String date="";

            // Called first because it sets just_before, which is parsed a few lines below; every
            // branch of the time check below replaces the value it returns.
            date = getStringDate(boardreplyArrayList.get(position).getBoardReplyDate());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            // Formatting and parsing the current time drops milliseconds, so both dates carry
            // whole seconds and diff is a whole number of seconds times 1000.
            String currentTime = formatter.format(new Date());
            Date currentDate = null;
            try {
                currentDate = formatter.parse(currentTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Date mDate = null;
            try {
                mDate = formatter.parse(just_before);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Example: diff 3,725,000 ms gives diffSec 3725, hour 1, min 2, sec 5, so "1시간 전" is
            // shown. diffSec 125 gives hour 0, min 2, "2분 전". More than 24 hours, or a zero or
            // negative difference, shows "MM.dd" instead.
            long diff = currentDate.getTime() - mDate.getTime();
            long diffSec = diff / 1000;
            long hour = diffSec / 3600;
            long min = (diffSec%3600)/60;
            long sec = (diffSec%3600)%60;
            Log.e("hour",hour+"");
            if(hour>24){
                SimpleDateFormat original = new SimpleDateFormat("MM.dd");
                date=original.format(mDate);
            }
            else if(hour>0){
                date=hour+"시간 전";
            }else if(min>0){
                date=min+"분 전";
            }else if(sec>0){
                date=sec+"초 전";
            }else{
                SimpleDateFormat original = new SimpleDateFormat("MM.dd");
                date=original.format(mDate);
            }



            boardreplyDefaultViewHolder.boardreplyDefaultView.setTime(date);

            boardreplyDefaultViewHolder.boardreplyDefaultView.setReplyNo(boardreplyArrayList.get(position).getBoardReplyNo());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(boardreplyArrayList.get(position).getLikeCnt());
            if (boardreplyArrayList.get(position).getLikeYn().equals("0")) {
                is_reply_LikeYN[0] = false;
            } else if (boardreplyArrayList.get(position).getLikeYn().equals("1")) {
                is_reply_LikeYN[0] = true;
            }
            // Rows with a reply tag get the alternate background; rows without one are reset,
            // which matters because recycled views keep their last background.
            if(boardreplyArrayList.get(position).getReply_tag() !=null){
                boardreplyDefaultViewHolder.boardreplyDefaultView.setBackground();
            }else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.setDefaultBackground();
            }
            // Only the reply's author sees the menu button; the click handler checks the same
            // condition again before opening the dialog.
            if (!ChildoEnvironment.getInstance().getLoginId().equals(boardreplyArrayList.get(position).getBoardReplyUserNo())) {
                boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setVisibility(View.INVISIBLE);
            }else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setVisibility(View.VISIBLE);
            }
            boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (ChildoEnvironment.getInstance().getLoginId().equals(boardreplyArrayList.get(position).getBoardReplyUserNo())) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        View view = getLayoutInflater().inflate(R.layout.share_delete_image_popup, null);
                        builder.setView(view);
                        final AlertDialog alertDialog = builder.create();
                        view.findViewById(R.id.share_reply_delete_textview).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                CommentDeleteDao commentDeleteDao = new CommentDeleteDao(mActivity);
                                // On success onSuccess receives this CommentDeleteDao and requests
                                // the list again, which then shows the row as deleted.
                                commentDeleteDao.doDao(ChildoEnvironment.getLoginId(), boardreplyArrayList.get(position).getBoardReplyNo());
                                alertDialog.dismiss();

                            }
                        });

                        alertDialog.show();
                    }
                }
            });
            // Guests get a toast. Otherwise both outer branches act the same: if the local flag is
            // false the like is added, if true it is removed. The server's LikeYn is never changed
            // here, so repeated taps rely only on the flag.
            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                        Toast.makeText(getApplicationContext(), "로그인 후 사용 가능합니다. ", Toast.LENGTH_SHORT).show();
                    }else if(boardreplyArrayList.get(position).getLikeYn().equals("0")) {
                        if (is_reply_LikeYN[0] == false) {
                            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#ff8b1d"));
                            String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                            // An empty count label means zero. Example: "" gives 0, +1 makes "1";
                            // on removal "1" gives 0, which is shown as an empty label.
                            Integer like_count_int = Integer.valueOf(like_count_info.equals("") ? "0" : like_count_info);

                            String addlike_cnt = String.valueOf(like_count_int + 1);
                            if (addlike_cnt.equals("0")) {
                                addlike_cnt = "";
                            }
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(addlike_cnt);
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#ff8b1d");
                            is_reply_LikeYN[0] = true;
                            AddLikeDao add = new AddLikeDao(mActivity);
                            add.doDao(ChildoEnvironment.getLoginId(), boardreplyArrayList.get(position).getBoardReplyNo(), "Comment");
                        } else if (is_reply_LikeYN[0] == true) {
                            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#a7a7a7"));
                            String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                            Integer like_count_int = Integer.valueOf(like_count_info.equals("") ? "0" : like_count_info);

                            String dislike_cnt = String.valueOf(like_count_int - 1);
                            if (dislike_cnt.equals("0")) {
                                dislike_cnt = "";
                            }
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(dislike_cnt);
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#a7a7a7");
                            is_reply_LikeYN[0] = false;
                            DeleteLikeDao delete = new DeleteLikeDao(mActivity);
                            delete.doDao(ChildoEnvironment.getLoginId(), boardreplyArrayList.get(position).getBoardReplyNo(), "Comment");
                        }

                    }else if(boardreplyArrayList.get(position).getLikeYn().equals("1")){
                        if(is_reply_LikeYN[0] == true) {
                            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#a7a7a7"));
                            String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                            Integer like_count_int = Integer.valueOf(like_count_info.equals("") ? "0" : like_count_info);
                            String dislike_cnt = String.valueOf(like_count_int - 1);
                            if (dislike_cnt.equals("0")) {
                                dislike_cnt = "";
                            }
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(dislike_cnt);
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#a7a7a7");
                            is_reply_LikeYN[0] = false;
                            DeleteLikeDao delete = new DeleteLikeDao(mActivity);
                            delete.doDao(ChildoEnvironment.getLoginId(), boardreplyArrayList.get(position).getBoardReplyNo(), "Comment");

                        }else if(is_reply_LikeYN[0] == false) {
                            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#ff8b1d"));
                            String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                            Integer like_count_int = Integer.valueOf(like_count_info.equals("") ? "0" : like_count_info);
                            String addlike_cnt = String.valueOf(like_count_int + 1);
                            if (addlike_cnt.equals("0")) {
                                addlike_cnt = "";
                            }
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(addlike_cnt);
                            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#ff8b1d");
                            is_reply_LikeYN[0] = true;
                            AddLikeDao add = new AddLikeDao(mActivity);
                            add.doDao(ChildoEnvironment.getLoginId(), boardreplyArrayList.get(position).getBoardReplyNo(), "Comment");

                        }

                    }
                }


            });
        }
    }


    /**
     * Every field is filled with findViewById when the Mapper is built, so it only works after
     * setContentView.
     */
    class Mapper {
        TextView number_textView;

        LinearLayout notification_main_textview2 = (LinearLayout)findViewById(R.id.notification_main_textview2);
        TextView boardrely_replyNo_final = (TextView)findViewById(R.id.boardrely_replyNo_final);
        EditText magazine_replay_edittext = (EditText)findViewById(R.id.magazine_replay_edittext);
        TextView magazine_reply_insert_textview = (TextView)findViewById(R.id.magazine_reply_insert_textview);
        ImageView magazine_detail_imageview;
        RecyclerView listRecyclerView = (RecyclerView) findViewById(R.id.magazinereply_list_recyclerview);

    }
}
