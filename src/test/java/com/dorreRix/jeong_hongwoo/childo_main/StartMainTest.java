/*
 * Tests start-up and the parts every screen shares, mostly from the launcher as a user meets them.
 * It covers the splash's version check and dialogs, first-run tutorial and permissions, tab
 * switching, home cards and banners, automatic log-in, notifications, keyword search, and server
 * failures. Server replies are shaped through `childo.*` system properties, cleared after each
 * test by `clearServerSettings`. `launch` runs the splash and hands over the `MainActivity` it
 * starts. `openSearch` and `answer` share the `asked` field, so they must be called as a pair for
 * each search.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.ActivityDefaultHeaderView;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.NotificationDefaultView;
import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.SearchWordView;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.BoardFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MagazineFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MainFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Start, main screen and the jobs every screen shares, each run from the launcher as a user runs it. */
public class StartMainTest extends ChildoTestBase {

    /**
     * System properties stay set across tests in the same JVM, so version, status, message and
     * banner settings are cleared after each one.
     */
    @After
    public void clearServerSettings() {
        for (String p : new String[]{"childo.appStatus", "childo.appVersion", "childo.appMessage", "childo.bannerPostNo"}) {
            System.clearProperty(p);
        }
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /** Launcher → MainActivity once the app-info reply with this status has arrived (as within the splash's 1 s). */
    static MainActivity launch(String status) {
        // Marks the welcome alert as already answered, the value its button stores in the
        // first-run test. Without this, the welcome alert would be the latest dialog and `alert()`
        // would find it.
        prefs("Login").edit().putString("StartAlert", "TRUE").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Waits for the app-info reply: the given status and a non-empty server version both have
        // to be set.
        waitFor(() -> ChildoEnvironment.getAndroidAppStatus().equals(status) && !ChildoEnvironment.getServerAppVersion().isEmpty());
        assertFalse(splash.isFinishing());
        // The splash has not finished before its delay. Advancing the main looper by 1000 ms of
        // virtual time runs the delayed step, which finishes the splash and starts the main
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertTrue(splash.isFinishing());
        return next(splash, MainActivity.class);
    }

    static Fragment shown(MainActivity main) {
        // Runs pending main-thread work first, so a fragment transaction started by a tab tap has
        // taken effect before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 2400);
    }

    /**
     * The search request intent, kept between `openSearch` and `answer` so the result goes back to
     * the request that asked for it.
     */
    Intent asked;

    /** The search screen as the community tab's menu opens it (for a result, request 3000). */
    SearchActivity openSearch(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_main_search);
        asked = started(main);
        assertEquals(SearchActivity.class.getName(), asked.getComponent().getClassName());
        // The search screen is built from the very intent the menu started, so it sees the same
        // extras and request.
        return Robolectric.buildActivity(SearchActivity.class, asked).setup().get();
    }

    void answer(MainActivity main, SearchActivity search) {
        // Hands the search screen's result code and data to `MainActivity` as the answer to
        // `asked`.
        shadowOf(main).receiveResult(asked, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
    }

    /** The last dialog shown that is not a DAO's progress indicator. */
    static AlertDialog alert() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Scans from the newest dialog back and skips progress indicators. Every other dialog
        // shown in these tests is an `AlertDialog`, so it is cast as one. Returns null when only
        // progress dialogs, or none, were shown.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (!(shown.get(i) instanceof ProgressDialog)) return (AlertDialog) shown.get(i);
        }
        return null;
    }

    static Intent started(android.app.Activity from) {
        // Takes, and so consumes, the next recorded start. A second call returns null unless
        // another activity was started, which several tests use to prove exactly one start.
        return shadowOf(from).getNextStartedActivity();
    }

    static String post(Member m, String contents) throws Exception {
        // Sends only contents and address, unlike the longer post helper in the my-page tests.
        return post("apis/community/addPost", m.cookie, "userNo", m.userNo, "postContents", contents,
                "addressBig", "서울", "addressSmall", "마포구").get("postNo").getAsString();
    }

    // Start: the splash checks the app info and opens the main screen after its delay; the same version
    // with an update status shows no dialog, and a guest lands on the Activity tab.
    @Test
    public void splashChecksVersionThenOpensMainAsGuest() {
        // Status "1" is the update status. With no `childo.appVersion` set, the server reports
        // version "1.0", the same as the app, so no dialog appears.
        System.setProperty("childo.appStatus", "1");
        MainActivity main = launch("1");
        assertEquals("1.0", ChildoEnvironment.getServerAppVersion());
        assertEquals(null, alert());
        assertTrue(shown(main) instanceof ActivityFragment);
        assertEquals(GUEST, ChildoEnvironment.getLoginId());
    }

    // The version dialogs: "1" lets the user update or close, "2" cannot be closed, "3" shows the message and ends.
    @Test
    public void versionDialogsFollowTheServersStatus() {
        // Server version "2.0" differs from the app's, so the update dialog is shown.
        System.setProperty("childo.appVersion", "2.0");
        System.setProperty("childo.appStatus", "1");
        MainActivity main = launch("1");
        AlertDialog d1 = alert();
        assertTrue(d1.isShowing());
        d1.findViewById(R.id.loginbefore_button).performClick();
        Intent store = started(main);
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The update button opens a view intent whose URL ends with the app's package id.
        assertTrue(store.getDataString().endsWith("id=com.dorreRix.jeong_hongwoo.childo_main"));
        assertFalse(d1.isShowing());
        // A second launch gives a fresh dialog to check the other button, which closes it without
        // starting anything.
        main = launch("1");
        AlertDialog d1b = alert();
        d1b.findViewById(R.id.loginbefore2_button).performClick();
        assertFalse(d1b.isShowing());
        assertEquals(null, started(main));

        System.setProperty("childo.appStatus", "2");
        main = launch("2");
        AlertDialog d2 = alert();
        assertFalse(shadowOf(d2).isCancelable());
        d2.findViewById(R.id.loginbefore_button).performClick();
        assertEquals(Intent.ACTION_VIEW, started(main).getAction());
        // Under status "2" the update button opens the store but the dialog stays, and it cannot
        // be cancelled.
        assertTrue(d2.isShowing());

        System.setProperty("childo.appVersion", "1.0");
        System.setProperty("childo.appStatus", "3");
        // Status "3" shows the server's message. Its button finishes the main screen even though
        // the versions match.
        System.setProperty("childo.appMessage", "서버 점검 중입니다.");
        main = launch("3");
        AlertDialog d3 = alert();
        assertEquals("서버 점검 중입니다.", ((TextView) d3.findViewById(R.id.info3_textview)).getText().toString());
        assertFalse(shadowOf(d3).isCancelable());
        d3.findViewById(R.id.loginbefore_button).performClick();
        assertTrue(main.isFinishing());
    }

    // First run: the welcome alert and the tutorial; the last page leads to the closing screen (skip closes
    // it, its button opens the log-in); the alert's button remembers it and asks for the two permissions.
    @Test
    public void firstRunShowsWelcomeTutorialAndAsksPermissions() {
        // No `StartAlert` preference is set here, unlike in `launch`, so the welcome alert and the
        // tutorial both appear.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        MainActivity main = next(splash, MainActivity.class);
        AlertDialog welcome = alert();
        assertTrue(welcome.isShowing());

        // The tutorial start is recorded on the application, not on the main activity.
        Intent tutorial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Main_start_Activity.class.getName(), tutorial.getComponent().getClassName());
        Main_start_Activity start = Robolectric.buildActivity(Main_start_Activity.class, tutorial).setup().get();
        ViewPager pager = start.findViewById(R.id.carddefault_banner_pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Moving to page index 2 does not end the tutorial; reaching the last index, 3, finishes
        // it and starts the closing screen.
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(start.isFinishing());
        pager.setCurrentItem(3, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        Intent finishScreen = started(start);
        assertEquals(Main_finish_Activity.class.getName(), finishScreen.getComponent().getClassName());
        // A small drag after the last page must not start the closing screen a second time.
        pager.beginFakeDrag();
        pager.fakeDragBy(-5);
        pager.endFakeDrag();
        assertEquals(null, started(start));
        // Two screens are built from the same closing intent, one per button, because each button
        // finishes the screen it is on.
        Main_finish_Activity skip = Robolectric.buildActivity(Main_finish_Activity.class, finishScreen).setup().get();
        skip.findViewById(R.id.main_finish_skip_text).performClick();
        assertTrue(skip.isFinishing());
        Main_finish_Activity login = Robolectric.buildActivity(Main_finish_Activity.class, finishScreen).setup().get();
        login.findViewById(R.id.main_finish_button).performClick();
        assertEquals(LoginActivity.class.getName(), started(login).getComponent().getClassName());
        assertTrue(login.isFinishing());

        welcome.findViewById(R.id.loginbefore_button).performClick();
        assertFalse(welcome.isShowing());
        // The welcome button stores the flag that `launch` presets, so the alert is not shown
        // again on later starts.
        assertEquals("TRUE", prefs("Login").getString("StartAlert", ""));
        Intent ask = started(main);
        // The permission request is recorded as a started intent whose `permissions` extra lists
        // storage write and camera, in that order.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA),
                Arrays.asList(ask.getStringArrayExtra("permissions")));
    }

    // Tabs: each button puts its fragment, title, icon and menu in place (the title reads on the bar, the
    // Activity tab shows the bar's image); a guest's my-page tap opens the log-in-first screen.
    @Test
    public void tabsSwapFragmentsTitlesAndMenus() throws Exception {
        // Tabs are tapped in a fixed order ending with the Activity tab. The checks after the loop
        // then see the Activity tab as the current one.
        MainActivity main = startMainAs(newMember(2019));
        int[][] tabs = {{R.id.button_1, R.id.home_textview}, {R.id.button_3, R.id.book_textview},
                {R.id.button_4, R.id.community_textview}, {R.id.button_5, R.id.mypage_textview}, {R.id.button_2, R.id.activity_textview}};
        Class<?>[] fragments = {MainFragment.class, MagazineFragment.class, BoardFragment.class, MypageFragment.class, ActivityFragment.class};
        String[] titles = {null, "차일두북", "도란도란", "마이페이지", null};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i][0]).performClick();
            assertTrue(fragments[i].isInstance(shown(main)));
            // The tapped tab's label takes the selected colour 0xffff8b1d.
            assertEquals(0xffff8b1d, ((TextView) main.findViewById(tabs[i][1])).getCurrentTextColor());
            TextView title = main.findViewById(R.id.title_textview);
            // Home and Activity (null titles) hide the title text; the other tabs show their title
            // in it.
            assertEquals(titles[i] == null ? View.GONE : View.VISIBLE, title.getVisibility());
            if (titles[i] != null) assertEquals(titles[i], title.getText().toString());
            if (i == 1) {
                TypedValue bar = new TypedValue();
                main.getTheme().resolveAttribute(R.attr.colorPrimary, bar, true);
                // On the magazine tab (index 1) the title colour must differ from the theme's
                // primary colour, so the title reads on the bar.
                assertNotEquals(bar.data, title.getCurrentTextColor());
            }
            if (i == 2) {
                // Only the community tab (index 2) is checked for its menu: search shown,
                // notifications hidden.
                assertTrue(shadowOf(main).getOptionsMenu().findItem(R.id.menu_main_search).isVisible());
                assertFalse(shadowOf(main).getOptionsMenu().findItem(R.id.menu_main_notification).isVisible());
            }
        }
        // After the loop the my-page label is no longer selected and is back to the grey
        // 0xff9e9e9e.
        assertEquals(0xff9e9e9e, ((TextView) main.findViewById(R.id.mypage_textview)).getCurrentTextColor());
        assertNotNull(((ImageView) main.findViewById(R.id.title_imageview)).getDrawable());

        // Clearing the saved log-in makes the next main screen a guest's.
        prefs("Login").edit().clear().commit();
        MainActivity guest = startMain();
        guest.findViewById(R.id.button_5).performClick();
        assertEquals(LoginBeforeActivity.class.getName(), started(guest).getComponent().getClassName());
        // The guest's tap starts the log-in-first screen and leaves the Activity tab in place.
        assertTrue(shown(guest) instanceof ActivityFragment);
    }

    // Home: the cards of MainDao fill the home tab.
    @Test
    public void homeTabShowsItsCards() {
        MainActivity main = startMain();
        main.findViewById(R.id.button_1).performClick();
        View home = shown(main).getView();
        ViewGroup teachers = home.findViewById(R.id.carddefault_list_linearlayout);
        // The card counts and titles come from the home tab's fixed card data, not from members
        // created in the test.
        assertEquals(3, teachers.getChildCount());
        assertEquals("도토리 선생님", text(teachers.getChildAt(1), R.id.cardlistItem_maintitle_textview));
        assertEquals("직접 뽑는 베스트 SSAM", text(home.findViewById(R.id.card_3_view), R.id.carddefault_listmaintitile_textview));
        assertEquals(3, ((ViewPager) home.findViewById(R.id.card_2_view).findViewById(R.id.carddefault_banner_pager)).getAdapter().getCount());
        assertEquals(6, ((ViewPager) home.findViewById(R.id.carddefault_pager_pager)).getAdapter().getCount());
        assertEquals("비디오로 미리 시청해보세요!", text(home, R.id.card_5_maintitile_textview));
        assertEquals("아빠와 함께하는 스쿠버다이빙", text(home.findViewById(R.id.Card_theme_total_2), R.id.card_1_1_main_textview));
        assertEquals("금주의 차일두 북", text(home, R.id.card_7_pagermaintitile_textview));
    }

    // Banners: the Activity tab's header shows the visible banners with the page count; a tap on the
    // page shown opens what that banner leads to.
    @Test
    public void bannersShowCountAndOpenWhatTheyLeadTo() throws Exception {
        Member m = newMember(2018);
        String postNo = post(m, "배너에 걸린 글");
        // The server's banner list then includes a banner leading to this post, the fifth page
        // below.
        System.setProperty("childo.bannerPostNo", postNo);
        MainActivity main = startMain();
        RecyclerView classes = main.findViewById(R.id.activityfragment_list_recyclerview);
        // Waits for more than one item: position 0 is the header holding the banner pager, and the
        // class rows come after it.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 1);
        layout(classes);
        // The header exists as a view holder only after `layout` runs.
        ActivityDefaultHeaderView header = (ActivityDefaultHeaderView) classes.findViewHolderForAdapterPosition(0).itemView;
        ViewPager pager = header.getCardView().getViewPager();
        assertEquals(5, pager.getAdapter().getCount());
        // Each row gives the activity class, the extra's key and the extra's value. A null class
        // means a view intent, whose URL is built from the `childo.api_url` property.
        String[][] expected = {{CurationActivity.class.getName(), null, null},
                {MagazineDetailActivity.class.getName(), "MagazineNo", "M0001"},
                {ActivityDetailActivity.class.getName(), "ClassNo", "CL0002"},
                {null, null, System.getProperty("childo.api_url") + "book/mobile/M0002"},
                {BoardDetailActivity.class.getName(), "BoardNo", postNo}};
        for (int i = 0; i < expected.length; i++) {
            pager.setCurrentItem(i, false);
            // Lays the list out again after the page change so the pager's children have their new
            // positions.
            layout(classes);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals((i + 1) + "/5", text(header, R.id.auto_textview));
            View page = null;
            for (int c = 0; c < pager.getChildCount(); c++) {
                // The page on screen is the child whose left edge equals the pager's scroll
                // offset. The other children are neighbouring pages kept by the pager.
                if (pager.getChildAt(c).getLeft() == pager.getScrollX()) page = pager.getChildAt(c);
            }
            page.findViewById(R.id.autoscrolladapter_background_imageview).performClick();
            Intent intent = started(main);
            if (expected[i][0] == null) {
                assertEquals(Intent.ACTION_VIEW, intent.getAction());
                assertEquals(expected[i][2], intent.getDataString());
            } else {
                assertEquals(expected[i][0], intent.getComponent().getClassName());
                if (expected[i][1] != null) assertEquals(expected[i][2], intent.getStringExtra(expected[i][1]));
            }
            // A banner tap must start exactly one activity.
            assertEquals(null, started(main));
        }
    }

    // Automatic log-in with the saved e-mail and password, and with the saved Kakao id.
    @Test
    public void savedLogInsSignInAutomatically() throws Exception {
        Member m = newMember(2020);
        MainActivity main = startMainAs(m);
        // The main screen has signed in with the saved e-mail and password, so the login id is the
        // member's number and the welcome toast names them.
        assertEquals(m.userNo, ChildoEnvironment.getLoginId());
        assertEquals(m.name + "님 환영합니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ActivityFragment);
        // The session cookie saved by the automatic log-in is used for a server call, which proves
        // the session is valid.
        String cookie = prefs("Cookie").getString("Child_Cookie", "");
        assertTrue(post("apis/member/addChild", cookie, "userNo", m.userNo, "childAge", "2021", "childBirth", "0101",
                "childGender", "0").has("childNo"));

        String kakaoId = "kakao" + (++seq);
        String name = "카카오" + seq;
        String userNo = post("apis/member/addMember", null, "userMail", "", "userPassword", "", "userPhoneNumber", "",
                "userName", name, "userAddressSi", "부산", "userAddressGu", "해운대구", "userProfilePic", "",
                "kakaoUserId", AES256Cipher.AES_Encode(kakaoId)).get("userNo").getAsString();
        // Only the name and Kakao id are kept in the log-in preferences, and the cookie is
        // cleared. The next start must therefore sign in by Kakao id alone.
        prefs("Login").edit().clear().putString("userName", name).putString("kakaoID", kakaoId).commit();
        prefs("Cookie").edit().clear().commit();
        main = startMain();
        // Both the id and the toast are polled because the Kakao log-in finishes after the main
        // screen starts.
        waitFor(() -> userNo.equals(ChildoEnvironment.getLoginId()) && (name + "님 환영합니다.").equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(userNo, prefs("Login").getString("userNo", ""));
        assertTrue(shown(main) instanceof ActivityFragment);
        // The Kakao log-in saves a new session cookie and the member number it got back.
        assertTrue(prefs("Cookie").getString("Child_Cookie", "").startsWith("CHILDO_SESSION="));
    }

    /** The notifications screen opened from the menu, once its list has arrived and is laid out. */
    static NotificationActivity notifications(MainActivity main) {
        shadowOf(main).clickMenuItem(R.id.menu_main_notification);
        NotificationActivity list = next(main, NotificationActivity.class);
        // The list is laid out once its adapter is set, so rows exist as view holders for the
        // callers.
        RecyclerView rows = list.findViewById(R.id.notification_main_recyclerview);
        waitFor(() -> rows.getAdapter() != null);
        layout(rows);
        return list;
    }

    // Notifications: another member's comment and like on my post are listed newest first with their
    // times; a tap opens the post.
    @Test
    public void notificationsListOthersCommentsAndLikes() throws Exception {
        Member me = newMember(2017), other = newMember(2016);
        String postNo = post(me, "우리 동네 놀이터 추천해요");
        post("apis/etc/insertComment", other.cookie, "userNo", other.userNo, "postNo", postNo, "commentContents", "좋아요!");
        post("apis/etc/addLike", other.cookie, "userNo", other.userNo, "postNo", postNo);
        // Lets real time pass after the comment and like before the list is fetched; the row's
        // time text is checked in whole seconds.
        Thread.sleep(1000);
        NotificationActivity list = notifications(startMainAs(me));
        RecyclerView rows = list.findViewById(R.id.notification_main_recyclerview);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The like, sent after the comment, is at position 0: newest first.
        NotificationDefaultView first = (NotificationDefaultView) rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(other.name + "님이 회원님의 게시글을 좋아합니다.", text(first, R.id.notification_Textview));
        assertEquals(other.name + "님이 회원님의 게시글에 댓글을 남겼습니다.",
                text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.notification_Textview));
        // The time is shown as a count of seconds.
        assertTrue(text(first, R.id.notification_Time_Textview).matches("\\d+초 전"));
        first.getLayout().performClick();
        Intent open = started(list);
        assertEquals(BoardDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(postNo, open.getStringExtra("BoardNo"));
    }

    // A reply by another member under my comment on a magazine is listed (my own reply is not); a tap opens the magazine.
    @Test
    public void notificationOfAMagazineReplyOpensTheMagazine() throws Exception {
        Member me = newMember(2017), other = newMember(2016);
        String commentNo = post("apis/etc/insertComment", me.cookie, "userNo", me.userNo, "magazineNo", "M0001",
                "commentContents", "유익해요", "commentParentNo", "").getAsJsonArray("commentList").get(0).getAsJsonObject()
                .get("commentNo").getAsString();
        // The member's own reply under their comment must not produce a notification, so only the
        // other member's reply is listed.
        post("apis/etc/insertComment", me.cookie, "userNo", me.userNo, "magazineNo", "M0001", "commentContents", "저도요", "commentParentNo", commentNo);
        post("apis/etc/insertComment", other.cookie, "userNo", other.userNo, "magazineNo", "M0001", "commentContents", "동감해요", "commentParentNo", commentNo);
        NotificationActivity list = notifications(startMainAs(me));
        RecyclerView rows = list.findViewById(R.id.notification_main_recyclerview);
        // One row only: the member's own reply is left out.
        assertEquals(1, rows.getAdapter().getItemCount());
        NotificationDefaultView push = (NotificationDefaultView) rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals(other.name + "님이 회원님의 매거진 댓글에 답글을 남겼습니다.", text(push, R.id.notification_Textview));
        push.getLayout().performClick();
        Intent open = started(list);
        assertEquals(MagazineDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("M0001", open.getStringExtra("MagazineNo"));
    }

    // Keyword search from the community tab: the history is kept newest first, one or all can be deleted,
    // and the keyword opens the board with its matching posts.
    @Test
    public void keywordSearchKeepsHistoryAndShowsMatchingPosts() throws Exception {
        Member m = newMember(2019);
        post(m, "수영장 어디가 좋아요?");
        post(m, "주말 수영 강습 후기");
        post(m, "축구 교실 추천");
        MainActivity main = startMainAs(m);
        main.findViewById(R.id.button_4).performClick();
        // Two searches in order, football then swimming. Each opens a fresh search screen and
        // returns its result to the main screen.
        for (String word : new String[]{"축구", "수영"}) {
            SearchActivity search = openSearch(main);
            ((EditText) search.findViewById(R.id.search_edittext)).setText(word);
            search.findViewById(R.id.search_write_button).performClick();
            assertTrue(search.isFinishing());
            answer(main, search);
        }
        // History is stored comma-joined in the order searched and shown newest first, so "수영" is
        // the first row below.
        assertEquals("축구,수영", prefs("Search").getString("key", ""));
        BoardFragment board = (BoardFragment) shown(main);
        assertEquals("'수영'의 검색결과 입니다. ", text(board.getView(), R.id.filter_result_textview));
        RecyclerView posts = board.getView().findViewById(R.id.boardfragment_list_recyclerview);
        waitFor(() -> posts.getAdapter() != null);
        // Two of the three posts contain the last keyword, "수영".
        assertEquals(2, posts.getAdapter().getItemCount());

        SearchActivity search = openSearch(main);
        LinearLayout history = search.findViewById(R.id.search_linear_layout);
        assertEquals("수영", ((SearchWordView) history.getChildAt(0)).getText());
        assertEquals("축구", ((SearchWordView) history.getChildAt(1)).getText());
        ((SearchWordView) history.getChildAt(0)).getImageview().performClick();
        assertEquals("축구", prefs("Search").getString("key", ""));
        assertEquals(1, history.getChildCount());
        ((SearchWordView) history.getChildAt(0)).getTextview().performClick();
        assertTrue(search.isFinishing());
        answer(main, search);
        assertEquals("'축구'의 검색결과 입니다. ", text(shown(main).getView(), R.id.filter_result_textview));

        SearchActivity again = openSearch(main);
        // The clear-all button empties the list and removes the stored key entirely.
        again.findViewById(R.id.search_read_button).performClick();
        assertEquals(0, ((LinearLayout) again.findViewById(R.id.search_linear_layout)).getChildCount());
        assertFalse(prefs("Search").contains("key"));
    }

    // A search with no keyword only asks for one: nothing is stored and the screen stays.
    @Test
    public void emptyKeywordSearchAsksForAWord() throws Exception {
        MainActivity main = startMainAs(newMember(2019));
        main.findViewById(R.id.button_4).performClick();
        SearchActivity search = openSearch(main);
        // Tapped with the field left empty.
        search.findViewById(R.id.search_write_button).performClick();
        assertEquals("검색어를 입력하세요", ShadowToast.getTextOfLatestToast());
        assertFalse(search.isFinishing());
        assertFalse(prefs("Search").contains("key"));
    }

    // A reply "권한이 없습니다." (here: notifications asked with a session the server no longer knows) shows
    // the blocking alert whose button closes the app.
    @Test
    public void deniedReplyShowsAlertThatClosesTheApp() throws Exception {
        MainActivity main = startMainAs(newMember(2019));
        // A session value the server does not know, so the notifications request is refused.
        prefs("Cookie").edit().putString("Child_Cookie", "CHILDO_SESSION=expired; Path=/").commit();
        shadowOf(main).clickMenuItem(R.id.menu_main_notification);
        NotificationActivity list = next(main, NotificationActivity.class);
        // The refusal arrives asynchronously, so the alert is polled.
        waitFor(() -> alert() != null);
        AlertDialog denied = alert();
        assertFalse(shadowOf(denied).isCancelable());
        denied.findViewById(R.id.loginbefore_button).performClick();
        assertTrue(list.isFinishing());
        // The refused reply never fills the list; its adapter stays unset.
        assertEquals(null, ((RecyclerView) list.findViewById(R.id.notification_main_recyclerview)).getAdapter());
    }

    // A call that gets no reply, or an error other than "권한이 없습니다.", closes the progress indicator and says
    // what went wrong; the screen keeps what it had.
    @Test
    public void failedCallsEndTheWaitWithAMessage() throws Exception {
        MainActivity main = startMainAs(newMember(2019));
        // The first round drops the notifications reply, the second makes the server return an
        // error. Each property targets only the `etc/getPushList` call and is cleared before the
        // next round.
        for (String setting : new String[]{"childo.drop", "childo.error"}) {
            System.setProperty(setting, "etc/getPushList");
            // Reset per round so exactly one toast is counted for each failure.
            ShadowToast.reset();
            shadowOf(main).clickMenuItem(R.id.menu_main_notification);
            NotificationActivity list = next(main, NotificationActivity.class);
            // The latest dialog right after opening the screen is the call's progress indicator.
            ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
            waitFor(() -> !progress.isShowing());
            assertEquals(1, ShadowToast.shownToastCount());
            // Neither failure shows the blocking alert; that alert is only for the refused reply.
            assertEquals(null, alert());
            assertEquals(null, ((RecyclerView) list.findViewById(R.id.notification_main_recyclerview)).getAdapter());
            System.clearProperty(setting);
        }
        // The toast left after the loop comes from the server-error round.
        assertEquals("서버 오류", ShadowToast.getTextOfLatestToast());
    }

    // The screen the user comes back to is again the one that shared parts (the denied alert, reply rows) act on.
    @Test
    public void screenComingBackIsTheCurrentOne() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Another screen is created and then destroyed while the main screen is still open.
        Robolectric.buildActivity(SearchActivity.class).setup().pause().stop().destroy();
        // Pausing and resuming the main screen must make it the current activity again in
        // `ChildoEnvironment`.
        main.pause().resume();
        assertEquals(main.get(), ChildoEnvironment.nowActivity);
    }
}
