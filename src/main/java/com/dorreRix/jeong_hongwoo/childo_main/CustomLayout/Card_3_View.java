/*
 * Builds a vertical list card: a main title, a subtitle and one CardListItemView per CardItem,
 * stacked into a linear layout. setItem copies each item's image URL, button text, title and
 * subtitle into a fresh row.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_3_View extends FrameLayout {

    public Card_3_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_3_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    public void init(Context context){
        inflate(context, R.layout.card_3_layout,this);
        mMapper = new Mapper(this);
    }

    public void setMainText(String text){
        mMapper.listMainTitleTextView.setText(text);
    }

    public void setSubText(String text){
        mMapper.listSubTitleTextView.setText(text);
    }

    public void setItem(ArrayList<CardItem> list){
        // One params object serves every row: full width, and height sized to the row's own
        // content.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Rows are only appended and none are removed, so calling setItem with 3 items and then
        // with 2 leaves 5 rows. An empty list adds nothing.
        for(int i = 0 ; i < list.size() ; i++){
            CardListItemView cardListItemView = new CardListItemView(getContext());
            cardListItemView.setLayoutParams(params);
            cardListItemView.setImageUrl(list.get(i).getItemImageUrl());
            cardListItemView.setTextButton(list.get(i).getButtonText());
            cardListItemView.setMainText(list.get(i).getItemTitle());
            cardListItemView.setSubText(list.get(i).getItemSubTitle());

            mMapper.listLinearlayout.addView(cardListItemView);
        }
    }

    Mapper mMapper;

    class Mapper {
        ViewGroup defaultView;
        ViewGroup listView;
        ViewGroup pagerView;
        ViewGroup bannerView;
        ViewGroup listLinearlayout;
        TextView listSubTitleTextView;
        TextView listMainTitleTextView;

        Mapper(ViewGroup vg) {
            listView = (ViewGroup) vg.findViewById(R.id.carddefault_list_layout);
            listSubTitleTextView = (TextView) vg.findViewById(R.id.carddefault_listsubtitile_textview);
            listMainTitleTextView = (TextView) vg.findViewById(R.id.carddefault_listmaintitile_textview);
            listLinearlayout = (ViewGroup)vg.findViewById(R.id.carddefault_list_linearlayout);
        }
    }
}
