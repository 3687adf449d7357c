/*
 * Pages banner cards in a ViewPager. Each page inflates a layout, loads its card image with Glide
 * and attaches a click handler. The handler ignores the tapped page's position and reads
 * ChildoEnvironment.bannerData at ChildoEnvironment.banner_num, so banner_num must track the page
 * shown. Screens are started through the static MainActivity.mMainActivity, which must exist when
 * pages are built or tapped.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class AutoScrollAdapter extends PagerAdapter {

    public FirebaseAnalytics mFirebaseAnalytics;

    Context context;
    /**
     * Kept by reference. If the list changes, notifyDataSetChanged must be called so getCount
     * matches it.
     */
    ArrayList<CardItem> data;
    /**
     * Overwritten by every instantiateItem call, so it holds the most recently built page, not the
     * visible one.
     */
    Mapper mMapper;

    public AutoScrollAdapter(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key object for each page is the inflated view itself, as returned by
        // instantiateItem.
        return view == object;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // The default returns POSITION_UNCHANGED, so notifyDataSetChanged never rebuilds pages
        // that already exist.
        return super.getItemPosition(object);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(MainActivity.mMainActivity);
        View view = null;
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's XML layout params are dropped and the container
        // supplies its own on addView.
        view = inflater.inflate(R.layout.autoscrolladapter_layout,null);
        mMapper = new Mapper(view);
        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.backgroundImageView);
        mMapper.backgroundImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Banner_click", params);
                // A banner whose picture URL matches exactly also opens CurationActivity. The
                // checks below still run, so a second screen can start as well.
                if (ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getPicUrl().equals("https://s3.ap-northeast-2.amazonaws.com/sample-bucket/Banner/mainBanner01%403x.png")) {
                    Intent intent = new Intent(MainActivity.mMainActivity, CurationActivity.class);
                    MainActivity.mMainActivity.startActivity(intent);
                }
                // Targets are tried in order: link, magazine, class, post. For example, a banner
                // with both ClassNo and PostNo opens only the class detail.
                if (ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getLinkUrl() != null && !ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getLinkUrl().equals("")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getLinkUrl()));
                    MainActivity.mMainActivity.startActivity(intent);
                } else if (ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getMagazineNo() != null && !ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getMagazineNo().equals("")) {
                    Intent intent = new Intent(MainActivity.mMainActivity, MagazineDetailActivity.class);
                    intent.putExtra("MagazineNo", ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getMagazineNo());
                    MainActivity.mMainActivity.startActivity(intent);
                } else if (ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getClassNo() != null && !ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getClassNo().equals("")) {
                    Intent intent = new Intent(MainActivity.mMainActivity, ActivityDetailActivity.class);
                    intent.putExtra("ClassNo", ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getClassNo());
                    MainActivity.mMainActivity.startActivity(intent);
                } else if (ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getPostNo() != null && !ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getPostNo().equals("")) {
                    Intent intent = new Intent(MainActivity.mMainActivity, BoardDetailActivity.class);
                    intent.putExtra("BoardNo", ChildoEnvironment.bannerData.get(ChildoEnvironment.banner_num).getPostNo());
                    // Request code 400 delivers the board screen's result to MainActivity's
                    // onActivityResult.
                    MainActivity.mMainActivity.startActivityForResult(intent, 400);
                }
            }
        });
        // The view must be in the container before it is returned, since isViewFromObject matches
        // pages by this view.
        container.addView(view);
        return view;
    }

    /**
     * Returns the image view of the last page built. Because ViewPager also builds neighbouring
     * pages, that may not be the visible one. mMapper is null until the first instantiateItem.
     */
    public ImageView getImageView() {
        return mMapper.backgroundImageView;
    }


    /**
     * Holds the image view of one inflated banner page.
     */
    class Mapper {
        Mapper(View v) {
            backgroundImageView = v.findViewById(R.id.autoscrolladapter_background_imageview);
        }
        ImageView backgroundImageView;
    }
}
