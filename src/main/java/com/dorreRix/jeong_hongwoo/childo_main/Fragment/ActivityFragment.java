/*
 * Shows a list of classes under a header row of banners, a sort spinner and category buttons,
 * loading data through a chain of asynchronous DAO calls that report back to onSuccess.
 * onCreateView starts a BannerDao request. Its result is stored in ChildoEnvironment and triggers
 * a ClassDao request for all categories, and every ClassDao result builds a new RecyclerView
 * adapter. Header controls send new ClassDao requests and record the category in
 * ChildoEnvironment, so sort changes reuse it. A LoginMemberDao result restarts the chain from
 * banners. Fragment fields such as classCount and isRecentSort outlive each adapter, which is
 * replaced on every load.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ActivityDefaultHeaderView;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ActivityDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BannerDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ClassDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LoginMemberDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.util.ArrayList;

public class ActivityFragment extends CommonFragment
{
    /**
     * Set from the latest ClassDao result just before that result's adapter is created;
     * getItemCount reads it, so it must match the size of the list handed to the current adapter,
     * or binding would index past the list.
     */
    int classCount = 0;

    Mapper mMapper;

    /**
     * Rebuilt from ChildoEnvironment.bannerData every time the header row binds.
     */
    ArrayList<CardItem> mainList2;

    /**
     * Lets the anonymous listeners pass this fragment to ClassDao, since this inside a listener
     * means the listener; the fragment is where the DAO result is delivered through onSuccess.
     */
    Fragment mFragment;
    /**
     * Kept on the fragment rather than the adapter because each ClassDao result replaces the
     * adapter; the header reads it to restore the spinner's choice after the rebuild.
     */
    Boolean isRecentSort = true;

    /**
     * Every category button sets this to "TRUE".
     */
    String category_click_tag = "FALSE";

    @Override
    public void onCreate( @Nullable Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
    }

    @Nullable
    @Override
    public View onCreateView( @NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState )
    {
        RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.fragment_activity, container, false);
        // onSuccess reaches the list only through mMapper, so mMapper must be assigned before any
        // DAO request is sent.
        mMapper = new Mapper(rootView);
        mFragment = this;

        // Starts the load chain with banners; classes are requested only from the banner result in
        // onSuccess, so bannerData is filled before the header row can bind.
        new BannerDao(this).doDao("");
        ChildoEnvironment.setCuration_OK("TRUE");

        SharedPreferences sharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        sharedPreferences.getString("userNo", "UN01011111111");
        sharedPreferences.getString("userName", "ADMIN");
        sharedPreferences.getString("StartAlert", "FALSE");
        sharedPreferences.getString("userEmail", "");
        sharedPreferences.getString("userPassword", "");

        return rootView;
    }

    /**
     * Lives only as long as this fragment instance and starts at 0; saveCategoryPosition stores it
     * and getCategoryPosition returns it.
     */
    int mCategoryScrollViewPosition = 0;

    public void saveCategoryPosition(int position)
    {
        mCategoryScrollViewPosition = position;
    }

    public int getCategoryPosition()
    {
        return mCategoryScrollViewPosition;
    }

    public void saveScrollPosition() {
    }

    /**
     * Row 0 is the header, and rows 1 through classCount show classes, with row n taken from list
     * index n - 1. Example: with 5 classes getItemCount is 6, and row 3 shows index 2.
     */
    public class ActivityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    {

        private ArrayList<ClassData> activityDataArrayList;

        public class ActivityHeaderDefaultViewHolder extends RecyclerView.ViewHolder
        {
            ActivityDefaultHeaderView activityDefaultHeaderView;

            ActivityHeaderDefaultViewHolder(View itemView)
            {
                super(itemView);
                activityDefaultHeaderView = (ActivityDefaultHeaderView) itemView;
            }
        }

        public class ActivityDefaultViewHolder extends RecyclerView.ViewHolder
        {
            ActivityDefaultView activityDefaultView;

            ActivityDefaultViewHolder(View itemView)
            {
                super(itemView);
                activityDefaultView = (ActivityDefaultView) itemView;
            }
        }

        private final int TYPE_HEADER = 0;
        private final int TYPE_ITEM = 1;  // 실제 데이터를 갖는 아이템입니다.
        private final int TYPE_FOOTER = 2;

        ActivityAdapter(ArrayList<ClassData> activityDataArrayList)
        {
            this.activityDataArrayList = activityDataArrayList;
        }

        /**
         * Any view type other than TYPE_HEADER gets an ActivityDefaultView, so TYPE_ITEM and
         * TYPE_FOOTER share the same view.
         */
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
        {
            if (viewType == TYPE_HEADER)
            {
                ActivityDefaultHeaderView activityDefaultHeaderView = new ActivityDefaultHeaderView(getActivity());
                activityDefaultHeaderView.setLayoutParams(
                        new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ActivityHeaderDefaultViewHolder(activityDefaultHeaderView);
            }
            else
            {
                ActivityDefaultView activityDefaultView = new ActivityDefaultView(getActivity());
                activityDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));

                return new ActivityDefaultViewHolder(activityDefaultView);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
        {

            // This branch runs whenever row 0 binds, so the banner cards, the spinner adapter and
            // every listener are rebuilt and reattached each time.
            if (position == 0)
            {
                ActivityHeaderDefaultViewHolder viewHolder = (ActivityHeaderDefaultViewHolder) holder;
                viewHolder.activityDefaultHeaderView.setClassCount(activityDataArrayList.size());

                mainList2 = new ArrayList<CardItem>();

                // bannerData must be non-null here; in the flow shown it is set before the first
                // ClassDao request, and this header exists only after a ClassDao result has built
                // the adapter.
                for (int i = 0; i < ChildoEnvironment.bannerData.size(); i++)
                {
                    CardItem cardItem = new CardItem();

                    cardItem.setItemImageUrl(ChildoEnvironment.bannerData.get(i).getPicUrl());

                    mainList2.add(cardItem);
                }

                viewHolder.activityDefaultHeaderView.getCardView().setItem(mainList2);

                //items 생성
                String[] items = {"인기순", "최신순"};
                //adapter 생성, spinner_item 사용자가 정의한것

                ArrayAdapter<String> adapter = null;

                // The first string becomes spinner index 0 and the second index 1; onItemSelected
                // below sends "TRUE" for index 0 and "FALSE" for index 1.
                adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_textview, items);

                //스피너에 적용

                viewHolder.activityDefaultHeaderView.getSpinner().setAdapter(adapter);
                // Restores the last sort from isRecentSort: true selects index 0 and false selects
                // index 1. The false argument turns off the selection animation.
                if (isRecentSort)
                {
                    viewHolder.activityDefaultHeaderView.getSpinner().setSelection(0, false);
                }
                else
                {
                    viewHolder.activityDefaultHeaderView.getSpinner().setSelection(1, false);
                }


                //스피너 이벤트 핸들러
                viewHolder.activityDefaultHeaderView.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
                {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
                    {
                        // Re-requests classes in the category stored in ChildoEnvironment, with
                        // the sort flag matching the index. The result comes back through
                        // onSuccess and replaces the adapter, which rebinds this header.
                        if (i == 0)
                        {
                            new ClassDao(mFragment).doDao(ChildoEnvironment.getClassCategory(),"TRUE");
                            isRecentSort = true;


                        }
                        else if (i == 1)
                        {
                            new ClassDao(mFragment).doDao(ChildoEnvironment.getClassCategory(),  "FALSE");
                            isRecentSort = false;
                        }

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView)
                    {

                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_all().setOnClickListener(new View.OnClickListener()
                {

                    @Override
                    public void onClick(View view)
                    {

                            // An empty category asks for every class; storing "" as well makes a
                            // later spinner change also ask for every category.
                            new ClassDao(mFragment).doDao("", "TRUE");

                            ChildoEnvironment.setClassCategory("");
                            category_click_tag = "TRUE";

                    }


                });


                // Each category button below follows the same pattern: it requests its category
                // with "TRUE" whatever the spinner's current index, stores the category in
                // ChildoEnvironment for later sort changes, and sets category_click_tag.
                viewHolder.activityDefaultHeaderView.getmain_catagory_outdoor().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("아웃도어","TRUE");
                        ChildoEnvironment.setClassCategory("아웃도어");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_sport().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("스포츠","TRUE");
                        ChildoEnvironment.setClassCategory("스포츠");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_indoor().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("인도어","TRUE");
                        ChildoEnvironment.setClassCategory("인도어");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_make().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("만들기","TRUE");
                        ChildoEnvironment.setClassCategory("만들기");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_diy().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("DIY","TRUE");
                        ChildoEnvironment.setClassCategory("DIY");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_creator().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("크리에이","TRUE");
                        ChildoEnvironment.setClassCategory("크리에이");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_event().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("이벤트","TRUE");
                        ChildoEnvironment.setClassCategory("이벤트");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_move().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("체험","TRUE");
                        ChildoEnvironment.setClassCategory("체험");
                        category_click_tag = "TRUE";
                    }
                });

                viewHolder.activityDefaultHeaderView.getmain_catagory_art().setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        new ClassDao(mFragment).doDao("문화예술","TRUE");
                        ChildoEnvironment.setClassCategory("문화예술");
                        category_click_tag = "TRUE";
                    }
                });
            }
            else
            {
                ActivityDefaultViewHolder viewHolder = (ActivityDefaultViewHolder) holder;

                // position is final because the click listener below captures it; position - 1
                // skips the header row to reach the list index.
                viewHolder.activityDefaultView.setImage(activityDataArrayList.get(position - 1).getClassPic1Url());
                viewHolder.activityDefaultView.setCity(activityDataArrayList.get(position - 1).getClassLocation2());
                viewHolder.activityDefaultView.setClassName(activityDataArrayList.get(position - 1).getClassName());
                viewHolder.activityDefaultView.setReplyRatingBar(activityDataArrayList.get(position - 1).getRatingAvg());
                viewHolder.activityDefaultView.setClassSummary(activityDataArrayList.get(position - 1).getClassSummary());
                viewHolder.activityDefaultView.setReplyRatingBarText(activityDataArrayList.get(position - 1).getRatingUserCount());

                // Example: a minimum age of 3 and a maximum of 7 give "3-7세 권장수업".
                String s_sub = activityDataArrayList.get(position - 1).getClassMinAge() + "-"
                        + activityDataArrayList.get(position - 1).getClassMaxAge() + "세 권장수업";
                viewHolder.activityDefaultView.setSubText(s_sub);
                viewHolder.activityDefaultView.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // Opens the detail screen with the class number under the "ClassNo" extra,
                        // then slides the new screen in from the right.
                        Intent intent = new Intent(getActivity(), ActivityDetailActivity.class);
                        intent.putExtra("ClassNo", activityDataArrayList.get(position - 1).getClassNo());
                        startActivity(intent);
                        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position)
        {
            if (position == 0)
            {
                return TYPE_HEADER;
            }
            else if (position == activityDataArrayList.size() + 1)
            {
                return TYPE_FOOTER;
            }
            else
            {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount()
        {
            // One header row plus classCount class rows; with classCount 0 only the header shows.
            return classCount + 1;
        }
    }

    @Override
    public void onSuccess( CommonDao dao)
    {
        super.onSuccess(dao);

        if ( dao instanceof ClassDao)
        {
            // A result that arrives after the fragment has left its activity is dropped, because
            // getActivity() then returns null.
            if (getActivity() != null)
            {
                ArrayList<ClassData> classDataArrayList = ( (ClassDao)dao).getClassDataArrayList();
                classCount = classDataArrayList.size();

                // Each result attaches a new layout manager and a new adapter instead of updating
                // the previous adapter's list.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mMapper.listRecyclerView.setLayoutManager(layoutManager);
                ActivityAdapter activityAdapter = new ActivityAdapter(classDataArrayList);
                mMapper.listRecyclerView.setAdapter(activityAdapter);

                Parcelable listState = mMapper.listRecyclerView.getLayoutManager().onSaveInstanceState();
                activityAdapter.notifyDataSetChanged();
                mMapper.listRecyclerView.getLayoutManager().onRestoreInstanceState(listState);

            }
        }
        else if ( dao instanceof BannerDao)
        {
            if (getActivity() != null)
            {
                // Banners and their count are stored globally before classes are requested; that
                // order is what makes bannerData available when the header binds.
                ChildoEnvironment.bannerData = ( (BannerDao)dao).getBannerDataArrayList();
                ChildoEnvironment.setBannerCnt(ChildoEnvironment.bannerData.size());

                new ClassDao(this).doDao( "","TRUE");
            }
        }
        else if( dao instanceof LoginMemberDao)
        {
            if(getActivity()!=null)
            {
                // After a login result the whole load restarts from banners, which again ends in a
                // ClassDao request and a rebuilt list.
                new BannerDao(this).doDao( "");
            }
        }
    }


    class Mapper
    {
        RecyclerView listRecyclerView;

        TextView tv;

        /**
         * Looks up the list and text views once by id from the inflated root, so later code reuses
         * them without searching the layout again.
         */
        Mapper(ViewGroup rootView)
        {
            listRecyclerView = (RecyclerView) rootView.findViewById(R.id.activityfragment_list_recyclerview);
            tv = (TextView) rootView.findViewById(android.R.id.text1);
        }
    }
}
