/*
 * Supplies a ViewPager with one page per CardItem, each page an inflated layout whose ImageView
 * Glide fills from the item's image URL. Each page view is its own key: instantiateItem adds it to
 * the container and returns it, isViewFromObject compares by identity, and destroyItem removes it.
 * mMapper is replaced on every instantiateItem, so getImageView returns the ImageView of the page
 * built most recently.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;

import java.util.ArrayList;

public class Main_noti_AutoScrollAdapter extends PagerAdapter {
    Context context;
    Main_noti_AutoScrollAdapter.Mapper mMapper;
    ArrayList<CardItem> data;

    public Main_noti_AutoScrollAdapter(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Delegates to the PagerAdapter default, which reports pages as unchanged, so
        // notifyDataSetChanged does not rebuild pages already created.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without a parent; the view is attached to the container by addView below.
        View view = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.main_noti_autoscrolladapter_layout, null);
        mMapper = new Mapper(view);
        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.backgroundImageView);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    class Mapper {
        ImageView backgroundImageView;

        Mapper(View view) {
            backgroundImageView = (ImageView) view.findViewById(R.id.autoscrolladapter_background_imageview);
        }

    }

    /**
     * Returns the ImageView of whichever page instantiateItem built last, not necessarily the page
     * on screen; before any page is built mMapper is null and this call would throw.
     */
    public ImageView getImageView() {
        return mMapper.backgroundImageView;
    }
}
