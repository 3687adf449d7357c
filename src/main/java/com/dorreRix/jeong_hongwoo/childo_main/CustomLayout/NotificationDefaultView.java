/*
 * Shows one notification row: an icon loaded through Glide, a message and a time, inside a
 * LinearLayout that getLayout hands to callers. init inflates notification_default_layout, and
 * Mapper caches the four views. setNumber only records the number in Mapper, and nothing in this
 * class reads it.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class NotificationDefaultView extends FrameLayout {

    Mapper mMapper;

    public NotificationDefaultView(@NonNull Context context) {
        super(context);
        init(context );
    }

    public NotificationDefaultView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.notification_default_layout, this);
        mMapper = new Mapper(this);
    }

    public void setNumber(String number){
        mMapper.notificationNo = number;
    }

    public void setMainText(String mainText) {
        mMapper.notification_Textview.setText(mainText);
    }

    public void setTime(String time) {
        mMapper.notification_Time_Textview.setText(time);
    }

    /**
     * Returns the cached container; the cast in Mapper requires chatLayout to be a LinearLayout in
     * the inflated layout.
     */
    public LinearLayout getLayout(){
        return mMapper.chatLayout;
    }


    /**
     * Each call starts a new Glide load into the icon, and Glide replaces any load still pending
     * on the same ImageView.
     */
    public void setImage(String imagePath){
        Glide.with(this).load(imagePath).into(mMapper.notification_Imageview);
    }



    class Mapper{
        LinearLayout chatLayout;
        ImageView notification_Imageview;
        TextView notification_Textview;
        TextView notification_Time_Textview;
        String notificationNo;

        Mapper(ViewGroup viewGroup){
            this.chatLayout = (LinearLayout) viewGroup.findViewById(R.id.chatLayout);
            this.notification_Imageview =(ImageView) viewGroup.findViewById(R.id.notification_Imageview);
            this.notification_Textview = (TextView) viewGroup.findViewById(R.id.notification_Textview);
            this.notification_Time_Textview = (TextView) viewGroup.findViewById(R.id.notification_Time_Textview);

        }
    }
}
