/*
 * A single toggleable tag button for the filter screen. A click takes the current activity from
 * ChildoEnvironment.nowActivity as a FilterActivity and branches on its getState(). In the region
 * state, BN00, BN01 and any code that fails the small-region test select one big region, while
 * small-region codes toggle under a limit of three. In the age and category states the tag becomes
 * the only selection. setCheckTag keeps the button's look and isChecked in step.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.FilterActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class Filter_TagFlowView extends FrameLayout {

    Mapper mMapper;
    boolean isChecked=false;

    public Filter_TagFlowView(@NonNull Context context) {
        super(context);
        init(context);
    }


    public Filter_TagFlowView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.tagflow_layout, this);
        mMapper = new Mapper(this);

        /* Tag click behaviour depends on the current state of the filter screen */
        mMapper.tag_button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the current activity to be a FilterActivity, otherwise the
                // click throws ClassCastException.
                android.app.Activity activity = ChildoEnvironment.nowActivity;
                FilterActivity filterActivity = (FilterActivity) activity;

                if( filterActivity.getState().equals("BigRegion")) {
                    // The activity is given the code, all tags are unchecked, the label is
                    // reported, and only then is this tag checked, so it ends up as the only
                    // checked tag.
                    if(getTagCode().equals("BN00") || getTagCode().equals("BN01")) {
                        Log.e("Big", getTagCode());
                        filterActivity.setSmallLocation(getTagCode());
                        filterActivity.setAllUnCheckTag("Big");
                        filterActivity.getCheckedValue("Big", getTag());
                        setCheckTag(true);

                    }else if(getTagCode().contains("SN") || getTagCode().equals("전체스몰") ) {
                        Log.e("Small", getTag());
                        // The int from setAllUnCheckTag_filter is compared with 3. Below 3 the tag
                        // flips. At 3 a checked tag can still be unchecked. At 3 with this tag
                        // unchecked, or above 3, a toast is shown and nothing changes; for
                        // example, a result of 3 with isChecked false ends in the toast.
                        if(filterActivity.setAllUnCheckTag_filter()<3) {
                            if(!isChecked){
                                setCheckTag(true);
                            }else{
                                setCheckTag(false);
                            }
                            filterActivity.setAllUnCheckTag_filter();
                        }else if(filterActivity.setAllUnCheckTag_filter()==3 && isChecked){
                            setCheckTag(false);
                        }
                        else{
                            Toast.makeText(getContext(), "지역은 3개만 입력가능합니다.", Toast.LENGTH_SHORT).show();
                        }
                    }else{
                        // Any other code in the region state is handled the same way as BN00 and
                        // BN01.
                        filterActivity.setSmallLocation(getTagCode());
                        filterActivity.setAllUnCheckTag("Big");
                        filterActivity.getCheckedValue("Big", getTag());
                        setCheckTag(true);
                    }
                }else if(filterActivity.getState().equals("Age")){
                    // The age and category branches pass the code, not the label, to
                    // getCheckedValue.
                    filterActivity.setAllUnCheckTag("Big");
                    filterActivity.getCheckedValue("Age", getTagCode());
                    setCheckTag(true);
                }else if(filterActivity.getState().equals("Category")){
                    filterActivity.setAllUnCheckTag("Big");
                    filterActivity.getCheckedValue("Category", getTagCode());
                    setCheckTag(true);
                }
            }
        });
    }

    /**
     * Throws NullPointerException if setTagCode was never called, and each of the region, age and
     * category click paths calls this.
     */
    public String getTagCode(){
        return mMapper.tag_code.toString();
    }

    public void setTagCode(String tag_code){
        mMapper.tag_code = tag_code;
    }

    public boolean getChecked(){
        return isChecked;
    }

    /**
     * Overrides View.getTag to return the button label, so getTag on this view no longer returns
     * an object stored with setTag.
     */
    @Override
    public String getTag() {
        return mMapper.tag_button.getText().toString();
    }

    public void setTagText(String tag_text) {
        mMapper.tag_button.setText(tag_text);
    }

    public void setCheckTag(boolean flag){
        if(flag == true){
            mMapper.tag_button.setBackgroundResource(R.drawable.button_tag_click_rounding);
            mMapper.tag_button.setTextColor(Color.WHITE);
            isChecked = true;
        }else{
            mMapper.tag_button.setBackgroundResource(R.drawable.button_tag_rounding);
            mMapper.tag_button.setTextColor(Color.parseColor("#bfbfbf"));
            isChecked = false;
        }
    }

    class Mapper{
        Button tag_button;
        String tag_code;
        Mapper(ViewGroup viewGroup){
            this.tag_button = (Button) viewGroup.findViewById(R.id.tag_button);
        }
    }
}
