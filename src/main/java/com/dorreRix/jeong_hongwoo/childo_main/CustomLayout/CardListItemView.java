/*
 * Builds one list row, made of an image, a main title, a subtitle and a button, by inflating
 * card_list_item_layout and caching its children in a Mapper that the setters write through.
 * Card_3_View creates one of these per item and fills all four parts.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class CardListItemView extends FrameLayout {

    public CardListItemView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CardListItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.card_list_item_layout,this);
        mMapper = new Mapper(this);
    }

    public void setTextButton(String text){mMapper.button.setText(text);}
    public void setMainText(String text){
        mMapper.maintitleTextview.setText(text);
    }
    public void setSubText(String text){
        mMapper.subtitleTextview.setText(text);
    }
    /**
     * Glide fetches the URL asynchronously into the image view, so the picture shows up after this
     * call returns.
     */
    public void setImageUrl(String url){
        Glide.with(this).load(url).into(mMapper.imageview);
    }
    Mapper mMapper;

    class Mapper {
        TextView maintitleTextview, subtitleTextview;
        ImageView imageview;
        Button button;
        /**
         * The casts must match the view types in card_list_item_layout, or construction throws.
         */
        Mapper(ViewGroup vg){
            imageview = (ImageView)vg.findViewById(R.id.cardlistItem_Imageview);
            maintitleTextview = (TextView)vg.findViewById(R.id.cardlistItem_maintitle_textview);
            subtitleTextview = (TextView)vg.findViewById(R.id.cardlistItem_subtitle_textview);
            button = (Button)vg.findViewById(R.id.cardlistItem_button);
        }
    }
}
