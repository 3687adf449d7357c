/*
 * Builds a horizontally paged card with a single title, whose pages sit with a small equal inset
 * on both sides and overlap through a negative margin. setItem attaches an AutoScrollAdapter_3
 * over the items, and getViewPager exposes the pager to callers. Nothing here starts auto
 * scrolling.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dorreRix.jeong_hongwoo.childo_main.AutoScrollAdapter_3;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_5_View extends FrameLayout {

    public Card_5_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_5_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.card_5_layout,this);
        mMapper = new Mapper(this);
        mMapper.pagerAutoScrollViewPager.setClipToPadding(false);
        // Insets pages by 10 px on each side, and with clipping off neighbouring pages can still
        // draw into those strips.
        mMapper.pagerAutoScrollViewPager.setPadding(10,0,10,0);
        // Pages overlap by one ninth of the screen width, for example -120 px on a 1080 px wide
        // screen.
        mMapper.pagerAutoScrollViewPager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -9);

    }
    public void setMainTitleText(String text){mMapper.MainTitleTextView.setText(text);}
    /**
     * Each call replaces the pager's adapter with a new one built from the list.
     */
    public void setItem(ArrayList<CardItem> list){
        AutoScrollAdapter_3 scrollAdapter_3 = new AutoScrollAdapter_3(getContext(),list);
        mMapper.pagerAutoScrollViewPager.setAdapter(scrollAdapter_3);
    }
    public AutoScrollViewPager getViewPager(){return mMapper.pagerAutoScrollViewPager;}
    Mapper mMapper;

    class Mapper {
        AutoScrollViewPager pagerAutoScrollViewPager;
        TextView MainTitleTextView;
        Mapper(ViewGroup vg) {
            MainTitleTextView = (TextView)vg.findViewById(R.id.card_5_maintitile_textview);
            pagerAutoScrollViewPager = (AutoScrollViewPager)vg.findViewById(R.id.card_5_pager_pager);
        }
    }
}
