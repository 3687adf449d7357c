/*
 * Builds one pager page per CardItem, showing a background image with a title and subtitle.
 * instantiateItem inflates the page, fills it through a Mapper from the item at that position and
 * attaches it to the container. destroyItem later detaches the same view, which also serves as the
 * page key.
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

public class AutoScrollAdapter_4 extends PagerAdapter {

    Context context;
    ArrayList<CardItem> data;

    /**
     * Holds the given list reference without copying, so getCount follows its current size.
     */
    public AutoScrollAdapter_4(Context context, ArrayList<CardItem> data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // Matches because instantiateItem returns the page view as its key.
        return view == object;
    }

    /**
     * Overwritten on every instantiateItem call and left pointing at the last page built.
     */
    Mapper mMapper;

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        //mInflater 객체 생성
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //layout 파일을 inflate
        View itemView = mInflater.inflate(R.layout.autoscrolladapter_4_layout, null);

        mMapper = new Mapper(itemView);

        // The image arrives asynchronously through Glide, while the title and subtitle are set
        // immediately.
        Glide.with(context).load(data.get(position).getItemImageUrl()).into(mMapper.backgroundImageView);
        mMapper.main_magazine_title_textview.setText(data.get(position).getItemTitle());
        mMapper.main_magazine_subtitle_textview.setText(data.get(position).getItemSubTitle());

        // The page must be in the container before it is returned, or the pager has nothing to
        // show.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The key is the page view, so it is cast back and removed.
        container.removeView((View) object);
    }

    class Mapper{

        TextView main_magazine_title_textview;
        TextView main_magazine_subtitle_textview;

        ImageView backgroundImageView;

        /**
         * Finds the background image and the two text views by id in the inflated page.
         */
        Mapper(View mView){
            backgroundImageView = (ImageView) mView.findViewById(R.id.autoscrolladapter_4_background_imageview);
            main_magazine_title_textview = (TextView) mView.findViewById(R.id.main_magazine_title_textview);
            main_magazine_subtitle_textview = (TextView) mView.findViewById(R.id.main_magazine_subtitle_textview);
        }
    }
}
