/*
 * Lets the user pick one big region with up to three small regions, one age band and one category,
 * then returns them as Intent extras. Each tab click sets state and starts a DAO. onSuccess later
 * rebuilds filter_flowlayout from that DAO's list, ignores results for tabs no longer shown, and
 * checks the tag that matches the current selection. The choices live in age, category, big and
 * smallList. onCreate seeds them from ChildoEnvironment, and the apply button turns them into
 * birth years and three fixed small-region slots.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.internal.FlowLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Filter_TagFlowView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.AgeDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LocationBigDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.LocationSmallDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.TagDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Location;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

// 게시판 상세 필터(지역/나이/카테고리). 결과는 MainActivity의 onActivityResult(2000)로 돌려줍니다
public class FilterActivity extends CommonActivity {
    /**
     * Created in onCreate right after setContentView, and every view access goes through it.
     */
    Mapper mMapper;
    /**
     * Kept so the anonymous click listeners can hand the activity to DAO constructors and to new
     * tag views.
     */
    Activity mActivity;

    // 현재 탭: "BigRegion" | "Age" | "Category" (Filter_TagFlowView가 읽음)
    String state = "BigRegion";

    // 선택값: 나이는 "1-3" 형태, 카테고리는 태그 이름, 대지역/소지역은 지역 이름
    String age = "", category = "", big = "";
    /**
     * Holds small-region names. Apply rebuilds it from the checked tags and pads it to three
     * entries.
     */
    ArrayList<String> smallList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_filter);
        mMapper = new Mapper();
        mActivity = this;

        // 이전에 적용한 필터가 있으면 다시 체크 (나이는 저장되지 않음)
        if (ChildoEnvironment.getFilter_YN().equals("TRUE")) {
            category = ChildoEnvironment.getTag();
            big = ChildoEnvironment.getBig();
            // The three stored small regions are added even when empty; they only decide which
            // small tags start checked.
            smallList.addAll(Arrays.asList(ChildoEnvironment.getSmall1(), ChildoEnvironment.getSmall2(), ChildoEnvironment.getSmall3()));
        }

        // Opens on the region tab and loads big regions at once, so the list appears without a
        // tap.
        setState("BigRegion");
        new LocationBigDao(mActivity).doDao();

        mMapper.filter_region_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState("BigRegion");
                new LocationBigDao(mActivity).doDao();
            }
        });

        mMapper.filter_age_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState("Age");
                new AgeDao(mActivity).doDao();
            }
        });

        mMapper.filter_category_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setState("Category");
                new TagDao(mActivity).doDao();
            }
        });

        mMapper.filter_reset_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears only the local selection and the tag checks, and ChildoEnvironment is not
                // touched.
                age = "";
                category = "";
                big = "";
                smallList.clear();
                // setAllUnCheckTag does not read its argument, so this unchecks the tags of
                // whichever tab is currently shown.
                setAllUnCheckTag("Big");
                mMapper.filter_small_flowlayout.removeAllViews();
            }
        });

        mMapper.filter_apply_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Called for its side effect, which replaces smallList with the names of the
                // checked small tags. The count it returns is not used.
                setAllUnCheckTag_filter();
                // The result always carries three small-region slots, and missing ones become
                // empty strings. If more than three are checked, only the first three in layout
                // order are sent.
                while (smallList.size() < 3) {
                    smallList.add("");
                }
                // 나이는 출생연도로 보냅니다 (BoardFragment가 올해 - 값 으로 나이를 계산)
                String ageMin = "", ageMax = "";
                if (age.length() != 0) {
                    int year = new GregorianCalendar(Locale.KOREA).get(Calendar.YEAR);
                    // age must look like "min-max", for example "1-3". With current year Y this
                    // gives ageMin = Y - 1 and ageMax = Y - 3, so ageMin holds the later birth
                    // year.
                    String[] ages = age.split("-");
                    ageMin = String.valueOf(year - Integer.parseInt(ages[0]));
                    ageMax = String.valueOf(year - Integer.parseInt(ages[1]));
                }
                Intent intent = new Intent();
                // Set to "전체" only when no age, category or big region is chosen; small regions
                // play no part.
                intent.putExtra("전체", (age + category + big).length() == 0 ? "전체" : "");
                intent.putExtra("최소나이", ageMin);
                intent.putExtra("최대나이", ageMax);
                intent.putExtra("카테고리", category);
                intent.putExtra("대지역", big);
                intent.putExtra("소지역1", smallList.get(0));
                intent.putExtra("소지역2", smallList.get(1));
                intent.putExtra("소지역3", smallList.get(2));
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult means the caller receives RESULT_CANCELED and no
                // extras.
                finish();
            }
        });
    }

    // 탭 전환: 선택된 탭만 주황색, 소지역은 지역 탭에서만 보입니다
    void setState(String state) {
        // Colours and small-region visibility depend only on the new state. The tag list itself is
        // replaced later, when that tab's DAO answers.
        this.state = state;
        mMapper.filter_region_textview.setTextColor(Color.parseColor(state.equals("BigRegion") ? "#ff8b1d" : "#9e9e9e"));
        mMapper.filter_age_textview.setTextColor(Color.parseColor(state.equals("Age") ? "#ff8b1d" : "#9e9e9e"));
        mMapper.filter_category_textview.setTextColor(Color.parseColor(state.equals("Category") ? "#ff8b1d" : "#9e9e9e"));
        mMapper.filter_small_flowlayout.setVisibility(state.equals("BigRegion") ? View.VISIBLE : View.GONE);
    }

    public String getState() {
        return state;
    }

    /**
     * bigNo is the big region's code, and the answer arrives in onSuccess as a LocationSmallDao.
     */
    public void setSmallLocation(String bigNo) {
        new LocationSmallDao(mActivity).doDao(bigNo);
    }

    // 대지역/나이/카테고리는 하나만 선택: 위쪽 태그들의 체크를 모두 풉니다
    public void setAllUnCheckTag(String group) {
        // Only filter_flowlayout is touched, so small-region tags keep their checks.
        for (int i = 0; i < mMapper.filter_flowlayout.getChildCount(); i++) {
            ((Filter_TagFlowView) mMapper.filter_flowlayout.getChildAt(i)).setCheckTag(false);
        }
    }

    /**
     * Records one choice by tag type and ignores unknown types. Age values are the codes built in
     * onSuccess, such as "1-3".
     */
    public void getCheckedValue(String type, String value) {
        if (type.equals("Big")) {
            // 대지역이 바뀌면 소지역 선택은 새로 합니다
            big = value;
            // Clearing here stops the next small-region list from pre-checking names chosen under
            // the previous big region.
            smallList.clear();
        } else if (type.equals("Age")) {
            age = value;
        } else if (type.equals("Category")) {
            category = value;
        }
    }

    // 체크된 소지역 수를 돌려주고, 체크된 소지역 이름으로 smallList를 다시 만듭니다 ("전체" 태그는 이름 없음)
    public int setAllUnCheckTag_filter() {
        smallList.clear();
        int check_n = 0;
        for (int i = 0; i < mMapper.filter_small_flowlayout.getChildCount(); i++) {
            Filter_TagFlowView tagFlowView = (Filter_TagFlowView) mMapper.filter_small_flowlayout.getChildAt(i);
            if (tagFlowView.getChecked()) {
                check_n++;
                // The "전체" tag counts toward check_n but adds no name, so checking only that tag
                // leaves smallList empty.
                if (!tagFlowView.getTagCode().equals("전체스몰")) {
                    smallList.add(tagFlowView.getTag());
                }
            }
        }
        return check_n;
    }

    /**
     * The code is the value the selection logic compares against: a region number, an age range
     * without "세", or a bare tag name.
     */
    void addTag(FlowLayout flowLayout, String text, String code, boolean checked) {
        Filter_TagFlowView tagFlowView = new Filter_TagFlowView(mActivity);
        tagFlowView.setTagText(text);
        tagFlowView.setTagCode(code);
        tagFlowView.setCheckTag(checked);
        flowLayout.addView(tagFlowView);
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);
        // 늦게 도착한 다른 탭의 결과는 무시합니다
        if (dao instanceof LocationBigDao && state.equals("BigRegion")) {
            mMapper.filter_flowlayout.removeAllViews();
            ArrayList<Location> list = ((LocationBigDao) dao).getLocationArrayList();
            for (int i = 0; i < list.size(); i++) {
                addTag(mMapper.filter_flowlayout, list.get(i).getBigName(), list.get(i).getBigNo(), list.get(i).getBigName().equals(big));
                // 선택된 대지역의 소지역이 아직 없으면 불러옵니다 (이전 필터 복원)
                if (list.get(i).getBigName().equals(big) && mMapper.filter_small_flowlayout.getChildCount() == 0) {
                    setSmallLocation(list.get(i).getBigNo());
                }
            }
        } else if (dao instanceof LocationSmallDao) {
            mMapper.filter_small_flowlayout.removeAllViews();
            // The unchecked "전체" tag always comes first, with code "전체스몰" so that
            // setAllUnCheckTag_filter can skip it.
            addTag(mMapper.filter_small_flowlayout, "전체", "전체스몰", false);
            ArrayList<Location> list = ((LocationSmallDao) dao).getLocationArrayList();
            for (int i = 0; i < list.size(); i++) {
                // Checks are set by name, so names kept in smallList show as checked again.
                addTag(mMapper.filter_small_flowlayout, list.get(i).getSmallName(), list.get(i).getSmallNo(), smallList.contains(list.get(i).getSmallName()));
            }
        } else if (dao instanceof AgeDao && state.equals("Age")) {
            mMapper.filter_flowlayout.removeAllViews();
            ArrayList<Tag> list = ((AgeDao) dao).getAgeList();
            for (int i = 0; i < list.size(); i++) {
                // "1-3세" -> 코드 "1-3"
                String code = list.get(i).getTagName().replace("세", "");
                // The tag shows "1-3세", but its code "1-3" is what gets compared with age and
                // later split on "-".
                addTag(mMapper.filter_flowlayout, list.get(i).getTagName(), code, code.equals(age));
            }
        } else if (dao instanceof TagDao && state.equals("Category")) {
            mMapper.filter_flowlayout.removeAllViews();
            ArrayList<Tag> list = ((TagDao) dao).getTagArrayList();
            for (int i = 0; i < list.size(); i++) {
                // The tag is shown with a leading "#", but its code and the comparison use the
                // bare name.
                addTag(mMapper.filter_flowlayout, "#" + list.get(i).getTagName(), list.get(i).getTagName(), list.get(i).getTagName().equals(category));
            }
        }
    }

    /**
     * Each field is filled by findViewById when a Mapper is constructed, so building one before
     * setContentView would leave every field null.
     */
    class Mapper {
        TextView filter_region_textview = (TextView) findViewById(R.id.filter_region_textview);
        TextView filter_age_textview = (TextView) findViewById(R.id.filter_age_textview);
        TextView filter_category_textview = (TextView) findViewById(R.id.filter_category_textview);
        FlowLayout filter_flowlayout = (FlowLayout) findViewById(R.id.filter_flowlayout);
        FlowLayout filter_small_flowlayout = (FlowLayout) findViewById(R.id.filter_small_flowlayout);
        TextView filter_reset_textview = (TextView) findViewById(R.id.filter_reset_textview);
        TextView filter_apply_textview = (TextView) findViewById(R.id.filter_apply_textview);
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
    }
}
