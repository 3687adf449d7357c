/*
 * Builds one pager page per CardItem, showing its image, title, subtitle and price. The pager gets
 * the page total from getCount, calls instantiateItem to inflate a page, fill it through a Mapper
 * and attach it, then calls destroyItem to detach it. Each page view is also its own key, which
 * isViewFromObject relies on.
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

public class AutoScrollAdapter_2 extends PagerAdapter {

    Context context;
    ArrayList<CardItem> data;

    /**
     * Keeps the caller's list by reference rather than copying it, so getCount and every position
     * lookup read its current contents.
     */
    public AutoScrollAdapter_2(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so an identity comparison is
        // enough.
        return view == object;
    }

    /**
     * Replaced on each instantiateItem call, so it holds only the views of the most recently built
     * page.
     */
    Mapper mMapper;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        //mInflater 객체 생성
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //layout 파일을 inflate
        View itemView = mInflater.inflate(R.layout.autoscrolladapter_2_layout, null);

        mMapper = new Mapper(itemView);

        // Glide fills the background image asynchronously, while the three texts are set at once
        // from the same item.
        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.autoscrolladapter_2_background_imageview);
        mMapper.autoscrolladapter_2_title_textview.setText(data.get(position).getItemTitle());
        mMapper.autoscrolladapter_2_sub_textview.setText(data.get(position).getItemSubTitle());
        mMapper.autoscrolladapter_2_price_textview.setText(data.get(position).getPrice());

        // The pager expects instantiateItem to add its page to the container before returning it.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it can be cast back and removed directly.
        container.removeView((View) object);
    }



    /**
     * Looks up the page's four child views by id once, so instantiateItem can fill them by field.
     */
    class Mapper {

        TextView autoscrolladapter_2_title_textview;
        TextView autoscrolladapter_2_sub_textview;
        TextView autoscrolladapter_2_price_textview;

        ImageView autoscrolladapter_2_background_imageview;

        Mapper(View mView) {
            autoscrolladapter_2_background_imageview = mView.findViewById(R.id.autoscrolladapter_2_background_imageview);
            autoscrolladapter_2_title_textview = (TextView) mView.findViewById(R.id.autoscrolladapter_2_title_textview);
            autoscrolladapter_2_sub_textview = (TextView) mView.findViewById(R.id.autoscrolladapter_2_sub_textview);
            autoscrolladapter_2_price_textview = (TextView) mView.findViewById(R.id.autoscrolladapter_2_price_textview);
        }
    }

}
