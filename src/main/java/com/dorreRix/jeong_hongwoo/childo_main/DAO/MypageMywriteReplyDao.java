/*
 * Builds the list of replies the current user wrote, for the my page screen. doDao registers a
 * listener through setOnReceivedEvent and then calls doCommonDao, and myreplyList stays null until
 * that listener runs. With a real network the list ends up empty; otherwise three reply objects
 * are built in code and added.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BoardReply;

import java.util.ArrayList;

public class MypageMywriteReplyDao extends CommonDao {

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

    /* 마이페이지 내가 쓴 글 -> 내가 쓴 댓글 관련 목록 선언 */
    ArrayList<BoardReply> myreplyList;

    /**
     * A list set here is replaced whenever doDao's listener runs, since both branches assign a new
     * list to the field.
     */
    public void setMyreplyList(ArrayList<BoardReply> myreplyList) {
        this.myreplyList = myreplyList;
    }

    public ArrayList<BoardReply> getMyreplyList(){
        return myreplyList;
    }

    public MypageMywriteReplyDao(Context context){
        super(context);
    }

    public MypageMywriteReplyDao(Fragment fragment){
        super(fragment);
    }

    public void doDao(){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                ChildoEnvironment childoEnv = ChildoEnvironment.getInstance();
                // The branch is chosen again by isNetworkReal on every run of the listener.
                if (childoEnv.isNetworkReal()){
                    // 레트로핏 임플리먼트
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);
                    try{
                        // Callers reading the list after this branch get an empty list rather than
                        // null.
                        myreplyList = new ArrayList<BoardReply>();


                    } catch (Exception e){
                        e.printStackTrace();
                    }
                } else{
                    myreplyList = new ArrayList<BoardReply>();
                    // 내가 쓴 댓글 목록 위해
                    BoardReply myreplylist1 = new BoardReply();
                    BoardReply myreplylist2 = new BoardReply();
                    BoardReply myreplylist3 = new BoardReply();

                    // Each reply holds a city label, a user id and the reply text; the setters
                    // take these strings as given.
                    myreplylist1.setBoardReplyUserCity("강남구 10살 왕자님 엄마");
                    myreplylist1.setBoardReplyUserId("라일락 향기");
                    myreplylist1.setBoardReplyContents("집안에서는 소음등의 문제로 마음껏 악기를 다루기 힘들었을텐데, 이 수업에서 만큼은 신경쓰지 않아도 됩니다.");

                    myreplylist2.setBoardReplyUserCity("성환맘");
                    myreplylist2.setBoardReplyUserId("user_beta");
                    myreplylist2.setBoardReplyContents("오우 좋네요 정말");

                    myreplylist3.setBoardReplyUserCity("봉천맘");
                    myreplylist3.setBoardReplyUserId("user_epsilon");
                    myreplylist3.setBoardReplyContents("오늘의 메뉴는?");

                    myreplyList.add(myreplylist1);
                    myreplyList.add(myreplylist2);
                    myreplyList.add(myreplylist3);
                    // Entries 1 and 2 are added again, so the list holds five rows from three
                    // objects; rows 3 and 4 are the same instances as rows 0 and 1.
                    myreplyList.add(myreplylist1);
                    myreplyList.add(myreplylist2);

                }

            }
        });
        doCommonDao();
    }
}
