/*
 * Shows a paged notice banner on the start screen and hands over to Main_finish_Activity once
 * paging reaches the fourth page. init inflates main_loading_view_layout, resolves the pager and
 * TabLayout through Mapper, and registers a scroll listener. setItem later installs a
 * Main_noti_AutoScrollAdapter and links the tabs to the pager. The listener casts getContext() to
 * Main_start_Activity, so this view only works when it is hosted by that activity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.trinea.android.view.autoscrollviewpager.AutoScrollViewPager;

import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.Main_finish_Activity;
import com.dorreRix.jeong_hongwoo.childo_main.Main_noti_AutoScrollAdapter;
import com.dorreRix.jeong_hongwoo.childo_main.Main_start_Activity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Main_noti_Card_View extends FrameLayout {

    Mapper mMapper;
    Main_noti_AutoScrollAdapter mScrollAdapter;

    public Main_noti_Card_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Main_noti_Card_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.main_loading_view_layout, this);
        mMapper = new Mapper(this);
        mMapper.bannerAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                Log.e("position", ""+position);
                // Position is 0-based, so 3 is the fourth page. The check runs on every scroll
                // callback, so only the first one, before the start screen finishes, opens the
                // finish screen.
                if(position==3 && !((Main_start_Activity) Main_noti_Card_View.this.getContext()).isFinishing()){
                    // The finish screen is started first, and finish() then removes the start
                    // screen, so Back from the finish screen does not return to it.
                    Intent intent = new Intent(Main_noti_Card_View.this.getContext(), Main_finish_Activity.class);
                    Main_noti_Card_View.this.getContext().startActivity(intent);
                    ((Main_start_Activity) Main_noti_Card_View.this.getContext()).finish();
                }
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public void setItem(ArrayList<CardItem> item){
        // The new adapter is stored so getAdapter can return it, and before the first call
        // getAdapter returns null.
        mScrollAdapter = new Main_noti_AutoScrollAdapter(getContext(), item);
        mMapper.bannerAutoScrollViewPager.setAdapter(mScrollAdapter);
        // Passing true lets the TabLayout rebuild its tabs when the adapter's data changes.
        mMapper.tabLayout.setupWithViewPager(mMapper.bannerAutoScrollViewPager, true);
    }

    public AutoScrollViewPager getViewPager(){
        return mMapper.bannerAutoScrollViewPager;
    }

    public Main_noti_AutoScrollAdapter getAdapter(){
        return this.mScrollAdapter;
    }



    class Mapper{
        ViewGroup defaultView;
        ViewGroup bannerView;
        AutoScrollViewPager bannerAutoScrollViewPager;
        TabLayout tabLayout;
        /**
         * Uses the same ids as Class_Card_View, but looks them up in main_loading_view_layout.
         * init uses the pager immediately, so it must be present there as an AutoScrollViewPager.
         */
        Mapper(ViewGroup viewGroup){
            this.bannerView = (ViewGroup) viewGroup.findViewById(R.id.carddefault_banner_layout);
            this.bannerAutoScrollViewPager = (AutoScrollViewPager) viewGroup.findViewById(R.id.carddefault_banner_pager);
            this.tabLayout=(TabLayout)viewGroup.findViewById(R.id.tab_layout);
        }
    }
}
