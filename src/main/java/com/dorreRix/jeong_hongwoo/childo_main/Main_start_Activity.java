/*
 * Builds the start screen by setting its layout, hiding the action bar and filling the banner view
 * with four card items. The only data each card carries is an image address, and the last one is a
 * blank tutorial image. The banner is looked up through the inner Mapper, so that lookup must
 * happen after the layout is set.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.os.Bundle;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Main_noti_Card_View;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;

import java.util.ArrayList;

public class Main_start_Activity extends CommonActivity {
    Mapper mMapper;
    ArrayList<CardItem> mainList2;
    /**
     * Called when the activity is first created.
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main_start);
        getSupportActionBar().hide(); // Remove ActionBar 
        mMapper = new Mapper();
        mainList2 = new ArrayList<CardItem>();

        // Resets the shared environment flag to the string "FALSE" each time this screen is
        // created.
        ChildoEnvironment.setCuration_OK("FALSE");

        CardItem cardItem1 = new CardItem();
        CardItem cardItem2 = new CardItem();
        CardItem cardItem3 = new CardItem();
        CardItem cardItem4 = new CardItem();


        cardItem1.setItemImageUrl("https://static.example/Main_noti/main_noti_1.png");

        cardItem2.setItemImageUrl("https://static.example/Main_noti/main_noti_2.png");

        cardItem3.setItemImageUrl("https://static.example/Main_noti/main_noti_3.png");

        cardItem4.setItemImageUrl("https://static.example/Main_noti/tutorialBlank.jpg");



        mainList2.add(cardItem1);
        mainList2.add(cardItem2);
        mainList2.add(cardItem3);
        mainList2.add(cardItem4);


        // Hands all four cards to the banner in one call, after the list is complete and in the
        // order they were added.
        mMapper.main_start_banner.setItem(mainList2);
    }

    /**
     * Mapper's field is resolved by findViewById when a Mapper is constructed, so creating it
     * before setContentView would leave the field null.
     */
    class Mapper {
        Main_noti_Card_View main_start_banner = (Main_noti_Card_View) findViewById(R.id.main_start_banner);

    }

}
