/*
 * Shows the review tab of an activity detail screen. It asks ReviewDao for the reviews of the
 * first class in the host activity's class list, and onSuccess builds a new adapter, the
 * participant count and the average rating. The photo-only checkbox sets Pic_flag and asks for the
 * list again. onBindViewHolder then reads Pic_flag to show or hide rows by their first image.
 * Writing a review opens ReviewWriteActivity with request code 3000, and an OK result triggers
 * another request. getStringDate writes the shared field just_before, which onBindViewHolder reads
 * right after calling it, so those two calls must stay in that order.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ReviewDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ReviewDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Review;
import com.dorreRix.jeong_hongwoo.childo_main.LoginBeforeActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.dorreRix.jeong_hongwoo.childo_main.ReviewWriteActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.TimeZone;

/**
 * ReviewDao is built with this fragment, and its results come back through the onSuccess override.
 */
public class Review_Fragment extends CommonFragment {


    /*
        CheckBox : CheckBox 를 누를시에 (리뷰사진만 보려면$ 사진 클릭시)
        Pic_flag 가 변하고 (TRUE <-> FALSE)
        Recyclerview 의 onBindViewHolder 에서 Pic_flag 가 "TRUE" 일때
        첫 번째 사진이 있으면 Visible 을 그렇지 않으면 Gone 을 실행*/


    String Pic_flag="FALSE"; // Flag 생성 (image visible / gone 을 위한)
    /**
     * Reset to 0 whenever the checkbox changes, and incremented once per bind of a row with a
     * first image while photo-only mode is on. Because rows rebind on scroll, it counts binds, not
     * distinct reviews.
     */
    int review_size=0; // 사진 있는 리뷰 개수
    /**
     * This placeholder is replaced in onCreateView by the real host from getActivity(). The
     * listeners and onActivityResult all read the class number through it.
     */
    ActivityDetailActivity activity =new ActivityDetailActivity(); // activity 와 연동 위함

    /**
     * Inside the anonymous listeners, this refers to the listener, so the fragment is kept here to
     * pass to ReviewDao.
     */
    Fragment mFragment;
    Mapper mMapper;

    public Review_Fragment() {}
    /**
     * Both fields are written by getStringDate: value holds the parsed instant, and just_before
     * holds the same instant as local yyyy-MM-dd'T'HH:mm:ss text.
     */
    Date value;
    String just_before;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager attaches the returned view. The cast
        // needs the layout's root to be a LinearLayout.
        LinearLayout view= (LinearLayout) inflater.inflate(R.layout.activitydetail_fragment_review,container,false);
        mMapper =new Mapper(view);
        mFragment= this; // 리스너에서 사용할 Fragment 참조


        mMapper.review_pic_checkbox.setButtonTintList(ColorStateList.valueOf(Color.parseColor("#ff8b1d"))); // CheckBox 색상 변경

        // Throws ClassCastException if the fragment is hosted by any other activity. Index 0 of
        // the class list is used here and in every later request, so an empty list would throw.
        activity=(ActivityDetailActivity) getActivity(); //액티비티 연동

        new ReviewDao(this).doDao(activity.getClassList().get(0).getClassNo(),"","");
        // 리뷰 목록 요청 (결과는 onSuccess 에서 처리)


        // CheckBox 선언
        mMapper.review_pic_checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Both branches send the same request and differ only in Pic_flag. The new
                // adapter's rows bind in a later layout pass, so they see the flag value set here.
                if(b==true){
                    // CheckBox 클릭시 다시 리프레시 해줌
                    new ReviewDao(mFragment).doDao(activity.getClassList().get(0).getClassNo(),"","");
                    review_size=0;
                    Pic_flag="TRUE";
                    }
                else{
                    // 체크해제시에도 다시 리프레시 해줌
                    new ReviewDao(mFragment).doDao(activity.getClassList().get(0).getClassNo(),"","");
                    review_size=0;
                    Pic_flag="FALSE";
                }
            }
        });

        // 사진만 보기 클릭
        mMapper.review_pic_textview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // setChecked fires the change listener above, so tapping the label refreshes the
               // list just as tapping the box does.
               if(mMapper.review_pic_checkbox.isChecked()==false) mMapper.review_pic_checkbox.setChecked(true);
               else if(mMapper.review_pic_checkbox.isChecked()==true)  mMapper.review_pic_checkbox.setChecked(false);
            }
        });

        // 리뷰 쓰기 클릭
        mMapper.review_go_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 로그인 상태 If 문으로 체크해서 로그인 전 페이지로 넘어갈지 아니면
                // 리뷰쓰기 페이지로 넘어갈지 이동 시켜줌

                if(ChildoEnvironment.getLoginId().equals("UN01011111111")){
                    Intent intent =new Intent(getActivity(),LoginBeforeActivity.class);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(getActivity(), ReviewWriteActivity.class);
                    intent.putExtra("classNo",activity.getClassList().get(0).getClassNo());
                    // Code 3000 is matched in onActivityResult to refresh the list after a review
                    // is saved.
                    startActivityForResult(intent, 3000);
                }
            }
        });


        return view;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { // 액티비티 결과
        // 리뷰 등록 상태에 따라 refresh 진행한다
        if (resultCode==Activity.RESULT_OK && requestCode==3000){
            new ReviewDao(this).doDao(activity.getClassList().get(0).getClassNo(), "", "");
        }
    }




    /**
     * Reads the text as UTC and returns it as MM.dd in the device's zone. For example, 15:30 UTC
     * on a UTC+9 device becomes 00:30 on the next day, so the returned day moves forward by one.
     * On any parse error it returns "00.00" and leaves value and just_before as they were.
     */
    private String getStringDate(String regDate) {
        // 날짜 형식 바꿈 (just_before 에 로컬 시간 문자열도 저장)
        String retVal = "00.00";
        try {
            SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatIn.setTimeZone(TimeZone.getTimeZone("UTC")); // 시간 받을때

            value = formatIn.parse(regDate);

            formatIn = new SimpleDateFormat("MM.dd");

            formatIn.setTimeZone(TimeZone.getDefault()); // 로컬 시간으로 다시 바꿔 준다

            retVal = formatIn.format(value);
            // just_before uses the same pattern in the local zone so the adapter can parse it with
            // a local-zone format and compare it with the current local time.
            formatIn = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            formatIn.setTimeZone(TimeZone.getDefault()); // 로컬 시간으로 다시 바꿔 준다

            just_before=formatIn.format(value);


        } catch (Exception e) {
            retVal = "00.00";
        }
        return retVal;
    }

    @Override
    public void onSuccess(CommonDao dao) {
        super.onSuccess(dao);

        if (dao instanceof ReviewDao) {
            // Each response builds a new adapter over the returned list, replacing any earlier
            // one.
            ArrayList<Review> reviewArrayList = ((ReviewDao) dao).getReviewArrayList();
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
            mMapper.review_list_recyclerview.setLayoutManager(linearLayoutManager);

            ReviewAdapter adapter =new ReviewAdapter(reviewArrayList);
            mMapper.review_list_recyclerview.setAdapter(adapter);
            mMapper.review_total_textview.setText("리뷰 모음");
            // The count is the full list size, including reviews hidden in photo-only mode.
            mMapper.review_cnt_textview.setText(reviewArrayList.size() + "명 참여");

            // 평균 평점 (소수 첫째 자리 반올림)
            double sum = 0;
            for (int i = 0; i < reviewArrayList.size(); i++) {
                // Each rating score must be numeric text; a score that is not numeric throws
                // NumberFormatException.
                sum += Float.parseFloat(reviewArrayList.get(i).getRatingScore());
            }
            // With no reviews this is 0/0, which gives NaN.
            sum /= reviewArrayList.size();
            Log.e("sum", "" + sum);
            // Adding 0.05, scaling by 10, flooring and dividing back rounds half up to one
            // decimal. For ratings 4, 5 and 4: 13/3 = 4.333, +0.05 = 4.383, ×10 = 43.83, floor 43,
            // /10 = 4.3. An average of 4.25 becomes 4.3.
            sum += 0.05;
            sum *= 10;
            sum = Math.floor(sum);
            sum /= 10.0;
            Log.e("sum", "" + sum);
            // NaN is the only value not equal to itself, and it passes unchanged through the
            // rounding steps, so this catches the empty list.
            if (sum != sum) sum = 0.0; // 리뷰가 없으면 NaN
            mMapper.ratingbar.setRating(Float.parseFloat(String.valueOf(sum)));
            mMapper.ratingbar_textview.setText(String.valueOf(sum));

        }
    }


    /**
     * Looks up the layout's views once per inflation. An id missing from
     * activitydetail_fragment_review would leave its field null.
     */
    class Mapper{

        TextView review_pic_textview, review_cnt_textview, review_total_textview, ratingbar_textview;
        // pic -> 리뷰 사진만 보기 누르는 곳
        // cnt -> n명 참여 부분
        // total -> 리뷰 모음 부분
        // ratingbar_textview -> Rating 수치 표현해주는 surface


        CheckBox review_pic_checkbox; // CheckBox
        LinearLayout review_go_button; // 리뷰 쓰기 버튼
        RecyclerView review_list_recyclerview;
        RatingBar ratingbar;


        Mapper(ViewGroup viewGroup){
            // 초기 생성 layout 은 activitydetail_fragment_review 임을 명심
            review_pic_textview=(TextView) viewGroup.findViewById(R.id.review_pic_textview);
            review_pic_checkbox=(CheckBox) viewGroup.findViewById(R.id.review_pic_checkbox);
            review_cnt_textview =(TextView) viewGroup.findViewById(R.id.review_cnt_textview);
            review_total_textview=(TextView) viewGroup.findViewById(R.id.review_total_textview);
            review_go_button  = (LinearLayout) viewGroup.findViewById(R.id.review_go_button);
            review_list_recyclerview =(RecyclerView) viewGroup.findViewById(R.id.review_list_recyclerview);
            ratingbar_textview = (TextView) viewGroup.findViewById(R.id.ratingbar_textview);
            ratingbar = (RatingBar) viewGroup.findViewById(R.id.ratingbar);

        }
    }

    // 일반적인 Adapter 생성 복잡한 부분 없음.
    public class ReviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * The holder's root view is the ReviewDefaultView created in onCreateViewHolder, so the
         * cast always matches.
         */
        public class ReviewDefaultViewHolder extends RecyclerView.ViewHolder {
            ReviewDefaultView reviewDefaultView;
            ReviewDefaultViewHolder(View view) {
                super(view);
                reviewDefaultView = (ReviewDefaultView) view;
            }
        }

        private ArrayList<Review> reviewArrayList;

        ReviewAdapter(ArrayList<Review> reviewArrayList) {this.reviewArrayList = reviewArrayList; };

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Each row is built in code rather than inflated, with full width and content height.
            ReviewDefaultView reviewDefaultView = new ReviewDefaultView(getActivity());
            reviewDefaultView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            //view holder 반환
            return new ReviewDefaultViewHolder(reviewDefaultView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            ReviewDefaultViewHolder holderReview = (ReviewDefaultViewHolder) holder;
            float rating = Float.parseFloat(reviewArrayList.get(position).getRatingScore());

            holderReview.reviewDefaultView.setReplyRatingBar(rating);


            String ratingText = reviewArrayList.get(position).getRatingScore();
            // Pads one-character scores so they show one decimal: "4" becomes "4.0", and "4.5"
            // stays as it is.
            if (ratingText.length() == 1) {
                ratingText += ".0";
            }

            holderReview.reviewDefaultView.setReplyRatingBarText(ratingText);
            holderReview.reviewDefaultView.setBoardReplyContentsText(reviewArrayList.get(position).getRatingContents());
            holderReview.reviewDefaultView.setImage(reviewArrayList.get(position).getUserProfilePic());
            String val;

            // Called only to refresh just_before for this row before it is parsed below.
            getStringDate(reviewArrayList.get(position).getRatingDate()); // just_before 설정
            // Formatting now and parsing it back drops milliseconds. Both sides then use the
            // default time zone, matching just_before.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.KOREA);
            String now = dateFormat.format(new Date());
            Date getnow = null;
            Date getdatabefore = null;
            try {
                getnow = dateFormat.parse(now);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                getdatabefore = dateFormat.parse(just_before);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Worked example: a diff of 5,000,000 ms gives diffSeconds 5000, hour 1, min 23 and
            // left_seconds 20, so the label is "1시간 전".
            long diff = getnow.getTime() - getdatabefore.getTime() ; // getnow 가 더 큰 수가 나옴
            long diffSeconds = diff / 1000; // 초단위
            long diffHours = diff / (60 * 60 * 1000) ; // 시간단위

            long left_seconds = diffSeconds%3600;
            long hour = diffSeconds/3600;

            long min = left_seconds/60;
            left_seconds = left_seconds%60;

            // diffHours uses integer division, so 24h30m gives 24 and still shows "24시간 전". From
            // 25 hours on, the label is the review's MM.dd.
            if(diffHours>24){
                dateFormat = new SimpleDateFormat("MM.dd");
                String datetime = dateFormat.format(getdatabefore);
                val = datetime;
            }else {
                if (hour > 0) { // 1시간 이상 전
                    val = hour + "시간 전";
                } else if (min > 0) { // 60분 이내
                    val = min + "분 전";
                } else if (left_seconds > 0) {
                    val = left_seconds + "초 전";
                } else {
                    // Reached when the difference is zero or negative, for a review timestamp not
                    // earlier than now. Those rows show MM.dd instead of a relative time.
                    dateFormat = new SimpleDateFormat("MM.dd");
                    String datetime = dateFormat.format(getdatabefore);
                    val = datetime;
                }
            }

            holderReview.reviewDefaultView.setReviewDate(val);
            Calendar calendar = new GregorianCalendar(Locale.KOREA);
            // The child-age field is parsed as an integer and subtracted from the current year,
            // plus 2. If the value is 3 less than the current year, this gives 5.
            int age = calendar.get(Calendar.YEAR) - Integer.parseInt(reviewArrayList.get(position).getChildAge()) + 2;

            String gender_text = "";
            // Gender codes "0", "1" and "2" map to the three labels; any other code leaves the
            // label empty.
            if (reviewArrayList.get(position).getChildGender().equals("0")) {
                gender_text = "공주님";
            } else if (reviewArrayList.get(position).getChildGender().equals("1")) {
                gender_text = "왕자님";
            } else if (reviewArrayList.get(position).getChildGender().equals("2")) {
                gender_text = "출산예정";
            }
            String str;

            // Code "2" leaves out the computed age and shows only the location and the label.
            if (reviewArrayList.get(position).getChildGender().equals("2")) {
                str = reviewArrayList.get(position).getUserAddressSi() + " " + reviewArrayList.get(position).getUserAddressGu() + " / " + gender_text;
            } else {
                str = reviewArrayList.get(position).getUserAddressSi() + " " + reviewArrayList.get(position).getUserAddressGu() + " / " + age + "살 " + gender_text;
            }


            holderReview.reviewDefaultView.setBoardReplyUserCityText(str);
            holderReview.reviewDefaultView.setBoardReplyUserIdText(reviewArrayList.get(position).getUserName());
            holderReview.reviewDefaultView.setReviewImage1(reviewArrayList.get(position).getImageUrl1());
            holderReview.reviewDefaultView.setReviewImage2(reviewArrayList.get(position).getImageUrl2());
            holderReview.reviewDefaultView.setReviewImage3(reviewArrayList.get(position).getImageUrl3());


            // Recycled views keep visibility from earlier binds, so each image is set here:
            // visible unless its URL is "undefined", then GONE below when the URL is empty.
            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl1()))
                holderReview.reviewDefaultView.getReviewImage1().setVisibility(View.VISIBLE);
            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl2()))
                holderReview.reviewDefaultView.getReviewImage2().setVisibility(View.VISIBLE);
            if(!"undefined".equals(reviewArrayList.get(position).getImageUrl3()))
                holderReview.reviewDefaultView.getReviewImage3().setVisibility(View.VISIBLE);


            String Pic; // 첫 번째 사진 유무 (사진만 보기 판단용)
            // Only the first image decides whether a review counts as having a photo for
            // photo-only mode.
            if (reviewArrayList.get(position).getImageUrl1().length() == 0) {
                holderReview.reviewDefaultView.getReviewImage1().setVisibility(View.GONE);
                Pic = "FALSE";
            } else {
                Pic = "TRUE";
            }

            if (reviewArrayList.get(position).getImageUrl2().length() == 0) {
                holderReview.reviewDefaultView.getReviewImage2().setVisibility(View.GONE);
            }
            if (reviewArrayList.get(position).getImageUrl3().length() == 0) {
                holderReview.reviewDefaultView.getReviewImage3().setVisibility(View.GONE);
            }
            // Listeners are set again on every bind so they capture this row's final position.
            // Each click inflates a new board_image_popup and loads the full image into it with
            // Glide.
            holderReview.reviewDefaultView.getReviewImage1().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //다이얼로그 객체 생성
                    AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());

                    //inflater의 inflate를하여 사용할 view를 담는다
                    View dialogView = getLayoutInflater().inflate(R.layout.board_image_popup, null);

                    //위에서 선언한 다이얼로그 객체의 view를 설정해준다
                    dlg.setView(dialogView);

                    ImageView imageView =(ImageView) dialogView.findViewById(R.id.board_image_imageview);

                    Glide.with(dialogView)
                            .load(reviewArrayList.get(position).getImageUrl1())
                            .into(imageView);


                    //AlertDialog 셋팅
                    final AlertDialog alertDialog = dlg.create();

                    alertDialog.show();    //보여주기

                }
            }); // 이미지 클릭시 이미지 크게 보기
            holderReview.reviewDefaultView.getReviewImage2().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //다이얼로그 객체 생성
                    AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());

                    //inflater의 inflate를하여 사용할 view를 담는다
                    View dialogView = getLayoutInflater().inflate(R.layout.board_image_popup, null);

                    //위에서 선언한 다이얼로그 객체의 view를 설정해준다
                    dlg.setView(dialogView);

                    ImageView imageView =(ImageView) dialogView.findViewById(R.id.board_image_imageview);

                    Glide.with(dialogView)
                            .load(reviewArrayList.get(position).getImageUrl2())
                            .into(imageView);


                    //AlertDialog 셋팅
                    final AlertDialog alertDialog = dlg.create();

                    alertDialog.show();    //보여주기

                }
            }); // 이미지 클릭시 이미지 크게 보기
            holderReview.reviewDefaultView.getReviewImage3().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //다이얼로그 객체 생성
                    AlertDialog.Builder dlg = new AlertDialog.Builder(getContext());

                    //inflater의 inflate를하여 사용할 view를 담는다
                    View dialogView = getLayoutInflater().inflate(R.layout.board_image_popup, null);

                    //위에서 선언한 다이얼로그 객체의 view를 설정해준다
                    dlg.setView(dialogView);

                    ImageView imageView =(ImageView) dialogView.findViewById(R.id.board_image_imageview);

                    Glide.with(dialogView)
                            .load(reviewArrayList.get(position).getImageUrl3())
                            .into(imageView);


                    //AlertDialog 셋팅
                    final AlertDialog alertDialog = dlg.create();

                    alertDialog.show();    //보여주기

                }
            }); // 이미지 클릭시 이미지 크게 보기
            // Rows change visibility only while Pic_flag is TRUE. With FALSE, this block leaves
            // the row's visibility untouched.
            if (Pic_flag.equals("TRUE")) { // 사진만 보기 체크 일때
                if (Pic.equals("TRUE")) { // 사진이 있으면 보여줌
                    holderReview.reviewDefaultView.setVisible();
                    review_size++;
                    mMapper.review_total_textview.setText("리뷰 모음");
                }
                else if (Pic.equals("FALSE")) { // 사진이 없으면 가려줌
                    holderReview.reviewDefaultView.setGone();
                }
            }

        }



        @Override
        public int getItemCount() {

            // Rows hidden in photo-only mode still count, because hiding happens at bind time, not
            // by filtering the list.
            return reviewArrayList.size();
        }
    }


}
