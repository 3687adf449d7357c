/*
 * Builds the list of class applications for the my page screen. doDao registers a listener with
 * setOnReceivedEvent and then calls doCommonDao, so the list is filled only when that listener
 * runs, and getMypageList returns null before then. When ChildoEnvironment reports a real network
 * the list is left empty; otherwise it is filled with entries built in code.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Mypage;

import java.util.ArrayList;

public class MypageDao extends CommonDao {

    /* 현재 유저 번호 선언 */
    String userNo;

    /* 현재 유저 번호를 받아오기 위함 */
    public void setUserNo(String userNo){
        this.userNo = userNo;
    }

    /* 현재 유저 번호를 넘겨주기 위함 */
    public String getUserNo(){
        return userNo;
    }

    /* 마이페이지 관련 목록 선언 */
    ArrayList<Mypage> mypageList;

    /**
     * A list set here is replaced the next time doDao's listener runs, since both of its branches
     * assign a new ArrayList to the field.
     */
    public void setMypageList(ArrayList<Mypage> mypageList) {
        this.mypageList = mypageList;
    }

    public ArrayList<Mypage> getMypageList(){
        return mypageList;
    }

    public MypageDao(Context context){
        super(context);
    }

    public MypageDao(Fragment fragment){
        super(fragment);
    }

    public void doDao(){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                ChildoEnvironment childoEnv = ChildoEnvironment.getInstance();
                // isNetworkReal picks the branch on each run, so the same object can hold an empty
                // list or the built entries depending on the environment when the listener runs.
                if (childoEnv.isNetworkReal()){
                    // 레트로핏 임플리먼트
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);
                    try{
                        // Callers reading the list after this branch get an empty list, not null.
                        mypageList = new ArrayList<Mypage>();


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else{
                    // Each entry carries an image address, class name, date and state, all plain
                    // strings passed straight to the setters without any parsing or checks.
                    mypageList = new ArrayList<Mypage>();
                    // 나의 신청 현황 위해
                    Mypage myapplylist1 = new Mypage();
                    Mypage myapplylist2 = new Mypage();
                    Mypage myapplylist3 = new Mypage();

                    /*(나의 신청현황) - 클래스이미지, 클래스이름, 날짜, 신청상태*/
                    myapplylist1.setMypage_applylist_image("https://post-phinf.pstatic.net/MjAxODA4MDJfMjk3/MDAxNTMzMTc4MTg5ODM2.NRxXX_CLSxFn9RDj2egOGs8Mv9xCe0VCCOCdp1Qftvkg.uoi26AgGbEL9jXb874-O4niVMTTv3SeV4OcuglN_oxcg.JPEG/%EC%A0%9C%EC%9E%91%EB%B0%9C%ED%91%9C%ED%9A%8C_%EA%B9%80%ED%83%9C%EB%A6%AC2.JPG?type=w1200");
                    myapplylist1.setMypage_applylist_classname("오늘은 플로러리스트가 되어보자");
                    myapplylist1.setMypage_applylist_date("2019/11/31");
                    myapplylist1.setMypage_applylist_state("신청중");
                    /*(나의 신청현황) - 클래스이미지, 클래스이름, 날짜, 신청상태*/
                    myapplylist2.setMypage_applylist_image("https://post-phinf.pstatic.net/MjAxODA4MDJfMTI4/MDAxNTMzMTc3OTEzMjA1.OBKcdubwPMIYa0JP6voD6JgdQUjlE_zbhwPQdbZWRPwg.L526-0Pu7gZxIOEeXY9IUGeArte1MDZrAOQ6zBpOS7Mg.JPEG/%EC%9D%B4%EB%B3%91%ED%97%8C_%EC%8A%A4%ED%8B%B8%EC%BB%B71.JPG?type=w1200");
                    myapplylist2.setMypage_applylist_classname("오늘은 병헌이가 되어보자");
                    myapplylist2.setMypage_applylist_date("2020/11/31");
                    myapplylist2.setMypage_applylist_state("신청완료");
                    /*(나의 신청현황) - 클래스이미지, 클래스이름, 날짜, 신청상태*/
                    myapplylist3.setMypage_applylist_image("https://post-phinf.pstatic.net/MjAxODA4MDJfMzcg/MDAxNTMzMTc4MTI5MDM3.RXdHzm-1cc65dbkvlNhJ6dJtDo8-0UOSb9B1Di0pjiQg.4sd67wHaoJT0EX7AClZTqzr5Vxx6k_8w6HK0gtPzkiUg.JPEG/%EC%8A%A4%ED%8B%B8%EC%BB%B7.JPG?type=w1200");
                    myapplylist3.setMypage_applylist_classname("오늘은 미스터션샤인 되어보자");
                    myapplylist3.setMypage_applylist_date("2019/11/31");
                    myapplylist3.setMypage_applylist_state("입금대기");

                    mypageList.add(myapplylist1);
                    mypageList.add(myapplylist2);
                    mypageList.add(myapplylist3);
                    // The first object is added twice, so the list has four rows from three
                    // objects; rows 0 and 3 are the same instance, and changing one changes the
                    // other.
                    mypageList.add(myapplylist1);
                }

            }
        });
        doCommonDao();
    }
}
