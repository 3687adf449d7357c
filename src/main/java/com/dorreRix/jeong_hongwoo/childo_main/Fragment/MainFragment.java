/*
 * Builds the home screen from seven custom card views stacked inside a ScrollView and fills them
 * once MainDao returns its data. onCreateView inflates the layout, collects the views through
 * Mapper and starts the DAO with this fragment as its callback. onSuccess then hands DAO lists 2
 * to 7 to cards 2 to 7 in that order, sets headings, and gives card 1 a fixed image address. Cards
 * 2, 4, 5 and 7 expose a ViewPager, and each gets a touch listener that lets the enclosing
 * ScrollView intercept touches again. onSuccess depends on mMapper having been set in
 * onCreateView.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_1_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_2_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_3_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_4_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_5_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_6_View;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Card_7_View;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MainDao;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class MainFragment extends CommonFragment{

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// The LinearLayout root is what Mapper searches for the ScrollView and the seven card ids.
		LinearLayout layout = (LinearLayout)inflater.inflate(R.layout.fragment_main, container, false);

		mMapper = new Mapper(layout);

		MainDao mainDao = new MainDao(this);
		mainDao.doDao();

		return layout;
	}


	ArrayList<CardItem> autoscroll_data = new ArrayList<>();
	ArrayList<Integer> banner_data = new ArrayList<>();

	Mapper mMapper;
	@Override
	public void onSuccess(CommonDao commonDao) {
		super.onSuccess(commonDao);


		// Only MainDao results are handled; other DAO types fall through with nothing changed.
		if(commonDao instanceof MainDao){
            Log.i("MainFragment : "," onSuccess Dao");

			MainDao mainDao = (MainDao)commonDao;

			// Getter numbers line up with card numbers: getMainList2 feeds card 2, through
			// getMainList7 feeding card 7.
			ArrayList<CardItem> banner = mainDao.getMainList2();
			ArrayList<CardItem> autoswipe1 = mainDao.getMainList3();
			ArrayList<CardItem> autoswipe2 = mainDao.getMainList4();
			ArrayList<CardItem> magazine = mainDao.getMainList5();
			ArrayList<CardItem> youtube = mainDao.getMainList6();
			ArrayList<CardItem> autoswipe3 = mainDao.getMainList7();

			// Card 1 gets a fixed image address rather than anything from the DAO.
			mMapper.customImageView_1.setImage("http://ojsfile.ohmynews.com/STD_IMG_FILE/2018/0711/IE002362679_STD.JPG");

			mMapper.customImageView_2.setItem(banner);
			// Returning false lets the ViewPager still receive and handle the event; passing false
			// to requestDisallowInterceptTouchEvent clears any earlier request made by a child, so
			// the ScrollView may take over a vertical drag that starts on the pager.
			mMapper.customImageView_2.getViewPager().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 스크롤 이벤트가 걸림
					mMapper.main_srollview.requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});
            mMapper.customImageView_3.setMainText("직접 뽑는 베스트 SSAM");
            // Card 3 receives a list but no touch listener, unlike cards 2, 4, 5 and 7.
            mMapper.customImageView_3.setItem(autoswipe1);
            mMapper.customImageView_4.setMainText("새로운 액티비티를 만나요");
            mMapper.customImageView_4.setItem(autoswipe2);
			mMapper.customImageView_4.getViewPager().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 스크롤 이벤트가 걸림
					mMapper.main_srollview.requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});
			// Card 5 takes its heading through setMainTitleText, while cards 3, 4 and 7 use
			// setMainText.
			mMapper.customImageView_5.setMainTitleText("비디오로 미리 시청해보세요!");
            mMapper.customImageView_5.setItem(magazine);
			mMapper.customImageView_5.getViewPager().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// 스크롤 이벤트가 걸림
					mMapper.main_srollview.requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});
			// Card 6 gets only its list, with no heading and no touch listener.
			mMapper.customImageView_6.setItem(youtube);
            mMapper.customImageView_7.setMainText("금주의 차일두 북");
            mMapper.customImageView_7.setItem(autoswipe3);
            mMapper.customImageView_7.getViewPager().setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    // 스크롤 이벤트가 걸림
                    mMapper.main_srollview.requestDisallowInterceptTouchEvent(false);
					return false;
				}
			});

		}



	}



	/**
	 * view 매핑 클래스
	 */
	class Mapper{
		/**
		 * Every touch listener in onSuccess calls into this ScrollView, so the id must resolve in
		 * fragment_main.
		 */
		ScrollView main_srollview;
		Card_1_View customImageView_1;
		Card_2_View customImageView_2;
		Card_3_View customImageView_3;
		Card_4_View customImageView_4;
		Card_5_View customImageView_5;
		Card_6_View customImageView_6;
		Card_7_View customImageView_7;

		Mapper(ViewGroup parent){
			// Each lookup is cast to the field's type, so an id that points to a different view
			// class in fragment_main fails here with a ClassCastException.
			main_srollview = parent.findViewById(R.id.main_srollview);

			customImageView_1 = parent.findViewById(R.id.card_1_view);
			customImageView_2 = parent.findViewById(R.id.card_2_view);
			customImageView_3 = parent.findViewById(R.id.card_3_view);
			customImageView_4 = parent.findViewById(R.id.card_4_view);
			customImageView_5 = parent.findViewById(R.id.card_5_view);
			customImageView_6 = parent.findViewById(R.id.card_6_view);
			customImageView_7 = parent.findViewById(R.id.card_7_view);
		}
	}
}
