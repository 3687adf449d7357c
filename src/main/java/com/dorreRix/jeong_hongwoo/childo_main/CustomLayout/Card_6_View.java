/*
 * Shows three Card_1_1_View children from card_6_layout and fills them from a list of CardItem
 * values. Each constructor runs init, which inflates the layout into this FrameLayout and then
 * builds the Mapper, so the child references exist before setItem is called. setItem copies items
 * 0, 1 and 2 to the first, second and third child, in that order, each with an image URL, a title
 * and a subtitle.
 */
package com.dorreRix.jeong_hongwoo.childo_main.CustomLayout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class Card_6_View extends FrameLayout{

    Mapper mMapper;

    public Card_6_View(@NonNull Context context) {
        super(context);
        init(context);
    }

    public Card_6_View(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void init(Context context){
        inflate(context, R.layout.card_6_layout, this);
        mMapper = new Mapper(this);
    }

    /**
     * Needs a list of at least three items. With two, item.get(2) throws IndexOutOfBoundsException
     * after the first two cards are already filled, and items past index 2 are ignored.
     */
    public void setItem(ArrayList<CardItem> item){

        mMapper.Card_theme_total_1.setImage(item.get(0).getItemImageUrl());
        mMapper.Card_theme_total_1.setMainText(item.get(0).getItemTitle());
        mMapper.Card_theme_total_1.setSubText(item.get(0).getItemSubTitle());

        mMapper.Card_theme_total_2.setImage(item.get(1).getItemImageUrl());
        mMapper.Card_theme_total_2.setMainText(item.get(1).getItemTitle());
        mMapper.Card_theme_total_2.setSubText(item.get(1).getItemSubTitle());

        mMapper.Card_theme_total_3.setImage(item.get(2).getItemImageUrl());
        mMapper.Card_theme_total_3.setMainText(item.get(2).getItemTitle());
        mMapper.Card_theme_total_3.setSubText(item.get(2).getItemSubTitle());

    }

    class Mapper{
        Card_1_1_View Card_theme_total_1;
        Card_1_1_View Card_theme_total_2;
        Card_1_1_View Card_theme_total_3;
        /**
         * The casts need those three ids to be Card_1_1_View views in the inflated layout, or
         * construction fails with ClassCastException.
         */
        Mapper(ViewGroup viewGroup){
            Card_theme_total_1 = (Card_1_1_View) viewGroup.findViewById(R.id.Card_theme_total_1);
            Card_theme_total_2 = (Card_1_1_View) viewGroup.findViewById(R.id.Card_theme_total_2);
            Card_theme_total_3 = (Card_1_1_View) viewGroup.findViewById(R.id.Card_theme_total_3);
        }
    }
}
