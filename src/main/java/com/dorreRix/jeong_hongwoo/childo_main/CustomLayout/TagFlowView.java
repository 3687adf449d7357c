/*
 * Acts as one selectable tag button on the board-writing screen, with selection capped at three
 * tags. Each click asks the current BoardWriteActivity for a count through setAllUnCheckTag and
 * then either toggles this tag or shows a toast. setCheckTag keeps the button's look and the
 * isChecked flag in step, and getTag returns the button text instead of the view's tag object.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.BoardWriteActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class TagFlowView extends FrameLayout {

    boolean isChecked=false;
    Mapper mMapper;
    public TagFlowView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public TagFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.tagflow_layout,this);
        mMapper=new Mapper(this);
        mMapper.tag_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Casts the activity stored globally in ChildoEnvironment, so a click throws
                // ClassCastException if that activity is not a BoardWriteActivity.
                BoardWriteActivity activity=(BoardWriteActivity)ChildoEnvironment.nowActivity;
                // Below three, a click toggles freely; at exactly three, only a checked tag may be
                // unchecked; otherwise the toast shows. For example, with three reported and this
                // tag unchecked, the click is refused.
                if(activity.setAllUnCheckTag()<3){
                    if(!isChecked){
                        setCheckTag(true);
                    }else {
                        setCheckTag(false);
                    }
                }else if(activity.setAllUnCheckTag()==3&&isChecked){
                    setCheckTag(false);
                }else{
                    Toast.makeText(getContext(),"태그는 3개만 입력가능합니다.",Toast.LENGTH_SHORT).show();
                }

            }
        });

    }

    public boolean getChecked(){
        return isChecked;
    }

    @Override
    public String getTag() {
        return mMapper.tag_button.getText().toString();
    }

    public void setTagText(String text){ mMapper.tag_button.setText(text); }
    /**
     * Background, text colour and isChecked are set together, so the look always matches the flag
     * read by getChecked.
     */
    public void setCheckTag(boolean flag) {
        if(flag){
            mMapper.tag_button.setBackgroundResource(R.drawable.button_tag_click_rounding);
            mMapper.tag_button.setTextColor(Color.WHITE);
            isChecked=true;
        }else{
            mMapper.tag_button.setBackgroundResource(R.drawable.button_tag_rounding);
            mMapper.tag_button.setTextColor(Color.parseColor("#bfbfbf"));
            isChecked=false;
        }
    }


    class Mapper{
        Button tag_button;
        Mapper(ViewGroup parent) {
            tag_button=(Button)parent.findViewById(R.id.tag_button);
        }
    }
}
