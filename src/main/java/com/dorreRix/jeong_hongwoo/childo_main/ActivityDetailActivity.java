/*
 * Shows one class's detail page. onCreate reads the "ClassNo" extra, logs a view event to Firebase
 * Analytics and sends a ClassDetailDao request. Its result comes back through onSuccess, which
 * fills the header, price, age, place, time, category tags and like state from the first
 * ClassData. onSuccess then attaches a two-page pager (intro, reviews) bound to the tab bar. The
 * click handlers on the close, video, share and like icons read fields that onSuccess sets. Until
 * data arrives, video_url is empty and is_Like_YN keeps its default "FALSE".
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail.Intro_Fragment;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail.Review_Fragment;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddWishDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ClassDetailDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.DeleteWishDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
import com.google.android.gms.maps.GoogleMap;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ActivityDetailActivity extends CommonActivity implements TabLayout.OnTabSelectedListener {
    /**
     * Null until a ClassDetailDao succeeds, so getClassList returns null before then.
     */
    ArrayList<ClassData> classDataArrayList;
    String ClassNo;
    /**
     * Holds only "FALSE" or "TRUE"; the like click handler does nothing for any other value.
     */
    String is_Like_YN = "FALSE";
    /**
     * Set only when the loaded class has a non-empty video URL; otherwise it stays empty.
     */
    String video_url = "";
    Activity mActivity;
    public FirebaseAnalytics mFirebaseAnalytics;
    Mapper mMapper;
    private GoogleMap mMap;
    public ArrayList<ClassData> getClassList() {
        return classDataArrayList;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_activitydetail);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Mapper's field initializers call findViewById, so it must be created after
        // setContentView or every view is null.
        mMapper = new Mapper();
        mActivity = this;

        Intent intent = getIntent();
        Bundle extra = intent.getExtras();
        // The activity must be started with extras holding "ClassNo", because getExtras returns
        // null when an intent has no extras.
        ClassNo = extra.getString("ClassNo");

        Bundle bun = new Bundle();
        bun.putString(FirebaseAnalytics.Param.ITEM_ID,ClassNo);
        bun.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
        bun.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Activity_detail", bun);


        // The detail data is handled in onSuccess when this DAO reports back; the screen stays
        // unfilled until then.
        new ClassDetailDao(this).doDao(ClassNo, ChildoEnvironment.getLoginId());

        // Resets the shared curation flag in ChildoEnvironment each time this screen is created.
        ChildoEnvironment.setCuration_OK("FALSE");

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityDetailActivity.this.finish();
                // Called after finish so the closing transition uses the slide animations instead
                // of the default.
                mActivity.overridePendingTransition(R.anim.anim_slide_in_left, R.anim.anim_slide_out_right);
            }
        });

        mMapper.activity_main_video_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the URL to whatever app handles ACTION_VIEW.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(video_url));
                startActivity(intent);
                Bundle bun = new Bundle();
                // Unlike the other events here, this one logs the login ID as ITEM_ID rather than
                // ClassNo.
                bun.putString(FirebaseAnalytics.Param.ITEM_ID,ChildoEnvironment.getLoginId());
                bun.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                bun.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_video_button", bun);
            }
        });

        mMapper.actvity_main_share_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bun = new Bundle();
                bun.putString(FirebaseAnalytics.Param.ITEM_ID,ClassNo);
                bun.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                bun.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_share_button", bun);
                Intent sharing_intent = new Intent();
                sharing_intent.setAction(Intent.ACTION_SEND);
                sharing_intent.setType("text/plain");
                String link_text = "http://www.sample-kids.example/activities/" + ClassNo;
                // The same link text goes into subject, title and body, so whichever app is picked
                // has it.
                sharing_intent.putExtra(Intent.EXTRA_SUBJECT, link_text);
                sharing_intent.putExtra(Intent.EXTRA_TITLE, link_text);
                sharing_intent.putExtra(Intent.EXTRA_TEXT, link_text);

                // The chooser asks the user to pick the app on every share, even if a default
                // exists.
                Intent sharing = Intent.createChooser(sharing_intent, "친구에게 공유하기");
                startActivity(sharing);
            }
        });

        mMapper.activity_main_like_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bun = new Bundle();
                bun.putString(FirebaseAnalytics.Param.ITEM_ID,ClassNo);
                bun.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                bun.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_like_button", bun);
                // The icon and flag flip before the server call, so the tap shows at once whatever
                // the DAO result turns out to be.
                if (is_Like_YN.equals("FALSE")) {
                    mMapper.activity_main_like_imageview.setImageResource(R.drawable.ic_heart_filled_orange);
                    is_Like_YN = "TRUE";

                    AddWishDao addWishDao = new AddWishDao(mActivity);
                    addWishDao.doDao(ChildoEnvironment.getLoginId(), ClassNo);

                } else if (is_Like_YN.equals("TRUE")) {
                    mMapper.activity_main_like_imageview.setImageResource(R.drawable.ic_heart_activity);
                    is_Like_YN = "FALSE";
                    DeleteWishDao deleteWishDao = new DeleteWishDao(mActivity);
                    deleteWishDao.doDao(ChildoEnvironment.getLoginId(), ClassNo);
                }

            }
        });
    }

    @Override
    public void onSuccess(CommonDao dao) {
        // The base class handles the DAO first; only ClassDetailDao results fill this screen.
        super.onSuccess(dao);
        if (dao instanceof ClassDetailDao) {
            // Only element 0 is used, so the list must hold at least one class.
            classDataArrayList = ((ClassDetailDao) dao).getClassDataArrayList();

            Glide.with(this).load(classDataArrayList.get(0).getClassPic1Url()).into(mMapper.activity_main_imageview);
            mMapper.activity_detail_classname_textview.setText(classDataArrayList.get(0).getClassName());
            mMapper.main_activity_title.setText(classDataArrayList.get(0).getClassName());

            DecimalFormat df = new DecimalFormat("###,###");
            // The price string must parse as an int or NumberFormatException is thrown. For
            // example, "25000" is shown as "25,000원".
            String Price = df.format(Integer.parseInt(classDataArrayList.get(0).getClassPrice()));
            mMapper.activity_detail_price_textview.setText(Price + "원");

            // For example, min 3 and max 7 give "3 - 7세 권장수업".
            String age_text = classDataArrayList.get(0).getClassMinAge() + " - " + classDataArrayList.get(0).getClassMaxAge() + "세 권장수업";
            mMapper.activity_detail_inform_age_textview.setText(age_text);

            mMapper.activity_detail_inform_place_textview.setText(classDataArrayList.get(0).getClassLocation1() + " " + classDataArrayList.get(0).getClassLocation2());
            mMapper.activity_detail_inform_time_textview.setText(classDataArrayList.get(0).getClassTime());

            if (classDataArrayList.get(0).getClassVideoUrl() != null && !classDataArrayList.get(0).getClassVideoUrl().equals("")) {
                mMapper.activity_main_video_imageview.setVisibility(View.VISIBLE);
                video_url = classDataArrayList.get(0).getClassVideoUrl();
            }

            mMapper.activity_detail_inform_price_textview.setText(classDataArrayList.get(0).getClassPriceDetail());
            // WishYn 1 fills the heart. 0 only resets the flag and leaves the icon as it is, and
            // other values change nothing.
            if (classDataArrayList.get(0).getWishYn() == 0) {
                is_Like_YN = "FALSE";
            } else if(classDataArrayList.get(0).getWishYn() == 1) {
                mMapper.activity_main_like_imageview.setImageResource(R.drawable.ic_heart_filled_orange);
                is_Like_YN = "TRUE";
            }

            // For example, "art,music" becomes "#art #music ", with a trailing space.
            String[] category_list = classDataArrayList.get(0).getCategoryNames().split(",");
            String category_text = "";
            for (int i = 0; i < category_list.length; i++) {
                category_text += "#" + category_list[i] + " ";
            }
            mMapper.activity_detail_catagory_textview.setText(category_text);

            // The pager is attached only after data arrives. Each successful ClassDetailDao result
            // builds a new adapter with fresh fragments.
            mMapper.viewPager.setAdapter(new MypageAdapter(getSupportFragmentManager()));
            mMapper.tabLayout.addOnTabSelectedListener(this);

            // setupWithViewPager fills the tabs from getPageTitle, so tab order follows the
            // adapter's fragment order.
            mMapper.tabLayout.setupWithViewPager(mMapper.viewPager);
        }
    }

    /**
     * Looks up all views once, in field initializers that run against the current content view.
     */
    class Mapper {
        ImageView activity_main_video_imageview = findViewById(R.id.activity_main_video_imageview);
        ImageView activity_main_like_imageview = findViewById(R.id.activity_main_like_imageview);
        ImageView actvity_main_share_imageview = findViewById(R.id.actvity_main_share_imageview);
        ImageView filter_close_imageview = findViewById(R.id.filter_close_imageview);
        TextView main_activity_title = findViewById(R.id.main_activity_title);
        TextView activity_detail_catagory_textview = findViewById(R.id.activity_detail_catagory_textview);
        TextView activity_detail_classname_textview = findViewById(R.id.activity_detail_classname_textview);
        TextView activity_detail_price_textview = findViewById(R.id.activity_detail_price_textview);
        TextView activity_detail_inform_age_textview = findViewById(R.id.activity_detail_inform_age_textview);
        TextView activity_detail_inform_parent_textview = findViewById(R.id.activity_detail_inform_parent_textview);
        TextView activity_detail_inform_place_textview = findViewById(R.id.activity_detail_inform_place_textview);
        TextView activity_detail_inform_time_textview = findViewById(R.id.activity_detail_inform_time_textview);
        TextView activity_detail_inform_price_textview = findViewById(R.id.activity_detail_inform_price_textview);
        Toolbar toolbar = findViewById(R.id.toolbar);
        ViewPager viewPager = findViewById (R.id.viewpager);
        DrawerLayout drawerLayout = findViewById(R.id.drawer);
        CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.collasing);
        CoordinatorLayout coordinatorLayout = findViewById(R.id.coordinator);
        TabLayout tabLayout = findViewById(R.id.tabs);
        ImageView activity_main_imageview = findViewById(R.id.activity_main_imageview);
        RecyclerView listRecyclerView = findViewById(R.id.activityreply_list_recyclerview);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Keeps the pager on the page matching the tapped tab's index.
        mMapper.viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    /**
     * Fixed two-page adapter; the index of a fragment in fragments is the index of its title in
     * titles.
     */
    class MypageAdapter extends FragmentStatePagerAdapter {

        List<Fragment> fragments = new ArrayList<>();
        /**
         * The order must match the fragments added in the constructor.
         */
        String[] titles = new String[] {"액티비티 소개", "리뷰 모아보기"};

        public MypageAdapter(FragmentManager fm) {
            super (fm);
            fragments.add(new Intro_Fragment());
            fragments.add(new Review_Fragment());
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
