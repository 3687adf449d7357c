/*
 * Shows one search-history entry with a word, a date and a close icon, inflated into this frame
 * and cached in a Mapper. Callers fill it with setText and setDate, read the word back with
 * getText, and fetch the text and icon views to attach their own listeners. An index can be stored
 * with the entry to tell entries apart.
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

import com.dorreRix.jeong_hongwoo.childo_main.R;

public class SearchWordView extends FrameLayout {
    Mapper mMapper;

    /**
     * Uses the one-argument constructor, so the view is created without XML attributes.
     */
    public static SearchWordView getSearchView(Context context) {
        return new SearchWordView(context);
    }

    public SearchWordView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SearchWordView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.search_default_layout,this);
        mMapper=new Mapper(this);

    }
    public TextView getTextview(){
        return mMapper.search_id_textview;
    }
    public void setIndex(int idx){
        mMapper.index=idx;
    }
    /**
     * index is a boxed Integer that starts null, so calling this before setIndex throws
     * NullPointerException on unboxing.
     */
    public int getIndex(){
        return mMapper.index;
    }
    public ImageView getImageview(){
        return mMapper.search_close_imageview;
    }
    public void setText(String str){
        mMapper.search_id_textview.setText(str);
    }
    public String getText(){
        // Returns what the TextView currently shows, converted from its CharSequence.
        return mMapper.search_id_textview.getText().toString();
    }
    public void setDate(String str){
        mMapper.search_date_textview.setText(str);
    }
    class Mapper{
        TextView search_date_textview;
        Integer index;
        TextView search_id_textview;
        ImageView search_close_imageview;
        Mapper(ViewGroup parent) {
            search_id_textview=(TextView)parent.findViewById(R.id.search_id_textview);
            search_date_textview=(TextView)parent.findViewById(R.id.search_date_textview);
            search_close_imageview=(ImageView)parent.findViewById(R.id.search_close_imageview);
        }
    }
}
