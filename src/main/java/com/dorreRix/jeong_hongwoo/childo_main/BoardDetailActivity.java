/*
 * Shows one board post with its replies, and handles liking, replying, deleting and opening author
 * profiles from that screen. Every server call goes through a Dao whose result comes back to
 * onSuccess, which branches on the Dao's type. The reply list loads first, and its success then
 * requests the post detail, so the post fields are filled only after the replies arrive; adding or
 * deleting a reply reloads the list, which in turn reloads the detail. Clicks that open a profile
 * popup first store the author in the profile_ fields, and the BoardCommentCountDao result reads
 * them back. Relative times for the post and each reply pass through the shared just_before field
 * that getStringDate sets.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BoardReplyDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardCommentCountDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardDetailDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardReplyDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommentDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommentDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.DeleteLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.BoardFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReplyTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;

/* 글 하나 상세보기 클래스 : 리스트에서 하나의 글를 가져와서 상세보기한다. */
public class BoardDetailActivity extends CommonActivity {

    /**
     * Holds this activity so the anonymous listeners and the Dao constructors can use it as
     * context.
     */
    Activity mActivity;
    /**
     * Built in onCreate after setContentView, because its field initializers look up the views.
     */
    Mapper mMapper;
    /**
     * Kept as a field so the close listener, attached after show, can dismiss the latest profile
     * popup.
     */
    AlertDialog profile_dialog;
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Post data copied from the BoardDetailDao result. PostPic1 to PostPic3, BoardContents and
     * total_modify_tag go to BoardWriteActivity for editing, and the BoardUser fields feed the
     * author profile popup. LikeYn holds the server's like flag. just_before is written by
     * getStringDate and read right after by the time calculations. mypost and myreply receive the
     * popup counts.
     */
    String
            BoardNo,
            BoardContents,
            BoardUserNo,
            BoardImageUrl,
            BoardUserName,
            BoardUserCity,
            BoardUserId,
            PostPic1,PostPic2,PostPic3,
            LikeYn,total_tag,total_modify_tag,just_before,getTime,mypost = "",myreply = "";
    /**
     * Size of the last reply list, shown both in the reply header and beside the post.
     */
    int reply_cnt;
    /**
     * Current like state of the post on this screen, flipped by each like tap and reset from
     * LikeYn whenever the detail reloads; null until the detail arrives.
     */
    Boolean is_LikeYN;
    /**
     * Last instant parsed by getStringDate.
     */
    Date value;
    String result_time;

    /**
     * The user the next profile popup is about. The post header or a reply row click sets these,
     * then the BoardCommentCountDao branch of onSuccess reads them.
     */
    String profile_userID, profile_userNo,profile_city,profile_picURL;

    /* 최초 화면 생성 및 각 View 연결*/
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_boarddetail);
        mActivity = this;
        // Mapper must come after setContentView, because its initializers call findViewById;
        // showHideClearButton and clearText use its views, so they must follow it.
        mMapper = new Mapper();
        showHideClearButton();
        clearText();
        // Sets two shared ChildoEnvironment values before any request is sent; nothing in this
        // class reads them back.
        ChildoEnvironment.setPart_reply("BOARD");
        ChildoEnvironment.setBoard_detail_tag("TRUE");

        // For this fixed login id the notification layout is hidden, and every other id shows it.
        // The same id makes both like handlers show a toast instead of sending a request.
        if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
            mMapper.notification_main_textview2.setVisibility(View.GONE);
        }
        else{
            mMapper.notification_main_textview2.setVisibility(View.VISIBLE);
        }

        // The launching intent must carry BoardNo in its extras; every request below is keyed by
        // it.
        BoardNo = getIntent().getExtras().getString("BoardNo");
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
        Bundle params = new Bundle();
        params.putString(FirebaseAnalytics.Param.ITEM_ID, BoardNo);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        // Logs the opening with the post number and user name. Only the reply list is requested at
        // this point; its onSuccess branch asks for the post detail in turn.
        mFirebaseAnalytics.logEvent("BoardDetail_activity", params);

        //BoardReplyDao : 댓글 리스트를 가져온다.
        new BoardReplyDao(this).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board","");

        /* 공유하기 버튼 */
        mMapper.boarddetail_share_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the post menu popup on each tap; the dialog is final so the two item
                // listeners can dismiss it.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View layout = getLayoutInflater().inflate(R.layout.share_image_popup, null);
                builder.setView(layout);
                final AlertDialog dialog = builder.create();
                //게시글 수정하기 버튼
                View 수정 = layout.findViewById(R.id.share_modify_textview);
                수정.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //게시글 번호 / 게시글 사진 3장 / 게시글 내용 / 게시글 태그 내용을 다시 게시글 수정하기 화면으로 넘겨준다.
                        Intent intent = new Intent(mActivity, BoardWriteActivity.class);
                        // Hands the current post fields to BoardWriteActivity for editing, with
                        // Share set to TRUE. total_modify_tag is the comma list built in
                        // onSuccess. These fields stay null until the detail has loaded.
                        intent.putExtra("PostPic1", PostPic1);
                        intent.putExtra("PostPic2", PostPic2);
                        intent.putExtra("PostPic3", PostPic3);
                        intent.putExtra("BoardNo", BoardNo);
                        intent.putExtra("BoardContents", BoardContents);
                        intent.putExtra("Share", "TRUE");
                        intent.putExtra("BoardTag", total_modify_tag);
                        startActivityForResult(intent,2000);
                        dialog.dismiss();
                        // Dismisses the popup and finishes this screen in the same tap, leaving
                        // the editor on top.
                        mActivity.finish();
                    }
                });

                //삭제하기 버튼 : 삭제하기 버튼 누르면 BoardDeleteDao로게시글 번호를 넘겨준다.
                View 삭제 = layout.findViewById(R.id.share_delete_textview);
                삭제.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The delete request is only sent here. The toast and finish follow at once;
                        // the list is refreshed in onSuccess, once the server has deleted the post.
                        new BoardDeleteDao(mActivity).doDao(ChildoEnvironment.getLoginId(),BoardNo);
                        dialog.dismiss();
                        Toast.makeText(mActivity,"게시물이 삭제 되었습니다. ",Toast.LENGTH_SHORT ).show();
                        mActivity.finish();
                    }
                });
                dialog.show();
            }
        });

        /* 전체화면 닫기(X) 버튼 */
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Returns RESULT_OK with an empty intent to the caller before finishing.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                mActivity.finish();
                // The board list is refreshed only when BoardDetail_Click is "TRUE" and the board
                // fragment is current, as on delete.
                if(ChildoEnvironment.getBoardDetail_Click().equals("TRUE") && ChildoEnvironment.nowFragment instanceof BoardFragment){
                    ((BoardFragment)ChildoEnvironment.nowFragment).refreshDao();
                }
                // The slide animation is set after finish, so it applies to this screen's exit.
                mActivity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        });

        /* 좋아요 버튼 */
        mMapper.boarddetail_like_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each like tap is logged with the login id and user name, including taps by the
                // fixed id.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Board_deatil_like_button", params);

                if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                    Toast.makeText(getApplicationContext(),"로그인 후 사용 가능합니다. ",Toast.LENGTH_SHORT).show();
                }
                else{
                    //기본으로 좋아요를 안한사람 && 좋아요 버튼 1번(좋아요 누른 상태) 클릭
                    // LikeYn is null until the detail has arrived; until then a tap does nothing.
                    if("0".equals(LikeYn)){
                        // Both LikeYn branches act the same way: the tap flips is_LikeYN and moves
                        // the shown count by one. Example: with a count of 5 and not liked, a tap
                        // shows 6 in the active color and sends AddLikeDao; a second tap shows 5
                        // in gray and sends DeleteLikeDao. The count is parsed from the text view,
                        // so that view must hold a whole number.
                        if(is_LikeYN==false){
                            //게시글 좋아요 이미지 활성화
                            mMapper.boarddetail_like_button.setImageResource(R.drawable.ic_like_commu_active);
                            //좋아요 카운트 +1
                            Integer like_count = Integer.valueOf(mMapper.boarddetail_like_textview.getText().toString());
                            String add_like_Cnt = String.valueOf(like_count+1);
                            mMapper.boarddetail_like_textview.setText(add_like_Cnt);
                            //좋아요 카운트 색상 변경
                            mMapper.boarddetail_like_textview.setTextColor(Color.parseColor("#ff8b1d"));
                            //좋아요한 상태로 변경
                            is_LikeYN = true;
                            //좋아요 insert
                            new AddLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board");

                        }
                        else if(is_LikeYN==true){
                            //좋아요 이미지 원래 회색으로 변경
                            mMapper.boarddetail_like_button.setImageResource(R.drawable.ic_like_commu);
                            //좋아요 카운트 -1
                            Integer like_count = Integer.valueOf(mMapper.boarddetail_like_textview.getText().toString());
                            String del_like_Cnt = String.valueOf(like_count-1);
                            mMapper.boarddetail_like_textview.setText(del_like_Cnt);
                            //좋아요 카운트 색상 변경
                            mMapper.boarddetail_like_textview.setTextColor(Color.parseColor("#a7a7a7"));
                            //좋아요 취소 상태로 변경
                            is_LikeYN = false;
                            //좋아요 취소 delete
                            new DeleteLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board");
                        }
                    }

                    //기본으로 좋아요 한사람 && 좋아요 버튼 1번(좋아요 취소 상태) 클릭
                    else if("1".equals(LikeYn)){
                        // Same toggle as the branch above. The server flag picks the branch, while
                        // is_LikeYN carries the state between taps.
                        if(is_LikeYN==false){
                            mMapper.boarddetail_like_button.setImageResource(R.drawable.ic_like_commu_active);
                            Integer like_count = Integer.valueOf(mMapper.boarddetail_like_textview.getText().toString());
                            String add_like_Cnt = String.valueOf(like_count+1);
                            mMapper.boarddetail_like_textview.setText(add_like_Cnt);
                            mMapper.boarddetail_like_textview.setTextColor(Color.parseColor("#ff8b1d"));
                            is_LikeYN = true;

                            new AddLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board");
                        }
                        else if(is_LikeYN==true){
                            mMapper.boarddetail_like_button.setImageResource(R.drawable.ic_like_commu);
                            Integer like_count = Integer.valueOf(mMapper.boarddetail_like_textview.getText().toString());
                            String del_like_Cnt = String.valueOf(like_count-1);
                            mMapper.boarddetail_like_textview.setText(del_like_Cnt);
                            mMapper.boarddetail_like_textview.setTextColor(Color.parseColor("#a7a7a7"));

                            is_LikeYN = false;
                            new DeleteLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board");
                        }
                    }
                }
            }
        });

        /* 첫번째 이미지 팝업 */
        mMapper.boarddetail_image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap inflates a fresh popup and loads the stored URL with Glide; the three
                // image listeners differ only in the URL they read.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View layout = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                builder.setView(layout);
                ImageView popup_imageview =(ImageView) layout.findViewById(R.id.board_image_imageview);
                Glide.with(layout).load(PostPic1).into(popup_imageview);
                builder.create().show();
            }
        });

        /* 두번째 이미지 팝업 */
        mMapper.boarddetail_image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same popup as the first image, loading PostPic2; the third listener below loads
                // PostPic3.
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View layout = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                builder.setView(layout);
                ImageView popup_imageview =(ImageView) layout.findViewById(R.id.board_image_imageview);
                Glide.with(layout).load(PostPic2).into(popup_imageview);
                builder.create().show();
            }
        });

        /* 세번째 이미지 팝업 */
        mMapper.boarddetail_image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                View layout = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                builder.setView(layout);
                ImageView popup_imageview =(ImageView) layout.findViewById(R.id.board_image_imageview);
                Glide.with(layout).load(PostPic3).into(popup_imageview);
                builder.create().show();
            }
        });

        //게시글 사용자 프로필 클릭
        mMapper.boarddetail_default_profile_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stores the post author in the profile fields before the request. The
                // BoardCommentCountDao branch of onSuccess reads them back to fill the popup, so
                // they must be set first.
                profile_userID = BoardUserId;
                profile_userNo = BoardUserNo;
                profile_city = BoardUserCity;
                profile_picURL = BoardImageUrl;
                // Requests the author's post and comment counts by user number.
                new BoardCommentCountDao(mActivity).doDao(BoardUserNo);
            }
        });

        /* 댓글 등록 버튼 */
        mMapper.boardreply_insert_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logged on every tap of the insert button, whatever the input holds.
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("BoardDetail_reply_success", params);

                // Both values are read before the fields are cleared below. The second is the
                // parent reply number placed by setReplyNo, and it is empty unless setReplyNo
                // filled it.
                String reply_contents = mMapper.boardreplay_edittext.getText().toString();
                String reply_No = mMapper.boardrely_replyNo_final.getText().toString();


                CommentDao mCommentDao = new CommentDao(mActivity);

                // The input, its text color and the stored reply number are reset and the keyboard
                // is hidden before the request, so the next reply starts empty.
                mMapper.boardreplay_edittext.setText(null);
                mMapper.boardreplay_edittext.setTextColor(Color.parseColor("#2b2b2b"));
                mMapper.boardrely_replyNo_final.setText(null);
                InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mMapper.boardreplay_edittext.getWindowToken(),0);

                //글하나보기에서 대댓글 달 때 작동 : 맨 앞의 "@아이디" 부분을 떼고 등록
                if(reply_contents.startsWith("@")){
                    StringTokenizer st = new StringTokenizer(reply_contents, " ");
                    String data[] = new String[st.countTokens()];
                    int token_idx = 0;
                    while(st.hasMoreElements()){
                        data[token_idx] = st.nextToken();
                        token_idx ++;
                    }
                    String stripped_contents = "";
                    for(int i=1; i<data.length; i++){
                        stripped_contents += data[i] + " ";

                    }
                    mCommentDao.doDao(stripped_contents,BoardNo,reply_No);

                } else{
                    // Text without a leading @ is sent as typed, together with the reply number
                    // read above.
                    mCommentDao.doDao(reply_contents,BoardNo,reply_No);
                }
            }
        });

    }

    /* 뒤로가기 버튼 */
    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this screen. The board list refresh that follows uses the
        // same checks and BoardFragment cast as the close button.
        super.onBackPressed();
        //글상세보기->코멘트추가=>게시글 화면 새로고침=>refreshDao()
        if(ChildoEnvironment.getBoardDetail_Click().equals("TRUE") && ChildoEnvironment.nowFragment instanceof BoardFragment){
            ((BoardFragment)ChildoEnvironment.nowFragment).refreshDao();
        }
    }

    /* 게시글 시간 변경 함수 */
    private String getStringDate(String inputDate) {
        // Parses a server time in the yyyy-MM-dd'T'HH:mm:ss pattern as UTC and returns it as MM.dd
        // in the device zone. As a side effect, it stores the same instant in just_before in the
        // full pattern and the device zone, which callers parse right after. On a parse failure
        // the input is returned and just_before keeps its previous value. Example: 15:00 UTC on a
        // device nine hours ahead gives just_before at 00:00, and the MM.dd of the following day.
        try {
            SimpleDateFormat inputDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd'T'HH:mm:ss");
            inputDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));


            value = inputDateFormat.parse(inputDate);
            SimpleDateFormat outputDateFormat;

            // MM.dd 형식
            outputDateFormat = new SimpleDateFormat("MM.dd");
            outputDateFormat.setTimeZone(TimeZone.getDefault());
            String format = outputDateFormat.format(value);

            try {
                // inputDateFormat1 has no zone set, so it formats in the device default zone; the
                // setTimeZone call on the next line applies to outputDateFormat.
                SimpleDateFormat inputDateFormat1 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                outputDateFormat.setTimeZone(TimeZone.getDefault());
                String format1 = inputDateFormat1.format(value);

                just_before = format1;
            } catch (Exception e) {

            }

            // Callers in this class ignore the returned text and use just_before.
            return format;
        } catch (Exception e) {
            return inputDate;
        }
    }


    /**
     * Wires the clear icon to empty the reply input; showHideClearButton controls when that icon
     * is visible.
     */
    public void clearText() {
        mMapper.boardreply_delete_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMapper.boardreplay_edittext.setText("");

            }
        });
    }



    /**
     * On every text change, shows the clear icon while the reply input holds any text and hides
     * it, keeping its space, when the input is empty, including after the reset that follows a
     * send.
     */
    public void showHideClearButton() {
        mMapper.boardreplay_edittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    mMapper.boardreply_delete_imageview.setVisibility(View.VISIBLE);
                } else {
                    mMapper.boardreply_delete_imageview.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    public void setReplyEdittext(String reply_user_id){
        String a = "@" + reply_user_id + " ";
        mMapper.boardreplay_edittext.setText(a);
        mMapper.boardreplay_edittext.setSelection(a.length());
    }

    /**
     * Stores the parent reply number in a view. The insert handler passes it as the third
     * CommentDao argument and clears it after each send.
     */
    public void setReplyNo(String replyno){
        mMapper.boardrely_replyNo_final.setText(replyno);
    }

    /* 댓글 관련하여 다른 함수를 실행 시킨다. */
    @Override
    public void onSuccess(CommonDao mCommonDao) {
        // Runs the base handling first, then branches on the Dao type; each branch either draws
        // the result or starts the next request.
        super.onSuccess(mCommonDao);
        //게시글 댓글 리스트
        if (mCommonDao instanceof BoardReplyDao) {
            Log.i("MainFragment : ", " onSuccess Dao");
            ArrayList<BoardReply> commentList = ((BoardReplyDao) mCommonDao).getBoardreplyList();
            // 목록 리사이클러뷰의 LayoutManager로 LinearLayoutManager 사용
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            // A new layout manager and adapter are set on every reply reload, so the list is
            // rebuilt from the latest server list.
            mMapper.listRecyclerView.setLayoutManager(layoutManager);
            // 목록 리사이클러뷰의 어댑터로 BoardReplyAdapter 사용
            BoardReplyAdapter adapter = new BoardReplyAdapter(commentList);
            mMapper.listRecyclerView.setAdapter(adapter);
            // The count is the size of the returned list, deleted replies included, since they
            // stay in the list as rows.
            reply_cnt = commentList.size();
            //리스트 수만큼 댓글 카운트
            mMapper.boardreply_reply_count_textview.setText("댓글 " + reply_cnt);
            //리스트 수만큼 게시글의 댓글카운트
            mMapper.boarddetail_reply_textview.setText(reply_cnt+"");
            // After the list is drawn the detail request follows, so every reply reload also
            // refreshes the post fields.
            adapter.notifyDataSetChanged();

            //게시글 정보와 태그 가져오기
            new BoardDetailDao(this).doDao(BoardNo,ChildoEnvironment.getLoginId());
        }

        //게시글 프로필 클릭
        else if(mCommonDao instanceof BoardCommentCountDao){
            // Reads the counts from the first row of the result and shows the popup for whoever
            // the last profile click stored in the profile_ fields.
            ArrayList<Board> commentcountList = ((BoardCommentCountDao) mCommonDao).getBoardCountList();
            mypost = commentcountList.get(0).getPostCount();
            myreply = commentcountList.get(0).getCommentCount();

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View layout = getLayoutInflater().inflate(R.layout.board_profile_popup, null);
            builder.setView(layout);

            CircleImageView 프로필사진 = (CircleImageView)layout.findViewById(R.id.profile_popup_picture);
            TextView 아이디 = (TextView)layout.findViewById(R.id.profile_popup_id);
            TextView 지역 = (TextView)layout.findViewById(R.id.profile_popup_information);
            TextView 내가쓴글수 = (TextView)layout.findViewById(R.id.profile_popup_mywrite);
            TextView 내가쓴댓글수 = (TextView)layout.findViewById(R.id.profile_popup_myreply);
            ImageView 닫기 =  (ImageView)layout.findViewById(R.id.profile_popup_close);
            LinearLayout 내가쓴글 = (LinearLayout)layout.findViewById(R.id.profile_write_layout);
            LinearLayout 내가쓴댓글 = (LinearLayout)layout.findViewById(R.id.profile_reply_layout);

            // Kept in profile_dialog so the close listener can dismiss it; the window background
            // is set transparent before show.
            profile_dialog = builder.create();
            profile_dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            profile_dialog.show();

            닫기.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) { profile_dialog.dismiss( );
                }
            });

            // The two rows open the shown user's posts and comments, passing profile_userNo, and
            // profile_userID as userName. They read the fields at tap time, so a later profile
            // click changes what they open.
            내가쓴글.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myinformation_intent = new Intent(getApplicationContext(),MyWriteTalkActivity.class);
                    myinformation_intent.putExtra("userNo",profile_userNo);
                    myinformation_intent.putExtra("userName",profile_userID);
                    startActivity(myinformation_intent);
                }
            });

            내가쓴댓글.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent myinformation_intent = new Intent(getApplicationContext(),MyReplyTalkActivity.class);
                    myinformation_intent.putExtra("userNo",profile_userNo);
                    myinformation_intent.putExtra("userName",profile_userID);
                    startActivity(myinformation_intent);
                }
            });

            // Texts and picture are filled after show; Glide loads profile_picURL into the round
            // image.
            아이디.setText(profile_userID);
            내가쓴글수.setText(mypost);
            내가쓴댓글수.setText(myreply);
            지역.setText(profile_city);
            Glide.with(layout).load(profile_picURL).into(프로필사진);

        }

        //댓글 등록 후 댓글 리스트 새로고침
        else if (mCommonDao instanceof CommentDao) {
            // After a reply is added the list is requested again, and that success chains into the
            // detail reload.
            new BoardReplyDao(this).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board","");
        }

        else if (mCommonDao instanceof BoardDetailDao) {
            // Every post field is read from the first element of the detail result.
            ArrayList<Board> boardList = ((BoardDetailDao) mCommonDao).getBoardList();
            BoardImageUrl = boardList.get(0).getBoardImageUrl();
            BoardContents = boardList.get(0).getBoardContents();
            String BoardLike = boardList.get(0).getBoardLike();
            boardList.get(0).getBoardReply();
            BoardUserId = boardList.get(0).getBoardUserName();
            // BoardUserCity starts as 'Si Gu / ' and then gets a child part. With an age present,
            // gender 2 adds the expected-birth text and any other gender adds the age plus 살.
            // Gender 0 or 1 then adds the princess or prince word. Example: Si A, Gu B, age 3 and
            // gender 1 give 'A B / 3살 왕자님'.
            BoardUserCity = boardList.get(0).getBoardUserAddressSi() + " " + boardList.get(0).getBoardUserAddressGu() + " / ";
            if(boardList.get(0).getChildAge()!=null) {
                if(boardList.get(0).getChildGender().equals("2")){
                    BoardUserCity += "출산예정";
                }
                else{
                    BoardUserCity += boardList.get(0).getChildAge() + "살";
                }
            }

            // Gender 2 adds nothing here, because its text came from the age check; with no age,
            // gender 0 or 1 still adds the gender word after the slash.
            if(boardList.get(0).getChildGender()!=null){
                if(boardList.get(0).getChildGender().equals("0")){
                    BoardUserCity += " 공주님";
                }
                else if(boardList.get(0).getChildGender().equals("1")){
                    BoardUserCity += " 왕자님";
                }
                else if(boardList.get(0).getChildGender().equals("2")){
                    //출산예정은 위에서 이미 붙였다.
                }
            }
            PostPic1 = boardList.get(0).getPostPic1();
            PostPic2 = boardList.get(0).getPostPic2();
            PostPic3 = boardList.get(0).getPostPic3();
            LikeYn = boardList.get(0).getLikeYn();
            BoardUserNo = boardList.get(0).getBoardUserNo();

            // Only the liked case changes the icon and color here; the LikeYn check further down
            // sets is_LikeYN for both values.
            if(boardList.get(0).getLikeYn().equals("1")){
                is_LikeYN = true;
                mMapper.boarddetail_like_button.setImageResource(R.drawable.ic_like_commu_active);
                mMapper.boarddetail_like_textview.setTextColor(Color.parseColor("#ff8b1d"));
            }

            // Called for its side effect: it sets just_before to the post time in the device zone,
            // which the parse below reads.
            getStringDate(boardList.get(0).getBoardDate());
            // The current time passes through the same pattern, so both sides drop milliseconds
            // and share the device zone before the subtraction.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            Date currentTime = new Date();
            String mTime = mSimpleDateFormat.format(currentTime);

            Date time1 = null;
            try {
                time1 = mSimpleDateFormat.parse(mTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date time2 = null;
            try {
                time2 = mSimpleDateFormat.parse(just_before);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Positive when the post time is in the past, in milliseconds.
            long different = time1.getTime() - time2.getTime() ;

            different = different / 1000;
            // After the division by 1000, hours is the count of whole hours, minutes is the leftover
            // whole minutes and seconds is the leftover seconds. Example: 7,384,000 ms is 7384 s,
            // giving hours 2, minutes 3, seconds 4, shown as "2시간 전".
            long hours = different / (3600);
            long minutes = (different % (3600)) / 60;
            // The text below works in order. More than 24 in hours shows the post's MM.dd.
            // Otherwise the first nonzero of hours, minutes and seconds gives "시간 전", "분 전" or "초 전".
            // A zero or negative difference, such as a date ahead of the device clock, also falls
            // back to MM.dd.
            long seconds = different % (60);

            //시간 형식
            String time_text = (hours>24)
                    ? (new SimpleDateFormat("MM.dd").format(time2))
                    : (hours>0) ? (hours+"시간 전")
                    : (minutes>0) ? (minutes+"분 전")
                    : (seconds>0) ? (seconds+"초 전")
                    : (new SimpleDateFormat("MM.dd").format(time2));


            // Tags are joined from last to first. Example: tags A, B and C give '#C #B #A ' for
            // display and 'C,B,A' for the editor. An empty list leaves both strings empty.
            ArrayList<Tag> tagList = ((BoardDetailDao) mCommonDao).getTagArrayList();
            total_tag = "";

            for(int i=tagList.size()-1; i>=0; i--){
                total_tag += "#"+tagList.get(i).getTagName()+" ";
            }
            total_modify_tag = "";
            for(int i=tagList.size()-1; i>=0; i--){
                if(i!=0){
                    total_modify_tag += tagList.get(i).getTagName()+",";
                }
                else{
                    total_modify_tag += tagList.get(i).getTagName();
                }
            }
            //View에 게시글 정보를 표시한다.
            //프로필이미지
            Glide.with(this).load(BoardImageUrl).into(mMapper.boarddetail_profile_Imageview);
            // Views are filled only here, after every post field above has been set.
            mMapper.boarddetail_contents_textview.setText(BoardContents);
            //좋아요
            mMapper.boarddetail_like_textview.setText(BoardLike);
            //사용자 아이디
            mMapper.boarddetail_user_id_textview.setText(BoardUserId);
            //사용자 지역
            mMapper.boarddetail_user_city_textview.setText(BoardUserCity);
            //시간 글
            mMapper.board_time_textview.setText(time_text);

            //태그 글
            mMapper.boarddetail_tag_textview.setText(total_tag);

            // All three pictures are loaded first; visibility is then decided from the URL text.
            Glide.with(this).load(PostPic1).into(mMapper.boarddetail_image_1);
            Glide.with(this).load(PostPic2).into(mMapper.boarddetail_image_2);
            Glide.with(this).load(PostPic3).into(mMapper.boarddetail_image_3);

            // A URL other than 'undefined' makes its image visible, and an empty URL then hides
            // it, so an empty one ends as GONE. For 'undefined' the view keeps the visibility it
            // had from the layout.
            if(!"undefined".equals(PostPic1)) mMapper.boarddetail_image_1.setVisibility(View.VISIBLE);
            if(!"undefined".equals(PostPic2)) mMapper.boarddetail_image_2.setVisibility(View.VISIBLE);
            if(!"undefined".equals(PostPic3)) mMapper.boarddetail_image_3.setVisibility(View.VISIBLE);

            if (PostPic1.length() == 0) { mMapper.boarddetail_image_1.setVisibility(View.GONE);}
            if (PostPic2.length() == 0) { mMapper.boarddetail_image_2.setVisibility(View.GONE);}
            if (PostPic3.length() == 0) { mMapper.boarddetail_image_3.setVisibility(View.GONE);}

            //좋아요 column
            if(LikeYn.equals("0")){ is_LikeYN = false; }
            else if(LikeYn.equals("1")){ is_LikeYN = true; }


            //게시글 작성자와 로그인한 id 같지 않으면 공유버튼 비활성화
            ChildoEnvironment.getInstance();
            // The post menu stays visible only when the login id equals the author's user number;
            // otherwise it is hidden and keeps its space. Nothing in this class sets it back to
            // visible.
            if(!ChildoEnvironment.getLoginId().equals(BoardUserNo)){
                mMapper.boarddetail_share_imageview.setVisibility(View.INVISIBLE);
            }
        }
        //댓글 삭제
        else if (mCommonDao instanceof CommentDeleteDao) {
            // After a reply is deleted the list reloads, which again chains to the detail.
            new BoardReplyDao(this).doDao(ChildoEnvironment.getLoginId(),BoardNo,"Board","");
        }
        //게시글 삭제 후 게시글 리스트 새로고침
        // The board list is refreshed when the board fragment is current (this screen also opens
        // from my page, notifications and banners).
        else if (mCommonDao instanceof BoardDeleteDao) {
            if(ChildoEnvironment.nowFragment instanceof BoardFragment){
                ((BoardFragment)ChildoEnvironment.nowFragment).refreshDao();
            }
        }
    }
    // 화면에 구성요소들을 그려주기위해서 RecyclerViewAdapter 작성
    public class BoardReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list handed over from the reply Dao, kept as passed in and read by position.
         */
        private ArrayList<BoardReply> boardreplyArrayList;

        // BoardReplyAdapter 생성자에서 댓글 리스트 전달받음
        BoardReplyAdapter(ArrayList<BoardReply> boardreplyArrayList) {
            this.boardreplyArrayList = boardreplyArrayList;
            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // Each row is a new BoardReplyDefaultView built in code, full width and as tall as its
            // content. There is only one view type.
            BoardReplyDefaultView myDefaultView = new BoardReplyDefaultView(mActivity);
            myDefaultView.setLayoutParams(new
                    ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new BoardReplyDefaultViewHolder(myDefaultView);
        }

        // 만들어진 ViewHolder 에 데이터를 지정
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
            // A one-element array, so the anonymous click listener below can change the row's like
            // state; each bind makes a new one.
            final Boolean[] is_reply_LikeYN = {false};

            Log.i("ActivityFragment : " ,position+"");
            // The cast holds because onCreateViewHolder creates only BoardReplyDefaultViewHolder.
            final BoardReplyDefaultViewHolder boardreplyDefaultViewHolder = (BoardReplyDefaultViewHolder) viewHolder;
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyUserCityText(boardreplyArrayList.get(position).getBoardReplyUserCity());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyUserIdText(boardreplyArrayList.get(position).getBoardReplyUserId());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyContentsText(boardreplyArrayList.get(position).getBoardReplyContents());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setImage(boardreplyArrayList.get(position).getBoardReplyImageurl());
            // Called for its side effect on just_before, which the time ladder below parses. It
            // overwrites the value left there by the post.
            getStringDate(boardreplyArrayList.get(position).getBoardReplyDate());

            //게시글 삭제가 1이면 삭제된 댓글 or 확인
            if(boardreplyArrayList.get(position).getIsDelete().equals("1") && boardreplyArrayList.get(position).getIsDelete() != null){
                // A reply flagged 1 as deleted keeps its row but shows a fixed text and hides its
                // lower layout. The else branch shows that layout again, which reused views need.
                boardreplyDefaultViewHolder.boardreplyDefaultView.setBoardReplyContentsText("삭제된 댓글입니다.");
                boardreplyDefaultViewHolder.boardreplyDefaultView.getBelowLayout().setVisibility(View.INVISIBLE);
            }
            else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.getBelowLayout().setVisibility(View.VISIBLE);
            }

            // Same relative time ladder as the post. Example: a reply 45 s old shows '45초 전', one
            // 3 h 10 min old shows '3시간 전', and one more than 24 h old shows its MM.dd.
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            Date currentTime = new Date();
            String mTime = mSimpleDateFormat.format(currentTime);

            Date time1 = null;
            try {
                time1 = mSimpleDateFormat.parse(mTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date time2 = null;
            try {
                time2 = mSimpleDateFormat.parse(just_before);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            long different = time1.getTime() - time2.getTime() ;

            different = different / 1000;
            // Same units as the post: hours counts whole hours, minutes the leftover minutes, seconds
            // the leftover seconds. The text choice follows the same ladder, ending in MM.dd for
            // zero, negative or more than 24.
            long hours = different / (3600);
            long minutes = (different % (3600)) / 60;
            long seconds = different % (60);

            //시간 형식
            String time_text = (hours>24)
                    ? (new SimpleDateFormat("MM.dd").format(time2))
                    : (hours>0) ? (hours+"시간 전")
                    : (minutes>0) ? (minutes+"분 전")
                    : (seconds>0) ? (seconds+"초 전")
                    : (new SimpleDateFormat("MM.dd").format(time2));


            boardreplyDefaultViewHolder.boardreplyDefaultView.setTime(time_text);
            // The reply number and like count go to the row view; the like handler later reads the
            // count back from it.
            boardreplyDefaultViewHolder.boardreplyDefaultView.setReplyNo(boardreplyArrayList.get(position).getBoardReplyNo());
            boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(boardreplyArrayList.get(position).getLikeCnt());

            //기본으로 좋아요를 안한사람 && 좋아요 버튼 1번(좋아요 누른 상태) 클릭
            if(boardreplyArrayList.get(position).getLikeYn().equals("0")){
                // The server flag sets the starting state and color. A value other than 0 or 1
                // leaves the array false and the colors as the reused view had them.
                is_reply_LikeYN[0] = false;
                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#a7a7a7"));
                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#a7a7a7");
            }

            //기본으로 좋아요 한사람 && 좋아요 버튼 1번(좋아요 취소 상태) 클릭
            else if(boardreplyArrayList.get(position).getLikeYn().equals("1")){
                is_reply_LikeYN[0] = true;
                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#ff8b1d"));
                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#ff8b1d");
            }

            //대댓글 일 때
            if(boardreplyArrayList.get(position).getReply_tag()!=null){
                // A non-null reply tag gets a different background; the else branch resets the
                // default, since views are reused.
                boardreplyDefaultViewHolder.boardreplyDefaultView.setBackground();
            }
            else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.setDefaultBackground();
            }

            //댓글 작성자 프로필 클릭
            boardreplyDefaultViewHolder.boardreplyDefaultView.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same order as the post header: the reply author is stored in the profile
                    // fields first, then the counts are requested.
                    profile_userID = boardreplyArrayList.get(position).getBoardReplyUserId();
                    profile_userNo = boardreplyArrayList.get(position).getBoardReplyUserNo();
                    profile_city = boardreplyArrayList.get(position).getBoardReplyUserCity();
                    profile_picURL = boardreplyArrayList.get(position).getBoardReplyImageurl();
                    new BoardCommentCountDao(mActivity).doDao(profile_userNo);
                }
            });


            //게시글 댓글 작성자와 로그인한 id 같지 않으면 공유버튼 비활성화
            ChildoEnvironment.getInstance();
            // The row's menu button shows only on the login user's own replies; the else branch
            // resets it for reused rows.
            if(!ChildoEnvironment.getLoginId().equals(boardreplyArrayList.get(position).getBoardReplyUserNo())){
                boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setVisibility(View.INVISIBLE);
            }
            else{
                boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setVisibility(View.VISIBLE);
            }

            //게시글 댓글 삭제
            boardreplyDefaultViewHolder.boardreplyDefaultView.getSharebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ChildoEnvironment.getInstance();
                    // Ownership is checked again at tap time before the delete popup opens.
                    if(ChildoEnvironment.getLoginId().equals(boardreplyArrayList.get(position).getBoardReplyUserNo())){
                        AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                        View layout = getLayoutInflater().inflate(R.layout.share_delete_image_popup, null);
                        builder.setView(layout);
                        final AlertDialog dialog = builder.create();
                        //댓글 삭제 버튼
                        View 삭제 = layout.findViewById(R.id.share_reply_delete_textview);
                        삭제.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Sends the delete and closes the popup; the list reloads in the
                                // CommentDeleteDao branch of onSuccess.
                                new CommentDeleteDao(mActivity).doDao(ChildoEnvironment.getLoginId(),boardreplyArrayList.get(position).getBoardReplyNo());
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    }
                }
            });

            //댓글 좋아요 클릭
            boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The fixed id gets a toast and no request, as with the post like.
                    if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                        Toast.makeText(getApplicationContext(),"로그인 후 사용 가능합니다. ",Toast.LENGTH_SHORT).show();
                    }
                    else{
                        //기본으로 좋아요를 안한사람 && 좋아요 버튼 1번(좋아요 누른 상태) 클릭
                        if(boardreplyArrayList.get(position).getLikeYn().equals("0")){
                            // Both flag branches toggle on is_reply_LikeYN[0]. The count is read
                            // from the row view, with empty taken as 0, changed by one, and a
                            // result of 0 shown as empty. Example: an empty, unliked count becomes
                            // 1 and sends AddLikeDao of type Comment; a second tap gives 0, shown
                            // empty, and sends DeleteLikeDao.
                            if(is_reply_LikeYN[0] ==false){
                                //좋아요 색상 바꾸기
                                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#ff8b1d"));
                                //좋아요 +1
                                String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                                String like_count_info_result = like_count_info.equals("") ? "0" : like_count_info;
                                Integer like_count_int = Integer.parseInt(like_count_info_result);
                                String addlike_cnt = String.valueOf(like_count_int+1);

                                //0이면 빈 문자열로 표시
                                addlike_cnt = addlike_cnt.equals("0") ? "" : addlike_cnt;
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(addlike_cnt);
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#ff8b1d");

                                //좋아요 한 상태로 변경
                                is_reply_LikeYN[0] = true;
                                //좋아요 insert
                                new AddLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),boardreplyArrayList.get(position).getBoardReplyNo(),"Comment");
                            }
                            else if(is_reply_LikeYN[0] ==true){
                                // 좋아요 색상 바꾸기
                                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#a7a7a7"));
                                //좋아요 카운트 -1
                                String dislike_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                                String dislike_count_info_result = dislike_count_info.equals("") ? "0" : dislike_count_info;
                                Integer dislike_count_int = Integer.parseInt(dislike_count_info_result);
                                String dislike_cnt = String.valueOf(dislike_count_int-1);

                                //0이면 빈 문자열로 표시
                                dislike_cnt = dislike_cnt.equals("0") ? "" : dislike_cnt;
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(dislike_cnt);
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#a7a7a7");
                                //좋아요 취소 상태로 변경
                                is_reply_LikeYN[0] = false;
                                //좋아요 취소 delete
                                new DeleteLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),boardreplyArrayList.get(position).getBoardReplyNo(),"Comment");
                            }
                        }

                        //기본으로 좋아요 한사람 && 좋아요 버튼 1번(좋아요 취소 상태) 클릭
                        else if(boardreplyArrayList.get(position).getLikeYn().equals("1")){
                            // Same toggle, starting from the liked state the server reported.
                            if(is_reply_LikeYN[0] ==true){
                                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#a7a7a7"));

                                //좋아요 카운트 -1
                                String dislike_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                                String dislike_count_info_result = dislike_count_info.equals("") ? "0" : dislike_count_info;
                                Integer dislike_count_int = Integer.parseInt(dislike_count_info_result);
                                String dislike_cnt = String.valueOf(dislike_count_int-1);

                                //0이면 빈 문자열로 표시
                                dislike_cnt = dislike_cnt.equals("0") ? "" : dislike_cnt;
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(dislike_cnt);
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#a7a7a7");
                                //좋아요 취소 상태로 변경
                                is_reply_LikeYN[0] = false;
                                //좋아요 취소 delete
                                new DeleteLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),boardreplyArrayList.get(position).getBoardReplyNo(),"Comment");
                            }
                            else if(is_reply_LikeYN[0] ==false){
                                boardreplyDefaultViewHolder.boardreplyDefaultView.getLikebutton().setTextColor(Color.parseColor("#ff8b1d"));
                                //좋아요 +1
                                String like_count_info = boardreplyDefaultViewHolder.boardreplyDefaultView.getLikeCnt().getText().toString();
                                String like_count_info_result = like_count_info.equals("") ? "0" : like_count_info;
                                Integer like_count_int = Integer.parseInt(like_count_info_result);
                                String addlike_cnt = String.valueOf(like_count_int+1);

                                //0이면 빈 문자열로 표시
                                addlike_cnt = addlike_cnt.equals("0") ? "" : addlike_cnt;
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeCnt(addlike_cnt);
                                boardreplyDefaultViewHolder.boardreplyDefaultView.setLikeColor("#ff8b1d");

                                //좋아요 한 상태로 변경
                                is_reply_LikeYN[0] = true;
                                //좋아요 insert
                                new AddLikeDao(mActivity).doDao(ChildoEnvironment.getLoginId(),boardreplyArrayList.get(position).getBoardReplyNo(),"Comment");
                            }

                        }
                    }
                }
            });
        }


        @Override
        public int getItemCount() {
            // One row per reply in the list, deleted replies included.
            return boardreplyArrayList.size();
        }

        // RecyclerView.ViewHolder -> BoardReplyDefaultViewHolder
        public class BoardReplyDefaultViewHolder extends RecyclerView.ViewHolder {
            BoardReplyDefaultView boardreplyDefaultView;
            /**
             * Keeps the row view as BoardReplyDefaultView so binding can call its setters
             * directly.
             */
            BoardReplyDefaultViewHolder(View view) {
                super(view);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                boardreplyDefaultView = (BoardReplyDefaultView) view;
            }
        }
    }

    /**
     * Looks up every view when constructed, so it must be created after setContentView. Each field
     * is the view with the matching id, except board_time_textview, which maps to
     * boarddetail_time_textview.
     */
    class Mapper {
        ImageView boarddetail_share_imageview= (ImageView) findViewById(R.id.boarddetail_share_imageview);
        LinearLayout notification_main_textview2= (LinearLayout) findViewById(R.id.notification_main_textview2);
        TextView boarddetail_maintitile_textview;
        ImageView filter_close_imageview= (ImageView) findViewById(R.id.filter_close_imageview);
        TextView boardreply_reply_count_textview = (TextView) findViewById(R.id.boardreply_reply_count_textview);
        ImageView boardreply_delete_imageview= (ImageView) findViewById(R.id.boardreply_delete_imageview);
        ImageView boarddetail_like_button= (ImageView) findViewById(R.id.boarddetail_like_button);

        ImageView boarddetail_image_1= (ImageView) findViewById(R.id.boarddetail_image_1);
        ImageView boarddetail_image_2= (ImageView) findViewById(R.id.boarddetail_image_2);
        ImageView boarddetail_image_3= (ImageView) findViewById(R.id.boarddetail_image_3);

        TextView boardrely_replyNo_final = (TextView) findViewById(R.id.boardrely_replyNo_final);
        EditText boardreplay_edittext= (EditText) findViewById(R.id.boardreplay_edittext);
        TextView boardreply_insert_textview= (TextView) findViewById(R.id.boardreply_insert_textview);

        TextView boarddetail_tag_textview= (TextView) findViewById(R.id.boarddetail_tag_textview);
        TextView board_time_textview= (TextView) findViewById(R.id.boarddetail_time_textview);

        CircleImageView boarddetail_profile_Imageview = (CircleImageView) findViewById(R.id.boarddetail_profile_Imageview);
        LinearLayout boarddetail_default_profile_layout = (LinearLayout) findViewById(R.id.boarddetail_default_profile_layout);

        TextView boarddetail_contents_textview= (TextView) findViewById(R.id.boarddetail_contents_textview);
        TextView boarddetail_like_textview= (TextView) findViewById(R.id.boarddetail_like_textview);
        TextView boarddetail_reply_textview= (TextView) findViewById(R.id.boarddetail_reply_textview);
        TextView boarddetail_user_city_textview= (TextView) findViewById(R.id.boarddetail_user_city_textview);
        TextView boarddetail_user_id_textview= (TextView) findViewById(R.id.boarddetail_user_id_textview);
        /**
         * The reply list; its layout manager and adapter are set in onSuccess.
         */
        RecyclerView listRecyclerView = (RecyclerView) findViewById(R.id.boardreply_list_recyclerview);
    }
}
