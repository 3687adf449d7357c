/*
 * Shows board posts in a RecyclerView and lets the user narrow them by all, own region, child age,
 * or a keyword search or filter passed in as fragment arguments; each choice issues a BoardDao
 * request whose answer returns through onSuccess. onCreateView reads the arguments once, guarded
 * by flag, and stores the filter in fields. Those fields are reused for the first load, for
 * pull-to-refresh, for refreshDao and for reloads after a delete. BoardAdapter binds each Board
 * row, turns its UTC date into a relative time and handles likes, image popups, edit and delete,
 * and profile taps, several of which start further DAOs. onSuccess dispatches on the DAO type: a
 * board list rebuilds the adapter, a comment count opens the profile popup from fields the profile
 * tap stored beforehand, and a delete triggers a fresh list load.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baoyz.widget.PullRefreshLayout;
import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.BoardDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.BoardWriteActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.BoardDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AddLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardCommentCountDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardDeleteDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.DeleteLikeDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.LoginBeforeActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReplyTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

public class BoardFragment extends CommonFragment {
    /**
     * Holds this fragment so anonymous listeners and DAOs can refer to it. Detaching and
     * re-attaching it re-runs onCreateView on the same instance, so every field below survives a
     * refresh.
     */
    Fragment mFragment;
    BoardAdapter myAdapter;
    AlertDialog dialog;
    /**
     * Current filter, passed to each BoardDao.doDao call in the order keyword, ageMin, ageMax,
     * tag, big, small1, small2, small3. An empty string leaves that part of the filter out of the
     * request.
     */
    String keyword = "", total = "", ageMin = "", ageMax = "", tag = "", big = "", small1 = "", small2 = "", small3 = "";
    /**
     * Post and comment counts of the profile being shown, copied from the BoardCommentCountDao
     * result just before the popup is built.
     */
    String mypost = "", myreply = "";
    Mapper mMapper;
    /**
     * 0 means the fragment arguments still have to be read. onCreateView sets it to 1 after
     * reading them, so a detach/attach refresh keeps the stored filter. The filter tab sets it
     * back to 0 so the arguments are read again.
     */
    int flag = 0;
    /**
     * Row count of the last loaded list, shown as "N건" in the filter result bar.
     */
    int filter_size = 0;
    /**
     * Plain storage behind saveCategoryPosition and getCategoryPosition.
     */
    int mCategoryScrollViewPosition = 0;
    private int overallXScroll = 0;
    /**
     * Adapter position of the last post opened, so onSuccess can scroll back to it after the next
     * list load; it stays 0 until a post is tapped.
     */
    private int select_board = 0;

    //게시글 업로드 시간 계산
    Date value;
    /**
     * just_before is written by getStringDate as local time in yyyy-MM-dd'T'HH:mm:ss and read
     * straight afterwards by onBindViewHolder, so that call must come first for each row.
     */
    String result_time, just_before;

    //프로필 데이터
    String profile_userID;
    /**
     * Author data of the last profile tap. It is kept in fields because the popup is built later
     * in onSuccess, when BoardCommentCountDao answers.
     */
    String profile_userNo;
    String profile_city;
    String profile_picURL;

    /**
     * Age bucket label such as "4~6살", set in onCreateView; the age tab later reads its first
     * three characters to choose the range it sends.
     */
    String baby_age;
    String address_si, address_gu;
    /**
     * Age range sent by the age tab, overwritten on every tap of it.
     */
    String child_min, child_max;

    /**
     * Shared by all rows. The like handler resets it from the tapped row's likeYn before testing
     * it, so a value left over from another row does not affect a tap.
     */
    Boolean is_LikeYN;
    String mainChildNo;

    /**
     * Created in onCreateView and used to log the write-button and like-button events.
     */
    public FirebaseAnalytics mFirebaseAnalytics;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cast requires the layout root to be a LinearLayout. Mapper then looks up every child
        // view once for this inflation.
        LinearLayout mainLayout = (LinearLayout) inflater.inflate(R.layout.fragment_board, container, false);
        mMapper = new Mapper(mainLayout);
        mFirebaseAnalytics  = FirebaseAnalytics.getInstance(this.getContext());
        setHasOptionsMenu(true);
        mFragment = this;


        final Calendar cal = new GregorianCalendar(Locale.KOREA);
        int now_year = cal.get(cal.YEAR);
        // Integer.parseInt throws NumberFormatException if the stored child age is not a whole
        // number. For example, age 5 lands in "4~6살", while 0, negatives and anything above 12
        // fall through to the "출산예정" label.
        int now_age = Integer.parseInt(ChildoEnvironment.getChildAge());
        Log.e("real_age", ChildoEnvironment.getChildAge() + "");
        Log.e("real_age", now_age + "");
        if (1 <= now_age && now_age <= 3) {
            baby_age = "1~3살";
        } else if (4 <= now_age && now_age <= 6) {
            baby_age = "4~6살";
        } else if (7 <= now_age && now_age <= 9) {
            baby_age = "7~9살";
        } else if (10 <= now_age && now_age <= 12) {
            baby_age = "10~12살";
        } else {
            baby_age = "출산예정";
        }
        // The age tab shows "#" followed by the bucket, and the region tab "#" followed by the
        // user's small address from ChildoEnvironment.
        mMapper.board_age_button.setText("#" + baby_age);

        mMapper.board_region_button.setText("#" + ChildoEnvironment.getAddressSmall());


        // For this fixed login id the region, age and filter tabs are hidden, and only the all tab
        // stays, drawn as selected.
        if (ChildoEnvironment.getLoginId().equals("UN01011111111")) {
            mMapper.board_region_button.setVisibility(View.INVISIBLE);
            mMapper.board_region_view_button.setVisibility(View.INVISIBLE);
            mMapper.board_age_button.setVisibility(View.INVISIBLE);
            mMapper.board_age_view_button.setVisibility(View.INVISIBLE);
            mMapper.board_filter_button.setVisibility(View.INVISIBLE);
            mMapper.board_filter_view_button.setVisibility(View.INVISIBLE);

            mMapper.board_all_button.setVisibility(View.VISIBLE);
            mMapper.board_all_button.setTextColor(Color.parseColor("#4a4a4a"));
            mMapper.board_all_view_button.setVisibility(View.VISIBLE);

        } else {
            // For other ids the all tab starts selected, with dark #4a4a4a text and its indicator
            // view shown, while the region and age tabs are grey (#b9b9b9). Where one view gets
            // two setVisibility calls in a row, the later call decides its state.
            mMapper.board_all_button.setVisibility(View.VISIBLE);
            mMapper.board_all_button.setTextColor(Color.parseColor("#4a4a4a"));
            mMapper.board_all_view_button.setVisibility(View.VISIBLE);

            mMapper.board_region_view_button.setVisibility(View.VISIBLE);
            mMapper.board_region_button.setTextColor(Color.parseColor("#b9b9b9"));
            mMapper.board_region_view_button.setVisibility(View.INVISIBLE);

            mMapper.board_age_view_button.setVisibility(View.VISIBLE);
            mMapper.board_age_button.setTextColor(Color.parseColor("#b9b9b9"));
            mMapper.board_age_view_button.setVisibility(View.INVISIBLE);

            // The filter tab and result bar stay hidden unless the arguments carry a search or a
            // filter.
            mMapper.board_filter_button.setVisibility(View.INVISIBLE);
            mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
            mMapper.board_filter_button.setVisibility(View.INVISIBLE);
            mMapper.board_filter_view_button.setVisibility(View.INVISIBLE);

            mMapper.filter_result_layout.setVisibility(View.GONE);
        }


        // Arguments are read only while flag is 0, and the filter tab becomes the selected one
        // with the result bar visible. Later rebuilds with flag 1 skip this block and reuse the
        // stored fields.
        if (getArguments() != null) {
            if (flag == 0) {
                mMapper.board_all_button.setVisibility(View.VISIBLE);
                mMapper.board_all_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_all_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_region_view_button.setVisibility(View.VISIBLE);
                mMapper.board_region_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_region_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_age_view_button.setVisibility(View.VISIBLE);
                mMapper.board_age_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_age_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_filter_button.setVisibility(View.VISIBLE);
                mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_filter_view_button.setVisibility(View.VISIBLE);
                mMapper.board_filter_button.setVisibility(View.VISIBLE);
                mMapper.filter_result_layout.setVisibility(View.VISIBLE);

                flag = 1;
                // A "key" argument means a keyword search. Only keyword is replaced then; the age,
                // tag and region fields keep their current values.
                if (getArguments().getString("key") != null) {
                    keyword = getArguments().getString("key");
                    //키워드 검색 결과 있을경우

                    mMapper.filter_result_pre_textivew.setText("검색결과");
                    mMapper.board_filter_button.setText("#검색결과");
                    mMapper.filter_result_textview.setText("'" + keyword + "'의 검색결과 입니다. ");


                } else {
                    //필터링 결과
                    mMapper.board_filter_button.setText("#필터링결과");

                    final Calendar now_cal = new GregorianCalendar(Locale.KOREA);
                    int now_year_ = now_cal.get(now_cal.YEAR);
                    // getString returns null for an absent key, and the equals calls below would
                    // then throw NullPointerException. In the filter case every key read here has
                    // to be present, at least as an empty string.
                    ageMin = getArguments().getString("ageMin");
                    ageMax = getArguments().getString("ageMax");
                    tag = getArguments().getString("tag");
                    if(getArguments().getString("big").equals("서울")){
                        big = getArguments().getString("big");
                    }else if(getArguments().getString("big").equals("경기")){
                        big = getArguments().getString("big");
                    }
                    else{
                        big = getArguments().getString("big");
                    }
                    small1 = getArguments().getString("small1");
                    small2 = getArguments().getString("small2");
                    small3 = getArguments().getString("small3");

                    mMapper.filter_result_pre_textivew.setText("필터링결과");
                    //나이설정하나도 안할때
                    if(ageMin.equals("") && ageMax.equals("")){
                        mMapper.filter_result_textview.setText(tag + " " + big +" " + small1 +" "+ small2+" "+small3);
                    }
                    else{
                        // Each argument is subtracted from the current year; an argument 5 below
                        // the current year shows as "5살". The converted values replace ageMin and
                        // ageMax, so BoardDao receives these converted values from here on.
                        ageMin = String.valueOf(now_year_ - Integer.parseInt(ageMin));
                        ageMax = String.valueOf(now_year_ - Integer.parseInt(ageMax));
                        mMapper.filter_result_textview.setText(ageMin + "살~"+ageMax+"살 " + tag + " " + big +" " + small1 +" "+ small2+" "+small3);
                    }

                    // If every argument holds its default ("전체" for total, empty for the rest),
                    // nothing was filtered, so the filter tab and result bar are hidden again.
                    if (getArguments().getString("total").equals("전체") && getArguments().getString("ageMin").equals("") &&
                            getArguments().getString("ageMax").equals("") && getArguments().getString("tag").equals("") && getArguments().getString("big").equals("") &&
                            getArguments().getString("small1").equals("") && getArguments().getString("small2").equals("") && getArguments().getString("small3").equals("")) {
                        mMapper.board_filter_button.setVisibility(View.INVISIBLE);
                        mMapper.filter_result_layout.setVisibility(View.GONE);
                    }

                    // Also records the filter state, tag and region in ChildoEnvironment, the same
                    // shared store this class reads the login id and address from.
                    ChildoEnvironment.setFilter_YN("TRUE");
                    ChildoEnvironment.setTag(getArguments().getString("tag"));
                    ChildoEnvironment.setBig(getArguments().getString("big"));
                    ChildoEnvironment.setSmall1(getArguments().getString("small1"));
                    ChildoEnvironment.setSmall2(getArguments().getString("small2"));
                    ChildoEnvironment.setSmall3(getArguments().getString("small3"));

                }
            }
        }

        // First load with whatever the filter fields now hold; the list arrives in onSuccess.
        BoardDao mBoardDao = new BoardDao(this);
        mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, ageMin, ageMax, tag, big, small1, small2, small3, "");

        mMapper.swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After a one-second delay the spinner stops and detach/attach rebuilds the view.
                // Because flag is already 1, the rebuild reloads with the stored filter instead of
                // re-reading the arguments.
                mMapper.swipeRefreshLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapper.swipeRefreshLayout.setRefreshing(false);
                        getFragmentManager().beginTransaction().detach(mFragment).attach(mFragment).commit();
                    }
                }, 1000);
            }
        });
        mMapper.swipeRefreshLayout.setRefreshStyle(3);

        mMapper.listRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A positive dy comes from scrolling further down the list and hides the button;
                // scrolling back up shows it again, and dy of 0 changes nothing.
                if (dy > 0) {
                    mMapper.fab.hide();
                } else if (dy < 0) {
                    mMapper.fab.show();
                }
            }
        });

        mMapper.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For the fixed login id the button opens LoginBeforeActivity instead of the
                // editor.
                if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                    Intent intent = new Intent(getActivity(), LoginBeforeActivity.class);
                    startActivity(intent);
                }
                else {
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent("Board_write_button", bundle);

                    Intent intent = new Intent(getActivity(), BoardWriteActivity.class);
                    // Marks a brand-new post: no pictures ("FALSE"), empty BoardNo and contents,
                    // and Share "FALSE". The edit path in the adapter sends the post's real values
                    // with Share "TRUE". Request code 300 has no case in onActivityResult.
                    intent.putExtra("PostPic1", "FALSE");
                    intent.putExtra("PostPic2", "FALSE");
                    intent.putExtra("PostPic3", "FALSE");
                    intent.putExtra("BoardNo", "");
                    intent.putExtra("BoardContents", "");
                    intent.putExtra("Share", "FALSE");
                    startActivityForResult(intent,300);

                }
            }
        });

        mMapper.board_all_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the keyword is cleared. The age, tag and region fields keep their values
                // and are still sent with this request.
                keyword = "";
                mMapper.board_all_button.setVisibility(View.VISIBLE);
                mMapper.board_all_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_all_view_button.setVisibility(View.VISIBLE);

                mMapper.board_region_view_button.setVisibility(View.VISIBLE);
                mMapper.board_region_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_region_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_age_view_button.setVisibility(View.VISIBLE);
                mMapper.board_age_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_age_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_filter_view_button.setVisibility(View.INVISIBLE);
                mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_filter_button.setVisibility(View.INVISIBLE);

                mMapper.filter_result_layout.setVisibility(View.INVISIBLE);

                mMapper.filter_result_layout.setVisibility(View.GONE);
                BoardDao mBoardDao = new BoardDao(mFragment);
                mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, ageMin, ageMax, tag, big, small1, small2, small3, "");
            }
        });

        mMapper.board_region_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user's own region from ChildoEnvironment as big and small1 and clears
                // age and tag, but only for this request. The filter fields are not changed, so a
                // later refresh or refreshDao uses the stored filter again.
                BoardDao mBoardDao = new BoardDao(mFragment);
                mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, "", "", "", ChildoEnvironment.getAddressBig(), ChildoEnvironment.getAddressSmall(), "", "", "");

                mMapper.board_all_button.setVisibility(View.VISIBLE);
                mMapper.board_all_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_all_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_region_view_button.setVisibility(View.VISIBLE);
                mMapper.board_region_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_region_view_button.setVisibility(View.VISIBLE);

                mMapper.board_age_view_button.setVisibility(View.VISIBLE);
                mMapper.board_age_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_age_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_filter_button.setVisibility(View.INVISIBLE);
                mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_filter_button.setVisibility(View.INVISIBLE);
                mMapper.board_filter_view_button.setVisibility(View.INVISIBLE);

                mMapper.filter_result_layout.setVisibility(View.GONE);

            }
        });

        mMapper.board_age_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BoardDao mBoardDao = new BoardDao(mFragment);
                // The first three characters identify the bucket: "1~3살" gives "1~3" and "10~12살"
                // gives "10~". "출산예정" gives "출산예", which matches none and falls to the -200..0
                // range.
                Log.e("age",baby_age.substring(0,3));

                final Calendar cal = new GregorianCalendar(Locale.KOREA);
                int now_year = cal.get(cal.YEAR);
                if(baby_age.substring(0,3).equals("1~3")){
                    child_min = "1";
                    child_max = "3";
                }
                else if(baby_age.substring(0,3).equals("4~6")){
                    child_min = "4";
                    child_max = "6";
                }
                else if(baby_age.substring(0,3).equals("7~9")){
                    child_min = "7";
                    child_max = "9";
                }
                else if(baby_age.substring(0,3).equals("10~")){
                    child_min = "10";
                    child_max = "12";
                }
                else{
                    child_min = "-200";
                    child_max = "0";
                }

                // Only the keyword and this age range are sent; tag and region are empty for this
                // request, and the filter fields stay as they were.
                mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, child_min, child_max, "", "", "", "", "", "");

                mMapper.board_all_button.setVisibility(View.VISIBLE);
                mMapper.board_all_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_all_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_region_view_button.setVisibility(View.VISIBLE);
                mMapper.board_region_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_region_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_age_view_button.setVisibility(View.VISIBLE);
                mMapper.board_age_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_age_view_button.setVisibility(View.VISIBLE);

                mMapper.board_filter_button.setVisibility(View.INVISIBLE);
                mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_filter_button.setVisibility(View.INVISIBLE);
                mMapper.board_filter_view_button.setVisibility(View.INVISIBLE);

                mMapper.filter_result_layout.setVisibility(View.GONE);

            }
        });

        mMapper.board_filter_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // commit() only schedules the detach/attach, so the flag = 0 below is already set
                // when onCreateView runs again and re-reads the arguments.
                getFragmentManager().beginTransaction().detach(mFragment).attach(mFragment).commit();
                flag = 0;

                mMapper.board_all_button.setVisibility(View.VISIBLE);
                mMapper.board_all_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_all_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_region_view_button.setVisibility(View.VISIBLE);
                mMapper.board_region_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_region_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_age_view_button.setVisibility(View.VISIBLE);
                mMapper.board_age_button.setTextColor(Color.parseColor("#b9b9b9"));
                mMapper.board_age_view_button.setVisibility(View.INVISIBLE);

                mMapper.board_filter_button.setVisibility(View.VISIBLE);
                mMapper.board_filter_button.setTextColor(Color.parseColor("#4a4a4a"));
                mMapper.board_filter_view_button.setVisibility(View.VISIBLE);

                mMapper.board_filter_button.setVisibility(View.VISIBLE);
                mMapper.filter_result_layout.setVisibility(View.VISIBLE);
            }
        });


        return mainLayout;
    }

    /**
     * Looks up every view the fragment touches in one inflated layout. A new Mapper replaces
     * mMapper on each onCreateView, and listeners read the field when they run, so they reach the
     * current views.
     */
    class Mapper {
        View board_all_view_button, board_region_view_button, board_age_view_button, board_filter_view_button;
        TextView filter_result_num_textview;
        LinearLayout filter_result_layout;
        TextView filter_result_textview, filter_result_pre_textivew;
        PullRefreshLayout swipeRefreshLayout;
        Button board_all_button, board_age_button, board_region_button, board_filter_button;
        FloatingActionButton fab;
        RecyclerView listRecyclerView;

        Mapper(ViewGroup mainLayout) {
            board_all_view_button = mainLayout.findViewById(R.id.board_all_view_button);
            board_region_view_button = mainLayout.findViewById(R.id.board_region_view_button);
            board_age_view_button = mainLayout.findViewById(R.id.board_age_view_button);
            board_filter_view_button = mainLayout.findViewById(R.id.board_filter_view_button);

            filter_result_num_textview = (TextView) mainLayout.findViewById(R.id.filter_result_num_textview);
            filter_result_layout = (LinearLayout) mainLayout.findViewById(R.id.filter_result_layout);
            filter_result_textview = (TextView) mainLayout.findViewById(R.id.filter_result_textview);
            filter_result_pre_textivew = (TextView) mainLayout.findViewById(R.id.filter_result_pre_textivew);
            swipeRefreshLayout = (PullRefreshLayout) mainLayout.findViewById(R.id.swipeRefreshLayout);
            board_all_button = (Button) mainLayout.findViewById(R.id.board_all_button);
            board_age_button = (Button) mainLayout.findViewById(R.id.board_age_button);
            board_region_button = (Button) mainLayout.findViewById(R.id.board_region_button);
            board_filter_button = (Button) mainLayout.findViewById(R.id.board_filter_button);
            fab = (FloatingActionButton) mainLayout.findViewById(R.id.fab);
            listRecyclerView = (RecyclerView) mainLayout.findViewById(R.id.boardfragment_list_recyclerview);

        }
    }

    /*Create Adapter for rcyclcer view of myList*/
    public class BoardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The list handed over by onSuccess is kept, not copied. The like handler writes likeYn
         * back into these Board objects, so a later rebind shows the toggled state.
         */
        private ArrayList<Board> boardArrayList;

        BoardAdapter(ArrayList<Board> boardArrayList) {
            this.boardArrayList = boardArrayList;
            Log.i("MainFragment : ", "create MainAdapter 생성자");
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row is a BoardDefaultView built in code and sized to full width and
            // wrap-content height; the adapter has a single view type.
            BoardDefaultView boardDefaultView = new BoardDefaultView(getActivity());
            boardDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            Log.i("ActivityFragment : ", "onCreateViewHolder");
            return new BoardDefaultViewHolder(boardDefaultView);
        }

        public class BoardDefaultViewHolder extends RecyclerView.ViewHolder {
            BoardDefaultView boardDefaultView;

            BoardDefaultViewHolder(View itemView) {
                super(itemView);
                Log.i("ActivityFragment : ", "create CardDefaultViewHolder");
                boardDefaultView = (BoardDefaultView) itemView;

            }
        }

        @Override
        public int getItemCount() {
            return this.boardArrayList.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            //데이터 바인딩.
            final BoardDefaultViewHolder boardDefaultViewHolder = (BoardDefaultViewHolder) holder;

            boardDefaultViewHolder.boardDefaultView.setMainText(boardArrayList.get(position).getBoardTitle());
            boardDefaultViewHolder.boardDefaultView.setReply(boardArrayList.get(position).getBoardReply());
            boardDefaultViewHolder.boardDefaultView.setUserId(boardArrayList.get(position).getBoardUserId());
            boardDefaultViewHolder.boardDefaultView.setImage(boardArrayList.get(position).getBoardImageUrl());
            // Builds the author line. With si "A", gu "B", age "5" and gender "1" it becomes "A B
            // /  5살 왕자님", with two spaces after the slash. A child age of 0 or less shows "출산예정"
            // instead of an age.
            String place = boardArrayList.get(position).getBoardUserAddressSi() + " " + boardArrayList.get(position).getBoardUserAddressGu() + " / ";

            // likeYn "1" gives the active icon and an orange count; any other value gives the
            // plain icon and a grey count.
            if (boardArrayList.get(position).getLikeYn().equals("1") == true) {
                is_LikeYN = true;
                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu_active);
                boardDefaultViewHolder.boardDefaultView.setLikeColor("#ff8b1d");
            } else {
                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu);
                boardDefaultViewHolder.boardDefaultView.setLikeColor("#a7a7a7");
            }

            if (boardArrayList.get(position).getChildAge() != null) {

                // Integer.parseInt throws if the age is not numeric; the null check above only
                // skips rows that carry no age.
                if (Integer.parseInt(boardArrayList.get(position).getChildAge()) <= 0) {
                    place = place + " 출산예정";
                } else {
                    place = place + " " +  boardArrayList.get(position).getChildAge() + "살";
                }

                }
            // Gender "0" and "1" each append a label; any other value appends nothing.
            if (boardArrayList.get(position).getChildGender() != null) {
                if (boardArrayList.get(position).getChildGender().equals("0")) {
                    place = place+ " " + "공주님";
                } else if (boardArrayList.get(position).getChildGender().equals("1")) {
                    place = place+ " " + "왕자님";
                }
            }

            boardDefaultViewHolder.boardDefaultView.setUserCity(place);

            //시간 계산 (getStringDate 가 just_before 를 채운다)
            getStringDate(boardArrayList.get(position).getBoardDate());
            // The current time is formatted and parsed back with the same pattern as just_before,
            // so both sides drop milliseconds and are compared at whole-second precision.
            SimpleDateFormat sdfNow = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            String time = sdfNow.format(new Date());
            Date nowDate_ = null;
            Date value_ = null;
            try {
                nowDate_ = sdfNow.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                value_ = sdfNow.parse(just_before);
            } catch (ParseException e) {
                value_ = null;
                e.printStackTrace();
            }

            // For example, a post 90 minutes old gives diffSec 5400, diffHour_1 1 and diffMin 30,
            // so the row reads "1시간 전"; a post 3 min 20 s old reads "3분 전".
            long diffSec = (nowDate_.getTime() - value_.getTime()) / 1000; //밀리초 = 1000분의 1초
            long diffHour_1 = diffSec / 3600; //시
            long diffMin = diffSec % 3600 / 60; //분
            long diffSec_1 = diffSec % 3600 % 60; //초

            String result_time;
            // Only more than 24 whole hours falls back to the MM.dd date, so a post exactly 24 h
            // old still reads "24시간 전". A zero or negative difference also shows the date.
            if (diffHour_1 > 24) {
                result_time = new SimpleDateFormat("MM.dd").format(value_);
            } else if (diffHour_1 > 0) {
                result_time = diffHour_1 + "시간 전";
            } else if (diffMin > 0) {
                result_time = diffMin + "분 전";
            } else if (diffSec_1 > 0) {
                result_time = diffSec_1 + "초 전";
            } else {
                result_time = new SimpleDateFormat("MM.dd").format(value_);
            }
            boardDefaultViewHolder.boardDefaultView.setTime(result_time);


            if (boardArrayList.get(position).getBoardTag() != null) {
                String tag = boardArrayList.get(position).getBoardTag();

                // Splits on commas and prefixes each part with "#". For example "a,b" becomes "#a
                // #b", with two spaces between tags, and a string with no comma becomes a single
                // "#a".
                String string[] = tag.split(",");
                String add_tag = "";
                for (int i = 0; i < string.length; i++) {
                    string[i] = "#" + string[i];
                    if (i == string.length - 1) {
                        add_tag = add_tag + string[i];
                    } else {
                        add_tag = add_tag + string[i] + "  ";
                    }
                }
                boardDefaultViewHolder.boardDefaultView.setTag(add_tag);
            } else {
                // A null tag is passed through unchanged to the view.
                boardDefaultViewHolder.boardDefaultView.setTag(boardArrayList.get(position).getBoardTag());
            }

            boardDefaultViewHolder.boardDefaultView.setPostImage1(boardArrayList.get(position).getPostPic1()); //첫번째 이미지 받아오기
            boardDefaultViewHolder.boardDefaultView.setPostImage2(boardArrayList.get(position).getPostPic2()); //두번째 이미지 받아오기
            boardDefaultViewHolder.boardDefaultView.setPostImage3(boardArrayList.get(position).getPostPic3()); //세번째 이미지 받아오기
            boardDefaultViewHolder.boardDefaultView.setLike(boardArrayList.get(position).getLikeCnt()); // 게시물 좋아요 수 설정

            // A picture value other than "undefined" shows its view, and an empty value then hides
            // it again. For "undefined" neither check fires, so a recycled row keeps whatever
            // visibility that view already had.
            if (!("undefined").equals(boardArrayList.get(position).getPostPic1())) {
                boardDefaultViewHolder.boardDefaultView.getPostImage1().setVisibility(View.VISIBLE); //사진이 있으면 visible 시켜야함.
            }

            if (!("undefined").equals(boardArrayList.get(position).getPostPic2())) {
                boardDefaultViewHolder.boardDefaultView.getPostImage2().setVisibility(View.VISIBLE); //사진이 있으면 visible 시켜야함.
            }

            if (!("undefined").equals(boardArrayList.get(position).getPostPic3())) {
                boardDefaultViewHolder.boardDefaultView.getPostImage3().setVisibility(View.VISIBLE); //사진이 있으면 visible 시켜야함.
            }

            if ((boardArrayList.get(position).getPostPic1()).length() == 0) {
                boardDefaultViewHolder.boardDefaultView.getPostImage1().setVisibility(View.GONE);
            }

            if ((boardArrayList.get(position).getPostPic2()).length() == 0) {
                boardDefaultViewHolder.boardDefaultView.getPostImage2().setVisibility(View.GONE);
            }

            if ((boardArrayList.get(position).getPostPic3()).length() == 0) {
                boardDefaultViewHolder.boardDefaultView.getPostImage3().setVisibility(View.GONE);
            }

            // IsDelete "0" shows the contents in dark text. Any other value hides the card, shows
            // the deleted-post text in light grey and removes the pictures.
            if (boardArrayList.get(position).getIsDelete().equals("0")) {
                boardDefaultViewHolder.boardDefaultView.setContentsText(boardArrayList.get(position).getBoardContents());
                boardDefaultViewHolder.boardDefaultView.getCardview().setVisibility(View.VISIBLE);
                boardDefaultViewHolder.boardDefaultView.setContentsTextColor("#2b2b2b");
            } else {
                boardDefaultViewHolder.boardDefaultView.getCardview().setVisibility(View.GONE);
                boardDefaultViewHolder.boardDefaultView.setContentsText("삭제된 게시글입니다.");
                boardDefaultViewHolder.boardDefaultView.setContentsTextColor("#bfbfbf");
                boardDefaultViewHolder.boardDefaultView.setPicGone();
            }

            boardDefaultViewHolder.boardDefaultView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.getContext();

                    // Taps on deleted rows do nothing. select_board is recorded so the next list
                    // load scrolls back here, and starting through mFragment sends the request-400
                    // result to this fragment's onActivityResult.
                    if (boardArrayList.get(position).getIsDelete().equals("0")) {
                        select_board = position;
                        Intent intent = new Intent(getActivity(), BoardDetailActivity.class);
                        intent.putExtra("BoardNo", boardArrayList.get(position).getBoardNo());
                        mFragment.startActivityForResult(intent, 400);
                        getActivity().overridePendingTransition(R.anim.anim_slide_in_right, R.anim.anim_slide_out_left);
                        ChildoEnvironment.setBoardDetail_Click("TRUE");
                    }
                }
            });


            // 팝업창으로 이미지 크게보기
            boardDefaultViewHolder.boardDefaultView.getPostImage1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                    // Each tap inflates a fresh popup, and Glide loads the first picture URL into
                    // it. The dialog is only a local variable, so nothing in this class dismisses
                    // it.
                    View view = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                    alertBuilder.setView(view);
                    ImageView image = (ImageView) view.findViewById(R.id.board_image_imageview);
                    //이미지 로드하는 부분
                    Glide.with(view).load(boardArrayList.get(position).getPostPic1()).into((image));
                    AlertDialog image_dialog = alertBuilder.create();
                    image_dialog.show();
                }
            });

            boardDefaultViewHolder.boardDefaultView.getPostImage2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                    // Same popup as for the first picture, loading the second picture URL.
                    View view = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                    alertBuilder.setView(view);
                    ImageView image = (ImageView) view.findViewById(R.id.board_image_imageview);
                    //이미지 로드하는 부분
                    Glide.with(view).load(boardArrayList.get(position).getPostPic2()).into((image));
                    AlertDialog image_dialog = alertBuilder.create();
                    image_dialog.show();
                }
            });

            boardDefaultViewHolder.boardDefaultView.getPostImage3().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // custom dialog
                    AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                    // Same popup again, loading the third picture URL.
                    View view = getLayoutInflater().inflate(R.layout.board_image_popup, null);
                    alertBuilder.setView(view);
                    ImageView image = (ImageView) view.findViewById(R.id.board_image_imageview);
                    //이미지 로드하는 부분
                    Glide.with(view).load(boardArrayList.get(position).getPostPic3()).into((image));
                    AlertDialog image_dialog = alertBuilder.create();
                    image_dialog.show();
                }
            });

            /**
             * 타겟 유저 넘버 판단해서 공유 안보이게 처리
             */
            if (!ChildoEnvironment.getInstance().getLoginId().equals(boardArrayList.get(position).getBoardUserNo())) {
                // The login id is compared with the post's user number, and the button is shown
                // only when they are equal.
                boardDefaultViewHolder.boardDefaultView.getSharebutton().setVisibility(View.INVISIBLE);
            } else {
                boardDefaultViewHolder.boardDefaultView.getSharebutton().setVisibility(View.VISIBLE);
            }
            // The handler repeats the same comparison: the owner gets an edit/delete popup, and
            // anyone else gets a popup whose only action closes it.
            boardDefaultViewHolder.boardDefaultView.getSharebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //게시글 작성자 유저 넘버가 현재 유저 넘버랑 같은 경우
                    if (ChildoEnvironment.getInstance().getLoginId().equals(boardArrayList.get(position).getBoardUserNo())) {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                        View view = getLayoutInflater().inflate(R.layout.share_image_popup, null);
                        alertBuilder.setView(view);
                        final AlertDialog share_dialog = alertBuilder.create();

                        View modify_textview = view.findViewById(R.id.share_modify_textview);
                        modify_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Editing reuses BoardWriteActivity, passing the post's pictures,
                                // number, contents and tags with Share "TRUE". Request code 2000
                                // has no case in onActivityResult.
                                Intent intent = new Intent(getActivity(), BoardWriteActivity.class);
                                intent.putExtra("PostPic1", boardArrayList.get(position).getPostPic1());
                                intent.putExtra("PostPic2", boardArrayList.get(position).getPostPic2());
                                intent.putExtra("PostPic3", boardArrayList.get(position).getPostPic3());
                                intent.putExtra("BoardNo", boardArrayList.get(position).getBoardNo());
                                intent.putExtra("BoardContents", boardArrayList.get(position).getBoardContents());
                                intent.putExtra("Share", "TRUE");
                                intent.putExtra("BoardTag", boardArrayList.get(position).getBoardTag());
                                startActivityForResult(intent, 2000);
                                share_dialog.dismiss();
                            }
                        });

                        View delete_textview = view.findViewById(R.id.share_delete_textview);
                        delete_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The toast below is shown at once, before the DAO answers. The
                                // list reloads in onSuccess once BoardDeleteDao succeeds.
                                BoardDeleteDao mBoardDeleteDao = new BoardDeleteDao(mFragment);
                                mBoardDeleteDao.doDao(ChildoEnvironment.getLoginId(), boardArrayList.get(position).getBoardNo());
                                share_dialog.dismiss();

                                Toast.makeText(getContext(), "게시물이 삭제 되었습니다. ", Toast.LENGTH_SHORT).show();
                            }
                        });

                        share_dialog.show();
                    }
                    //게시글 작성자 유저 넘버가 현재 유저 넘버랑 다른 경우
                    else {
                        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                        View view = getLayoutInflater().inflate(R.layout.share_no_image_popup, null);
                        alertBuilder.setView(view);
                        final AlertDialog share_dialog = alertBuilder.create();

                        View share_textview = view.findViewById(R.id.share_share_textview);
                        share_textview.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                share_dialog.dismiss();
                            }
                        });

                        share_dialog.show();

                    }


                }
            });


            boardDefaultViewHolder.boardDefaultView.getLikebutton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The analytics event is logged before the login check, so it is recorded for
                    // the fixed login id as well.
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                    mFirebaseAnalytics.logEvent("Board_list_like_button", bundle);

                    if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                        Toast.makeText(getContext(), "로그인 후 사용 가능합니다. ", Toast.LENGTH_SHORT).show();
                    }
                    else {

                        // Resets the shared is_LikeYN from this row's likeYn, "0" to false and "1"
                        // to true, so it matches the tapped row whatever an earlier row left in
                        // it.
                        is_LikeYN = true;

                        if (boardArrayList.get(position).getLikeYn().equals("0") == true) {
                            is_LikeYN = false;
                        } else if (boardArrayList.get(position).getLikeYn().equals("1") == true) {
                            is_LikeYN = true;
                        }

                        Log.e("test3", boardArrayList.get(position).getLikeYn() + "");
                        Log.e("test4", is_LikeYN + "");

                        //게시물 리스트 영 --> 좋아요 안 누른상태 => 좋아요 누르기 위한 버튼을 눌렀을경우
                        if (boardArrayList.get(position).getLikeYn().equals("0") == true) {
                            if (is_LikeYN == false) {
                                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu_active); // 좋아요를 눌렀기 때문에 달라진 아이콘 표시.


                                // The new count comes from the number on screen, not from the
                                // model; "7" becomes "8". Integer.parseInt throws if that text is
                                // not a whole number.
                                String like_num_1 = boardDefaultViewHolder.boardDefaultView.getLikeCnt().getText().toString();
                                Integer like_num_2 = Integer.parseInt(like_num_1);
                                Integer like_num_3 = like_num_2 + 1;
                                String like_num_4 = String.valueOf(like_num_3);
                                boardDefaultViewHolder.boardDefaultView.setLike(like_num_4); // 좋아요 카운트 1 증가

                                boardDefaultViewHolder.boardDefaultView.setLikeColor("#ff8b1d"); //like 수 색 바뀌게
                                is_LikeYN = true;
                                // Writing "1" back into the Board object makes the next tap, and
                                // any rebind, take the unlike path.
                                boardArrayList.get(position).setLikeYn("1");

                                // The server call is made after the screen has been updated.
                                // onSuccess has no AddLikeDao case, so the row is not redrawn when
                                // the call returns.
                                AddLikeDao mAddLikeDao = new AddLikeDao(mFragment);
                                mAddLikeDao.doDao(ChildoEnvironment.getLoginId(), boardArrayList.get(position).getBoardNo(), "Board");
                            }
            /*게시물 리스트 영 --> 좋아요 누른상태 => 좋아요 취소 위한 버튼을 또 눌렀을경우*/
                            else if (is_LikeYN == true) {
                                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu); // 좋아요를 취소 했기 때문에 달라진 아이콘 표시.

                                // Undoing a like counts down from the displayed number; "8"
                                // becomes "7".
                                String like_num_1 = boardDefaultViewHolder.boardDefaultView.getLikeCnt().getText().toString();
                                Integer like_num_2 = Integer.parseInt(like_num_1);
                                Integer like_num_3 = like_num_2 - 1;
                                String like_num_4 = String.valueOf(like_num_3);
                                boardDefaultViewHolder.boardDefaultView.setLike(like_num_4); // 좋아요 카운트 1 감소

                                boardDefaultViewHolder.boardDefaultView.setLikeColor("#a7a7a7"); //like 수 색 바뀌게
                                is_LikeYN = false;
                                boardArrayList.get(position).setLikeYn("0");

                                // Same pattern as the add path: the screen and the model change
                                // first, then DeleteLikeDao is called, and its answer is not
                                // handled in onSuccess.
                                DeleteLikeDao mDeleteLikeDao = new DeleteLikeDao(mFragment);
                                mDeleteLikeDao.doDao(ChildoEnvironment.getLoginId(), boardArrayList.get(position).getBoardNo(), "Board");
                            }
                        }
        /*게시물 리스트 영 --> 좋아요 누른상태 => 좋아요 누른 상태 했기 때문에 좋아요 취소 위한 버튼을 또 눌렀을 경우*/
                        else if (boardArrayList.get(position).getLikeYn().equals("1") == true) {
                            if (is_LikeYN == true) {
                                // Row liked ("1"): the count goes down by one, the icon and colour
                                // turn plain, and the model is set to "0".
                                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu); // 좋아요를 취소 했기 때문에 달라진 아이콘 표시.

                                String like_num_1 = boardDefaultViewHolder.boardDefaultView.getLikeCnt().getText().toString();
                                Integer like_num_2 = Integer.parseInt(like_num_1);
                                Integer like_num_3 = like_num_2 - 1;
                                String like_num_4 = String.valueOf(like_num_3);

                                boardDefaultViewHolder.boardDefaultView.setLike(like_num_4); // 좋아요 카운트 1 감소

                                boardDefaultViewHolder.boardDefaultView.setLikeColor("#a7a7a7"); //like 수 색 바뀌게
                                is_LikeYN = false;
                                boardArrayList.get(position).setLikeYn("0");

                                DeleteLikeDao mDeleteLikeDao = new DeleteLikeDao(mFragment);
                                mDeleteLikeDao.doDao(ChildoEnvironment.getLoginId(), boardArrayList.get(position).getBoardNo(), "Board");
                            }
            /*게시물 리스트 영 --> 좋아요 누른상태 => 좋아요 안 누른 상태 했기 때문에 좋아요 위한 버튼을 또 눌렀을 경우*/
                            else if (is_LikeYN == false) {
                                // Adds a like in the same way as the first branch: count up by
                                // one, active icon, model "1", then AddLikeDao.
                                boardDefaultViewHolder.boardDefaultView.getLikebutton().setImageResource(R.drawable.ic_like_commu_active); // 좋아요를 눌렀기 때문에 달라진 아이콘 표시.

                                String like_num_1 = boardDefaultViewHolder.boardDefaultView.getLikeCnt().getText().toString();
                                Integer like_num_2 = Integer.parseInt(like_num_1);
                                Integer like_num_3 = like_num_2 + 1;
                                String like_num_4 = String.valueOf(like_num_3);

                                boardDefaultViewHolder.boardDefaultView.setLike(like_num_4); // 좋아요 카운트 1 증가

                                boardDefaultViewHolder.boardDefaultView.setLikeColor("#ff8b1d"); //like 수 색 바뀌게
                                is_LikeYN = true;
                                boardArrayList.get(position).setLikeYn("1");


                                AddLikeDao mAddLikeDao = new AddLikeDao(mFragment);
                                mAddLikeDao.doDao(ChildoEnvironment.getLoginId(), boardArrayList.get(position).getBoardNo(), "Board");
                            }
                        }

                    }


                }
            });



            boardDefaultViewHolder.boardDefaultView.getLayout().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stores the author's id, number, place text and picture in fields for
                    // onSuccess. A second profile tap before the first answer arrives overwrites
                    // them.
                    profile_userID = boardArrayList.get(position).getBoardUserId();
                    profile_userNo = boardArrayList.get(position).getBoardUserNo();

                    String place = boardArrayList.get(position).getBoardUserAddressSi() + " " + boardArrayList.get(position).getBoardUserAddressGu() + " / ";

                    if (boardArrayList.get(position).getChildAge() != null) {

                        if (boardArrayList.get(position).getChildGender().equals("2")) {
                            place = place + " 출산예정";
                        } else {
                            place = place + " " +  boardArrayList.get(position).getChildAge() + "살";
                        }

                    }
                    if (boardArrayList.get(position).getChildGender() != null) {
                        if (boardArrayList.get(position).getChildGender().equals("0")) {
                            place = place+ " " + "공주님";
                        } else if (boardArrayList.get(position).getChildGender().equals("1")) {
                            place = place+ " " + "왕자님";
                        }
                    }

                    // The place text is built as in the row binding, but "출산예정" is chosen here by
                    // gender "2" rather than by age.
                    profile_city = place;

                    profile_picURL = boardArrayList.get(position).getBoardImageUrl();
                    // Only the author number is sent; the post and comment counts come back in
                    // onSuccess, which then builds the popup.
                    BoardCommentCountDao mBoardCommentCountDao = new BoardCommentCountDao(mFragment);
                    mBoardCommentCountDao.doDao(boardArrayList.get(position).getBoardUserNo());

                }
            });
        }
    }

    /**
     * Stores a position so the caller can read it back later through getCategoryPosition.
     */
    public void saveCategoryPosition(int position) {
        mCategoryScrollViewPosition = position;
    }

    public int getCategoryPosition() {
        return mCategoryScrollViewPosition;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 400 with RESULT_OK reacts, by showing a toast; every other code or
        // result does nothing.
        switch (requestCode) {
            case 400:
                if (resultCode == Activity.RESULT_OK) {
                    Toast.makeText(mFragment.getContext(), "글조회완료", Toast.LENGTH_SHORT).show();
                    break;
                }
        }
    }

    /**
     * Reloads with the stored filter fields, the same request as the first load, and can be called
     * from outside this class.
     */
    public void refreshDao() {
        BoardDao mBoardDao = new BoardDao(this);
        mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, ageMin, ageMax, tag, big, small1, small2, small3, "");
    }

    @Override
    public void onSuccess(CommonDao dao) {
        // Each branch runs only while getActivity() is non-null, because it needs the activity or
        // context to build layouts, dialogs or a new DAO.
        super.onSuccess(dao);
        if (dao instanceof BoardDao) {
            if (getActivity() != null) {
                Log.e("MainFragment : ", " onSuccess Dao");
                // Every load installs a new layout manager and a new adapter instead of updating
                // the existing ones.
                LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                mMapper.listRecyclerView.setLayoutManager(layoutManager);
                ArrayList<Board> list = ((BoardDao) dao).getBoardList();

                myAdapter = new BoardAdapter(list);

                //필터링 결과 갯수 display
                filter_size = list.size();
                // The count is the size of the list returned by BoardDao; for example, 12 rows
                // show "12건".
                mMapper.filter_result_num_textview.setText(String.valueOf(filter_size +"건"));

                mMapper.listRecyclerView.setAdapter(myAdapter);
                myAdapter.notifyDataSetChanged();
                Handler handler = new Handler();

                // After 100 ms the list scrolls to select_board. The index is never reset, so
                // after a filter change the same index is used in the new list.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mMapper.listRecyclerView.scrollToPosition(select_board);

                    }
                }, 100);
            }
        } else if (dao instanceof BoardCommentCountDao) {
            if (getActivity() != null) {
                ArrayList<Board> list = ((BoardCommentCountDao) dao).getBoardCountList();

                // Only the first row of the count list is read; an empty list would make get(0)
                // throw IndexOutOfBoundsException.
                mypost = list.get(0).getPostCount();
                myreply = list.get(0).getCommentCount();

                Log.e("post", list.get(0).getPostCount());
                Log.e("myreply", list.get(0).getCommentCount());

                // custom dialog
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getContext());
                View view = getLayoutInflater().inflate(R.layout.board_profile_popup, null);
                alertBuilder.setView(view);

                //이미지 표시 하기 위한 이미지뷰 연결 (팝업창)
                CircleImageView profile = (CircleImageView) view.findViewById(R.id.profile_popup_picture);
                //사용자 ID 띄우기 위한 텍스트뷰 연결(팝업창)
                TextView profile_id = (TextView) view.findViewById(R.id.profile_popup_id);
                //사용자 정보 띄우기 위한 텍스트뷰 연결(팝업창)
                TextView profile_info = (TextView) view.findViewById(R.id.profile_popup_information);
                //나의 작성글 글 개수 띄우기 위한 텍스트뷰 연결(팝업창)
                TextView profile_mywrite = (TextView) view.findViewById(R.id.profile_popup_mywrite);
                //나의 댓글 개수 띄우기 위한 텍스트뷰 연결(팝업창)
                TextView profile_myreply = (TextView) view.findViewById(R.id.profile_popup_myreply);
                //나의 작성글 레이아웃 클릭하면 내 작성글 뜨도록 연결(팝업창)
                LinearLayout writelayout = (LinearLayout) view.findViewById(R.id.profile_write_layout);
                //나의 댓글 레이아웃 클릭하면 내 댓글 뜨도록 연결(팝업창)
                LinearLayout replylayout = (LinearLayout) view.findViewById(R.id.profile_reply_layout);
                //닫기 버튼 연결(팝업창)
                ImageView profile_close = (ImageView) view.findViewById(R.id.profile_popup_close);

                //닫기 버튼 클릭 시 이벤트
                profile_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // dialog is the field assigned below by alertBuilder.create(); it already
                        // holds this popup by the time the close icon can be clicked.
                        dialog.dismiss();
                    }
                });

                //나의 작성글 클릭 시 이벤트
                writelayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyWriteTalkActivity.class);
                        // Both the write and reply layouts open the author's lists from the stored
                        // profile fields, and the extra named userName carries the user id.
                        intent.putExtra("userNo", profile_userNo);
                        intent.putExtra("userName", profile_userID);
                        startActivity(intent);

                    }
                });

                //나의 댓글 클릭 시 이벤트
                replylayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), MyReplyTalkActivity.class);
                        intent.putExtra("userNo", profile_userNo);
                        intent.putExtra("userName", profile_userID);
                        startActivity(intent);
                    }
                });


                //프로필 이미지, 사용자 ID, 출생시 정보, 나의 작성글, 나의 댓글 개수 설정.
                profile_id.setText(profile_userID);
                profile_mywrite.setText(mypost);
                profile_myreply.setText(myreply);
                profile_info.setText(profile_city);

                // Glide loads the stored profile picture URL into the circular image view of the
                // popup.
                Glide.with(view).load(profile_picURL).into((profile));

                dialog = alertBuilder.create();
                // A transparent window background leaves only the popup layout's own shape
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.show();
            }

        } else if (dao instanceof BoardDeleteDao) {
            if (getActivity() != null) {
                // After a successful delete the list reloads with the stored filter, so the rows
                // reflect the change.
                BoardDao mBoardDao = new BoardDao(this);
                mBoardDao.doDao(ChildoEnvironment.getLoginId(), keyword, ageMin, ageMax, tag, big, small1, small2, small3, "");
            }
        }
    }

    /**
     * Parses a UTC date string, keeps the instant in value and writes it as local-time text to
     * just_before; the return value is the local "MM.dd". For example, on a UTC+9 device a UTC
     * time of 15:00:00 becomes 00:00:00 of the next day. Any failure, null input included, returns
     * the placeholder and leaves value and just_before unchanged.
     */
    private String getStringDate(String date) {
        String returnDate;
        // DB에 UTC 기준 문자열로 저장된 날짜를 휴대폰 기본 TIMEZONE 기준으로 변환한다.
        // 반환값은 MM.dd 형태이고, just_before 에는 yyyy-MM-dd'T'HH:mm:ss 형태로 저장한다.
        try {
            //UTC시간을 yyyy-MM-dd'T'HH:mm:ss 포맷에 맞게 변경
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            // The input carries no zone marker, so UTC is set explicitly before parsing.
            dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            value = dateFormat.parse(date);

            SimpleDateFormat today_dt = new SimpleDateFormat("MM.dd");
            today_dt.setTimeZone(TimeZone.getDefault());
            returnDate = today_dt.format(value);

            // A new SimpleDateFormat uses the device's default zone, so just_before holds local
            // time in the same pattern onBindViewHolder parses.
            SimpleDateFormat today_dt_2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            today_dt.setTimeZone(TimeZone.getDefault());
            just_before = today_dt_2.format(value);

        } catch (Exception e) {
            returnDate = "00-00-0000 00:00";
        }
        return returnDate;
    }

    /**
     * Gives the same hour/minute/second breakdown as onBindViewHolder, measured against Calendar's
     * current time, but falls back to HH:mm. For example, 125 s old gives diffMin 2 and "2분 전",
     * and 30 h old gives the post's HH:mm.
     */
    public String beforeTime(Date date) {
        long time = date.getTime();
        Calendar cal = Calendar.getInstance();
        long currentTime = cal.getTimeInMillis();//long형으로 된 현재시간밀리초.

        long diffTime = (currentTime - time) / 1000;//시간의 차이를 구해서 초단위로
        long diffHour = diffTime / 3600; //시
        long diffMin = diffTime % 3600 / 60; //분
        long diffSec = diffTime % 3600 % 60; //초

        String msg;
        // Same thresholds as the row binding: more than 24 whole hours, or a zero or negative
        // difference, returns the clock time instead of a relative text.
        if (diffHour > 24) {
            msg = new SimpleDateFormat("HH:mm").format(date);
        } else if (diffHour > 0) {
            msg = diffHour + "시간 전";
        } else if (diffMin > 0) {
            msg = diffMin + "분 전";
        } else if (diffSec > 0) {
            msg = diffSec + "초 전";
        } else {
            msg = new SimpleDateFormat("HH:mm").format(date);
        }
        return msg;
    }
}
