/*
 * Fills a class-detail tab from the first ClassData of the hosting ActivityDetailActivity:
 * facility icons, photo cards, a five-axis score web, a timetable, teacher details and a Google
 * map centred on the class location. onCreateView reads that record once and stores the name,
 * phone number, Kakao link and coordinates in fields. The call and chat button listeners and
 * onMapReady read those fields later. The embedded MapView gets its lifecycle by hand:
 * onCreateView calls its onCreate, onResume and getMapAsync, and each lifecycle override passes
 * the matching call on to it, so they all depend on mMapper having been built in onCreateView.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetailActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.Class_Card_View;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.CardItem;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import me.panpf.swsv.CircularLayout;
import me.panpf.swsv.SpiderWebScoreView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Intro_Fragment extends CommonFragment implements OnMapReadyCallback{
    /**
     * View references looked up once in onCreateView; every lifecycle override below dereferences
     * it, so it must be set before onStart runs.
     */
    Mapper mMapper;

    // 파베이스 사용
    public FirebaseAnalytics mFirebaseAnalytics;

    //구글맵 관련 변수
    String className = "";
    /**
     * These strings are filled in onCreateView and read later by the button listeners and
     * onMapReady; lat and lng stay as text and are parsed to doubles only when the map is ready.
     */
    String teacherName = "";
    String teacher_kakao = "";
    String phoneNo;
    String lat = "";
    String lng="";


    /* onCreate */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /* onCreateView */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.activitydetail_fragment_intro, container, false);

        // Built before the listeners are attached, because each listener is set on a view that the
        // Mapper found.
        mMapper = new Mapper(rootView);
        /* 파베 로그 변수 초기화 */
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getContext());

        // 전화버튼 클릭
        mMapper.activity_detail_apply_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /* 파이어베이스 - 강사 전화 클릭 */
                Bundle bundle = new Bundle();
                // Every analytics event from this screen uses the class name as item id and the
                // user name as item name.
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, className);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_Call_button", bundle);

                // ACTION_DIAL only opens the dialer with the number filled in; the user still has
                // to place the call.
                String uri = "tel:" + phoneNo;
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(uri)));
            }
        });


        // 채팅버튼 클릭
        mMapper.activity_detail_cart_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 카카오톡켬
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(teacher_kakao));
                // A link that no app opens (e.g. an empty one) opens nothing.
                try {
                    // The analytics event below is logged whether or not an app opened the link.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }

                /* 파이어베이스 - 강사 채팅시작 클릭 */
                Bundle bundle = new Bundle();
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, className);
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Activity_kako_button", bundle);

            }
        });

        // 수업 데이터 가져오기
        ActivityDetailActivity mParent = (ActivityDetailActivity) getActivity();

        // 강사 전화번호,카카오톡 ID 가져오기
        phoneNo = mParent.getClassList().get(0).getTeacherPhoneNumber();
        // Only entry 0 of the parent's class list is used anywhere in this method, so the list
        // must hold at least one ClassData or get(0) throws. The Kakao value is used as a URI by
        // the chat button.
        teacher_kakao = mParent.getClassList().get(0).getTeacherKakao();

        // 위도 경도 가져오기
        lat = mParent.getClassList().get(0).getLatitude();
        lng = mParent.getClassList().get(0).getLongitude();
        // An empty coordinate falls back to a fixed default, e.g. lat "" becomes "37.464472" and
        // lng "" becomes "127.043147". Otherwise the same value is read again, so onMapReady
        // always has a number string to parse.
        if(lat.length()==0)
            lat = "37.464472";
        else
            lat = mParent.getClassList().get(0).getLatitude();
        if(lng.length()==0)
            lng = "127.043147";
        else
            lng = mParent.getClassList().get(0).getLongitude();
        // The class name becomes the analytics item id and the map marker title.
        className = mParent.getClassList().get(0).getClassName();
        teacherName = mParent.getClassList().get(0).getTeacherName();

        // 준비물 표시 - 주차장
        if (mParent.getClassList().get(0).getParkingYn() == 0) {
            mMapper.ready_park.setVisibility(View.GONE);
        }
        // 준비물 표시 - 화장실
        if (mParent.getClassList().get(0).getToiletYn() == 0) {
            mMapper.ready_restroom.setVisibility(View.GONE);
        }
        // 준비물 표시 - 야외
        if (mParent.getClassList().get(0).getOutdoorYn() == 0) {
            mMapper.ready_outdoor.setVisibility(View.GONE);
        }
        // 준비물 표시 - 실내
        if (mParent.getClassList().get(0).getIndoorYn() == 0) {
            mMapper.ready_home.setVisibility(View.GONE);
        }
        // 준비물 표시 - 카메라
        if (mParent.getClassList().get(0).getCameraYn() == 0) {
            mMapper.ready_shot.setVisibility(View.GONE);
        }
        // 준비물 표시 - 기타준비물
        if (mParent.getClassList().get(0).getItemYn() == 0) {
            mMapper.ready_ready.setVisibility(View.GONE);

        }
        // 준비물 표시 - 간식
        if (mParent.getClassList().get(0).getSnackYn() == 0) {
            mMapper.ready_food.setVisibility(View.GONE);

        }


        //수업내용
        mMapper.activity_detail_classContents.setText(mParent.getClassList().get(0).getClassContents());

        //수업장소 주의사항
        mMapper.activity_detail_location_caution.setText(mParent.getClassList().get(0).getClassLocationCaution());


        // 비어 있는 사진은 제외하고 카드 목록 구성
        ArrayList<CardItem> cardItems = new ArrayList<>();
        // Five separate CardItem objects, so each card added to the list keeps its own image URL.
        CardItem cardItem = new CardItem();
        CardItem cardItem1 = new CardItem();
        CardItem cardItem2 = new CardItem();
        CardItem cardItem3 = new CardItem();
        CardItem cardItem4 = new CardItem();
        // Counts the non-empty photo URLs 2 to 6 in order. For example, if only pictures 2 and 5
        // are set, the list is [pic2, pic5] and classNumber ends at 2. Picture 1 is not part of
        // this list.
        Integer classNumber = 0;
        // ClassPic2가 있다면 바로 넣어줌
        if (mParent.getClassList().get(0).getClassPic2Url().length() != 0) {
            cardItem.setItemImageUrl(mParent.getClassList().get(0).getClassPic2Url());
            cardItems.add(cardItem);
            classNumber = classNumber + 1;
        }
        if (mParent.getClassList().get(0).getClassPic3Url().length() != 0) {
            cardItem1.setItemImageUrl(mParent.getClassList().get(0).getClassPic3Url());
            cardItems.add(cardItem1);
            classNumber = classNumber + 1;
        }
        if (mParent.getClassList().get(0).getClassPic4Url().length() != 0) {
            cardItem2.setItemImageUrl(mParent.getClassList().get(0).getClassPic4Url());
            cardItems.add(cardItem2);
            classNumber = classNumber + 1;
        }
        if (mParent.getClassList().get(0).getClassPic5Url().length() != 0) {
            cardItem3.setItemImageUrl(mParent.getClassList().get(0).getClassPic5Url());
            cardItems.add(cardItem3);
            classNumber = classNumber + 1;
        }
        if (mParent.getClassList().get(0).getClassPic6Url().length() != 0) {
            cardItem4.setItemImageUrl(mParent.getClassList().get(0).getClassPic6Url());
            cardItems.add(cardItem4);
            classNumber = classNumber + 1;
        }

        // The count goes into a shared static on ChildoEnvironment, and each new detail screen
        // overwrites it.
        ChildoEnvironment.class_num = classNumber;


        // 넣어진 카드를 어댑터를 통해 화면에 출력
        mMapper.activity_main_card_view.setItem(cardItems);


        // Spider View
        setup(mMapper.activity_detail_spiderWeb, mMapper.activity_detail_circlular,
                new Score(mParent.getClassList().get(0).getPhysicalScore()),
                new Score(mParent.getClassList().get(0).getCommunicationScore()),
                new Score(mParent.getClassList().get(0).getLogicScore()),
                new Score(mParent.getClassList().get(0).getCreativeScore()),
                new Score(mParent.getClassList().get(0).getArtScore()));


        mMapper.activity_detail_childoComment.setText(mParent.getClassList().get(0).getChildoComment());

        // 주소
        mMapper.activity_detail_location.setText(mParent.getClassList().get(0).getClassLocation1() +" "+mParent.getClassList().get(0).getClassLocation2()+" "+mParent.getClassList().get(0).getClassLocation3());

        // The MapView gets onCreate with this fragment's saved state and then onResume, so it
        // renders inside the fragment. getMapAsync then calls onMapReady on this fragment, and by
        // that time lat, lng and className have already been set above.
        mMapper.activity_map.onCreate(savedInstanceState); //액티비티의 OnCreate동안에 반드시 호출해야 합니다.
        mMapper.activity_map.onResume();
        mMapper.activity_map.getMapAsync(this);


        // 시간표 JSON 가져오기
        StringBuffer buffer = new StringBuffer();
        StringBuffer buffer2 = new StringBuffer();
        // The timetable must be a JSON array of objects, each with "title" and "contents". Titles
        // go into the first TextView and contents into the second, each followed by a blank line,
        // e.g. [{"title":"A","contents":"B"}] gives "A\n\n" and "B\n\n". A parse error or a
        // missing key skips both setText calls, but the rest of the screen is still filled.
        try {
            JSONArray timetableArray = new JSONArray(mParent.getClassList().get(0).getClassTimetable());
            for (int i = 0; i < timetableArray.length(); i++) {
                JSONObject temp = timetableArray.getJSONObject(i);
                String title = temp.getString("title");
                String body = temp.getString("contents");
                buffer.append(title + "\n\n");
                buffer2.append(body + "\n\n");
            }
            mMapper.activity_detail_timetable.setText(buffer.toString());
            mMapper.activity_detail_timetable2.setText(buffer2.toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        //강사 이름
        mMapper.activity_detail_teacher_name.setText(mParent.getClassList().get(0).getTeacherName());
        //강사 이미지
        Glide.with(this)
                .load(mParent.getClassList().get(0).getTeacherImg())
                .into(mMapper.activity_detail_teacher_image);

        //강사 소개
        mMapper.activity_detail_teacher_profile.setText(mParent.getClassList().get(0).getTeacherInfo());

        return rootView;
    }
    /**
     * onStart through onDestroy each call super and then pass the same event to the MapView.
     */
    @Override
    public void onStart() {
        super.onStart();
        mMapper.activity_map.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        mMapper.activity_map.onStop();
    }

    /**
     * Map state is saved into the fragment's bundle, which comes back as savedInstanceState to
     * activity_map.onCreate in onCreateView.
     */
    @Override //구글맵
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        mMapper.activity_map.onSaveInstanceState(outState);
    }

    /**
     * On first display the MapView receives onResume both from onCreateView and from here.
     */
    @Override
    public void onResume() {
        super.onResume();
        mMapper.activity_map.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapper.activity_map.onPause();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mMapper.activity_map.onLowMemory();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapper.activity_map.onDestroy();
    }

    /**
     * MapsInitializer is called before CameraUpdateFactory is used. lat and lng must parse as
     * decimals, or Double.parseDouble throws. The camera animates to zoom level 14 on that point,
     * and a marker titled with the class name is placed there.
     */
    @Override
    public void onMapReady(final GoogleMap googleMap) {
        MapsInitializer.initialize(getActivity());

        googleMap.animateCamera(   CameraUpdateFactory.newLatLngZoom(
                new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)), 14));
        googleMap.addMarker(new MarkerOptions().position(new LatLng(Double.parseDouble(lat), Double.parseDouble(lng)))
                .title(className));
    }

    /**
     * Holds the intro layout's views, each found once by id in the constructor; every field is
     * final and set only there.
     */
    class Mapper {
        final TextView activity_detail_classContents;

        // 시설/준비물 아이콘
        final ImageView ready_park;
        final ImageView ready_restroom;
        final ImageView ready_outdoor;
        final ImageView ready_home;
        final ImageView ready_shot;
        final ImageView ready_ready;
        final ImageView ready_food;

        // 수업 사진 카드뷰
        final Class_Card_View activity_main_card_view;

        /* 스파이더 View 변수 선언 */
        final SpiderWebScoreView activity_detail_spiderWeb;
        final CircularLayout activity_detail_circlular;

        // 코멘트
        final TextView activity_detail_childoComment;

        // 주소
        final TextView activity_detail_location;

        final  TextView  activity_detail_timetable;
        final  TextView  activity_detail_timetable2;

        // 수업장소 주의사항
        final  TextView activity_detail_location_caution;

        // 구글맵
        final MapView activity_map;

        // 전화버튼
        final TextView activity_detail_apply_button;

        // 채팅버튼
        final ImageView activity_detail_cart_button;

        final TextView activity_detail_teacher_name;
        final CircleImageView activity_detail_teacher_image;
        final TextView activity_detail_teacher_profile;




        /**
         * Every id must exist in activitydetail_fragment_intro. Otherwise the field is null and
         * the first call on it in onCreateView throws.
         */
        Mapper(ViewGroup view) {
            activity_detail_location_caution = (TextView) view.findViewById(R.id.activity_detail_location_caution);
            activity_detail_teacher_image = (CircleImageView) view.findViewById(R.id.activity_detail_teacher_image);
            activity_detail_teacher_name = (TextView) view.findViewById(R.id.activity_detail_teacher_name);
            activity_detail_teacher_profile= (TextView) view.findViewById(R.id.activity_detail_teacher_profile);
            activity_detail_timetable = (TextView) view.findViewById(R.id.activity_detail_timetable);
            activity_detail_timetable2 = (TextView) view.findViewById(R.id.activity_detail_timetable2);
            activity_map = (MapView) view.findViewById(R.id.activity_map);

            // 주소
            activity_detail_location = (TextView) view.findViewById(R.id.activity_detail_location);
            // 코멘트
            activity_detail_childoComment = (TextView) view.findViewById(R.id.activity_detail_childoComment);

            // 수업 사진 카드뷰
            activity_main_card_view = view.findViewById(R.id.activity_main_card_view);

            // 수업내용
            activity_detail_classContents = view.findViewById(R.id.activity_detail_classContents);


            // 시설/준비물 아이콘
            ready_park = view.findViewById(R.id.ready_park);
            ready_restroom = view.findViewById(R.id.ready_restroom);
            ready_outdoor = view.findViewById(R.id.ready_outdoor);
            ready_home = view.findViewById(R.id.ready_home);
            ready_shot = view.findViewById(R.id.ready_shot);
            ready_ready = view.findViewById(R.id.ready_ready);
            ready_food = view.findViewById(R.id.ready_food);

            /* 스파이더 View */
            activity_detail_spiderWeb = (SpiderWebScoreView) view.findViewById(R.id.activity_detail_spiderWeb);
            activity_detail_circlular = (CircularLayout) view.findViewById(R.id.activity_detail_circlular);

            activity_detail_apply_button = view.findViewById(R.id.activity_detail_apply_button);
            activity_detail_cart_button = view.findViewById(R.id.activity_detail_cart_button);
        }
    }



    /**
     * Copies each Score's int into a float array in the order passed (physical, communication,
     * logic, creative, art) and passes that array with 10 to setScores. For example, scores 7, 5,
     * 8, 6, 9 become {7f, 5f, 8f, 6f, 9f}.
     */
    private void setup(SpiderWebScoreView spiderWebScoreView, CircularLayout circularLayout, Score... infos) {
        float[] scoreArray = new float[infos.length];

        for (int i = 0; i < infos.length; i++) {
            scoreArray[i] = infos[i].score;
        }

        spiderWebScoreView.setScores(10, scoreArray);
    }

    /**
     * Wraps one axis value for setup; the field is private but readable there because this is a
     * nested class of the same fragment.
     */
    private static class Score {
        private int score;

        private Score(int score) {
            this.score = score;
        }
    }
}
