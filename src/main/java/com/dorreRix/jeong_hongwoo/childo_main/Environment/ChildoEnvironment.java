/*
 * Holds app-wide session, filter and screen state in static fields, most with a static getter and
 * setter, so any screen can read or change a value without passing objects around. A setter
 * replaces the single shared value, and the next read from any caller sees it; nothing is checked
 * on the way in. Many yes/no flags are Strings holding "TRUE" or "FALSE" rather than booleans.
 * ActivityFragment fills bannerData and BannerCnt from a banner load. It also stores the chosen
 * class category here so that later sort requests reuse it.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Environment;

import android.app.Activity;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.BannerData;

import java.util.ArrayList;

public class ChildoEnvironment
{
    /**
     * class_num and banner_num are boxed Integers with no initializer, so they start as null;
     * unboxing either into an int before something assigns it throws NullPointerException.
     */
    public static Integer class_num;
    public static Integer banner_num;
    /**
     * BannerCnt starts at 0 and is set to the banner list size once banners arrive; until then
     * readers see 0 while bannerData is still null.
     */
    static Integer BannerCnt = 0;

    public static boolean isNetworkReal()
    {
        return networkReal;
    }

    public static void setNetworkReal(boolean networkReal)
    {
        ChildoEnvironment.networkReal = networkReal;
    }

    /**
     * Static fields are initialized in textual order when the class loads, so accessors may sit
     * above their fields; by the time any accessor can be called, initialization has finished.
     */
    static boolean networkReal = false;
    /**
     * These defaults stay in place until a setter replaces them: LoginId and userName start with
     * fixed non-empty values, while most other strings start empty.
     */
    static String LoginId = "UN01011111111";
    static String BoardDetail_Click = "FALSE";
    static String MyAppVersion = "";
    static String Push_token = "";
    /**
     * bannerData starts null; ActivityFragment assigns it from a BannerDao result and reads its
     * size when binding its list header, so reading it before that assignment throws
     * NullPointerException.
     */
    public static ArrayList<BannerData> bannerData;
    static String ServerAppVersion = "";
    static String AndroidAppStatus = "";
    static String AndroidAppStatusMessage = "";
    static String AndroidStoreUrl = "";
    static String userEmail = "";
    static String userPassword = "";
    static String userName = "ADMIN";
    static String curation_OK = "TRUE";

    public static String getLoginId()
    {
        return LoginId;
    }

    public static void setLoginId(String loginId)
    {
        LoginId = loginId;
    }

    public static String getAddressBig()
    {
        return addressBig;
    }

    public static void setAddressBig(String addressBig)
    {
        ChildoEnvironment.addressBig = addressBig;
    }

    public static String getAddressSmall()
    {
        return addressSmall;
    }

    public static void setAddressSmall(String addressSmall)
    {
        ChildoEnvironment.addressSmall = addressSmall;
    }

    static String addressBig = "";
    static String addressSmall = "";
    /**
     * childAge is kept as a String starting at "0"; a caller that needs a number must parse it.
     */
    static String childAge = "0";
    static String mainChildNo = "";


    static String kakao_id = "";
    static String kakao_email = "";


    /**
     * mainAct, like nowActivity and nowFragment below, holds a direct reference to a screen object
     * for the whole process; it stays set until overwritten with another object or null.
     */
    static Activity mainAct;
    static String addBabyTag = "FALSE";
    static String isLogin = "FALSE";

    public static String getClassCategory()
    {
        return classCategory;
    }

    public static void setClassCategory(String classCategory)
    {
        ChildoEnvironment.classCategory = classCategory;
    }
    public static String getUserPhoneNo()
    {
        return userPhoneNo;
    }

    public static void setUserPhoneNo(String userPhoneNo)
    {
        ChildoEnvironment.userPhoneNo = userPhoneNo;
    }

    static String classCategory = "";
    static String userPhoneNo = "";

    public static String getPart_reply()
    {
        return part_reply;
    }

    public static void setPart_reply(String part_reply)
    {
        ChildoEnvironment.part_reply = part_reply;
    }

    static String part_reply = "";

    public static String getBoard_detail_tag()
    {
        return Board_detail_tag;
    }

    public static void setBoard_detail_tag(String board_detail_tag)
    {
        Board_detail_tag = board_detail_tag;
    }

    static String Board_detail_tag = "FALSE";

    public static String getCookie()
    {
        return cookie;
    }

    public static void setCookie(String cookie)
    {
        ChildoEnvironment.cookie = cookie;
    }

    static String cookie="";
    /**
     * cookieValue is computed once, at class load, from the cookie field declared just above, so
     * it holds "" and does not follow later setCookie calls; getCookie returns the current value.
     */
    static public String cookieValue = ChildoEnvironment.getCookie();

    public static String getFilter_YN()
    {
        return filter_YN;
    }
    public static void setFilter_YN(String filter_YN)
    {
        ChildoEnvironment.filter_YN = filter_YN;
    }

    /**
     * filter_YN, ageMin, ageMax, tag, big and small1 to small3 all start as the string "FALSE", so
     * ageMin and ageMax hold that word rather than a number until set.
     */
    static String filter_YN = "FALSE";

    public static String getAgeMin()
    {
        return ageMin;
    }

    public static void setAgeMin(String ageMin)
    {
        ChildoEnvironment.ageMin = ageMin;
    }

    static String ageMin = "FALSE";

    public static String getAgeMax()
    {
        return ageMax;
    }

    public static void setAgeMax(String ageMax)
    {
        ChildoEnvironment.ageMax = ageMax;
    }

    static String ageMax = "FALSE";

    public static String getTag()
    {
        return tag;
    }

    public static void setTag(String tag)
    {
        ChildoEnvironment.tag = tag;
    }

    static String tag = "FALSE";

    public static String getBig()
    {
        return big;
    }

    public static void setBig(String big)
    {
        ChildoEnvironment.big = big;
    }

    static String big = "FALSE";

    public static String getSmall1()
    {
        return small1;
    }

    public static void setSmall1(String small1)
    {
        ChildoEnvironment.small1 = small1;
    }

    public static String getSmall2()
    {
        return small2;
    }

    public static void setSmall2(String small2)
    {
        ChildoEnvironment.small2 = small2;
    }

    public static String getSmall3()
    {
        return small3;
    }

    public static void setSmall3(String small3)
    {
        ChildoEnvironment.small3 = small3;
    }

    public static Activity nowActivity = null;
    public static CommonFragment nowFragment = null;

    static String small1 = "FALSE";

    static String small2 = "FALSE";

    static String small3 = "FALSE";

    /**
     * The curation_ fields have no initializer and no accessors, so they start null and are read
     * and assigned directly.
     */
    public static String curation_gender;
    public static String curation_personality;
    public static String curation_likeclass;

    public static Integer getBannerCnt()
    {
        return BannerCnt;
    }

    public static void setBannerCnt(Integer bannerCnt)
    {
        BannerCnt = bannerCnt;
    }

    public static String getPush_token()
    {
        return Push_token;
    }

    public static void setPush_token(String push_token)
    {
        Push_token = push_token;
    }

    public static String getMyAppVersion()
    {
        return MyAppVersion;
    }

    public static void setMyAppVersion(String myAppVersion)
    {
        MyAppVersion = myAppVersion;
    }

    public static String getMainChildNo()
    {
        return mainChildNo;
    }

    public static void setMainChildNo(String mainChildNo)
    {
        ChildoEnvironment.mainChildNo = mainChildNo;
    }

    public static String getBoardDetail_Click()
    {
        return BoardDetail_Click;
    }

    public static void setBoardDetail_Click(String boardDetail_Click)
    {
        BoardDetail_Click = boardDetail_Click;
    }


    public static String getServerAppVersion()
    {
        return ServerAppVersion;
    }

    public static void setServerAppVersion(String serverAppVersion)
    {
        ServerAppVersion = serverAppVersion;
    }

    public static String getAndroidAppStatus()
    {
        return AndroidAppStatus;
    }

    public static void setAndroidAppStatus(String androidAppStatus)
    {
        AndroidAppStatus = androidAppStatus;
    }

    public static String getAndroidAppStatusMessage()
    {
        return AndroidAppStatusMessage;
    }

    public static void setAndroidAppStatusMessage(String androidAppStatusMessage)
    {
        AndroidAppStatusMessage = androidAppStatusMessage;
    }

    public static String getAndroidStoreUrl()
    {
        return AndroidStoreUrl;
    }

    public static void setAndroidStoreUrl(String androidStoreUrl)
    {
        AndroidStoreUrl = androidStoreUrl;
    }

    public static String getUserEmail()
    {
        return userEmail;
    }

    public static void setUserEmail(String userEmail)
    {
        ChildoEnvironment.userEmail = userEmail;
    }

    public static String getUserPassword()
    {
        return userPassword;
    }

    public static void setUserPassword(String userPassword)
    {
        ChildoEnvironment.userPassword = userPassword;
    }

    public static String getUserName()
    {
        return userName;
    }

    public static void setUserName(String userName)
    {
        ChildoEnvironment.userName = userName;
    }

    public static String getCuration_OK()
    {
        return curation_OK;
    }

    public static void setCuration_OK(String curation_OK)
    {
        ChildoEnvironment.curation_OK = curation_OK;
    }

    public static String getKakao_id()
    {
        return kakao_id;
    }

    public static void setKakao_id(String kakao_id)
    {
        ChildoEnvironment.kakao_id = kakao_id;
    }

    public static String getKakao_email()
    {
        return kakao_email;
    }

    public static void setKakao_email(String kakao_email)
    {
        ChildoEnvironment.kakao_email = kakao_email;
    }


    public static Activity getMainAct()
    {
        return mainAct;
    }

    public static void setMainAct(Activity mainAct)
    {
        ChildoEnvironment.mainAct = mainAct;
    }

    public static String getAddBabyTag()
    {
        return addBabyTag;
    }

    public static void setAddBabyTag(String addBabyTag)
    {
        ChildoEnvironment.addBabyTag = addBabyTag;
    }
    public static String getIsLogin()
    {
        return isLogin;
    }

    public static void setIsLogin(String isLogin)
    {
        ChildoEnvironment.isLogin = isLogin;
    }

    /**
     * Builds a new object on every call; every field is static, so all instances share the same
     * values and the object carries no state of its own.
     */
    public static ChildoEnvironment getInstance()
    {
        return new ChildoEnvironment();
    }



    public static String getChildAge()
    {
        return childAge;
    }

    public static void setChildAge(String childAge)
    {
        ChildoEnvironment.childAge = childAge;
    }
}
