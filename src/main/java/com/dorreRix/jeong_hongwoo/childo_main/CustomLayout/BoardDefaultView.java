/*
 * Renders one board post as a card: the author's avatar, id, city and time; the title, body and
 * tag; the like and reply counts; and up to three post images. init inflates the layout, and
 * Mapper caches every child view. The setters write data into those views, and Glide loads the
 * avatar and post images from URLs. Getters expose the card, profile area, like and share buttons,
 * like count and post images so the owning list can attach its own handling. The post number is
 * only stored in Mapper.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class BoardDefaultView extends FrameLayout {
    Mapper mMapper;

    public BoardDefaultView(@NonNull Context context) {
        super(context);
        init(context);

    }
    public BoardDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);

    }

    public void init(Context context){
        inflate(context, R.layout.board_default_layout,this);
        mMapper = new Mapper(this);
    }

    /**
     * These getters return the cached view instances themselves, so listeners or visibility
     * changes made by a caller act directly on this card.
     */
    public CardView getCardview(){
        return mMapper.board_cardview;
    }
    public TextView getLikeCnt(){
        return mMapper.board_like_textview;
    }
    public LinearLayout getLayout(){
        return mMapper.board_default_profile_layout;
    }
    public ImageView getLikebutton(){
        return mMapper.board_like_button;
    }

    public ImageView getSharebutton(){
        return mMapper.board_share_imageview;
    }
    /**
     * Hides the three post image views with GONE so they take up no space. board_image_layout
     * itself stays visible, and nothing in this class makes the images visible again.
     */
    public void setPicGone(){
        mMapper.board_image_1.setVisibility(GONE);
        mMapper.board_image_2.setVisibility(GONE);
        mMapper.board_image_3.setVisibility(GONE);
    }

    /**
     * Mapper resolves every child once at construction. boardNo sits here as plain data; setNumber
     * writes it, and nothing in this class reads it.
     */
    class Mapper {
        ImageView board_image_1, board_image_2, board_image_3, board_share_imageview, board_like_button;
        LinearLayout board_image_layout, board_default_profile_layout;
        String boardNo;
        CircleImageView board_default_profile_imageview;
        CardView board_cardview;
        TextView board_user_city_textview, board_time_textview, board_user_id_textview, boardlist_maintitile_textview, boardlist_contents_textview, board_like_textview, board_reply_textview, boardlist_tag_textview;

        Mapper(ViewGroup view){
            board_cardview = (CardView)view.findViewById(R.id.board_cardview);
            board_share_imageview = (ImageView)view.findViewById(R.id.board_share_imageview);
            board_like_button = (ImageView)view.findViewById(R.id.board_like_button);
            board_image_layout = (LinearLayout)view.findViewById(R.id.board_image_layout);
            board_image_1 = (ImageView)view.findViewById(R.id.board_image_1);
            board_image_2 = (ImageView)view.findViewById(R.id.board_image_2);
            board_image_3 = (ImageView)view.findViewById(R.id.board_image_3);
            boardlist_tag_textview = view.findViewById(R.id.boardlist_tag_textview);
            board_time_textview = (TextView)view.findViewById(R.id.board_time_textview);
            board_default_profile_layout = (LinearLayout)view.findViewById(R.id.board_default_profile_layout);
            board_default_profile_imageview = (CircleImageView)view.findViewById(R.id.board_default_profile_imageview);
            boardlist_maintitile_textview = (TextView)view.findViewById(R.id.boardlist_maintitile_textview);
            boardlist_contents_textview = (TextView)view.findViewById(R.id.boardlist_contents_textview);
            board_like_textview = (TextView)view.findViewById(R.id.board_like_textview);
            board_reply_textview = (TextView)view.findViewById(R.id.board_reply_textview);
            board_user_city_textview = (TextView)view.findViewById(R.id.board_user_city_textview);
            board_user_id_textview = (TextView)view.findViewById(R.id.board_user_id_textview);

        }
    }


    public void setUserCity(String location){
        mMapper.board_user_city_textview.setText(location);
    }
    public void setTime(String time){
        mMapper.board_time_textview.setText(time);
    }
    public void setUserId(String userId){
        mMapper.board_user_id_textview.setText(userId);
    }
    /**
     * Reads back whatever setUserId last put in the TextView, or the layout's initial text if
     * setUserId was never called.
     */
    public String getUserId(){
        return mMapper.board_user_id_textview.getText().toString();
    }
    public void setNumber(String boardNo){mMapper.boardNo = boardNo;}
    public void setMainText(String maintext){
        mMapper.boardlist_maintitile_textview.setText(maintext);
    }
    public void setContentsText(String contents){
        mMapper.boardlist_contents_textview.setText((contents));
    }
    /**
     * Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB"; for example, "#FF0000"
     * gives opaque red. It throws IllegalArgumentException on any string it cannot parse.
     */
    public void setContentsTextColor(String color){ mMapper.boardlist_contents_textview.setTextColor(Color.parseColor(color));}
    public void setLike(String like){
        mMapper.board_like_textview.setText(like);
    }
    /**
     * Follows the same parsing rule as setContentsTextColor, applied to the like-count text.
     */
    public void setLikeColor(String color){ mMapper.board_like_textview.setTextColor(Color.parseColor(color));}
    public void setReply(String reply){
        mMapper.board_reply_textview.setText(reply);
    }
    public void setTag(String tag){
        mMapper.boardlist_tag_textview.setText(tag);
    }


    /**
     * Loads the author's avatar into the circular image view. The three setPostImage methods below
     * do the same for each post image slot, each one loading asynchronously and tied to the host's
     * lifecycle.
     */
    public void setImage(String url){
        Glide.with(this).load(url).into(mMapper.board_default_profile_imageview);
    }
    public void setPostImage1(String url){
        Glide.with(this).load(url).into(mMapper.board_image_1);
    }
    public void setPostImage2(String url){
        Glide.with(this).load(url).into(mMapper.board_image_2);
    }
    public void setPostImage3(String url){
        Glide.with(this).load(url).into(mMapper.board_image_3);
    }

    /**
     * These getters return the post image views so callers can hide them or attach handling to a
     * single slot.
     */
    public ImageView getPostImage1(){
        return mMapper.board_image_1;
    }
    public ImageView getPostImage2(){
        return mMapper.board_image_2;
    }
    public ImageView getPostImage3(){
        return mMapper.board_image_3;
    }
}
