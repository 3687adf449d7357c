/*
 * Wraps a titled AutoScrollViewPager from card_7_layout whose pages come from AutoScrollAdapter_4.
 * init inflates the layout, resolves the views through Mapper and only then sets the pager's
 * padding and margin, so the pager exists before it is touched. Callers set the title with
 * setMainText and the pages with setItem, and can reach the pager itself through getViewPager.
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

import com.dorreRix.jeong_hongwoo.childo_main.AutoScrollAdapter_4;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_7_View extends FrameLayout {

    Mapper mMapper;

    public Card_7_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_7_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.card_7_layout, this);
        mMapper = new Mapper(this);
        // Right padding plus a negative page margin lets the following pages peek in
        mMapper.pagerAutoScrollViewPager.setClipToPadding(false);
        mMapper.pagerAutoScrollViewPager.setPadding(0, 0, 540, 0);
        // The margin scales with screen width while the 540-pixel right padding stays fixed in
        // pixels; on a 1080-pixel-wide display the margin is 1080 / -9 = -120 pixels.
        mMapper.pagerAutoScrollViewPager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -9);
    }

    public void setMainText(String text){
        mMapper.pagerMainTitleTextView.setText(text);
    }

    /**
     * Each call builds a new adapter over the given list and replaces the pager's previous one.
     */
    public void setItem(ArrayList<CardItem> item){
        final AutoScrollAdapter_4 mScrollAdapter = new AutoScrollAdapter_4(getContext(), item);
        mMapper.pagerAutoScrollViewPager.setAdapter(mScrollAdapter);
    }

    public AutoScrollViewPager getViewPager(){
        return mMapper.pagerAutoScrollViewPager;
    }

    class Mapper{
        ViewGroup defaultView;
        ViewGroup listView;
        ViewGroup listLinearlayout;
        TextView listMainTitleTextView;
        TextView listSubTitleTextView;
        ViewGroup bannerView;
        AutoScrollViewPager bannerAutoScrollViewPager;
        ViewGroup pagerView;
        TextView pagerMainTitleTextView;
        TextView pagerSubTitleTextView;
        AutoScrollViewPager pagerAutoScrollViewPager;

        /**
         * Only the pager layout, its title and the pager itself are looked up here; the other
         * fields keep their default null.
         */
        Mapper(ViewGroup viewGroup){

            this.pagerView = (ViewGroup) viewGroup.findViewById(R.id.card_7_pager_layout);
            this.pagerMainTitleTextView = (TextView) viewGroup.findViewById(R.id.card_7_pagermaintitile_textview);
            this.pagerAutoScrollViewPager = (AutoScrollViewPager) viewGroup.findViewById(R.id.card_7_pager_pager);

        }
    }
}
