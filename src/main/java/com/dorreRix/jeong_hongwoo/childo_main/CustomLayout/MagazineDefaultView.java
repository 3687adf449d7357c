/*
 * Displays one magazine entry: a background image loaded through Glide plus a main and a sub
 * title. Mapper looks these views up once after magazine_default_layout is inflated. The number
 * passed to setNumber is only stored in Mapper, and nothing in this class reads it.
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

public class MagazineDefaultView extends FrameLayout {

    Mapper mMapper;

    public MagazineDefaultView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MagazineDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.magazine_default_layout, this);
        mMapper = new Mapper(this);
    }

    public void setNumber(String number){
        mMapper.magazineNo = number;
    }

    public void setMainText(String text){
        mMapper.listMainTitleTextView.setText(text);
    }

    public void setSubText(String text){
        mMapper.listSubTitleTextView.setText(text);
    }

    public void setImage(String imagePath){
        // Glide.with(this) ties the request to this view's host, and into() cancels any earlier
        // load on the same ImageView, so a second call replaces the first image.
        Glide.with(this).load(imagePath).into(mMapper.imageView);
    }

    class Mapper{
        ImageView imageView;
        TextView listMainTitleTextView;
        TextView listSubTitleTextView;
        String magazineNo;

        Mapper(ViewGroup viewGroup){
            this.imageView = (ImageView) viewGroup.findViewById(R.id.magazinedefault_background_imageview);
            this.listSubTitleTextView = (TextView) viewGroup.findViewById(R.id.magazinelist_subtitile_textview);
            this.listMainTitleTextView = (TextView) viewGroup.findViewById(R.id.magazinelist_maintitile_textview);
        }
    }
}
