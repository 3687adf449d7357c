/*
 * Shows one child's entry, with a gender label and birth text, and keeps that child's data so a
 * tap can open BabyAddActivity for it. The setters fill the stored fields, and the gender, birth
 * and main-child setters also update views. init wires the tap. When the Join value is "TRUE", the
 * tap does nothing; otherwise, the stored fields travel to the activity as intent extras.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.BabyAddActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class BabyAddView extends FrameLayout {
    Mapper mMapper;
    /**
     * These raw values are passed on in the intent. The date travels as separate Year, Month and
     * Day values, independent of the text shown by setBirth.
     */
    String Birth, Gender, userNo, MainTag, Join, Year, Month, Day, ChildNo;

    public String getJoin() {
        return Join;
    }

    public void setJoin(String join) {
        Join = join;
    }

    public BabyAddView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BabyAddView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){

        inflate(context, R.layout.babyadd_default_layout,this);

        mMapper = new Mapper(this);
        mMapper.baby_layout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // setJoin must run before the first tap, because equals is called on the stored
                // value. In the intent, Join is fixed to "FALSE" and Share to "TRUE", and every
                // other extra comes from a setter. Any field that was never set is therefore sent
                // as null.
                if(!getJoin().equals("TRUE")){
                    Log.e("baby", mMapper.baby_birth_textview.getText()+"");

                    Intent intent = new Intent(getContext(), BabyAddActivity.class);
                    intent.putExtra("Join", "FALSE");
                    intent.putExtra("userNo", userNo);
                    intent.putExtra("Share", "TRUE");
                    intent.putExtra("Gender", Gender);
                    intent.putExtra("ChildNo", ChildNo);
                    intent.putExtra("Year", Year);
                    intent.putExtra("Month", Month);
                    intent.putExtra("Day", Day);
                    intent.putExtra("MainTag", MainTag);
                    getContext().startActivity(intent);

                }
            }
        });

    }

    class Mapper {
        TextView baby_gender_textview, baby_birth_textview;
        Button baby_main_baby_button;
        LinearLayout baby_layout;

        Mapper(ViewGroup view){

            baby_layout = (LinearLayout)view.findViewById(R.id.baby_layout);
            baby_gender_textview = (TextView)view.findViewById(R.id.baby_gender_textview);
            baby_birth_textview = (TextView)view.findViewById(R.id.baby_birth_textview);
            baby_main_baby_button = (Button)view.findViewById(R.id.baby_main_baby_button);
        }

    }


    public String getGender() {
        return Gender;
    }

    public String getYear() {
        return Year;
    }

    public String getMonth() {
        return Month;
    }

    public String getDay() {
        return Day;
    }

    public String getMainTag() {
        return MainTag;
    }



    public String getUserNo() {
        return userNo;
    }

    /**
     * Maps code "0", "1" or "2" to one of three label strings. Any other code is stored, but the
     * label is left unchanged. A null gender throws on equals.
     */
    public void setGender(String gender){
        Gender=gender;

        if(gender.equals("0")){
            mMapper.baby_gender_textview.setText("공주님");
        }else if(gender.equals("1")){
            mMapper.baby_gender_textview.setText("왕자님");
        }else if(gender.equals("2")){
            mMapper.baby_gender_textview.setText("출산예정");
        }
    }
    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    /**
     * Passing true shows the main-child button and records "True". Passing false records "False"
     * but leaves the button's visibility as it was.
     */
    public void setMainChild(boolean tag){
        if(tag){
            mMapper.baby_main_baby_button.setVisibility(View.VISIBLE);
            MainTag = "True";
        }else{
            MainTag = "False";
        }
    }

    /**
     * This only changes the displayed text. The date sent on a tap comes from setYear, setMonth
     * and setDay.
     */
    public void setBirth(String birth) {
        mMapper.baby_birth_textview.setText(birth);
    }

    public void setYear(String year) {
        Year = year;
    }

    public void setMonth(String month) {
        Month = month;
    }

    public void setDay(String day) {
        Day = day;
    }
    public void setChildNo(String childNo){
        ChildNo=childNo;
    }
}
