/*
 * Builds a card that shows only one background image, loaded from a path or URL into the view
 * found at construction.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class Card_1_View extends FrameLayout{

    public Card_1_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_1_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.card_1_layout,this);
        mMapper = new Mapper(this);
    }

    /**
     * Glide loads asynchronously, so the image appears after this call returns.
     */
    public void setImage(String path){
        Glide.with(this).load(path).into(mMapper.imageView);
    }

    Mapper mMapper;

    class Mapper {
        ImageView imageView;
        Mapper(ViewGroup vg) {
            imageView = (ImageView)vg.findViewById(R.id.carddefault_background_imageview);
        }
    }
}
