/*
 * Shows one entry on the my-page screen: a title image loaded through Glide and three text lines
 * set by setClassText, setTimeText and setStateText. init inflates mypage_default_layout, and
 * Mapper looks up all four views once, so each setter writes straight to a cached view without
 * searching the hierarchy again.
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

public class MypageDefaultView extends FrameLayout {

    Mapper mMapper;

    public MypageDefaultView(@NonNull Context context) {
        super(context);
        init(context );
    }

    public MypageDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context );
    }

    public void init(Context context){
        inflate(context, R.layout.mypage_default_layout, this);
        mMapper = new Mapper(this);
    }

    public void setClassText(String classText) {
        mMapper.mypage_class_Textview.setText(classText);
    }

    public void setTimeText(String timeText) {
        mMapper.mypage_class_time_Textview.setText(timeText);
    }

    public void setStateText(String state) {
        mMapper.mypage_class_state_Textview.setText(state);
    }

    public void setImage(String imagePath){
        // Glide ties the load to this view's host and loads imagePath asynchronously, and a new
        // call replaces any load still pending on the same ImageView.
        Glide.with(this).load(imagePath).into(mMapper.mypage_title_Imageview);
    }

    class Mapper{

        TextView mypage_class_Textview;
        TextView mypage_class_time_Textview;
        TextView mypage_class_state_Textview;
        ImageView mypage_title_Imageview;
        /**
         * A missing id leaves its field null, and the matching setter then throws
         * NullPointerException. A view of another type makes the cast fail during construction.
         */
        Mapper(ViewGroup viewGroup){

            this.mypage_title_Imageview = (ImageView) viewGroup.findViewById(R.id.mypage_title_Imageview);
            this.mypage_class_Textview = (TextView) viewGroup.findViewById(R.id.mypage_class_Textview);
            this.mypage_class_time_Textview = (TextView) viewGroup.findViewById(R.id.mypage_class_time_Textview);
            this.mypage_class_state_Textview = (TextView) viewGroup.findViewById(R.id.mypage_class_state_Textview);

        }
    }
}
