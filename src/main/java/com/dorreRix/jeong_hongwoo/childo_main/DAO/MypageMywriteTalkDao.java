/*
 * Builds the current user's own board posts for the my page writing tab. doDao registers a
 * listener through setOnReceivedEvent and then calls doCommonDao, and MypageMywriteTalkList stays
 * null until that listener runs. When ChildoEnvironment reports a real network the list ends up
 * empty; otherwise four distinct Board objects are filled in code and added in order.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;

import java.util.ArrayList;

public class MypageMywriteTalkDao extends CommonDao {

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

    /* 마이페이지 내가 쓴 글 - 나의 게시글 관련 목록 */
    ArrayList<Board> MypageMywriteTalkList;

    /**
     * A list passed here lasts only until doDao's listener next runs, because both branches assign
     * a fresh ArrayList to the field.
     */
    public void setMypageMywriteTalkList(ArrayList<Board> mypageMywriteTalkList) {
        this.MypageMywriteTalkList = mypageMywriteTalkList;
    }

    public ArrayList<Board> getMypageMywriteTalkList(){
        return MypageMywriteTalkList;
    }

    public MypageMywriteTalkDao(Context context){
        super(context);
    }

    public MypageMywriteTalkDao(Fragment fragment){
        super(fragment);
    }

    public void doDao(){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                ChildoEnvironment childoEnv = ChildoEnvironment.getInstance();
                // isNetworkReal is checked on every run, so the result depends on the environment
                // at the moment the listener runs, not when doDao was called.
                if (childoEnv.isNetworkReal()){
                    // 레트로핏 임플리먼트
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);
                    try{
                        // After this branch the getter returns an empty list rather than null.
                        MypageMywriteTalkList = new ArrayList<Board>();


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else{
                    MypageMywriteTalkList = new ArrayList<Board>();
                    // 나의 게시글 목록 위해
                    Board mywrite_talk_list1 = new Board();
                    Board mywrite_talk_list2 = new Board();
                    Board mywrite_talk_list3 = new Board();
                    Board mywrite_talk_list4 = new Board();

                    /*(나의 게시글) - talk */
                    mywrite_talk_list1.setBoardTitle("안녕하세요");
                    // The contents string embeds \n line breaks, which are kept as part of the
                    // text.
                    mywrite_talk_list1.setBoardContents("좋은하루네요\n차일두 여러분 반갑습니다\n지기네예\n지겨");
                    // Like and reply counts are stored as strings, not numbers, so they are passed
                    // as "350" and "3" and any arithmetic on them would need parsing first.
                    mywrite_talk_list1.setBoardLike("350");
                    mywrite_talk_list1.setBoardReply("3");
                    mywrite_talk_list1.setBoardUserCity("동탄맘");
                    mywrite_talk_list1.setBoardUserId("user_alpha");

                    mywrite_talk_list2.setBoardTitle("날씨가 덥네요");
                    mywrite_talk_list2.setBoardContents("우리애기 기저귀 어디서 사지요??\n차일두 여러분 반갑습니다\n지기네예\n지겨");
                    mywrite_talk_list2.setBoardLike("350");
                    mywrite_talk_list2.setBoardReply("3");
                    mywrite_talk_list2.setBoardUserCity("관악맘");
                    mywrite_talk_list2.setBoardUserId("user_beta");

                    mywrite_talk_list3.setBoardTitle("남편때문에 짜증나네요..");
                    mywrite_talk_list3.setBoardContents("남편이 오줌을 쌋어요\n차일두 여러분 반갑습니다\n지기네예\n지겨");
                    mywrite_talk_list3.setBoardLike("350");
                    mywrite_talk_list3.setBoardReply("3");
                    mywrite_talk_list3.setBoardUserCity("화성맘");
                    mywrite_talk_list3.setBoardUserId("user_gamma");

                    mywrite_talk_list4.setBoardTitle("키즈카페 추천해주세요~!");
                    mywrite_talk_list4.setBoardContents("좋은하루네요\n차일두 여러분 반갑습니다\n지기네예\n지겨");
                    mywrite_talk_list4.setBoardLike("350");
                    mywrite_talk_list4.setBoardReply("3");
                    mywrite_talk_list4.setBoardUserCity("강북맘");
                    mywrite_talk_list4.setBoardUserId("user_delta");

                    // Unlike the other my page lists, each of the four rows here is a separate
                    // object, so editing one entry doesn't affect another.
                    MypageMywriteTalkList.add(mywrite_talk_list1);
                    MypageMywriteTalkList.add(mywrite_talk_list2);
                    MypageMywriteTalkList.add(mywrite_talk_list3);
                    MypageMywriteTalkList.add(mywrite_talk_list4);
                }

            }
        });
        doCommonDao();
    }
}
