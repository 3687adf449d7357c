/*
 * Builds a horizontally paged card with a title and subtitle, laid out so that part of the next
 * page stays visible beside the current one. init sets the padding and negative page margin that
 * create this peek, and setItem attaches an AutoScrollAdapter_2 over the items. Nothing here
 * starts auto scrolling; callers can drive the pager through getViewPager.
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

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dorreRix.jeong_hongwoo.childo_main.AutoScrollAdapter_2;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_4_View extends FrameLayout {

    public Card_4_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_4_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.card_4_layout,this);
        mMapper = new Mapper(this);
        // With clipping off, neighbouring pages are drawn inside the padding area instead of being
        // cut off at it.
        mMapper.pagerAutoScrollViewPager.setClipToPadding(false);
        // The 560 px right padding makes each page 560 px narrower than the pager, leaving that
        // strip for the next page.
        mMapper.pagerAutoScrollViewPager.setPadding(0,0,560,0);
        // A negative margin pulls the pages closer so they overlap. On a 1080 px wide screen this
        // gives 1080 / -9 = -120 px. Integer division truncates toward zero, so 1000 px gives
        // -111.
        mMapper.pagerAutoScrollViewPager.setPageMargin(getResources().getDisplayMetrics().widthPixels / -9);
    }

    public void setMainText(String text){
        mMapper.pagerMainTitleTextView.setText(text);
    }

    public void setSubText(String text){
        mMapper.pagerSubTitleTextView.setText(text);
    }

    /**
     * Each call builds a new adapter that replaces the old one, and no reference to it is kept in
     * this class.
     */
    public void setItem(ArrayList<CardItem> list){
        AutoScrollAdapter_2 scrollAdapter_2 = new AutoScrollAdapter_2(getContext(),list);
        mMapper.pagerAutoScrollViewPager.setAdapter(scrollAdapter_2);
    }
    public AutoScrollViewPager getViewPager(){
        return mMapper.pagerAutoScrollViewPager;
    }

    Mapper mMapper;

    class Mapper {
        ViewGroup defaultView;
        ViewGroup listView;
        ViewGroup pagerView;
        ViewGroup bannerView;
        AutoScrollViewPager pagerAutoScrollViewPager;
        AutoScrollViewPager bannerAutoScrollViewPager;
        TextView pagerSubTitleTextView;
        TextView pagerMainTitleTextView;
        ImageView imageView;
        ViewGroup listLinearlayout;
        TextView listMainTitleTextView;
        TextView listSubTitleTextView;

        Mapper(ViewGroup vg) {
            pagerView = (ViewGroup) vg.findViewById(R.id.carddefault_pager_layout);
            pagerSubTitleTextView = (TextView) vg.findViewById(R.id.carddefault_pagersubtitile_textview);
            pagerMainTitleTextView = (TextView) vg.findViewById(R.id.carddefault_pagermaintitile_textview);
            pagerAutoScrollViewPager = (AutoScrollViewPager) vg.findViewById(R.id.carddefault_pager_pager);
        }
    }
}
