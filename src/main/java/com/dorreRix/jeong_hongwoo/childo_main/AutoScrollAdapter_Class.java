/*
 * Builds one banner page per CardItem, each showing only the item's image, and logs a Firebase
 * Analytics event when a banner is tapped. instantiateItem inflates the page, loads the image
 * through a Mapper, attaches a click listener and adds the page to the container. destroyItem
 * removes it, and the page view is its own key. getImageView exposes the image of whichever page
 * was built last.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class AutoScrollAdapter_Class extends PagerAdapter {

    Context context;
    ArrayList<CardItem> data;
    /**
     * Re-fetched on every instantiateItem call and read by the click listeners when a click
     * happens.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    /**
     * The list is kept by reference, so getCount reflects its current size.
     */
    public AutoScrollAdapter_Class(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    Mapper mMapper;

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Only delegates; PagerAdapter's default reports every page as unchanged, so existing
        // pages are not rebuilt on a data change.
        return super.getItemPosition(object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // The instance is obtained from the static MainActivity field rather than from this
        // adapter's context.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.mMainActivity);

        //mInflater 객체 생성
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //layout 파일을 inflate
        View itemView = mInflater.inflate(R.layout.autoscrolladapter_layout, null);

        mMapper = new Mapper(itemView);

        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.backgroundImageView);
        // Each tap sends a "Banner_click" event carrying the login id as item id, the user name as
        // item name and "image" as content type; the values are read at click time.
        mMapper.backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle banner_params = new Bundle();
                banner_params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                banner_params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                banner_params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Banner_click", banner_params);
            }
        });

        // The pager expects the page to be added here before it is returned as the key.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public ImageView getImageView() {
        // Returns the image view of the most recently instantiated page, so at least one page must
        // have been built first.
        return mMapper.backgroundImageView;
    }

    /**
     * Looks up the single background image view of a page by id.
     */
    class Mapper {

        ImageView backgroundImageView;

        Mapper(View mView) {
            backgroundImageView = (ImageView) mView.findViewById(R.id.autoscrolladapter_background_imageview);
        }
    }

}
