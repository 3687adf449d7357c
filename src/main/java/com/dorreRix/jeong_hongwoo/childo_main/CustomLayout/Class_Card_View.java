/*
 * Shows a paged banner of CardItem values with a tab indicator and a position label such as 1/5.
 * init inflates class_card_view_layout, resolves the views through Mapper and attaches a scroll
 * listener that rewrites the label. setItem later installs an AutoScrollAdapter_Class and binds
 * the TabLayout to the same pager. The adapter is kept in a field so getAdapter can return it
 * after setItem.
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

import com.dorreRix.jeong_hongwoo.childo_main.AutoScrollAdapter_Class;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Class_Card_View extends FrameLayout {

    Mapper mMapper;
    AutoScrollAdapter_Class mScrollAdapter;

    public Class_Card_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Class_Card_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.class_card_view_layout, this);
        mMapper = new Mapper(this);
        mMapper.bannerAutoScrollViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the 0-based page at the left edge, so while the first page is being
                // dragged the label still reads 1/N. N comes from the shared
                // ChildoEnvironment.class_num, not from the adapter; position 2 with class_num 5
                // shows 3/5.
                mMapper.auto_card_textview.setText((position+1)+"/"+ ChildoEnvironment.class_num);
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
        mScrollAdapter = new AutoScrollAdapter_Class(getContext(), item);
        mMapper.bannerAutoScrollViewPager.setAdapter(mScrollAdapter);
        // Passing true makes the TabLayout rebuild its tabs when the adapter reports a data
        // change.
        mMapper.tabLayout.setupWithViewPager(mMapper.bannerAutoScrollViewPager, true);
    }

    public AutoScrollViewPager getViewPager(){
        return mMapper.bannerAutoScrollViewPager;
    }

    /**
     * Returns null until setItem has run.
     */
    public AutoScrollAdapter_Class getAdapter(){
        return this.mScrollAdapter;
    }



    class Mapper{
        ViewGroup defaultView;
        ViewGroup bannerView;
        AutoScrollViewPager bannerAutoScrollViewPager;
        TabLayout tabLayout;
        TextView auto_card_textview;
        /**
         * The ids must match class_card_view_layout, because init uses bannerAutoScrollViewPager
         * right after this constructor returns.
         */
        Mapper(ViewGroup viewGroup){
            this.bannerView = (ViewGroup) viewGroup.findViewById(R.id.carddefault_banner_layout);
            this.bannerAutoScrollViewPager = (AutoScrollViewPager) viewGroup.findViewById(R.id.carddefault_banner_pager);
            this.tabLayout=(TabLayout)viewGroup.findViewById(R.id.tab_layout);
            this.auto_card_textview = (TextView) viewGroup.findViewById(R.id.auto_card_textview);
        }
    }
}
