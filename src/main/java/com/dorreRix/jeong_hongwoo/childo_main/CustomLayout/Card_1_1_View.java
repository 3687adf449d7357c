/*
 * Builds a card with an image, a main text and a sub text. Each constructor inflates
 * card_1_1_layout and maps its three children once, and the setters then write straight into those
 * cached views.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class Card_1_1_View extends FrameLayout {
    Mapper mMapper;
    public Card_1_1_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_1_1_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.card_1_1_layout,this);
        mMapper = new Mapper(this);
    }

    public void setMainText(String text){
        mMapper.card_1_1_main_textview.setText(text);
    }

    public void setSubText(String text){
        mMapper.card_1_1_sub_textview.setText(text);
    }

    /**
     * The image loads asynchronously through Glide, bound to this view's lifecycle, so it appears
     * after the call returns and a later call replaces it.
     */
    public void setImage(String url){
        Glide.with(this).load(url).into(mMapper.card_1_1_imageview);
    }

    class Mapper {
        ImageView card_1_1_imageview;
        TextView card_1_1_main_textview, card_1_1_sub_textview;

        /**
         * The ids must exist in card_1_1_layout with matching view types, or these casts throw at
         * construction.
         */
        Mapper(ViewGroup vg) {
            card_1_1_imageview = (ImageView)vg.findViewById(R.id.card_1_1_imageview);
            card_1_1_main_textview = (TextView)vg.findViewById(R.id.card_1_1_main_textview);
            card_1_1_sub_textview = (TextView) vg.findViewById(R.id.card_1_1_sub_textview);
        }
    }
}
