/*
 * Builds one pager page per CardItem, combining a main image, two sub images and three texts.
 * getCount sizes the pager from the list, and instantiateItem inflates a page, looks up its views
 * through a Mapper, fills them from the item at that position and adds the page to the container.
 * destroyItem removes it again, and the page view serves as its own key.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;

import java.util.ArrayList;

public class AutoScrollAdapter_3 extends PagerAdapter {

    Context context;
    ArrayList<CardItem> data;

    /**
     * Stores the list reference itself, so later changes to that list show up in getCount and in
     * newly built pages.
     */
    public AutoScrollAdapter_3(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {

        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The object compared here is the view returned by instantiateItem, so identity decides
        // the match.
        return view == object;
    }

    /**
     * Reassigned for every page built, so it refers only to the latest page's views.
     */
    Mapper mMapper;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        //mInflater 객체 생성
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //layout 파일을 inflate
        View itemView = mInflater.inflate(R.layout.autoscrolladapter_3_layout, null);

        mMapper = new Mapper(itemView);

        // Each of the three Glide loads goes to its own image view and completes asynchronously;
        // the URLs come from three different getters on the same item.
        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.MainImageView);
        Glide.with(context).load(data.get(position).getSubImageUrl_1()).into(mMapper.SubImageView1);
        Glide.with(context).load(data.get(position).getSubImageUrl_2()).into(mMapper.SubImageView2);
        // The main title, item title and item subtitle fill three separate text views.
        mMapper.MainTitleTextView.setText(data.get(position).getMainTitle());
        mMapper.MainTextView.setText(data.get(position).getItemTitle());
        mMapper.SubTextView.setText(data.get(position).getItemSubTitle());


        // Adding the page here is required by the pager before the view is returned as its key.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Casting works because every key this adapter hands out is a View.
        container.removeView((View) object);
    }

    class Mapper {

        TextView MainTitleTextView;
        TextView MainTextView;
        TextView SubTextView;


        ImageView MainImageView;
        ImageView SubImageView1;
        ImageView SubImageView2;


        /**
         * The ids used here belong to the inflated layout, and each lookup fills one field.
         */
        Mapper(View mView) {
            MainImageView = mView.findViewById(R.id.card_5_background_imageview);
            SubImageView1 = mView.findViewById(R.id.card_5_sub_imageview_1);
            SubImageView2 = mView.findViewById(R.id.card_5_sub_imageview_2);
            MainTextView = (TextView) mView.findViewById(R.id.card_5_main_textview);
            SubTextView = (TextView) mView.findViewById(R.id.card_5_sub_textview);
            MainTitleTextView = (TextView) mView.findViewById(R.id.card_5_maintitile_textview);
        }
    }

}
