package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReplyTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReviewTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ServiceCenterActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.SettingsActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.TotalApplyListActivity;
import com.kakao.usermgmt.UserManagement;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ModifyActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ModifyPhoneActivity;

import com.google.gson.JsonArray;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** My page: profile and children, children added, edited and deleted, profile edits, log-out, my lists. */
public class MyPageTest extends ChildoTestBase {

    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Launches logged in and opens my page from the bottom tab; waits until it lists `children` children. */
    static MypageFragment openMyPage(MainActivity main, int children) {
        main.findViewById(R.id.button_5).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof MypageFragment);
        MypageFragment page = (MypageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        waitFor(() -> rows(page).getChildCount() == children);
        return page;
    }

    static LinearLayout rows(MypageFragment page) {
        return page.getView().findViewById(R.id.babyadd_layout);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void myPageShowsProfileAndChildrenWithMainChildMarked() throws Exception {
        Member m = newMember(YEAR - 3);
        post("apis/member/addChild", m.cookie, "userNo", m.userNo, "childAge", String.valueOf(YEAR - 6),
                "childBirth", "1224", "childGender", "0");
        MypageFragment page = openMyPage(startMainAs(m), 2);
        View v = page.getView();
        assertEquals(m.name, text(v, R.id.mypage_maintitle_textview));
        assertEquals("서울 마포구 / 4살 왕자님", text(v, R.id.mypage_subtitle_textview));
        View boy = rows(page).getChildAt(0), girl = rows(page).getChildAt(1);
        assertEquals("왕자님", text(boy, R.id.baby_gender_textview));
        assertEquals((YEAR - 3) + ".05.05 ( 4살 )", text(boy, R.id.baby_birth_textview));
        assertEquals(View.VISIBLE, boy.findViewById(R.id.baby_main_baby_button).getVisibility());
        assertEquals("공주님", text(girl, R.id.baby_gender_textview));
        assertEquals((YEAR - 6) + ".12.24 ( 7살 )", text(girl, R.id.baby_birth_textview));
        assertTrue(girl.findViewById(R.id.baby_main_baby_button).getVisibility() != View.VISIBLE);
    }

    /** Picks a date in BabyAddActivity's date dialog. */
    static void pickDate(BabyAddActivity add, int year, int month, int day) {
        add.findViewById(R.id.babyadd_birth_textview).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> !dialog.isShowing());
    }

    static JsonArray children(Member m) throws Exception {
        return post("apis/member/getChildList", m.cookie, "userNo", m.userNo).getAsJsonArray("childs");
    }

    static String mainChildNo(Member m) throws Exception {
        return post("apis/member/getUserInfo", m.cookie, "userNo", m.userNo, "userPhoneNumber", "")
                .getAsJsonArray("userinfo").get(0).getAsJsonObject().get("childNo").getAsString();
    }

    @Test
    public void addedMainChildBecomesMainOnMyPage() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        page.getView().findViewById(R.id.mypage_babyadd_textview).performClick();
        BabyAddActivity add = next(main, BabyAddActivity.class);
        add.findViewById(R.id.girl_layout).performClick();
        add.findViewById(R.id.babyadd_finish_textview).performClick();
        assertEquals("생년월일을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        pickDate(add, YEAR - 1, 3, 15);
        add.findViewById(R.id.babyadd_finish_textview).performClick();
        waitFor(() -> text(page.getView(), R.id.mypage_subtitle_textview).equals("서울 마포구 / 2살 공주님"));
        waitFor(() -> rows(page).getChildCount() == 2);
        assertTrue(add.isFinishing());
        JsonArray list = children(m);
        assertEquals(2, list.size());
        String girl = list.get(1).getAsJsonObject().get("childNo").getAsString();
        assertEquals("0315", list.get(1).getAsJsonObject().get("childBirth").getAsString());
        assertEquals(girl, mainChildNo(m));
        assertEquals((YEAR - 1) + ".03.15 ( 2살 )", text(rows(page).getChildAt(1), R.id.baby_birth_textview));
        assertEquals(View.VISIBLE, rows(page).getChildAt(1).findViewById(R.id.baby_main_baby_button).getVisibility());
    }

    @Test
    public void childIsEditedOrDeletedButNotTheMainChild() throws Exception {
        Member m = newMember(YEAR - 3);
        post("apis/member/addChild", m.cookie, "userNo", m.userNo, "childAge", String.valueOf(YEAR - 6),
                "childBirth", "1224", "childGender", "0");
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 2);

        rows(page).getChildAt(1).findViewById(R.id.baby_layout).performClick();
        BabyAddActivity edit = next(main, BabyAddActivity.class);
        assertEquals((YEAR - 6) + ".12.24", text(edit.getWindow().getDecorView(), R.id.babyadd_birth_textview));
        edit.findViewById(R.id.boy_layout).performClick();
        pickDate(edit, YEAR - 5, 1, 2);
        edit.findViewById(R.id.babyadd_update_textview).performClick();
        waitFor(() -> rows(page).getChildCount() == 2 && text(rows(page).getChildAt(1), R.id.baby_gender_textview).equals("왕자님"));
        assertEquals((YEAR - 5) + ".01.02 ( 6살 )", text(rows(page).getChildAt(1), R.id.baby_birth_textview));
        assertEquals("0102", children(m).get(1).getAsJsonObject().get("childBirth").getAsString());

        rows(page).getChildAt(0).findViewById(R.id.baby_layout).performClick();
        BabyAddActivity mainChild = next(main, BabyAddActivity.class);
        mainChild.findViewById(R.id.babyadd_delete_textview).performClick();
        assertEquals("대표아이는 삭제 할 수 없습니다. ", ShadowToast.getTextOfLatestToast());
        assertEquals(2, children(m).size());

        rows(page).getChildAt(1).findViewById(R.id.baby_layout).performClick();
        next(main, BabyAddActivity.class).findViewById(R.id.babyadd_delete_textview).performClick();
        waitFor(() -> rows(page).getChildCount() == 1);
        JsonArray left = children(m);
        assertEquals(1, left.size());
        assertEquals(m.childNo, left.get(0).getAsJsonObject().get("childNo").getAsString());
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static com.google.gson.JsonObject userInfo(Member m) throws Exception {
        return post("apis/member/getUserInfo", m.cookie, "userNo", m.userNo, "userPhoneNumber", "")
                .getAsJsonArray("userinfo").get(0).getAsJsonObject();
    }

    /** Opens ModifyActivity from my page and waits until it shows the member's data. */
    static ModifyActivity openModify(MainActivity main, MypageFragment page, Member m) {
        page.getView().findViewById(R.id.modify_layout).performClick();
        ModifyActivity modify = next(main, ModifyActivity.class);
        waitFor(() -> text(modify.getWindow().getDecorView(), R.id.mypage_update_phone_edittext).equals(m.phone));
        return modify;
    }

    /** Taps the photo, picks a picture in the gallery and returns the cropped picture. */
    static void pickPhoto(ModifyActivity modify) {
        modify.findViewById(R.id.mypage_update_layout).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(modify).getNextStartedActivity();
        shadowOf(modify).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(90, 90, Bitmap.Config.ARGB_8888)));
    }

    static boolean hasPhoto(Member m) {
        try {
            return userInfo(m).get("userProfilePic").getAsString().contains("/uploads/");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void profileEditChecksDuplicatesAndSavesNameAddressAndPhoto() throws Exception {
        Member m = newMember(YEAR - 3), other = newMember(YEAR - 2);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        ModifyActivity modify = openModify(main, page, m);
        assertEquals("마포구", ((Spinner) modify.findViewById(R.id.gu_spinner)).getSelectedItem());

        type(modify, R.id.mypage_update_email_edittext, other.mail);
        type(modify, R.id.mypage_update_name_edittext, other.name);
        modify.findViewById(R.id.join_finish_textview).performClick();
        waitFor(() -> modify.findViewById(R.id.mypage_email_textview).getVisibility() == View.VISIBLE);
        assertEquals("중복된 이메일 입니다.", text(modify.getWindow().getDecorView(), R.id.mypage_email_textview));
        assertEquals("중복된 닉네임 입니다.", text(modify.getWindow().getDecorView(), R.id.mypage_nickname_textview));
        assertTrue(!modify.isFinishing());

        type(modify, R.id.mypage_update_email_edittext, m.mail);
        type(modify, R.id.mypage_update_name_edittext, "아빠" + m.userNo);
        ((Spinner) modify.findViewById(R.id.gu_spinner)).setSelection(0);
        pickPhoto(modify);
        modify.findViewById(R.id.join_finish_textview).performClick();

        waitFor(() -> modify.isFinishing());
        waitFor(() -> text(page.getView(), R.id.mypage_maintitle_textview).equals("아빠" + m.userNo));
        waitFor(() -> text(page.getView(), R.id.mypage_subtitle_textview).equals("서울 강남구 / 4살 왕자님"));
        com.google.gson.JsonObject info = userInfo(m);
        assertEquals("강남구", info.get("userAddressGu").getAsString());
        waitFor(() -> hasPhoto(m));
        assertEquals(m.mail, info.get("userMail").getAsString());
    }

    @Test
    public void phoneAndPasswordChangeNeedTheTextedCode() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        ModifyActivity modify = openModify(main, openMyPage(main, 1), m);
        String phone = "019" + m.phone.substring(3);
        type(modify, R.id.mypage_update_phone_edittext, phone);
        type(modify, R.id.mypage_update_password_edittext, "newpass1");
        pickPhoto(modify);
        modify.findViewById(R.id.join_finish_textview).performClick();
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        Intent toPhone = shadowOf(modify).peekNextStartedActivity();
        ModifyPhoneActivity check = next(modify, ModifyPhoneActivity.class);

        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override public void write(int b) { out.write(b); stdout.write(b); }
        }, true));
        Matcher sms;
        try {
            check.findViewById(R.id.join_finish_textview).performClick();
            Pattern p = Pattern.compile("\\[sms\\] to " + phone + ": (\\d{4})");
            waitFor(() -> p.matcher(out.toString()).find());
            sms = p.matcher(out.toString());
            sms.find();
        } finally {
            System.setOut(stdout);
        }
        String code = sms.group(1), wrong = code.equals("0000") ? "1111" : "0000";
        android.app.Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.certification_finish_button) != null).findFirst().get();
        for (String c : new String[]{wrong, code}) {
            for (int i = 0; i < 4; i++) {
                ((EditText) dialog.findViewById(new int[]{R.id.certification_number_1, R.id.certification_number_2,
                        R.id.certification_number_3, R.id.certification_number_4}[i])).setText(c.substring(i, i + 1));
            }
            dialog.findViewById(R.id.certification_finish_button).performClick();
            if (c.equals(wrong)) {
                assertEquals("인증번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
                assertTrue(!check.isFinishing());
            }
        }
        assertTrue(check.isFinishing());
        shadowOf(modify).receiveResult(toPhone, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitFor(() -> { try { return userInfo(m).get("userPhoneNumber").getAsString().equals(phone); } catch (Exception e) { throw new RuntimeException(e); } });
        assertTrue(post("apis/member/login", null, "userMail", m.mail, "userPassword", "newpass1").has("member"));
        assertTrue(hasPhoto(m));
    }

    @Test
    public void kakaoUnlinkThenLogOutLeavesAGuestOnTheActivityTab() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        UserManagement.signInForTest(4242L, m.mail);
        page.getView().findViewById(R.id.mypage_kakao_logout_textview).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("logout").stream().anyMatch(l -> l.msg.equals("4242는 로그아웃")));

        page.getView().findViewById(R.id.mypage_logout_textview).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ActivityFragment);
        assertEquals("정상적으로 로그아웃 되었습니다.", ShadowToast.getTextOfLatestToast());
        assertEquals(GUEST, ChildoEnvironment.getLoginId());
        SharedPreferences login = main.getSharedPreferences("Login", 0);
        assertTrue(!login.contains("userNo") && !login.contains("userEmail") && !login.contains("userPassword"));
        main.findViewById(R.id.button_5).performClick();
        assertEquals(LoginBeforeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the screen's list and lays it out, so that its rows exist. */
    static RecyclerView list(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.mypage_mywritetalk_recyclerview);
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(count, rv.getAdapter().getItemCount());
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void opensPost(Activity from, String postNo) {
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postNo, detail.getStringExtra("BoardNo"));
    }

    @Test
    public void myPostsCommentsAndReviewsListOnlyTheMembersOwn() throws Exception {
        Member m = newMember(YEAR - 3), other = newMember(YEAR - 2);
        String[] mine = new String[2];
        for (int i = 0; i < 2; i++) {
            mine[i] = post("apis/community/addPost", m.cookie, "userNo", m.userNo, "postContents", "내 글 " + i, "postPic1", "",
                    "postPic2", "", "postPic3", "", "addressBig", "서울", "addressSmall", "마포구", "childAge", "").get("postNo").getAsString();
        }
        String theirs = post("apis/community/addPost", other.cookie, "userNo", other.userNo, "postContents", "남의 글", "postPic1", "",
                "postPic2", "", "postPic3", "", "addressBig", "서울", "addressSmall", "마포구", "childAge", "").get("postNo").getAsString();
        for (String[] c : new String[][]{{"m", theirs, "내 댓글 0"}, {"m", mine[0], "내 댓글 1"}, {"o", theirs, "남의 댓글"}}) {
            Member who = c[0].equals("m") ? m : other;
            post("apis/etc/insertComment", who.cookie, "userNo", who.userNo, "commentContents", c[2], "postNo", c[1], "commentParentNo", "");
        }
        for (String[] r : new String[][]{{"m", "CL0001", "내 리뷰 0"}, {"m", "CL0002", "내 리뷰 1"}, {"o", "CL0001", "남의 리뷰"}}) {
            Member who = r[0].equals("m") ? m : other;
            post("apis/class/addRating", who.cookie, "classNo", r[1], "userNo", who.userNo, "ratingContents", r[2],
                    "ratingScore", "4", "imageUrl1", "", "imageUrl2", "", "imageUrl3", "");
        }
        MainActivity main = startMainAs(m);
        View page = openMyPage(main, 1).getView();

        page.findViewById(R.id.mypage_mywrite_textview).performClick();
        MyWriteTalkActivity posts = next(main, MyWriteTalkActivity.class);
        assertEquals("내가 쓴 글", text(posts.getWindow().getDecorView(), R.id.my_textview));
        RecyclerView rv = list(posts, 2);
        assertEquals("내 글 1", text(rv.getChildAt(0), R.id.boardlist_contents_textview));
        assertEquals("내 글 0", text(rv.getChildAt(1), R.id.boardlist_contents_textview));
        rv.getChildAt(1).performClick();
        opensPost(posts, mine[0]);

        page.findViewById(R.id.mypage_myreply_textview).performClick();
        MyReplyTalkActivity replies = next(main, MyReplyTalkActivity.class);
        rv = list(replies, 2);
        assertEquals("내 댓글 0", text(rv.getChildAt(0), R.id.boardreply_contents_textview));
        assertEquals("내 댓글 1", text(rv.getChildAt(1), R.id.boardreply_contents_textview));
        rv.getChildAt(0).findViewById(R.id.BoardReply_linearlayout).performClick();
        opensPost(replies, theirs);

        page.findViewById(R.id.mypage_myreview_textview).performClick();
        MyReviewTalkActivity reviews = next(main, MyReviewTalkActivity.class);
        rv = list(reviews, 2);
        assertEquals("내 리뷰 1", text(rv.getChildAt(0), R.id.review_contents_textview));
        assertEquals("내 리뷰 0", text(rv.getChildAt(1), R.id.review_contents_textview));
    }

    @Test
    public void applyListSettingsAndServiceCenterOpen() throws Exception {
        MainActivity main = startMainAs(newMember(YEAR - 3));
        openMyPage(main, 1).getView().findViewById(R.id.mypage_total_applylist_textview).performClick();
        assertTrue(next(main, TotalApplyListActivity.class).findViewById(R.id.mypage_totalapplylist_recyclerview) instanceof RecyclerView);
        // Nothing in the app starts these two: they are built directly.
        for (Class<? extends Activity> screen : new Class[]{SettingsActivity.class, ServiceCenterActivity.class}) {
            main.getPackageManager().getActivityInfo(new ComponentName(main, screen), 0);
            Activity a = Robolectric.buildActivity(screen).setup().get();
            assertTrue(!a.isFinishing() && !((android.support.v7.app.AppCompatActivity) a).getSupportActionBar().isShowing());
        }
    }
}
