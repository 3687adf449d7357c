/*
 * Builds a banner card: a pager that auto scrolls through CardItems, a tab indicator and a
 * "current/total" counter. init only registers the page listener, and nothing moves until setItem
 * attaches an adapter and starts scrolling. The total count comes from the shared environment
 * rather than from the adapter, so the two must agree. The listener also writes the current
 * position into the shared environment for other code to read.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dorreRix.jeong_hongwoo.childo_main.AutoScrollAdapter;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_2_View extends FrameLayout {

    public Card_2_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_2_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.card_2_layout,this);
        mMapper = new Mapper(this);
        mMapper.bannerAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            // This fires repeatedly during a drag or animation, with position as the leftmost
            // visible page, so the counter updates as the pages move. With position 0 and a count
            // of 5 the text reads "1/5".
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // page counter shown as "current/total"
                int page_num = position + 1;
                mMapper.auto_textview.setText(page_num + "/" + ChildoEnvironment.getBannerCnt().toString());
                // Stored zero-based, one less than the number shown in the counter.
                ChildoEnvironment.banner_num = position;
            }
            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Each call builds a new adapter and replaces the previous one, and getAdapter returns that
     * latest adapter, or null before the first call.
     */
    public void setItem(ArrayList<CardItem> list){
        mScrollAdapter = new AutoScrollAdapter(getContext(),list);
        mMapper.bannerAutoScrollViewPager.setAdapter(mScrollAdapter);
        // Passing true makes the tabs rebuild whenever the adapter's data changes, so the
        // indicator dots follow the item count.
        mMapper.tabLayout.setupWithViewPager(mMapper.bannerAutoScrollViewPager, true);
        // The interval is in milliseconds, so the banner advances every 3 seconds.
        mMapper.bannerAutoScrollViewPager.setInterval(3000);
        mMapper.bannerAutoScrollViewPager.startAutoScroll();
    }
    public AutoScrollViewPager getViewPager(){
        return mMapper.bannerAutoScrollViewPager;
    }

    public AutoScrollAdapter getAdapter(){
        return mScrollAdapter;
    }

    int flag;
    Mapper mMapper;
    AutoScrollAdapter mScrollAdapter;

    class Mapper {
        ViewGroup defaultView;
        ViewGroup bannerView;
        AutoScrollViewPager bannerAutoScrollViewPager;
        TabLayout tabLayout;
        TextView auto_textview;

        Mapper(ViewGroup vg) {
            bannerView = (ViewGroup) vg.findViewById(R.id.carddefault_banner_layout);
            bannerAutoScrollViewPager = (AutoScrollViewPager) vg.findViewById(R.id.carddefault_banner_pager);
            tabLayout = (TabLayout) vg.findViewById(R.id.tab_layout);
            auto_textview = (TextView) vg.findViewById(R.id.auto_textview);
        }
    }
}
