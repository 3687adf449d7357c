/*
 * Builds one review entry as a custom frame. On construction it inflates a layout into itself and
 * caches the child views in a Mapper, and callers then fill those views through setters. Text
 * setters write straight into cached TextViews, the rating setter drives a RatingBar, and image
 * setters hand a string to Glide, which loads it into the matching ImageView. The image getters
 * expose those views so callers can attach their own handling, and setVisible and setGone toggle
 * an inner frame rather than this view itself.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReviewDefaultView extends FrameLayout {
    /**
     * Assigned in init, which both constructors call, so every setter and getter can rely on it
     * being present.
     */
    Mapper mMapper;

    public ReviewDefaultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public ReviewDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        // Inflating with this as the root attaches the layout's views as children, so the Mapper
        // built next can find them by id.
        inflate(context, R.layout.review_default_layout,this);
        mMapper=new Mapper(this);

    }
    public void setBoardReplyUserCityText(String str){
        mMapper.review_user_city_textview.setText(str);
    }
    public void setBoardReplyUserIdText(String str){
        mMapper.review_user_id_textview.setText(str);
    }
    public void setBoardReplyContentsText(String str){
        mMapper.review_contents_textview.setText(str);
    }
    public void setReplyRatingBarText(String str){
        mMapper.reply_ratingbar_textview.setText(str);
    }
    public void setReplyRatingBar(float rate){
        mMapper.reply_ratingbar.setRating(rate);
    }
    public void setReviewDate(String str){
        mMapper.review_date_textivew.setText(str);
    }
    public void setImage(String str){
        // Glide ties the load to this view's lifecycle and passes the string to load unchanged, so
        // the string must be a source Glide can resolve, such as a URL.
        Glide.with(this).load(str).into(mMapper.review_CircleImageview);
    }
    public void setReviewImage1(String str){
        Glide.with(this).load(str).into(mMapper.review_image_1);
    }
    public void setReviewImage2(String str){
        Glide.with(this).load(str).into(mMapper.review_image_2);
    }public void setReviewImage3(String str){
        Glide.with(this).load(str).into(mMapper.review_image_3);
    }

    public ImageView getReviewImage1(){
        return mMapper.review_image_1;
    }
    public ImageView getReviewImage2(){
        return mMapper.review_image_2;
    }
    public ImageView getReviewImage3(){
        return mMapper.review_image_3;
    }
    /**
     * Only the inner review_framelayout changes, so this outer view keeps its own visibility; GONE
     * removes the inner frame from layout and VISIBLE restores it.
     */
    public void setVisible(){
        mMapper.review_framelayout.setVisibility(VISIBLE);
    }
    public void setGone(){
        mMapper.review_framelayout.setVisibility(GONE);
    }

    /**
     * Looks up each child view once after inflation so later calls skip repeated findViewById
     * searches; an id absent from the layout leaves its field null, and the setter using that
     * field then throws.
     */
    class Mapper{
        FrameLayout review_framelayout;
        CircleImageView review_CircleImageview;
        ImageView review_image_1;
        ImageView review_image_2;
        ImageView review_image_3;
        TextView review_user_city_textview;
        TextView review_user_id_textview;
        TextView review_contents_textview;
        TextView reply_ratingbar_textview;
        RatingBar reply_ratingbar;
        TextView review_date_textivew;
        Mapper(ViewGroup parent) {
            review_framelayout=(FrameLayout)parent.findViewById(R.id.review_framelayout);
            review_image_1=(ImageView)parent.findViewById((R.id.review_image_1));
            review_image_2=(ImageView)parent.findViewById((R.id.review_image_2));
            review_image_3=(ImageView)parent.findViewById((R.id.review_image_3));
            review_CircleImageview=(CircleImageView)parent.findViewById(R.id.review_CircleImageview);
            review_date_textivew=(TextView)parent.findViewById(R.id.review_date_textivew);
            reply_ratingbar_textview=(TextView)parent.findViewById(R.id.reply_ratingbar_textview);
            reply_ratingbar=(RatingBar)parent.findViewById(R.id.reply_ratingbar);
            review_user_city_textview=(TextView)parent.findViewById(R.id.review_user_city_textview);
            review_user_id_textview=(TextView)parent.findViewById(R.id.review_user_id_textview);
            review_contents_textview=(TextView)parent.findViewById(R.id.review_contents_textview);
        }
    }
}
