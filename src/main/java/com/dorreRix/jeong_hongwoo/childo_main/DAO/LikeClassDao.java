/*
 * Fills LikeClassList with liked classes, choosing its source from
 * ChildoEnvironment.isNetworkReal. As in the other DAOs here, doDao registers the work as the
 * received-event listener and then calls doCommonDao, so the list is rebuilt each time that
 * listener runs. With a real network the list is only reset to an empty list. Otherwise it is
 * filled with fixed ActivityData entries that share one title and subtitle.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ActivityData;

import java.util.ArrayList;

public class LikeClassDao extends CommonDao {
    String userNo;
    /**
     * Null until the listener first runs; each run assigns a new list rather than appending to the
     * old one.
     */
    ArrayList<ActivityData> LikeClassList;
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }
    public String getUserNo() {
        return userNo;
    }
    public void setLikeClassList(ArrayList<ActivityData> likeClassList) {
        LikeClassList = likeClassList;
    }
    public ArrayList<ActivityData> getLikeClassList() {
        return LikeClassList;
    }
    public LikeClassDao(Context context) {
        super(context);
    }
    public LikeClassDao(Fragment fragment) {
        super(fragment);
    }
    public void doDao() {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // Called before the static isNetworkReal check; its return value is discarded.
                ChildoEnvironment.getInstance();
                if (ChildoEnvironment.isNetworkReal()) {
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);


                    try {
                        // The try guards only the creation of the list, so in this branch the list
                        // stays empty after the reset.
                        LikeClassList = new ArrayList<ActivityData>();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {

                    // In the offline path, five ActivityData objects are built, numbered 1 to 5.
                    // They share the same title and subtitle, and each uses one of two image
                    // addresses.
                    LikeClassList = new ArrayList<ActivityData>();
                    ActivityData c1 = new ActivityData();
                    ActivityData c2 = new ActivityData();
                    ActivityData c3 = new ActivityData();
                    ActivityData c4 = new ActivityData();
                    ActivityData c5 = new ActivityData();

                    c1.setActivityNo("1");
                    c1.setActivityImageUrl("https://post-phinf.pstatic.net/MjAxODA4MDJfMTI4/MDAxNTMzMTc3OTEzMjA1.OBKcdubwPMIYa0JP6voD6JgdQUjlE_zbhwPQdbZWRPwg.L526-0Pu7gZxIOEeXY9IUGeArte1MDZrAOQ6zBpOS7Mg.JPEG/%EC%9D%B4%EB%B3%91%ED%97%8C_%EC%8A%A4%ED%8B%B8%EC%BB%B71.JPG?type=w1200");
                    c1.setActivityTitle("댄싱 CLASS");
                    c1.setActivitySubTitle("병허니와 함께하는~!");


                    c2.setActivityNo("2");
                    c2.setActivityImageUrl("https://post-phinf.pstatic.net/MjAxODA4MDJfMzcg/MDAxNTMzMTc4MTI5MDM3.RXdHzm-1cc65dbkvlNhJ6dJtDo8-0UOSb9B1Di0pjiQg.4sd67wHaoJT0EX7AClZTqzr5Vxx6k_8w6HK0gtPzkiUg.JPEG/%EC%8A%A4%ED%8B%B8%EC%BB%B7.JPG?type=w1200");
                    c2.setActivityTitle("댄싱 CLASS");
                    c2.setActivitySubTitle("병허니와 함께하는~!");


                    c3.setActivityNo("3");
                    c3.setActivityImageUrl("https://post-phinf.pstatic.net/MjAxODA4MDJfMTI4/MDAxNTMzMTc3OTEzMjA1.OBKcdubwPMIYa0JP6voD6JgdQUjlE_zbhwPQdbZWRPwg.L526-0Pu7gZxIOEeXY9IUGeArte1MDZrAOQ6zBpOS7Mg.JPEG/%EC%9D%B4%EB%B3%91%ED%97%8C_%EC%8A%A4%ED%8B%B8%EC%BB%B71.JPG?type=w1200");
                    c3.setActivityTitle("댄싱 CLASS");
                    c3.setActivitySubTitle("병허니와 함께하는~!");


                    c4.setActivityNo("4");
                    c4.setActivityImageUrl("https://post-phinf.pstatic.net/MjAxODA4MDJfMTI4/MDAxNTMzMTc3OTEzMjA1.OBKcdubwPMIYa0JP6voD6JgdQUjlE_zbhwPQdbZWRPwg.L526-0Pu7gZxIOEeXY9IUGeArte1MDZrAOQ6zBpOS7Mg.JPEG/%EC%9D%B4%EB%B3%91%ED%97%8C_%EC%8A%A4%ED%8B%B8%EC%BB%B71.JPG?type=w1200");
                    c4.setActivityTitle("댄싱 CLASS");
                    c4.setActivitySubTitle("병허니와 함께하는~!");


                    c5.setActivityNo("5");
                    c5.setActivityImageUrl("https://post-phinf.pstatic.net/MjAxODA4MDJfMTI4/MDAxNTMzMTc3OTEzMjA1.OBKcdubwPMIYa0JP6voD6JgdQUjlE_zbhwPQdbZWRPwg.L526-0Pu7gZxIOEeXY9IUGeArte1MDZrAOQ6zBpOS7Mg.JPEG/%EC%9D%B4%EB%B3%91%ED%97%8C_%EC%8A%A4%ED%8B%B8%EC%BB%B71.JPG?type=w1200");
                    c5.setActivityTitle("댄싱 CLASS");
                    c5.setActivitySubTitle("병허니와 함께하는~!");

                    // Only c1, c2 and c3 are added, so getLikeClassList returns three entries
                    // numbered 1 to 3, in that order.
                    LikeClassList.add(c1);
                    LikeClassList.add(c2);
                    LikeClassList.add(c3);
                }
            }
        });
        doCommonDao();
    }
}
