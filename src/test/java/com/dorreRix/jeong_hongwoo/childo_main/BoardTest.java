/*
 * Drives the community board end to end against a live API named by the childo.api_url system
 * property. Test data (members, posts, tags, comments, likes) is created over HTTP; MainActivity
 * and the board screens then run under Robolectric, and their views are compared with what the
 * server returns. Shared helpers find list rows by binding every adapter position into a fresh
 * view holder, wait for a list to get a new adapter after an action, and hand activity results
 * over manually. Each test prefixes its contents with a word plus ++seq so its posts can be told
 * apart from others on the same server.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.design.internal.FlowLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.CustomLayout.TagFlowView;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.BoardFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The community board: list, tabs, search, filter, reading, likes, comments, writing, editing, deleting, author card. */
public class BoardTest extends ChildoTestBase {

    /**
     * PIC and the upload checks append "uploads/…" directly to BASE, so the property has to end
     * with a slash.
     */
    static final String BASE = System.getProperty("childo.api_url"), PIC = BASE + "uploads/magazine_m0001.png";
    /**
     * Read once when the class loads; ages derive from it, so a child born in 2019 is YEAR - 2019
     * + 1, 7 when YEAR is 2025.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** A post of the member's own, made over HTTP, with its tags (numbers). */
    static String addPost(Member m, String contents, String big, String small, String childAge, String... tagNos) throws Exception {
        // The postNo from the addPost answer is then used to attach each tag with its own
        // addPostCategory call, in the order given.
        String no = post("apis/community/addPost", m.cookie, "userNo", m.userNo, "postContents", contents, "postPic1", "", "postPic2", "",
                "postPic3", "", "addressBig", big, "addressSmall", small, "childAge", childAge).get("postNo").getAsString();
        for (String t : tagNos) post("apis/community/addPostCategory", m.cookie, "userNo", m.userNo, "postNo", no, "tagNo", t);
        return no;
    }

    /** A comment (on a post "P…" or a magazine "M…"), made over HTTP. */
    static String addComment(Member m, String no, String text, String parentNo) throws Exception {
        // The field name follows the number's first letter, "P" giving postNo and anything else
        // magazineNo; the tests pass "" as parentNo for a top-level comment, and the new number is
        // read from the first entry of the returned commentList.
        return post("apis/etc/insertComment", m.cookie, "userNo", m.userNo, "commentContents", text,
                no.startsWith("P") ? "postNo" : "magazineNo", no, "commentParentNo", parentNo)
                .getAsJsonArray("commentList").get(0).getAsJsonObject().get("commentNo").getAsString();
    }

    /** A read from the server, as a guest asks. */
    static JsonObject get(String path, String... fields) {
        // A null cookie makes the request as a guest; checked exceptions are rethrown unchecked so
        // this can be called inside waitFor lambdas.
        try {
            return post(path, null, fields);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** The server's one post whose contents hold the keyword, as the member sees it. */
    static JsonObject serverPost(String userNo, String keyword) {
        // Runs a keyword search as that member and fails unless exactly one post matches, which
        // the per-test prefix in every keyword makes possible.
        JsonArray list = get("apis/community/getPostList", "userNo", userNo, "keyword", keyword).getAsJsonArray("postList");
        assertEquals(1, list.size());
        return list.get(0).getAsJsonObject();
    }

    /** The server's comment on the post or magazine that reads so, as the member sees it. */
    static JsonObject serverComment(String userNo, String no, String contents) {
        // Returns the first comment whose contents equal the text exactly, or null when none does.
        for (JsonElement e : get("apis/etc/getCommentList", "userNo", userNo, no.startsWith("P") ? "postNo" : "magazineNo", no)
                .getAsJsonArray("commentList")) {
            if (e.getAsJsonObject().get("commentContents").getAsString().equals(contents)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Each row of the list, bound as the list binds it. */
    static List<View> rows(RecyclerView list) {
        // Binds every position into its own new holder instead of reading the RecyclerView's
        // children, so each row is available whether or not it was laid out.
        RecyclerView.Adapter a = list.getAdapter();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // Each position's own view type is used, so rows with different layouts bind into the
            // right holder.
            RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            out.add(h.itemView);
        }
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole decor view, so ids inside the activity's current fragment are found too.
     */
    static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The row whose text view (id) reads so, or null. */
    static View row(RecyclerView list, int id, String text) {
        // Returns the first row whose text matches exactly; every call binds fresh views.
        for (View v : rows(list)) if (text(v, id).equals(text)) return v;
        return null;
    }

    static View postRow(RecyclerView list, String contents) {
        return row(list, R.id.boardlist_contents_textview, contents);
    }

    static View comment(RecyclerView list, String contents) {
        return row(list, R.id.boardreply_contents_textview, contents);
    }

    /** The row view bound for the row that reads "from" and then, reused while scrolling, for the one that reads "to". */
    static View rebound(RecyclerView list, int id, String from, String to) {
        // One holder of view type 0 is bound twice, first to "from" and then to "to", as a
        // recycled row would be, so the checks catch state left over from the first binding.
        RecyclerView.ViewHolder h = list.getAdapter().createViewHolder(list, 0);
        List<View> rows = rows(list);
        for (String s : new String[]{from, to}) {
            // A text that is not in the list runs the index past the end and fails the test with
            // an exception.
            int i = 0;
            while (!text(rows.get(i), id).equals(s)) i++;
            list.getAdapter().bindViewHolder(h, i);
        }
        return h.itemView;
    }

    static RecyclerView list(Activity a) {
        return a.findViewById(R.id.boardfragment_list_recyclerview);
    }

    static BoardFragment openBoard(MainActivity main) {
        // button_4 switches main_layout to BoardFragment; the wait also requires the list's
        // adapter, which appears later than the fragment.
        main.findViewById(R.id.button_4).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof BoardFragment
                && list(main).getAdapter() != null);
        return (BoardFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    /** Does the action and waits for the list to be loaded anew. */
    static RecyclerView reloaded(Activity main, Runnable action) {
        // A reload is recognised by adapter identity, which relies on each load installing a new
        // adapter object.
        RecyclerView.Adapter before = list(main).getAdapter();
        action.run();
        // The list is looked up again on every poll because the action may replace the fragment
        // and its RecyclerView with it.
        waitFor(() -> list(main) != null && list(main).getAdapter() != null && list(main).getAdapter() != before);
        return list(main);
    }

    static AlertDialog dialog() {
        // The most recently shown AlertDialog, through which share menus, enlarged pictures and
        // the author card are reached.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the post's row (in the board or in a member's posts) and waits for its detail. */
    static BoardDetailActivity openPost(Activity from, RecyclerView list, String contents) {
        postRow(list, contents).performClick();
        BoardDetailActivity detail = next(from, BoardDetailActivity.class);
        // The detail fills its contents only after its own request answers, hence the wait for the
        // exact text.
        waitFor(() -> text(detail, R.id.boarddetail_contents_textview).equals(contents));
        return detail;
    }

    /**
     * A finger pulling the list down from its top. The layout then calls its listener when its spinner's animation
     * ends, which Robolectric does not run (it never draws the view), so that call is made here.
     */
    static void pull(SwipeRefreshLayout v) throws Exception {
        // The finger goes down at y 10 and moves in ten steps of 80 px, 20 ms apart, lifting at
        // 810 after 220 ms; the isRefreshing check confirms that distance started a refresh.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 100, 10 + 80 * i, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, 100, 810, 0));
        assertTrue(v.isRefreshing());
        // mListener is private with no getter, so it is reached by reflection.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(v)).onRefresh();
    }

    @Test
    public void listShowsPostsRegionTabNarrowsItAndPullReloadsIt() throws Exception {
        // newMember takes the child's birth year, and the child's age is counted as YEAR - year +
        // 1; the posts below set their own ages explicitly.
        Member me = newMember(2019), other = newMember(2016);
        String t = "list" + (++seq);
        String busan = addPost(other, t + " 부산", "부산", "해운대구", "8", "1", "3");
        addPost(me, t + " 마포", "서울", "마포구", "3", "2");
        post("apis/etc/addLike", me.cookie, "userNo", me.userNo, "postNo", busan);
        addComment(me, busan, "좋은 글", "");
        Thread.sleep(1000); // the list tells the time in whole seconds

        MainActivity main = startMainAs(me);
        openBoard(main);
        View row = postRow(list(main), t + " 부산");
        assertEquals(other.name, text(row, R.id.board_user_id_textview));
        // The list row puts two spaces before the one-digit age here, while the detail screen
        // later uses one.
        assertEquals("부산 해운대구 /  8살 왕자님", text(row, R.id.board_user_city_textview));
        assertEquals("#육아정보  #놀이", text(row, R.id.boardlist_tag_textview));
        // Only seconds or minutes ago are accepted, so setup has to finish within the hour.
        assertTrue(text(row, R.id.board_time_textview), text(row, R.id.board_time_textview).matches("\\d+(초|분) 전"));
        assertEquals("1", text(row, R.id.board_like_textview));
        assertEquals("1", text(row, R.id.board_reply_textview));

        // Tapping the region tab reloads the list; afterwards the tab reads #마포구 and only the 마포구
        // post of this run remains, the 부산 one gone.
        RecyclerView list = reloaded(main, () -> main.findViewById(R.id.board_region_button).performClick());
        assertEquals("#마포구", text(main, R.id.board_region_button));
        assertNotNull(postRow(list, t + " 마포"));
        assertNull(postRow(list, t + " 부산"));

        addPost(other, t + " 새 글", "부산", "해운대구", "8", "1");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipeRefreshLayout);
        // pull only starts the refresh; the reload is awaited after a second of looper time, and
        // by then the spinner must have stopped.
        pull(swipe);
        reloaded(main, () -> shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000)));
        assertFalse(swipe.isRefreshing());
        assertNotNull(postRow(list(main), t + " 새 글"));
    }

    @Test
    public void ageTabListsThePostsOfTheChildsAgeBucket() throws Exception {
        Member poster = newMember(2019);
        String t = "age" + (++seq);
        // Ages sit on both sides of every bucket edge, including -1, 0 and 13, so each bucket's
        // bounds are tested on both sides.
        int[] ages = {-1, 0, 1, 3, 4, 6, 7, 9, 10, 12, 13};
        for (int a : ages) addPost(poster, t + " " + a, "서울", "마포구", String.valueOf(a), "1");
        // the member's child's age, the tab's label, and the bucket it asks for
        Object[][] buckets = {{2, "#1~3살", 1, 3}, {5, "#4~6살", 4, 6}, {8, "#7~9살", 7, 9}, {11, "#10~12살", 10, 12}, {0, "#출산예정", -200, 0}};
        for (Object[] b : buckets) {
            // YEAR - age + 1 is the birth year giving the wanted age, e.g. age 5 in 2025 gives
            // 2021.
            MainActivity main = startMainAs(newMember(YEAR - (int) b[0] + 1));
            openBoard(main);
            assertEquals(b[1], text(main, R.id.board_age_button));
            RecyclerView list = reloaded(main, () -> main.findViewById(R.id.board_age_button).performClick());
            // Each post must show exactly when its age lies in the bucket, so -1 and 0 appear only
            // under #출산예정 and 13 under none.
            for (int a : ages) assertEquals(b[1] + " " + a, (int) b[2] <= a && a <= (int) b[3], postRow(list, t + " " + a) != null);
        }
    }

    @Test
    public void keywordSearchListsOnlyTheMatchingPosts() throws Exception {
        Member me = newMember(2019);
        String t = "kw" + (++seq);
        addPost(me, t + " 사과 이야기", "서울", "마포구", "3", "1");
        addPost(me, t + " 바나나 이야기", "서울", "마포구", "3", "1");

        MainActivity main = startMainAs(me);
        BoardFragment board = openBoard(main);
        // The search screen is opened from the options menu; its result is handed back to
        // MainActivity manually because Robolectric does not deliver results between activities.
        shadowOf(main).clickMenuItem(R.id.menu_main_search);
        SearchActivity search = next(main, SearchActivity.class);
        ((EditText) search.findViewById(R.id.search_edittext)).setText(t + " 사과");
        search.findViewById(R.id.search_write_button).performClick();
        shadowOf(main).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        // The search installs a new fragment, so the wait is for one other than board with its
        // adapter set.
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) != board && list(main).getAdapter() != null);

        assertNotNull(postRow(list(main), t + " 사과 이야기"));
        assertEquals(1, list(main).getAdapter().getItemCount());
        assertEquals("#검색결과", text(main, R.id.board_filter_button));
        // The result line quotes the whole search text with a trailing space, and the count reads
        // 1건 because only the 사과 post matches.
        assertEquals("'" + t + " 사과'의 검색결과 입니다. ", text(main, R.id.filter_result_textview));
        assertEquals("1건", text(main, R.id.filter_result_num_textview));
    }

    /**
     * A chip is found by its view tag, which holds its label, and clicked through its inner
     * tag_button; an unknown label fails the test.
     */
    static void chip(FlowLayout flow, String text) {
        for (int i = 0; i < flow.getChildCount(); i++) {
            if (flow.getChildAt(i).getTag().equals(text)) {
                flow.getChildAt(i).findViewById(R.id.tag_button).performClick();
                return;
            }
        }
        throw new AssertionError("no chip " + text);
    }

    /**
     * Chooses on FilterActivity and hands its result to MainActivity. The screen is started for request 2000 by
     * hand: the app's own starter (MainActivity's filter menu item) only shows its "다음 버전" toast.
     */
    static Intent filter(MainActivity main, String big, String[] smalls, String age, String category) {
        main.startActivityForResult(new Intent(main, FilterActivity.class), 2000);
        FilterActivity f = next(main, FilterActivity.class);
        // Both flows are looked up once; the same chips layout is refilled when the age and
        // category tabs open.
        FlowLayout chips = f.findViewById(R.id.filter_flowlayout), small = f.findViewById(R.id.filter_small_flowlayout);
        waitFor(() -> chips.getChildCount() > 0);
        // Reset runs first so that only this call's choices are applied.
        f.findViewById(R.id.filter_reset_textview).performClick();
        if (big != null) {
            chip(chips, big);
            // More than one small chip means the regions of the chosen big region have loaded.
            waitFor(() -> small.getChildCount() > 1);
            for (String s : smalls) chip(small, s);
        }
        if (age != null) {
            f.findViewById(R.id.filter_age_textview).performClick();
            // Four age chips, and seven category chips below, tell the test each tab has finished
            // filling before a chip is clicked.
            waitFor(() -> chips.getChildCount() == 4);
            chip(chips, age);
        }
        if (category != null) {
            f.findViewById(R.id.filter_category_textview).performClick();
            waitFor(() -> chips.getChildCount() == 7);
            chip(chips, category);
        }
        f.findViewById(R.id.filter_apply_textview).performClick();
        assertTrue(f.isFinishing());
        Intent result = shadowOf(f).getResultIntent();
        // FilterActivity's own result is passed to MainActivity manually, and the resulting list
        // reload is awaited.
        reloaded(main, () -> shadowOf(main).receiveResult(f.getIntent(), shadowOf(f).getResultCode(), result));
        return result;
    }

    /** The eight extras, in the order 전체, 최소나이, 최대나이, 카테고리, 대지역, 소지역1-3. */
    static void assertExtras(Intent result, String... values) {
        // Keys are compared in turn and named in the failure message, so a mismatch shows which
        // extra was wrong.
        String[] keys = {"전체", "최소나이", "최대나이", "카테고리", "대지역", "소지역1", "소지역2", "소지역3"};
        for (int i = 0; i < keys.length; i++) assertEquals(keys[i], values[i], result.getStringExtra(keys[i]));
    }

    @Test
    public void filterReturnsItsExtrasAndTheListShowsTheFilteredPosts() throws Exception {
        Member me = newMember(2019);
        String t = "filter" + (++seq);
        // Each row is big region, small region, age and tag number; a post's text is the prefix
        // plus these four, so the checks below can rebuild it.
        String[][] posts = {{"서울", "마포구", "5", "3"}, {"서울", "강남구", "4", "3"}, {"서울", "마포구", "8", "3"},
                {"서울", "마포구", "5", "2"}, {"서울", "종로구", "5", "3"}, {"경기", "수원시", "5", "3"}};
        for (String[] p : posts) addPost(me, t + " " + String.join(" ", p), p[0], p[1], p[2], p[3]);

        MainActivity main = startMainAs(me);
        openBoard(main);
        // every kind of choice
        Intent result = filter(main, "서울", new String[]{"마포구", "강남구"}, "4-6세", "#놀이");
        // Ages 4-6 come back as birth years YEAR-4 and YEAR-6, so the minimum age carries the
        // later year; the small regions come back 강남구 then 마포구, not in tap order.
        assertExtras(result, "", String.valueOf(YEAR - 4), String.valueOf(YEAR - 6), "놀이", "서울", "강남구", "마포구", "");
        assertEquals("#필터링결과", text(main, R.id.board_filter_button));
        assertEquals(View.VISIBLE, main.findViewById(R.id.filter_result_layout).getVisibility());
        assertEquals("4살~6살 놀이 서울 강남구 마포구 ", text(main, R.id.filter_result_textview));
        // Only the first two posts match: the third is age 8, the fourth has tag 2, the fifth is
        // in 종로구 and the sixth in 경기.
        for (int i = 0; i < posts.length; i++) {
            assertEquals(i + "", i < 2, postRow(list(main), t + " " + String.join(" ", posts[i])) != null);
        }
        // a big region alone
        result = filter(main, "경기", new String[0], null, null);
        // A big region alone leaves every small extra empty, and the result line shows just 경기
        // with spaces where the empty parts go.
        assertExtras(result, "", "", "", "", "경기", "", "", "");
        assertEquals(" 경기   ", text(main, R.id.filter_result_textview));
        for (int i = 0; i < posts.length; i++) {
            assertEquals(i + "", i == 5, postRow(list(main), t + " " + String.join(" ", posts[i])) != null);
        }
        // nothing chosen: everything, without the filter tab
        result = filter(main, null, null, null, null);
        // With nothing chosen, the first extra is 전체 and the rest are empty; the filter tab hides
        // and every post shows again.
        assertExtras(result, "전체", "", "", "", "", "", "", "");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.board_filter_button).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.filter_result_layout).getVisibility());
        for (String[] p : posts) assertNotNull(postRow(list(main), t + " " + String.join(" ", p)));
    }

    @Test
    public void postOpensWithCommentsAndRepliesAndAPictureEnlarges() throws Exception {
        Member me = newMember(2019), other = newMember(2019);
        String t = "read" + (++seq);
        String no = addPost(other, t, "서울", "마포구", "5", "1", "2", "3");
        post("apis/community/updatePost", other.cookie, "userNo", other.userNo, "postNo", no, "postPic1", PIC);
        String first = addComment(me, no, "첫 댓글", "");
        addComment(other, no, "둘째 댓글", "");
        // The reply is added last yet must show directly below its parent, as the row order
        // checked below requires.
        addComment(other, no, "답글", first);

        MainActivity main = startMainAs(me);
        openBoard(main);
        BoardDetailActivity detail = openPost(main, list(main), t);
        assertEquals(other.name, text(detail, R.id.boarddetail_user_id_textview));
        assertEquals("서울 마포구 / 5살 왕자님", text(detail, R.id.boarddetail_user_city_textview));
        // The detail separates tags with single spaces and ends with one, unlike the list's double
        // spaces.
        assertEquals("#놀이 #교육 #육아정보 ", text(detail, R.id.boarddetail_tag_textview));
        // The count includes the reply, three in all.
        assertEquals("댓글 3", text(detail, R.id.boardreply_reply_count_textview));
        // The viewer is not the author, so the share menu stays hidden.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.boarddetail_share_imageview).getVisibility());
        List<View> comments = rows(detail.findViewById(R.id.boardreply_list_recyclerview));
        assertEquals("첫 댓글", text(comments.get(0), R.id.boardreply_contents_textview));
        assertEquals("답글", text(comments.get(1), R.id.boardreply_contents_textview));
        // A reply row hides its own reply link.
        assertEquals(View.GONE, comments.get(1).findViewById(R.id.boardreply_reply_textview).getVisibility());
        assertEquals("둘째 댓글", text(comments.get(2), R.id.boardreply_contents_textview));
        // Only postPic1 was set, so the second image slot stays gone.
        assertEquals(View.GONE, detail.findViewById(R.id.boarddetail_image_2).getVisibility());

        detail.findViewById(R.id.boarddetail_image_1).performClick();
        // Tapping the picture opens a dialog whose image view fills once the picture at PIC has
        // downloaded.
        assertTrue(dialog().isShowing());
        ImageView big = dialog().findViewById(R.id.board_image_imageview);
        waitFor(() -> big.getDrawable() != null);
    }

    /** The detail and the writer refresh the board list; opened from my page, where it is not the current screen, they must not break. */
    @Test
    public void aPostOpenedFromMyPageClosesEditsAndDeletesAfterTheBoardWasBrowsed() throws Exception {
        Member me = newMember(2019);
        String t = "mine" + (++seq);
        addPost(me, t, "서울", "마포구", "5", "1");

        MainActivity main = startMainAs(me);
        openBoard(main);
        // Opening and closing a post from the board first makes the detail's refresh of the board
        // run while the board is showing.
        reloaded(main, () -> openPost(main, list(main), t).onBackPressed());
        main.findViewById(R.id.button_5).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.mypage_mywrite_textview).performClick();
        MyWriteTalkActivity mine = next(main, MyWriteTalkActivity.class);
        RecyclerView posts = mine.findViewById(R.id.mypage_mywritetalk_recyclerview);
        waitFor(() -> posts.getAdapter() != null);
        // Three passes over the same post: 0 stands for plain back, then edit, then delete from
        // the share menu; each must leave the detail finishing.
        for (int id : new int[]{0, R.id.share_modify_textview, R.id.share_delete_textview}) {
            BoardDetailActivity detail = openPost(mine, posts, t);
            if (id == 0) {
                detail.onBackPressed();
            } else {
                detail.findViewById(R.id.boarddetail_share_imageview).performClick();
                dialog().findViewById(id).performClick();
            }
            assertTrue(detail.isFinishing());
            if (id == R.id.share_modify_textview) {
                BoardWriteActivity write = next(detail, BoardWriteActivity.class);
                write.findViewById(R.id.board_write_cancle_textview).performClick();
                assertTrue(write.isFinishing());
            }
        }
        // The delete made from my page must still reach the server, seen as isDelete "1" in the
        // member's search.
        waitFor(() -> serverPost(me.userNo, t).get("isDelete").getAsString().equals("1"));
    }

    @Test
    public void likesArePutAndTakenBackInTheListAndTheDetailButNotByGuests() throws Exception {
        Member me = newMember(2019), other = newMember(2019);
        String t = "like" + (++seq);
        addPost(other, t, "서울", "마포구", "5", "1");

        MainActivity guest = startMain();
        openBoard(guest);
        // A guest's tap shows only the login toast.
        postRow(list(guest), t).findViewById(R.id.board_like_button).performClick();
        assertEquals("로그인 후 사용 가능합니다. ", ShadowToast.getTextOfLatestToast());

        MainActivity main = startMainAs(me);
        openBoard(main);
        View row = postRow(list(main), t);
        // Each tap flips the shown count at once, and the server's likeCnt must follow, to 1 and
        // back to 0.
        for (String n : new String[]{"1", "0"}) {
            row.findViewById(R.id.board_like_button).performClick();
            assertEquals(n, text(row, R.id.board_like_textview));
            waitFor(() -> serverPost(me.userNo, t).get("likeCnt").getAsString().equals(n));
        }

        postRow(list(main), t).performClick();
        // The detail is only created here, so this like is tapped before the post has loaded; the
        // first counted tap after start must still give 1.
        ActivityController<BoardDetailActivity> opening = Robolectric.buildActivity(BoardDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).create();
        opening.get().findViewById(R.id.boarddetail_like_button).performClick(); // before the post has arrived: nothing yet
        BoardDetailActivity detail = opening.start().resume().visible().get();
        waitFor(() -> text(detail, R.id.boarddetail_contents_textview).equals(t));
        for (String n : new String[]{"1", "0"}) {
            detail.findViewById(R.id.boarddetail_like_button).performClick();
            assertEquals(n, text(detail, R.id.boarddetail_like_textview));
            waitFor(() -> serverPost(me.userNo, t).get("likeCnt").getAsString().equals(n));
        }
    }

    @Test
    public void membersCommentReplyLikeAndDeleteTheirComments() throws Exception {
        Member me = newMember(2019), other = newMember(2019);
        String t = "comment" + (++seq);
        String no = addPost(other, t, "서울", "마포구", "5", "1");
        addComment(other, no, "원댓글", "");

        MainActivity main = startMainAs(me);
        openBoard(main);
        BoardDetailActivity detail = openPost(main, list(main), t);
        RecyclerView comments = detail.findViewById(R.id.boardreply_list_recyclerview);
        EditText input = detail.findViewById(R.id.boardreplay_edittext);
        // The other member's comment shows this viewer no share menu.
        assertEquals(View.INVISIBLE, comment(comments, "원댓글").findViewById(R.id.boardreply_share_imageview).getVisibility());

        input.setText("내 댓글");
        detail.findViewById(R.id.boardreply_insert_textview).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 2 && comment(comments, "내 댓글") != null);

        comment(comments, "원댓글").findViewById(R.id.boardreply_reply_textview).performClick();
        // Reply fills the input with @ and the parent author's name; after sending, the stored
        // text reads "답장입니다 ", the mention gone and a trailing space left.
        assertEquals("@" + other.name + " ", input.getText().toString());
        input.append("답장입니다");
        detail.findViewById(R.id.boardreply_insert_textview).performClick();
        waitFor(() -> comments.getAdapter().getItemCount() == 3);
        assertEquals("답장입니다 ", text(rows(comments).get(1), R.id.boardreply_contents_textview));
        assertEquals("댓글 3", text(detail, R.id.boardreply_reply_count_textview));

        View theirs = comment(comments, "원댓글");
        for (String n : new String[]{"1", "0"}) {
            theirs.findViewById(R.id.boardreply_like_button).performClick();
            // At zero the comment's like count shows empty text, not "0".
            assertEquals(n.equals("0") ? "" : n, text(theirs, R.id.boardreply_likecnt));
            waitFor(() -> serverComment(me.userNo, no, "원댓글").get("likeCnt").getAsString().equals(n));
        }

        comment(comments, "내 댓글").findViewById(R.id.boardreply_share_imageview).performClick();
        dialog().findViewById(R.id.share_reply_delete_textview).performClick();
        // A deleted comment stays in the list as a row reading 삭제된 댓글입니다.
        waitFor(() -> comment(comments, "삭제된 댓글입니다.") != null);
        assertNull(comment(comments, "내 댓글"));
    }

    @Test
    public void rowsReusedWhileScrollingShowTheirOwnPostOrComment() throws Exception {
        Member me = newMember(2019), other = newMember(2019);
        String t = "reuse" + (++seq);
        String theirs = addPost(other, t + " 그쪽 글", "서울", "마포구", "5", "1"), gone = addPost(me, t + " 지울 글", "서울", "마포구", "5", "1");
        addPost(me, t + " 내 글", "서울", "마포구", "5", "1");
        // The deleted post, the liked post, the liked comment, the reply and the deleted comment
        // each leave row state that a later rebinding has to reset.
        post("apis/community/deletePost", me.cookie, "userNo", me.userNo, "postNo", gone);
        post("apis/etc/addLike", me.cookie, "userNo", me.userNo, "postNo", theirs);
        String first = addComment(other, theirs, "그쪽 댓글", "");
        post("apis/etc/addLike", me.cookie, "userNo", me.userNo, "commentNo", first);
        addComment(me, theirs, "답글", first);
        addComment(me, theirs, "내 댓글", "");
        post("apis/etc/deleteComment", me.cookie, "userNo", me.userNo, "commentNo", addComment(me, theirs, "지울 댓글", ""));

        MainActivity main = startMainAs(me);
        openBoard(main);
        View row = rebound(list(main), R.id.boardlist_contents_textview, t + " 그쪽 글", t + " 내 글");
        // Rebound from the other member's liked post to the member's own unliked one, the row must
        // show the share icon, the ic_like_commu drawable and text color 0xffa7a7a7.
        assertEquals(View.VISIBLE, row.findViewById(R.id.board_share_imageview).getVisibility());
        assertEquals(R.drawable.ic_like_commu, shadowOf(((ImageView) row.findViewById(R.id.board_like_button)).getDrawable()).getCreatedFromResId());
        assertEquals(0xffa7a7a7, ((TextView) row.findViewById(R.id.board_like_textview)).getCurrentTextColor());
        row = rebound(list(main), R.id.boardlist_contents_textview, "삭제된 게시글입니다.", t + " 내 글");
        // A row bound to a deleted post hides its card; rebinding to a live post must show it
        // again.
        assertEquals(View.VISIBLE, row.findViewById(R.id.board_cardview).getVisibility());

        RecyclerView comments = openPost(main, list(main), t + " 그쪽 글").findViewById(R.id.boardreply_list_recyclerview);
        row = rebound(comments, R.id.boardreply_contents_textview, "그쪽 댓글", "내 댓글");
        assertEquals(View.VISIBLE, row.findViewById(R.id.boardreply_share_imageview).getVisibility());
        assertEquals(0xffa7a7a7, ((TextView) row.findViewById(R.id.boardreply_likecnt)).getCurrentTextColor());
        // A reply row and a deleted-comment row each hide parts a normal comment shows; rebound to
        // 내 댓글, its lower layout and reply link must be visible again.
        for (String from : new String[]{"답글", "삭제된 댓글입니다."}) {
            row = rebound(comments, R.id.boardreply_contents_textview, from, "내 댓글");
            assertEquals(from, View.VISIBLE, row.findViewById(R.id.boardreply_below_layout).getVisibility());
            assertEquals(from, View.VISIBLE, row.findViewById(R.id.boardreply_reply_textview).getVisibility());
        }
    }

    /** The gallery's answer for a picked picture: its file path in MediaStore's DATA column. */
    public static class Gallery extends ContentProvider {
        /**
         * Set by the test before any query; every query, whatever its uri, projection or
         * selection, answers with this one path.
         */
        static File picture;

        @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // A single row in a one-column cursor under MediaStore's DATA column.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picture.getAbsolutePath()});
            return c;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void membersWriteAPostWithTagsAndPicturesAndGuestsAreSentToLogIn() throws Exception {
        MainActivity guest = startMain();
        openBoard(guest);
        guest.findViewById(R.id.fab).performClick();
        next(guest, LoginBeforeActivity.class);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Gallery.picture = new File(RuntimeEnvironment.getApplication().getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(Gallery.picture)) {
            // 1600 by 1200, wider than the 1000 px the uploads are checked for below, so the
            // scaling before upload shows.
            Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery under childo.test.gallery, the authority of the uri returned as the
        // pick result.
        Robolectric.buildContentProvider(Gallery.class).create("childo.test.gallery");

        Member me = newMember(2019);
        String t = "write" + (++seq);
        MainActivity main = startMainAs(me);
        openBoard(main);
        main.findViewById(R.id.fab).performClick();
        BoardWriteActivity write = next(main, BoardWriteActivity.class);
        FlowLayout tags = write.findViewById(R.id.tagflowlayout);
        waitFor(() -> tags.getChildCount() == 7);

        // Empty contents are refused first; tapping 육아정보 next turns that tag off, as the second
        // refusal and the final tags show.
        write.findViewById(R.id.board_write_enroll_textview).performClick();
        assertEquals("내용을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        chip(tags, "#육아정보");
        ((EditText) write.findViewById(R.id.board_write_contents_edittext)).setText(t);
        write.findViewById(R.id.board_write_enroll_textview).performClick();
        assertEquals("태그는 최소 1개는 입력하여야 합니다.", ShadowToast.getTextOfLatestToast());
        chip(tags, "#교육");
        chip(tags, "#놀이");
        // Two picks fill the first two image slots, each answering the pick intent with the fake
        // gallery's uri.
        for (int i = 0; i < 2; i++) {
            write.findViewById(R.id.board_write_camera_imageview).performClick();
            Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://childo.test.gallery/images/1")));
        }
        assertEquals(View.VISIBLE, write.findViewById(R.id.board_write_image_2).getVisibility());
        assertEquals(1600, BitmapFactory.decodeFile(Gallery.picture.getPath()).getWidth()); // the picked file stays as it was

        reloaded(main, () -> write.findViewById(R.id.board_write_enroll_textview).performClick());
        assertTrue(write.isFinishing());
        // Each tag's insert refreshes the list once it is saved; the last refresh shows them all.
        waitFor(() -> "#교육  #놀이".equals(text(postRow(list(main), t), R.id.boardlist_tag_textview)));
        JsonObject saved = serverPost(me.userNo, t);
        // The saved child age comes from the member, YEAR - 2019 + 1, not from anything typed on
        // the screen.
        assertEquals(String.valueOf(YEAR - 2019 + 1), saved.get("childAge").getAsString());
        assertEquals("", saved.get("postPic3").getAsString());
        for (String pic : new String[]{saved.get("postPic1").getAsString(), saved.get("postPic2").getAsString()}) {
            assertTrue(pic, pic.startsWith(BASE + "uploads/"));
            // Each uploaded picture is fetched back and must be 1000 px wide, so the 1600 px pick
            // was scaled down before upload.
            try (InputStream in = new URL(pic).openStream()) {
                assertEquals(1000, BitmapFactory.decodeStream(in).getWidth());
            }
        }
    }

    @Test
    public void authorsEditTheirPostFromTheShareMenu() throws Exception {
        Member me = newMember(2019);
        String t = "edit" + (++seq);
        String no = addPost(me, t + " 원래", "서울", "마포구", "5", "1", "2");
        post("apis/community/updatePost", me.cookie, "userNo", me.userNo, "postNo", no, "postPic1", PIC);

        MainActivity main = startMainAs(me);
        openBoard(main);
        postRow(list(main), t + " 원래").findViewById(R.id.board_share_imageview).performClick();
        dialog().findViewById(R.id.share_modify_textview).performClick();
        BoardWriteActivity write = next(main, BoardWriteActivity.class);
        EditText contents = write.findViewById(R.id.board_write_contents_edittext);
        assertEquals(t + " 원래", contents.getText().toString());
        waitFor(() -> write.findViewById(R.id.board_write_image_1).getVisibility() == View.VISIBLE);
        FlowLayout tags = write.findViewById(R.id.tagflowlayout);
        waitFor(() -> tags.getChildCount() == 7);
        // In edit mode the chips for the post's two tags come checked, and the third does not.
        assertTrue(((TagFlowView) tags.getChildAt(0)).getChecked() && ((TagFlowView) tags.getChildAt(1)).getChecked());
        assertFalse(((TagFlowView) tags.getChildAt(2)).getChecked());

        contents.setText(t + " 고친");
        // Tapping 교육 unchecks it and 여행 adds it, leaving 육아정보 and 여행.
        chip(tags, "#교육");
        chip(tags, "#여행");
        RecyclerView list = reloaded(main, () -> write.findViewById(R.id.board_write_enroll_textview).performClick());
        assertEquals("#육아정보  #여행", text(postRow(list, t + " 고친"), R.id.boardlist_tag_textview));
        JsonObject saved = serverPost(me.userNo, t + " 고친");
        // The edit keeps the post number, so it updates the post rather than adding one.
        assertEquals(no, saved.get("postNo").getAsString());
        assertTrue(saved.get("postPic1").getAsString().startsWith(BASE + "uploads/img")); // uploaded anew
    }

    /** The post's picture is on a server that answers (not found) only when let go, or after 8 s. */
    @Test
    public void anEditOpensWhileThePictureStillLoadsAndSavesWhenItCannotBeLoaded() throws Exception {
        Member me = newMember(2019);
        String t = "slow" + (++seq);
        CountDownLatch letGo = new CountDownLatch(1);
        AtomicBoolean answered = new AtomicBoolean();
        // Port 0 lets the system choose a free port, read back below for the picture URL.
        HttpServer pictures = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pictures.setExecutor(Executors.newCachedThreadPool());
        pictures.createContext("/", x -> {
            // Interruption is ignored; either the latch or the eight-second timeout ends the wait,
            // and the answer is always 404.
            try { letGo.await(8, TimeUnit.SECONDS); } catch (InterruptedException e) { }
            answered.set(true);
            x.sendResponseHeaders(404, -1);
            x.close();
        });
        pictures.start();
        String no = addPost(me, t, "서울", "마포구", "5", "1");
        post("apis/community/updatePost", me.cookie, "userNo", me.userNo, "postNo", no,
                "postPic1", "http://127.0.0.1:" + pictures.getAddress().getPort() + "/p.png");

        MainActivity main = startMainAs(me);
        openBoard(main);
        postRow(list(main), t).findViewById(R.id.board_share_imageview).performClick();
        dialog().findViewById(R.id.share_modify_textview).performClick();
        BoardWriteActivity write = next(main, BoardWriteActivity.class);
        // Still false here, so the write screen opened before the picture request got any answer.
        assertFalse(answered.get()); // the screen is up while the picture still loads
        letGo.countDown();
        FlowLayout tags = write.findViewById(R.id.tagflowlayout);
        // After the 404 the loading dialog must close and all seven tag chips appear.
        waitFor(() -> !write.dialog.isShowing() && tags.getChildCount() == 7);
        // saved without the picture that could not be loaded
        reloaded(main, () -> write.findViewById(R.id.board_write_enroll_textview).performClick());
        assertTrue(write.isFinishing());
        pictures.stop(0);
    }

    @Test
    public void authorsDeleteTheirPostAndTheListShowsItDeleted() throws Exception {
        Member me = newMember(2019);
        String t = "delete" + (++seq);
        addPost(me, t + " 지울", "서울", "마포구", "5", "1");
        addPost(me, t + " 남길", "서울", "마포구", "5", "1");

        MainActivity main = startMainAs(me);
        openBoard(main);
        List<View> before = rows(list(main));
        int at = 0;
        while (!text(before.get(at), R.id.boardlist_contents_textview).equals(t + " 지울")) at++;
        before.get(at).findViewById(R.id.board_share_imageview).performClick();
        // A delete the server refuses is not taken for done: its message shows and the list is not reloaded.
        System.setProperty("childo.error", "community/deletePost");
        RecyclerView.Adapter shown = list(main).getAdapter();
        dialog().findViewById(R.id.share_delete_textview).performClick();
        // With childo.error naming community/deletePost the delete answers with an error, and its
        // message shows as the toast.
        waitFor(() -> "Internal Server Error".equals(ShadowToast.getTextOfLatestToast()));
        // The same adapter object means no reload happened.
        assertEquals(shown, list(main).getAdapter());
        // Cleared so that the second delete goes through.
        System.clearProperty("childo.error");
        // The share icon is tapped again on the same row view to get a new menu.
        before.get(at).findViewById(R.id.board_share_imageview).performClick();
        RecyclerView list = reloaded(main, () -> dialog().findViewById(R.id.share_delete_textview).performClick());
        assertEquals("게시물이 삭제 되었습니다. ", ShadowToast.getTextOfLatestToast());
        // Rows were found by position, so the same index must hold the deleted post after the
        // reload: deleted posts keep their place.
        View gone = rows(list).get(at);
        assertEquals("삭제된 게시글입니다.", text(gone, R.id.boardlist_contents_textview));
        // A deleted row shows the placeholder text and hides its card view.
        assertEquals(View.GONE, gone.findViewById(R.id.board_cardview).getVisibility());
        assertEquals("1", serverPost(me.userNo, t + " 지울").get("isDelete").getAsString());
    }

    @Test
    public void authorCardShowsTheCountsAndOpensTheAuthorsPosts() throws Exception {
        Member me = newMember(2019), other = newMember(2016);
        String t = "card" + (++seq);
        String no = addPost(other, t + " 하나", "서울", "마포구", "8", "1");
        addPost(other, t + " 둘", "서울", "마포구", "8", "1");
        addComment(other, no, "댓글", "");

        MainActivity main = startMainAs(me);
        openBoard(main);
        postRow(list(main), t + " 하나").findViewById(R.id.board_default_profile_layout).performClick();
        waitFor(() -> dialog() != null && dialog().isShowing() && dialog().findViewById(R.id.profile_popup_id) != null);
        View card = dialog().getWindow().getDecorView();
        assertEquals(other.name, text(card, R.id.profile_popup_id));
        assertEquals("서울 마포구 /  8살 왕자님", text(card, R.id.profile_popup_information));
        // The card counts the other member's two posts and one comment; opening its posts then
        // lists exactly those two.
        assertEquals("2", text(card, R.id.profile_popup_mywrite));
        assertEquals("1", text(card, R.id.profile_popup_myreply));

        dialog().findViewById(R.id.profile_write_layout).performClick();
        RecyclerView posts = next(main, MyWriteTalkActivity.class).findViewById(R.id.mypage_mywritetalk_recyclerview);
        waitFor(() -> posts.getAdapter() != null);
        assertEquals(2, posts.getAdapter().getItemCount());
        assertNotNull(postRow(posts, t + " 둘"));
    }
}
