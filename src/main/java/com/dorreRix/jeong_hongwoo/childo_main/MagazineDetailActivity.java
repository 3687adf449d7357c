/*
 * Shows one magazine article as a server page in a WebView, chosen by the magazine number passed
 * in the launching Intent, under a title bar with back, share and reply buttons. onCreate reads
 * the extras, logs an analytics event, asks BoardReplyDao for the replies, loads the page and
 * wires the buttons. The reply-count label is set in onSuccess when the reply request finishes. It
 * is fetched again when the reply screen returns RESULT_OK for request 1000. MagazineNo is shared
 * by the page URL, the share text, the reply requests and the reply screen extra.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonActivity;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ApiService;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.BoardReplyDao;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.CommonDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class MagazineDetailActivity extends CommonActivity {

    //xml 매퍼
    class Mapper {

        /**
         * These initializers call findViewById on the enclosing activity when a Mapper is built,
         * so one must be created only after setContentView, or every view here is null.
         */
        ImageView filter_close_imageview = (ImageView) findViewById(R.id.filter_close_imageview);
        TextView main_activity_title = (TextView) findViewById(R.id.main_activity_title);
        ImageView actvity_main_share_imageview = (ImageView) findViewById(R.id.actvity_main_share_imageview);
        TextView magazine_reply_textview = (TextView) findViewById(R.id.magazine_reply_textview);
        WebView webview = (WebView) findViewById(R.id.webview);
    }

    //매거진 번호
    String MagazineNo;

    //매퍼
    Mapper mMapper;

    Activity mActivity;

    //파이어베이스
    public FirebaseAnalytics mFirebaseAnalytics;
    //북화면의 타이틀 ex)돼지
    String Magazine_title;

    String getTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //액션바 titlebar 삭제
        getSupportActionBar().hide();

        //xml 연결
        setContentView(R.layout.activity_magazinedetail);
        //Activity 저장
        mActivity = MagazineDetailActivity.this;
        //xml 변수와의 쉬운 연결을 위한 클래스를 만든다.
        mMapper = new Mapper();
        //Intent 값 가져오기

        Intent intent = getIntent();
        // getExtras() must be non-null, so the launcher has to supply extras; a missing
        // "MagazineNo" or "magazineTitle" key yields null here.
        MagazineNo = intent.getExtras().getString("MagazineNo");
        Magazine_title = intent.getExtras().getString("magazineTitle");

        //현재 북 화면 타이틀
        mMapper.main_activity_title.setText(Magazine_title);

        //파이어베이스 액티비티 시작
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle params = new Bundle();
        // The detail-view event is keyed by the magazine number and title, unlike the button
        // events below, which use the logged-in user.
        params.putString(FirebaseAnalytics.Param.ITEM_ID, MagazineNo);
        params.putString(FirebaseAnalytics.Param.ITEM_NAME, Magazine_title);
        params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        mFirebaseAnalytics.logEvent("Magazine_detail", params);

        //댓글 목록 요청 (댓글 수 표시용)
        new BoardReplyDao(MagazineDetailActivity.this).doDao(ChildoEnvironment.getLoginId(),  MagazineNo,"Magazine","");

        // 새로운 웹뷰 띄우기
        mMapper.webview.setWebViewClient(new WebViewClient());

        // The WebViewClient set just above keeps link navigation inside this WebView; UTF-8 is the
        // fallback for pages that declare no charset.
        mMapper.webview.getSettings().setDefaultTextEncodingName("UTF-8");

        //웹 뷰의 URL
        String magazine_url = ApiService.API_URL+"book/mobile/"+MagazineNo;
        // The URL is API_URL + "book/mobile/" + number, so magazine "12" loads API_URL followed by
        // "book/mobile/12"; the share button builds the same string.
        mMapper.webview.loadUrl(magazine_url);


        //뒤로가기 버튼
        mMapper.filter_close_imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finish();
            }
        });


        //magazine_reply_textview 클릭 = 댓글 보러가기 클릭
        mMapper.magazine_reply_textview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                //firebaseAnlytics
                Bundle params = new Bundle();
                // Login id and user name come from ChildoEnvironment at click time, not from
                // onCreate.
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Magazine_replyview_button", params);


                Intent intent = new Intent(getApplicationContext(), MagazineDetailReplyActivity.class);
                intent.putExtra("MagazineNo", MagazineNo);
                // Request code 1000 must match the check in onActivityResult, or the count is
                // never refreshed on return.
                startActivityForResult(intent,1000);
            }
        });


        //공유버튼 클릭
        mMapper.actvity_main_share_imageview.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                //firebaseAnlytics
                Bundle params = new Bundle();
                params.putString(FirebaseAnalytics.Param.ITEM_ID, ChildoEnvironment.getLoginId());
                params.putString(FirebaseAnalytics.Param.ITEM_NAME, ChildoEnvironment.getUserName());
                params.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
                mFirebaseAnalytics.logEvent("Magazine_share_button", params);

                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                // Plain-text share; the subject, title and body extras all carry the same article
                // URL, so each target app shows the link whichever field it reads.
                intent.setType("text/plain");

                //공유할 URL
                String url = ApiService.API_URL+"book/mobile/"+MagazineNo;

                //제목 텍스트 입력
                intent.putExtra(Intent.EXTRA_SUBJECT, url);

                //제목 텍스트 입력2
                intent.putExtra(Intent.EXTRA_TITLE, url);

                //본문 텍스트 입력
                intent.putExtra(Intent.EXTRA_TEXT, url);

                //공유하기 화면 타이틀
                Intent chooser = Intent.createChooser(intent, "친구에게 공유하기");

                //공유화면 나타내기
                startActivity(chooser);

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled results and other request codes leave the shown count as it was.
        if (resultCode == RESULT_OK && requestCode == 1000) {
            new BoardReplyDao(MagazineDetailActivity.this).doDao(ChildoEnvironment.getLoginId(),  MagazineNo,"Magazine",""); //댓글 화면에서 돌아오면 댓글 수를 다시 가져온다
        }
    }

    //onSuccess 콜백 함수
    @Override
    public void onSuccess(CommonDao dao) {

        // The parent's success handling runs first for every DAO type.
        super.onSuccess(dao);

        // Only reply DAOs update the label; any other DAO gets just the parent handling.
        if(dao instanceof BoardReplyDao){
            Log.i("MainFragment : " , " onSuccess Dao");
            // Only the list size is used: a list of 3 replies sets the label to "댓글 3개".
            ArrayList boardreplyList =((BoardReplyDao) dao).getBoardreplyList();

            LinearLayoutManager mLinearLayoutManager;
            mLinearLayoutManager = new LinearLayoutManager(this);

            //댓글 개수 표시
            mMapper.magazine_reply_textview.setText("댓글 " + boardreplyList.size() + "개");
        }

    }
}
