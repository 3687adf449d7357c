/*
 * Drives the class screens against the local server. It covers the main list with its banners,
 * category taps and sort spinner; a class's detail with its links and map; the wish heart and wish
 * list; reviews, including one written with gallery pictures; the curation flow; and the apply
 * steps. Each test seeds its own members and data through post, then starts the app and checks
 * views after waitFor sees a new list adapter or the expected server state. The row, names and
 * choose helpers rely on the class list holding a header at position 0 and classes from position 1
 * on.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail.Intro_Fragment;
import com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail.QnA_Fragment;
import com.dorreRix.jeong_hongwoo.childo_main.Curation.CurationStep_finish;
import com.dorreRix.jeong_hongwoo.childo_main.Curation.CurationStep_progress;
import com.dorreRix.jeong_hongwoo.childo_main.DAO.ClassDao;
import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dinuscxj.progressbar.CircleProgressBar;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import me.panpf.swsv.SpiderWebScoreView;

/** Kids' classes: the list, a class's detail, the wish mark and list, reviews, curation, the apply pages. */
public class ClassesTest extends ChildoTestBase {

    /**
     * These are the four class names the server's list holds, used to check order, filters and
     * detail titles.
     */
    static final String FOREST = "숲속 탐험 놀이", SOCCER = "꼬마 축구 교실", POTTERY = "나만의 도자기 만들기", MUSICAL = "어린이 뮤지컬 체험";

    @Test
    public void classListShowsClassesAndFollowsCategoryAndSortOrder() throws Exception {
        // The forest class gets more reviews than any other, so it leads the popular order; the newest order is by number.
        Member m = newMember(2018);
        // Finds the highest review count any class has in the popular order, so the forest class
        // can be given one more.
        int most = 0;
        for (JsonElement c : post("apis/class/getClassList", null, "categoryName", "", "isHotSorting", "TRUE").getAsJsonArray("sqlResult")) {
            most = Math.max(most, c.getAsJsonObject().get("ratingUserCount").getAsInt());
        }
        // One member posts most+1 reviews of 4.0 for CL0001. For example, a top count of 3 means 4
        // posts, so the forest class leads the popular order and its row shows "(4)".
        for (int i = 0; i <= most; i++) rate(m, "CL0001", "4.0", "");

        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.activityfragment_list_recyclerview);
        // Five items means the header row plus four classes.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 5);
        // Row 0 is the header. Its count text begins with the category name, which is empty here,
        // hence the leading space.
        assertEquals(" 검색결과 4건", text(row(list, 0), R.id.class_count_textview));
        assertEquals(FOREST, names(list).get(0));
        View forest = row(list, 1);
        assertEquals("마포구", text(forest, R.id.activitydefault_city_textview));
        assertEquals("숲에서 곤충과 나뭇잎을 찾아보는 자연 놀이", text(forest, R.id.activitylist_classSummary_textview));
        assertEquals("(" + (most + 1) + ")", text(forest, R.id.activitylist_ratingbar_textview));
        assertEquals(4.0f, ((RatingBar) forest.findViewById(R.id.activitylist_ratingbar)).getRating(), 0.01);
        assertEquals("4-7세 권장수업", text(forest, R.id.activitylist_subtitile_textview));
        // Four visible banners; the third one leads to its class.
        ViewPager banners = row(list, 0).findViewById(R.id.carddefault_banner_pager);
        assertEquals(4, banners.getAdapter().getCount());
        // Jumps to page index 2, the third banner, without animation.
        banners.setCurrentItem(2, false);
        // Called only for its measure and layout pass, so the pager places its pages for the new
        // item before the loop reads their positions.
        row(list, 0);
        for (int i = 0; i < banners.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen.
            // Finding it this way avoids assuming which child index holds it.
            if (banners.getChildAt(i).getLeft() == banners.getScrollX()) banners.getChildAt(i).findViewById(R.id.autoscrolladapter_background_imageview).performClick();
        }
        // The third banner starts the detail with ClassNo CL0002.
        assertEquals("CL0002", shadowOf(main).getNextStartedActivity().getStringExtra("ClassNo"));

        // A list call the server refuses ends its wait with the server's message; the list stays as it was.
        System.setProperty("childo.error", "class/getClassList");
        // Kept so the test can show the failed reload installs no new adapter.
        RecyclerView.Adapter shown = list.getAdapter();
        row(list, 0).findViewById(R.id.main_catagory_outdoor).performClick();
        waitFor(() -> "서버 오류".equals(ShadowToast.getTextOfLatestToast()));
        // The loading dialog must be closed on failure as well as on success.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(shown, list.getAdapter());
        System.clearProperty("childo.error");
        // With the switch cleared, the same tap now reloads, and choose waits for the new adapter.
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_outdoor).performClick());
        assertEquals(Arrays.asList(FOREST, SOCCER), names(list));
        assertEquals("아웃도어 검색결과 2건", text(row(list, 0), R.id.class_count_textview));
        // Spinner index 1 reverses the two outdoor classes, giving SOCCER then FOREST.
        choose(list, () -> ((Spinner) row(list, 0).findViewById(R.id.main_class_spinner)).setSelection(1));
        assertEquals(Arrays.asList(SOCCER, FOREST), names(list));

        // Art and event each list only the musical and move lists only the forest class. Every tap
        // must produce a new adapter or choose times out.
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_art).performClick());
        assertEquals(Arrays.asList(MUSICAL), names(list));
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_event).performClick());
        assertEquals(Arrays.asList(MUSICAL), names(list));
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_move).performClick());
        assertEquals(Arrays.asList(FOREST), names(list));
        // Choosing all brings back the four classes, with the forest class still first from its
        // added reviews.
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_all).performClick());
        assertEquals(4, names(list).size());
        assertEquals(FOREST, names(list).get(0));
    }

    // Back from a class's detail, the category bar still scrolls to its end and its taps list that category.
    @Test
    public void categoryBarScrollsAndFiltersAfterAClassDetail() {
        MainActivity main = startMain();
        // Opening a detail and backing out returns to the main screen, so the bar is checked after
        // that return.
        openDetail(main, FOREST).onBackPressed();
        RecyclerView list = main.findViewById(R.id.activityfragment_list_recyclerview);
        HorizontalScrollView bar = row(list, 0).findViewById(R.id.HorizontalScrollView);
        // Scrolls by the full content width. The scroll view clamps to its own maximum, so any
        // positive offset shows the bar can move.
        bar.scrollTo(bar.getChildAt(0).getWidth(), 0);
        assertTrue(bar.getScrollX() > 0);
        choose(list, () -> row(list, 0).findViewById(R.id.main_catagory_art).performClick());
        assertEquals(Arrays.asList(MUSICAL), names(list));
    }

    @Test
    public void classDetailShowsHeaderIntroMapAndTeacherLinks() throws Exception {
        ActivityDetailActivity detail = openDetail(startMain(), FOREST);
        // Header and intro-tab views all sit under the content root, so one root finds both.
        View screen = detail.findViewById(android.R.id.content);
        assertEquals(FOREST, text(screen, R.id.activity_detail_classname_textview));
        assertEquals(FOREST, text(screen, R.id.main_activity_title));
        assertEquals("25,000원", text(screen, R.id.activity_detail_price_textview));
        assertEquals("4 - 7세 권장수업", text(screen, R.id.activity_detail_inform_age_textview));
        assertEquals("서울 마포구", text(screen, R.id.activity_detail_inform_place_textview));
        assertEquals("토요일 10:00 - 12:00", text(screen, R.id.activity_detail_inform_time_textview));
        assertEquals("1회 25,000원 (재료비 포함)", text(screen, R.id.activity_detail_inform_price_textview));
        // Each category is written as a hash tag followed by a space, leaving one space at the
        // end.
        assertEquals("#아웃도어 #체험 ", text(screen, R.id.activity_detail_catagory_textview));
        TabLayout tabs = detail.findViewById(R.id.tabs);
        assertEquals("리뷰 모아보기", tabs.getTabAt(1).getText().toString());

        // Intro tab: pictures 2 and 3 with their counter, the facilities, the scores, the map, the timetable, the teacher.
        assertEquals("1/2", text(screen, R.id.auto_card_textview));
        // For this class only the park facility icon shows.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ready_park).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ready_home).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ready_food).getVisibility());
        // SpiderWebScoreView keeps its scores in a private field, so reflection reads it. The five
        // values must match in order.
        java.lang.reflect.Field scores = SpiderWebScoreView.class.getDeclaredField("scores");
        scores.setAccessible(true);
        assertTrue(Arrays.equals(new float[]{8, 5, 5, 6, 3}, (float[]) scores.get(screen.findViewById(R.id.activity_detail_spiderWeb))));
        GoogleMap[] map = new GoogleMap[1];
        ((MapView) screen.findViewById(R.id.activity_map)).getMapAsync(m -> map[0] = m);
        // getMapAsync posts its callback, so map[0] is only set once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(FOREST, map[0].getMarkers().get(0).getTitle());
        // The marker's latitude and the camera's longitude are checked to 1e-9, and the zoom
        // exactly.
        assertEquals(37.5683, map[0].getMarkers().get(0).getPosition().latitude, 1e-9);
        assertEquals(126.8970, map[0].getCameraPosition().target.longitude, 1e-9);
        assertEquals(14f, map[0].getCameraPosition().zoom, 0);
        assertEquals("서울 마포구 월드컵공원 숲 놀이터", text(screen, R.id.activity_detail_location));
        // Each timetable entry is followed by two line breaks: times go in one view and activities
        // in the other.
        assertEquals("10:00\n\n10:40\n\n11:30\n\n", text(screen, R.id.activity_detail_timetable));
        assertEquals("숲길 산책과 인사\n\n곤충 찾기\n\n관찰 카드 만들기\n\n", text(screen, R.id.activity_detail_timetable2));
        assertEquals("김숲", text(screen, R.id.activity_detail_teacher_name));
        assertEquals("유아 숲 지도사 7년", text(screen, R.id.activity_detail_teacher_profile));

        screen.findViewById(R.id.actvity_main_share_imageview).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        // Share opens a chooser that wraps a send intent carrying the class page address as its
        // text.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("http://www.sample-kids.example/activities/CL0001",
                ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.activity_main_video_imageview).getVisibility());
        screen.findViewById(R.id.activity_main_video_imageview).performClick();
        assertEquals("https://video.example/cl0001.mp4", shadowOf(detail).getNextStartedActivity().getDataString());
        screen.findViewById(R.id.activity_detail_apply_button).performClick();
        // The apply button starts a dial intent, not a form.
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:010-1234-5678", dial.getDataString());
        screen.findViewById(R.id.activity_detail_cart_button).performClick();
        assertEquals("http://pf.kakao.com/_example", shadowOf(detail).getNextStartedActivity().getDataString());
        // A class with no messenger link: the chat button opens nothing, and the screen stays.
        Fragment intro = detail.getSupportFragmentManager().getFragments().get(0);
        // teacher_kakao is private, so reflection empties it to imitate a class with no messenger
        // link.
        java.lang.reflect.Field kakao = Intro_Fragment.class.getDeclaredField("teacher_kakao");
        kakao.setAccessible(true);
        kakao.set(intro, "");
        // With activity checks on, a start that no activity can handle would fail. A null next
        // intent therefore shows the button started nothing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        screen.findViewById(R.id.activity_detail_cart_button).performClick();
        assertTrue(shadowOf(detail).getNextStartedActivity() == null);
    }

    @Test
    public void heartOnDetailAddsAndRemovesTheWish() throws Exception {
        Member m = newMember(2017);
        // The heart needs a logged-in member, so the detail is opened through startMainAs.
        ActivityDetailActivity detail = openDetail(startMainAs(m), SOCCER);
        ImageView heart = detail.findViewById(R.id.activity_main_like_imageview);
        heart.performClick();
        // The icon changes on the click itself; waitFor then polls the server's own wish list
        // until the class appears.
        assertEquals(R.drawable.ic_heart_filled_orange, shadowOf(heart.getDrawable()).getCreatedFromResId());
        waitFor(() -> wished(m).contains("CL0002"));
        heart.performClick();
        assertEquals(R.drawable.ic_heart_activity, shadowOf(heart.getDrawable()).getCreatedFromResId());
        waitFor(() -> !wished(m).contains("CL0002"));
    }

    @Test
    public void wishListFromMenuShowsWishedClassesAndOpensOne() throws Exception {
        Member m = newMember(2017);
        // The wishes are added on the server before launch, so the wish screen loads them with its
        // first call.
        post("apis/class/addWishListClass", m.cookie, "userNo", m.userNo, "classNo", "CL0001");
        post("apis/class/addWishListClass", m.cookie, "userNo", m.userNo, "classNo", "CL0003");
        MainActivity main = startMainAs(m);
        // The menu item menu_main_push opens the wish list screen.
        shadowOf(main).clickMenuItem(R.id.menu_main_push);
        WishClassActivity wish = next(main, WishClassActivity.class);
        RecyclerView list = wish.findViewById(R.id.LikeClass_list_recyclerview);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(FOREST, text(row(list, 0), R.id.activitylist_maintitile_textview));
        assertEquals("25,000원", text(row(list, 0), R.id.activitylist_price_textview));
        assertEquals(POTTERY, text(row(list, 1), R.id.activitylist_maintitile_textview));
        assertEquals("35,000원", text(row(list, 1), R.id.activitylist_price_textview));
        assertEquals("5-10세 권장수업", text(row(list, 1), R.id.activitylist_subtitile_textview));
        // The counter shows how many classes are wished, here the two added above.
        assertEquals("2", text(wish.findViewById(android.R.id.content), R.id.LikeClass_textview));
        row(list, 1).performClick();
        ActivityDetailActivity detail = next(wish, ActivityDetailActivity.class);
        // The detail fetches its name from the server, so the title is polled rather than read at
        // once.
        waitFor(() -> POTTERY.equals(text(detail.findViewById(android.R.id.content), R.id.activity_detail_classname_textview)));
    }

    @Test
    public void reviewsTabShowsAverageRowsPhotoFilterAndEnlargedPicture() throws Exception {
        // Birth years 2019 and 2016 give the children different ages. The girl's gender is then
        // posted as "0" so the two rows end with different titles.
        Member boy = newMember(2019), girl = newMember(2016);
        post("apis/member/updateChild", girl.cookie, "userNo", girl.userNo, "childNo", girl.childNo, "childGender", "0");
        // Only the boy's review carries a picture, taken from the server's uploads folder.
        rate(boy, "CL0004", "5.0", System.getProperty("childo.api_url") + "uploads/cl0001_2.png");
        rate(girl, "CL0004", "4", "");
        Thread.sleep(1000); // the tab tells the time in whole seconds
        ActivityDetailActivity detail = openDetail(startMain(), MUSICAL);
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        View screen = detail.findViewById(android.R.id.content);
        RecyclerView reviews = detail.findViewById(R.id.review_list_recyclerview);
        waitFor(() -> reviews.getAdapter() != null);
        assertEquals("2명 참여", text(screen, R.id.review_cnt_textview));
        // The average of 5.0 and 4 is 4.5, shown with one decimal.
        assertEquals("4.5", text(screen, R.id.ratingbar_textview));
        assertEquals(4.5f, ((RatingBar) screen.findViewById(R.id.ratingbar)).getRating(), 0.01);
        // The girl's review, posted second, is at position 0.
        View first = row(reviews, 0);
        assertEquals(girl.name, text(first, R.id.review_user_id_textview));
        // Her score was posted as "4" and is shown as "4.0".
        assertEquals("4.0", text(first, R.id.reply_ratingbar_textview));
        assertEquals("리뷰 " + girl.name, text(first, R.id.review_contents_textview));
        assertTrue(text(first, R.id.review_user_city_textview), text(first, R.id.review_user_city_textview).matches("서울 마포구 / \\d+살 공주님"));
        assertTrue(text(row(reviews, 1), R.id.review_user_city_textview).endsWith("살 왕자님"));
        assertTrue(text(first, R.id.review_date_textivew).endsWith("전"));
        // A review without a picture hides its image view.
        assertEquals(View.GONE, first.findViewById(R.id.review_image_1).getVisibility());

        // Tapping the boy's picture opens it enlarged in an alert dialog.
        row(reviews, 1).findViewById(R.id.review_image_1).performClick();
        AlertDialog picture = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(picture.isShowing() && picture.findViewById(R.id.board_image_imageview) != null);
        picture.dismiss();

        // Tapping the photo-filter label ticks its checkbox and reloads the list.
        choose(reviews, () -> screen.findViewById(R.id.review_pic_textview).performClick());
        assertTrue(((CheckBox) screen.findViewById(R.id.review_pic_checkbox)).isChecked());
        // With the filter on, the review with no photo keeps its row but hides its frame.
        assertEquals(View.GONE, row(reviews, 0).findViewById(R.id.review_framelayout).getVisibility());
        assertEquals(View.VISIBLE, row(reviews, 1).findViewById(R.id.review_framelayout).getVisibility());

        // A guest is sent to log in first.
        screen.findViewById(R.id.review_go_button).performClick();
        // next asserts which screen was started, so this call is the check.
        next(detail, LoginBeforeActivity.class);
    }

    @Test
    public void writtenReviewWithGalleryPicturesShowsOnReviewsTab() throws Exception {
        // Another member's 5.0 review exists first, so adding a 3.0 review gives an average of 4.0
        // over two.
        Member other = newMember(2015), m = newMember(2018);
        rate(other, "CL0003", "5.0", "");
        File picked = new File(RuntimeEnvironment.getApplication().getFilesDir(), "gallery_1.png");
        // A 1600x1200 PNG in the app's files folder is the file Gallery reports. Its size lets the
        // test check later that the file was left as it was.
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(0xff88aa44);
        try (FileOutputStream out = new FileOutputStream(picked)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Registers Gallery under the "media" authority, so the app's query for the picked content
        // URI reaches it.
        Robolectric.setupContentProvider(Gallery.class, "media");

        ActivityDetailActivity detail = openDetail(startMainAs(m), POTTERY);
        ((TabLayout) detail.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView reviews = detail.findViewById(R.id.review_list_recyclerview);
        waitFor(() -> reviews.getAdapter() != null);
        detail.findViewById(R.id.review_go_button).performClick();
        // Peeked rather than taken, so next can still find it and the request can later be
        // answered with the write screen's result.
        Intent started = shadowOf(detail).peekNextStartedActivity();
        ReviewWriteActivity write = next(detail, ReviewWriteActivity.class);
        assertEquals("CL0003", write.getIntent().getStringExtra("classNo"));

        ((RatingBar) write.findViewById(R.id.review_ratingbar)).setRating(3f);
        String words = "아이가 정말 좋아했어요";
        ((EditText) write.findViewById(R.id.board_write_contents_edittext)).setText(words);
        // The counter shows the text length, which is 12 for these words counting the two spaces.
        assertEquals(String.valueOf(words.length()), text(write.findViewById(android.R.id.content), R.id.review_write_textview));
        for (int i = 0; i < 3; i++) {
            // The first pick is a cloud-backed picture with no file path; it adds no picture.
            Gallery.path = i == 0 ? null : picked.getAbsolutePath();
            write.findViewById(R.id.board_write_camera_imageview).performClick();
            // Each camera tap starts a pick for a result, and the test answers every pick with the
            // same content URI.
            Intent pick = shadowOf(write).getNextStartedActivityForResult().intent;
            assertEquals(Intent.ACTION_PICK, pick.getAction());
            shadowOf(write).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        }
        // The first of the three picks adds nothing, so the two picks with a file fill slots 1 and
        // 2 and slot 3 stays invisible.
        assertEquals(View.VISIBLE, write.findViewById(R.id.board_write_image_2).getVisibility());
        assertEquals(View.INVISIBLE, write.findViewById(R.id.board_write_image_3).getVisibility());
        assertEquals(1600, BitmapFactory.decodeFile(picked.getPath()).getWidth()); // the picked file stays as it was
        write.findViewById(R.id.board_write_enroll_textview).performClick();
        // waitFor polls until enroll has finished the write screen.
        waitFor(write::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(write).getResultCode());
        // mine asks the server directly, so the saved review is confirmed apart from what the
        // screen shows.
        waitFor(() -> mine(m).size() == 1);
        JsonObject saved = mine(m).get(0).getAsJsonObject();
        assertEquals("3.0", saved.get("ratingScore").getAsString());
        // The second picture slot holds an address under the server's uploads path.
        assertTrue(saved.get("imageUrl2").getAsString().startsWith(System.getProperty("childo.api_url") + "uploads/"));

        // The write screen's result is handed to the detail as its answer to the original request;
        // choose waits until the reviews list gets a new adapter.
        choose(reviews, () -> shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(write).getResultIntent()));
        View screen = detail.findViewById(android.R.id.content);
        assertEquals("2명 참여", text(screen, R.id.review_cnt_textview));
        // (5.0 + 3.0) / 2 = 4.0.
        assertEquals("4.0", text(screen, R.id.ratingbar_textview));
        View first = row(reviews, 0);
        assertEquals(words, text(first, R.id.review_contents_textview));
        assertEquals("3.0", text(first, R.id.reply_ratingbar_textview));
        // The new review shows two pictures, with the third slot hidden.
        assertEquals(View.VISIBLE, first.findViewById(R.id.review_image_2).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.review_image_3).getVisibility());
    }

    @Test
    public void curationBannerRunsTheStepsAndOpensTheSuggestedClass() throws Exception {
        MainActivity main = startMain();
        RecyclerView list = main.findViewById(R.id.activityfragment_list_recyclerview);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        ViewPager banners = row(list, 0).findViewById(R.id.carddefault_banner_pager);
        // The pager is still on banner 0, the curation entry, since nothing has scrolled it.
        assertEquals(0, banners.getCurrentItem());
        banners.getChildAt(0).findViewById(R.id.autoscrolladapter_background_imageview).performClick();
        CurationActivity curation = next(main, CurationActivity.class);
        View screen = curation.findViewById(android.R.id.content);

        click(curation, R.id.curation_start_button);
        ((EditText) curation.findViewById(R.id.curation_basic_name_edittext)).setText("하니");
        click(curation, R.id.curation_basic_birth_textview);
        // The birth field opens a date picker. Months in updateDate count from 0, so 2 means March
        // and the field shows 2019.03.07.
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2019, 2, 7);
        date.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2019.03.07", text(screen, R.id.curation_basic_birth_textview));
        click(curation, R.id.curation_girl_layout);
        click(curation, R.id.curation_basic_next_textview);
        // Step 1's prompt already uses the name entered on the basic page.
        assertEquals("하니의 성향을\n선택해주세요", text(screen, R.id.curation_step1_textview2));
        // Steps 1 to 4 each need one image choice and then their next button; click idles the
        // looper after each tap.
        for (int[] step : new int[][]{{R.id.curation_step1_image2, R.id.curation_step1_next_textview},
                {R.id.curation_step2_image1, R.id.curation_step2_next_textview}, {R.id.curation_step3_image4, R.id.curation_step3_next_textview},
                {R.id.curation_step4_image1, R.id.curation_step4_next_textview}}) {
            click(curation, step[0]);
            click(curation, step[1]);
        }
        click(curation, R.id.curation_step5_image2);
        // This click is not followed by an idle, so the progress page can be checked before its
        // timer moves on. executePendingTransactions puts it in place at once.
        curation.findViewById(R.id.curation_step5_next_textview).performClick();
        curation.getSupportFragmentManager().executePendingTransactions();
        assertEquals("하니는 평소에 어떤가요?", text(screen, R.id.curation_progress_textview));
        // 3.9 seconds of looper time takes the progress page to the finish page, which then
        // fetches a class from the server.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        waitFor(() -> curation.findViewById(R.id.activitylist_maintitile_textview) != null
                && text(screen, R.id.activitylist_maintitile_textview).length() > 0);
        assertEquals("하니는", text(screen, R.id.curation_finish_textview2));
        assertEquals("예민한 김연아 형이네요", text(screen, R.id.curation_finish_textview2_1));
        String shown = text(screen, R.id.activitylist_maintitile_textview);
        // Any of the four classes may be suggested, so only membership is checked.
        assertTrue(shown, Arrays.asList(FOREST, SOCCER, POTTERY, MUSICAL).contains(shown));
        // A reply with no class leaves the card as it is.
        CurationStep_finish finish = (CurationStep_finish) curation.getSupportFragmentManager().findFragmentById(R.id.curation_main_layout);
        // A ClassDao with an empty list is passed straight to onSuccess to imitate a reply with no
        // class.
        ClassDao none = new ClassDao(finish);
        none.setClassDataArrayList(new ArrayList<>());
        finish.onSuccess(none);
        assertEquals(shown, text(screen, R.id.activitylist_maintitile_textview));

        // Tapping the card closes curation and starts that class's detail.
        click(curation, R.id.activitydefault_background_imageview);
        assertTrue(curation.isFinishing());
        ActivityDetailActivity detail = next(curation, ActivityDetailActivity.class);
        waitFor(() -> shown.equals(text(detail.findViewById(android.R.id.content), R.id.activity_detail_classname_textview)));
    }

    // Away from the progress step, its ring and its move on stop; made anew and back, it moves on with the name.
    @Test
    public void curationProgressWaitsWhileAwayAndGoesOnWhenMadeAnew() throws Exception {
        // The personality is set directly so the finish page has one to show without running the
        // steps.
        ChildoEnvironment.curation_personality = "차분";
        ActivityController<CurationActivity> controller = Robolectric.buildActivity(CurationActivity.class).setup();
        controller.get().setName("하니");
        // commitNow shows the progress page at once, which starts its timer.
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.curation_main_layout, new CurationStep_progress()).commitNow();
        CircleProgressBar ring = controller.get().findViewById(R.id.line_progress);
        java.lang.reflect.Field progress = CircleProgressBar.class.getDeclaredField("progress");
        progress.setAccessible(true);
        // After pause and stop, 3.9 seconds of looper time leave the ring's private progress, read
        // through reflection, unchanged.
        controller.pause().stop();
        int shown = progress.getInt(ring);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals(shown, progress.getInt(ring));
        // The recreated activity comes back on the progress page. Another 3.9 seconds reach the
        // finish page, which still shows the name set before.
        controller.recreate().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertEquals("하니는", text(controller.get().findViewById(android.R.id.content), R.id.curation_finish_textview2));
    }

    @Test
    public void applyStepsAndQnaLayoutOpen() {
        // Nothing in the app starts ApplyActivity, so the test starts it.
        ActivityController<ApplyActivity> controller = Robolectric.buildActivity(ApplyActivity.class).setup();
        ApplyActivity apply = controller.get();
        View screen = apply.findViewById(android.R.id.content);
        assertEquals("안녕하세요", text(screen, R.id.applystep1_maintitle_textview));
        assertEquals("준비물 꼭 챙기세요!", text(screen, R.id.applystep1_subtitle_textview));
        // Next moves to step 2, whose subtitle repeats step 1's.
        click(apply, R.id.activity_apply_next_button);
        assertEquals("준비물 꼭 챙기세요!", text(screen, R.id.applystep2_subtitle_textview));
        // Made anew (as after a change of settings), the screen stays on step 2.
        apply = controller.recreate().get();
        assertEquals("준비물 꼭 챙기세요!", text(apply.findViewById(android.R.id.content), R.id.applystep2_subtitle_textview));
        // QnA_Fragment's view is inflated directly with no container, only to check that its
        // layout holds a RecyclerView.
        View qna = new QnA_Fragment().onCreateView(apply.getLayoutInflater(), null, null);
        assertTrue(qna.findViewById(R.id.activityfragment_list_recyclerview) instanceof RecyclerView);
        click(apply, R.id.activity_apply_next2_button);
        // next2 and finish walk through the last steps, and finish ends the activity.
        click(apply, R.id.activity_apply_finish_button);
        assertTrue(apply.isFinishing());
    }

    // ---- helpers ----

    /** The gallery's media provider: every picture is the file the test wrote. */
    public static class Gallery extends ContentProvider {
        /**
         * Static so the test can set the path before each pick; null imitates a picture with no
         * local file.
         */
        static String path;

        @Override public boolean onCreate() { return true; }

        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row holding only the DATA column, whatever URI or projection is asked
            // for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/png"; }

        /**
         * Insert, delete and update change nothing and report no rows.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idling after the tap lets posted work, such as fragment changes, finish before the next
        // check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The class numbers on the member's wish list, as the server keeps it. */
    static List<String> wished(Member m) {
        List<String> classNos = new ArrayList<>();
        try {
            // Uses the member's cookie. Failures are rethrown unchecked so the helper can run
            // inside waitFor's lambdas.
            for (JsonElement c : post("apis/class/getWishListClassList", m.cookie, "userNo", m.userNo).getAsJsonArray("classList")) {
                classNos.add(c.getAsJsonObject().get("classNo").getAsString());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return classNos;
    }

    /** The member's reviews, as the server keeps them. */
    static JsonArray mine(Member m) {
        try {
            // An empty classNo with isMyReview TRUE asks for this member's reviews across all
            // classes.
            return post("apis/class/getRatingList", m.cookie, "classNo", "", "userNo", m.userNo, "isMyReview", "TRUE").getAsJsonArray("ratingResult");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Waits for the class list, taps the named class and returns its detail once both tabs are built. */
    static ActivityDetailActivity openDetail(MainActivity main, String name) {
        RecyclerView list = main.findViewById(R.id.activityfragment_list_recyclerview);
        // More than one item means at least one class row after the header.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // names leaves out the header, so index+1 is the adapter position. An unknown name gives
        // -1+1 = 0 and taps the header.
        row(list, names(list).indexOf(name) + 1).performClick();
        ActivityDetailActivity detail = next(main, ActivityDetailActivity.class);
        // Waits until both tab fragments have inflated their views.
        waitFor(() -> detail.findViewById(R.id.activity_detail_teacher_name) != null && detail.findViewById(R.id.review_list_recyclerview) != null);
        return detail;
    }

    /** Lays the list out tall enough for every row and returns the row at the position. */
    static View row(RecyclerView list, int position) {
        // The 1233 px width is 411dp at the xxhdpi factor of 3 from the test config. The 30000 px
        // height lets every row be laid out, so any position has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(30000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1233, 30000);
        // A position past the last row gives a null holder, and this line then throws
        // NullPointerException.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The class names the list shows, below its header. */
    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // The loop starts at 1 to skip the header, and each row call measures and lays the list
        // out again.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) names.add(text(row(list, i), R.id.activitylist_maintitile_textview));
        return names;
    }

    /** Does something that reloads the list and waits for the new list. */
    static void choose(RecyclerView list, Runnable action) {
        RecyclerView.Adapter before = list.getAdapter();
        action.run();
        // Completion is detected by the adapter object changing. An action that reloads into the
        // same adapter would time out here.
        waitFor(() -> list.getAdapter() != before);
    }

    static String text(View root, int id) {
        // Throws ClassCastException when the view is not a TextView and NullPointerException when
        // the id is absent.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static JsonObject rate(Member m, String classNo, String score, String image) throws Exception {
        // The review text is "리뷰 " plus the member's name, which the reviews test checks. Only
        // imageUrl1 can be set through this helper.
        return post("apis/class/addRating", m.cookie, "classNo", classNo, "userNo", m.userNo, "ratingContents", "리뷰 " + m.name,
                "ratingScore", score, "imageUrl1", image, "imageUrl2", "", "imageUrl3", "");
    }
}
