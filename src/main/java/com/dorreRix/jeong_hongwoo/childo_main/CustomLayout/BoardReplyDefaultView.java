/*
 * Builds one comment row by inflating a layout into itself, caching its child views in a Mapper,
 * and letting list code fill and read the row through setters and getters. Every other method
 * reads mMapper, so init must run first, which both constructors ensure. The reply button's click
 * reads the shared environment to pick the current board or magazine screen and passes it this
 * row's user id text and reply number, so both must be set before a click. setBackground and
 * setDefaultBackground switch one reused row between the indented and the plain style.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.BoardDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.MagazineDetailReplyActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BoardReplyDefaultView extends FrameLayout{

    public BoardReplyDefaultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BoardReplyDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.board_reply_default_layout,this);
        // Built after inflate, because the lookups only find children once the layout is attached
        // to this view; the listener below already depends on it.
        mMapper = new Mapper(this);

        mMapper.boardreply_reply_textview.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //답글이 달려 있을 때 보여지는 대댓글 버튼 클릭 시
                if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
                } else {
                    // Only "BOARD" and "MAGAZINE" lead anywhere; any other value makes the click
                    // do nothing. Each branch casts nowActivity, so the current activity must
                    // really be that class or the cast throws ClassCastException.
                    if(ChildoEnvironment.getPart_reply().equals("BOARD")){
                        //BoardDetailActivity 에 있는 edittext 가져와서 포커스 주기.
                        BoardDetailActivity boardDetailActivity = (BoardDetailActivity)ChildoEnvironment.nowActivity;
                        // The values are read from this row's text views at click time, so they
                        // reflect the last calls to setBoardReplyUserIdText and setReplyNo.
                        boardDetailActivity.setReplyEdittext(getBoardReplyUserIdText());
                        boardDetailActivity.setReplyNo(getReplyNo());
                    }else if(ChildoEnvironment.getPart_reply().equals("MAGAZINE")){
                        MagazineDetailReplyActivity magazineDetailReplyActivity = (MagazineDetailReplyActivity)ChildoEnvironment.nowActivity;
                        magazineDetailReplyActivity.setReplyEdittext(getBoardReplyUserIdText());
                        magazineDetailReplyActivity.setReplyNo(getReplyNo());
                    }
                }
            }
        });
    }

    public LinearLayout getLayout(){
        return mMapper.boardreply_default_profile_layout;
    }
    /**
     * Gives the row a transparent background, a 50 px left indent and no reply button;
     * setDefaultBackground reverses each of these three changes.
     */
    public void setBackground(){
        mMapper.BoardReply_background.setBackgroundColor(Color.parseColor("#00000000"));
        // The cast requires BoardReply_background to sit directly inside a FrameLayout. Setting
        // the edited params back is what triggers a new layout pass.
        FrameLayout.LayoutParams FrameParams = (FrameLayout.LayoutParams) mMapper.BoardReply_background.getLayoutParams();
        FrameParams.setMargins(50,0,0,0);
        mMapper.BoardReply_background.setLayoutParams(FrameParams);
        mMapper.boardreply_reply_textview.setVisibility(GONE);
    }
    /**
     * Undoes setBackground, for a reused row that shows a comment rather than a nested reply: the
     * layout's white background, no left margin and the reply button shown.
     */
    public void setDefaultBackground(){
        mMapper.BoardReply_background.setBackgroundColor(Color.parseColor("#ffffff"));
        FrameLayout.LayoutParams FrameParams = (FrameLayout.LayoutParams) mMapper.BoardReply_background.getLayoutParams();
        FrameParams.setMargins(0,0,0,0);
        mMapper.BoardReply_background.setLayoutParams(FrameParams);
        mMapper.boardreply_reply_textview.setVisibility(VISIBLE);
    }
    public void setBoardReplyUserCityText(String City){
        mMapper.boardreply_user_city_textview.setText(City);
    }
    public void setBoardReplyUserIdText(String ID){
        mMapper.boardreply_user_id_textview.setText(ID);
    }
    /**
     * Returns whatever setBoardReplyUserIdText last set, or the layout's default text if it was
     * never called.
     */
    public String getBoardReplyUserIdText(){
        return mMapper.boardreply_user_id_textview.getText().toString();
    }
    /**
     * The reply number lives only as text in a view, so it comes back as a string, never a number.
     */
    public String getReplyNo(){
        return mMapper.boardreply_replyNo.getText().toString();
    }
    public void setBoardReplyContentsText(String contents){
        mMapper.boardreply_contents_textview.setText(contents);
    }
    /**
     * Glide loads asynchronously, tied to this view's lifecycle, so the picture appears after the
     * call returns.
     */
    public void setImage(String path){
        Glide.with(this).load(path).into(mMapper.BoardReply_imageview);
    }
    public void setTime(String time){mMapper.boardreply_time_textview.setText(time);}
    public void setReplyNo(String ReplyNo){mMapper.boardreply_replyNo.setText(ReplyNo);}
    public LinearLayout getBoardReplylayout(){
        return mMapper.BoardReply_linearlayout;
    }
    public LinearLayout getBelowLayout(){return mMapper.boardreply_below_layout;}
    /**
     * An exact "0" blanks the counter and any other string is shown unchanged, so "3" shows 3 and
     * "0" shows nothing. likeCount must not be null.
     */
    public void setLikeCnt(String likeCount){
        if(likeCount.equals("0")){ mMapper.boardreply_likecnt.setText("");
        }else{
            mMapper.boardreply_likecnt.setText(likeCount);
        }
    }
    public TextView getLikeCnt(){return mMapper.boardreply_likecnt;}
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
     * IllegalArgumentException for anything else.
     */
    public void setLikeColor(String color){
        mMapper.boardreply_likecnt.setTextColor(Color.parseColor(color));
    }
    public TextView getLikebutton(){return mMapper.boardreply_like_button;}
    public ImageView getSharebutton(){return mMapper.boardreply_share_imageview;}
    /**
     * Stays null until init runs.
     */
    Mapper mMapper;

    /**
     * Resolves each child once by id so the setters skip repeated lookups. Every cast must match
     * the view type declared in board_reply_default_layout.
     */
    class Mapper {
        LinearLayout boardreply_below_layout;
        ImageView boardreply_share_imageview;
        TextView boardreply_like_button,boardreply_likecnt;
        LinearLayout BoardReply_linearlayout;
        FrameLayout BoardReply_background;
        TextView boardreply_reply_textview;
        TextView boardreply_replyNo;
        TextView boardreply_time_textview;
        CircleImageView BoardReply_imageview;
        LinearLayout boardreply_default_profile_layout;
        TextView boardreply_user_city_textview;
        TextView boardreply_user_id_textview;
        TextView boardreply_contents_textview;

        Mapper(ViewGroup vg) {
            boardreply_below_layout = (LinearLayout) vg.findViewById(R.id.boardreply_below_layout);
            boardreply_share_imageview = (ImageView)vg.findViewById(R.id.boardreply_share_imageview);
            boardreply_like_button = (TextView) vg.findViewById(R.id.boardreply_like_button);
            boardreply_likecnt =(TextView) vg.findViewById(R.id.boardreply_likecnt);
            BoardReply_linearlayout = (LinearLayout) vg.findViewById(R.id.BoardReply_linearlayout);

            BoardReply_background = (FrameLayout) vg.findViewById(R.id.BoardReply_background);
            boardreply_reply_textview = (TextView) vg.findViewById(R.id.boardreply_reply_textview);
            boardreply_replyNo = (TextView)vg.findViewById(R.id.boardreply_replyNo);
            boardreply_time_textview = (TextView) vg.findViewById(R.id.boardreply_time_textview);
            BoardReply_imageview = (CircleImageView) vg.findViewById(R.id.BoardReply_imageview);

            boardreply_default_profile_layout = (LinearLayout) vg.findViewById(R.id.boardreply_default_profile_layout);

            boardreply_user_city_textview = (TextView) vg.findViewById(R.id.boardreply_user_city_textview);
            boardreply_user_id_textview = (TextView) vg.findViewById(R.id.boardreply_user_id_textview);
            boardreply_contents_textview = (TextView) vg.findViewById(R.id.boardreply_contents_textview);
        }
    }
}
