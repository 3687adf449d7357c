/*
 * Shows one activity entry as a card with an image, titles, place, price, city, summary and a
 * rating with its reply count. init inflates the layout, and Mapper caches its views. Each setter
 * then writes one value into one view, and the setters can be called in any order after
 * construction. The activity number is only stored in Mapper and never displayed, while the
 * background image is fetched by Glide from a URL.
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

public class ActivityDefaultView extends FrameLayout {
    Mapper mMapper;


    public ActivityDefaultView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public ActivityDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.activity_default_layout,this);
        mMapper = new Mapper(this);
    }

    /**
     * Mapper holds the cached child views plus activityNo, which only setNumber fills; nothing in
     * this class reads it back.
     */
    class Mapper {
        ImageView imageView;
        TextView listMainTitleTextView, listSubTitleTextView, activitylist_place_textview, activitylist_price_textview, activitydefault_city_textview, activitylist_classSummary_textview, activitylist_ratingbar_textview;


        RatingBar activitylist_ratingbar;

        Mapper(ViewGroup view){
            activitylist_classSummary_textview = (TextView)view.findViewById(R.id.activitylist_classSummary_textview);
            activitylist_ratingbar_textview = (TextView)view.findViewById(R.id.activitylist_ratingbar_textview);
            activitylist_ratingbar = (RatingBar)view.findViewById(R.id.activitylist_ratingbar);
            activitydefault_city_textview = (TextView)view.findViewById(R.id.activitydefault_city_textview);
            imageView = (ImageView)view.findViewById(R.id.activitydefault_background_imageview);
            listSubTitleTextView = (TextView)view.findViewById(R.id.activitylist_subtitile_textview);
            listMainTitleTextView = (TextView)view.findViewById(R.id.activitylist_maintitile_textview);
            activitylist_place_textview = (TextView)view.findViewById(R.id.activitylist_place_textview);
            activitylist_price_textview = (TextView)view.findViewById(R.id.activitylist_price_textview);
        }
        String activityNo;
    }
    public void setNumber(String activityNo){mMapper.activityNo = activityNo;}

    public void setClassName(String className){
        mMapper.listMainTitleTextView.setText(className);
    }
    public void setSubText(String subText){
        mMapper.listSubTitleTextView.setText(subText);
    }
    public void setPlace(String place){
        mMapper.activitylist_place_textview.setText(place);
    }
    public void setPrice(String price){
        mMapper.activitylist_price_textview.setText(price);
    }
    public void setCity(String city){ mMapper.activitydefault_city_textview.setText(city); }
    /**
     * Wraps the given count in parentheses, so "12" is shown as "(12)" next to the rating bar.
     */
    public void setReplyRatingBarText(String reply){
        mMapper.activitylist_ratingbar_textview.setText("("+reply+")");
    }
    /**
     * The value is passed straight to the RatingBar, which limits what it draws to its configured
     * maximum.
     */
    public void setReplyRatingBar(float rating){
        mMapper.activitylist_ratingbar.setRating(rating);
    }
    public void setClassSummary(String summary){ mMapper.activitylist_classSummary_textview.setText(summary);}


    /**
     * Glide loads the URL asynchronously and sets the result on the image view when it is ready,
     * so the picture can appear after this method returns. Glide.with(this) ties the request to
     * the lifecycle of the screen hosting this view.
     */
    public void setImage(String url){
        Glide.with(this).load(url).into(mMapper.imageView);
    }
}
