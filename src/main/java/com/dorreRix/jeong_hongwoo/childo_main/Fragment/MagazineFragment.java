/*
 * Shows a vertical list of magazine entries and opens a detail screen for the one tapped.
 * onCreateView inflates the layout, finds the RecyclerView through Mapper and starts a MagazineDao
 * with this fragment as its callback target. When the DAO reports success, onSuccess builds a
 * MagazineAdapter over the DAO's list and attaches it. The adapter fills one MagazineDefaultView
 * per row and passes the selected entry's number and title to MagazineDetailActivity. Because
 * onSuccess reads mMapper, it depends on onCreateView having run first.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.MagazineDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.MagazineDao;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Magazine;
import com.dorreRix.jeong_hongwoo.childo_main.MagazineDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class MagazineFragment extends CommonFragment {


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

		// Inflated with attachToRoot false because the view is returned and the framework attaches
		// it to container itself.
		RelativeLayout layout = (RelativeLayout)inflater.inflate(R.layout.fragment_magazine, container, false);

		// Mapper is created before the DAO starts, since onSuccess reaches the RecyclerView only
		// through it.
		mMapper = new Mapper(layout);

		MagazineDao magazineDao = new MagazineDao(this);

		magazineDao.doDao();

		return layout;
	}

	/**
	 * Set in onCreateView and read in onSuccess; holds the view references for the current layout.
	 */
	Mapper mMapper;
	@Override
	public void onSuccess(CommonDao commonDao) {
		super.onSuccess(commonDao);

		// Only MagazineDao results are handled; any other DAO passed here is ignored.
		if(commonDao instanceof MagazineDao){
			Log.i("MainFragment : "," onSuccess Dao");

			ArrayList<Magazine> magazineArrayList = ((MagazineDao) commonDao).getMagazineList();
			// Both the layout manager and the adapter are replaced on every successful result, so
			// a repeated call rebuilds the list from the new data.
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
			mMapper.listRecyclerView.setLayoutManager(linearLayoutManager);

			MagazineAdapter cardAdapter = new MagazineAdapter(magazineArrayList);
			mMapper.listRecyclerView.setAdapter(cardAdapter);
		}

	}

	/**
	 * The adapter reads the list it is given directly, and getItemCount and every bind index into
	 * that same list.
	 */
	public class MagazineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
		private ArrayList<Magazine> magazineArrayList;

		MagazineAdapter(ArrayList<Magazine> magazineArrayList) {
			this.magazineArrayList = magazineArrayList;
			Log.i("MainFragment : ","create MainAdapter 생성자");
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// All rows share one view type; each row view is built in code with full width and
			// content height instead of being inflated from XML.
			MagazineDefaultView cardDefaultView = new MagazineDefaultView(getActivity());
			ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			cardDefaultView.setLayoutParams(layoutParams);

			Log.i("ActivityFragment : ","onCreateViewHolder");

			return new MagazineDefaultViewHolder(cardDefaultView);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
			Log.i("ActivityFragment : ","" + position);
			MagazineDefaultViewHolder cardDefaultViewHolder = (MagazineDefaultViewHolder) holder;
			cardDefaultViewHolder.magazineDefaultView.setImage(magazineArrayList.get(position).getMagazineImageUrl());
			cardDefaultViewHolder.magazineDefaultView.setMainText(magazineArrayList.get(position).getMagazineTitle());
			cardDefaultViewHolder.magazineDefaultView.setSubText(magazineArrayList.get(position).getMagazineSubTitle());
			cardDefaultViewHolder.magazineDefaultView.setNumber(magazineArrayList.get(position).getMagazineNo());

			// The listener is replaced on every bind, so a recycled row opens the entry for the
			// position it was last bound to.
			cardDefaultViewHolder.magazineDefaultView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					v.getContext();
					Intent intent = new Intent(getActivity(), MagazineDetailActivity.class);

					// 선택한 매거진의 번호와 제목 전달
					intent.putExtra("MagazineNo",magazineArrayList.get(position).getMagazineNo());
					intent.putExtra("magazineTitle",magazineArrayList.get(position).getMagazineTitle());
					startActivity(intent);

				}
			});
		}

		@Override
		public int getItemCount() {
			return magazineArrayList.size();
		}

		/**
		 * Keeps the row view already cast to MagazineDefaultView so binding can call its setters
		 * without a lookup.
		 */
		public class MagazineDefaultViewHolder extends RecyclerView.ViewHolder {

			MagazineDefaultView magazineDefaultView;


			MagazineDefaultViewHolder(View view) {
				super(view);
				Log.i("ActivityFragment : ","create CardDefaultViewHolder");
				magazineDefaultView = (MagazineDefaultView) view;
			}

		}
	}


	/**
	 * View 매핑 클래스
	 */
	class Mapper{
		RecyclerView listRecyclerView;

		Mapper(ViewGroup parent){
			// This id must exist in fragment_magazine for onSuccess to reach the list.
			listRecyclerView = parent.findViewById(R.id.mazaginefragment_list_recyclerview);
		}
	}

}
