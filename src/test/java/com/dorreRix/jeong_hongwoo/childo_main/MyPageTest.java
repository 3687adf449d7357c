/*
 * Tests the my-page tab end to end: children shown, added, edited and deleted, the profile and
 * phone edit, log-out, and the member's own lists. Each test creates members and their data
 * through `post` calls to the server. It then drives the screens through Robolectric and checks
 * both what they show and what the server now holds, through `children`, `child` and `info`. The
 * static helpers chain together: `openMyPage` gives the fragment, then `rows`/`row`/`text` read
 * it. `openModify`, `pickPhoto` and `textedCode` walk the profile edit. Server behaviour is
 * steered with the `childo.*` system properties, which each test clears again.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.ActivityFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ModifyActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ModifyPhoneActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReplyTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyReviewTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.MyWriteTalkActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.ServiceCenterActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.SettingsActivity;
import com.dorreRix.jeong_hongwoo.childo_main.Mypage.TotalApplyListActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.kakao.usermgmt.UserManagement;

import java.io.ByteArrayOutputStream;
import java.io.File;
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

    /**
     * Taken once from the clock when the class loads; every birth year below is written relative
     * to it. The shown Korean ages are year difference plus one, so a child born in YEAR - 3 is
     * shown as 4 and one born in YEAR - 6 as 7.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);

    /** Opens my page from the bottom tab and waits until it lists that many children. */
    static MypageFragment openMyPage(MainActivity main, int children) {
        // `button_5` is the my-page tab. The fragment and its child rows appear only after the tab
        // switch and the child-list reply, so both are polled with `waitFor` rather than read at
        // once.
        main.findViewById(R.id.button_5).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof MypageFragment);
        MypageFragment page = (MypageFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        // The caller passes the expected child count, so the method returns only once the list has
        // been filled. Reading earlier could see an empty or half-filled layout.
        waitFor(() -> rows(page).getChildCount() == children);
        return page;
    }

    static LinearLayout rows(MypageFragment page) {
        // Each child is one row view added to this `LinearLayout`. Row order is the order the test
        // reads, with the main child first in the tests below.
        return page.getView().findViewById(R.id.babyadd_layout);
    }

    static View row(MypageFragment page, int i) {
        return rows(page).getChildAt(i);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static String text(Activity a, int id) {
        // Searches the whole window's view tree, so views in the activity's content and elsewhere
        // in the window are found alike.
        return text(a.getWindow().getDecorView(), id);
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static Member withGirl(Member m) throws Exception {
        // Adds a second child straight on the server. `childAge` carries a birth year (YEAR - 6),
        // `childBirth` is month and day as MMDD ("1224"), and gender "0" is the one shown as 공주님
        // in the tests.
        post("apis/member/addChild", m.cookie, "userNo", m.userNo, "childAge", String.valueOf(YEAR - 6), "childBirth", "1224", "childGender", "0");
        return m;
    }

    static JsonArray children(Member m) throws Exception {
        // Returns the server's current child list for the member. The index used by `child`
        // follows the server's order, and the tests read index 0 as the member's first child.
        return post("apis/member/getChildList", m.cookie, "userNo", m.userNo).getAsJsonArray("childs");
    }

    static String child(Member m, int i, String key) throws Exception {
        return children(m).get(i).getAsJsonObject().get(key).getAsString();
    }

    /** The member as the server keeps it. */
    static String info(Member m, String key) {
        // Passes an empty phone number and reads the first entry of `userinfo`. Checked exceptions
        // are rethrown unchecked, so the helper can sit inside `waitFor` conditions and asserts
        // without a throws clause.
        try {
            return post("apis/member/getUserInfo", m.cookie, "userNo", m.userNo, "userPhoneNumber", "")
                    .getAsJsonArray("userinfo").get(0).getAsJsonObject().get(key).getAsString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Test
    public void myPageShowsProfileAndChildrenWithMainChildMarked() throws Exception {
        // The member's own child is born in YEAR - 3 and marked main. `withGirl` adds a second
        // child, so two rows are expected.
        Member m = withGirl(newMember(YEAR - 3));
        MypageFragment page = openMyPage(startMainAs(m), 2);
        assertEquals(m.name, text(page.getView(), R.id.mypage_maintitle_textview));
        // The subtitle is built from the main child: born in YEAR - 3, it reads 4살. The girl in
        // row 1 would give 7살, so this line also proves which child counts as main.
        assertEquals("서울 마포구 / 4살 왕자님", text(page.getView(), R.id.mypage_subtitle_textview));
        assertEquals("왕자님", text(row(page, 0), R.id.baby_gender_textview));
        assertEquals((YEAR - 3) + ".05.05 ( 4살 )", text(row(page, 0), R.id.baby_birth_textview));
        assertEquals(View.VISIBLE, row(page, 0).findViewById(R.id.baby_main_baby_button).getVisibility());
        assertEquals("공주님", text(row(page, 1), R.id.baby_gender_textview));
        assertEquals((YEAR - 6) + ".12.24 ( 7살 )", text(row(page, 1), R.id.baby_birth_textview));
        // Only the main child shows the main button. The girl's button may be hidden or gone,
        // which is why this check is a not-equal rather than an exact visibility value.
        assertTrue(row(page, 1).findViewById(R.id.baby_main_baby_button).getVisibility() != View.VISIBLE);
    }

    /** Picks a date in BabyAddActivity's date dialog. */
    static void pickDate(BabyAddActivity add, int year, int month, int day) {
        // Opening the date field shows a `DatePickerDialog`, the latest dialog Robolectric has
        // recorded.
        add.findViewById(R.id.babyadd_birth_textview).performClick();
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // The dialog's months are zero-based, so the month is lowered by one. For example,
        // `pickDate(add, YEAR - 1, 3, 15)` calls `updateDate(YEAR - 1, 2, 15)`, which the server
        // stores as "0315".
        dialog.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Waits until the dialog has closed, so the chosen date is in the field before the caller
        // taps anything else.
        waitFor(() -> !dialog.isShowing());
    }

    @Test
    public void addedMainChildBecomesMainOnMyPage() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        page.getView().findViewById(R.id.mypage_babyadd_textview).performClick();
        BabyAddActivity add = next(main, BabyAddActivity.class);
        // The new child is marked as a girl before the date is handled.
        add.findViewById(R.id.girl_layout).performClick();
        add.findViewById(R.id.babyadd_birth_textview).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Lets queued main-thread work run, so the cancelled dialog is fully closed before finish
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.babyadd_finish_textview).performClick();
        assertEquals("생년월일을 입력해주세요.", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
        pickDate(add, YEAR - 1, 3, 15);
        add.findViewById(R.id.babyadd_finish_textview).performClick();
        // A newly added child becomes the main child here: the subtitle switches from the first
        // child's 4살 왕자님 to the new girl born in YEAR - 1, shown as 2살.
        waitFor(() -> text(page.getView(), R.id.mypage_subtitle_textview).equals("서울 마포구 / 2살 공주님"));
        waitFor(() -> rows(page).getChildCount() == 2);
        assertTrue(add.isFinishing());
        assertEquals("0315", child(m, 1, "childBirth"));
        // The server's own member record points at the new child's number, so the main-child
        // change is stored and not only drawn.
        assertEquals(child(m, 1, "childNo"), info(m, "childNo"));
        assertEquals((YEAR - 1) + ".03.15 ( 2살 )", text(row(page, 1), R.id.baby_birth_textview));
        assertEquals(View.VISIBLE, row(page, 1).findViewById(R.id.baby_main_baby_button).getVisibility());
    }

    @Test
    public void childIsEditedOrDeletedButNotTheMainChild() throws Exception {
        Member m = withGirl(newMember(YEAR - 3));
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 2);

        row(page, 1).findViewById(R.id.baby_layout).performClick();
        BabyAddActivity edit = next(main, BabyAddActivity.class);
        // The edit screen opens with the row's saved birth date already filled in.
        assertEquals((YEAR - 6) + ".12.24", text(edit, R.id.babyadd_birth_textview));
        edit.findViewById(R.id.boy_layout).performClick();
        pickDate(edit, YEAR - 5, 1, 2);
        // An update that gets no reply ends its wait with a message, and the screen stays for another try.
        System.setProperty("childo.drop", "member/updateChild");
        // Cleared so the count below holds only the toasts of this attempt.
        ShadowToast.reset();
        edit.findViewById(R.id.babyadd_update_textview).performClick();
        // The latest dialog right after the tap is the update's progress indicator; its closing
        // marks the end of the wait.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(edit.isFinishing());
        // With the property cleared, the same screen can send the update again and it succeeds.
        System.clearProperty("childo.drop");
        edit.findViewById(R.id.babyadd_update_textview).performClick();
        // Both conditions are polled because the list is rebuilt: row 1 must exist and show the
        // edited gender before the date is read.
        waitFor(() -> rows(page).getChildCount() == 2 && text(row(page, 1), R.id.baby_gender_textview).equals("왕자님"));
        // Born in YEAR - 5 on 01.02, so the age reads 6 (5 + 1) and the server holds "0102".
        assertEquals((YEAR - 5) + ".01.02 ( 6살 )", text(row(page, 1), R.id.baby_birth_textview));
        assertEquals("0102", child(m, 1, "childBirth"));

        row(page, 0).findViewById(R.id.baby_layout).performClick();
        BabyAddActivity main0 = next(main, BabyAddActivity.class);
        ((Switch) main0.findViewById(R.id.babyadd_switch)).setChecked(false);
        main0.findViewById(R.id.babyadd_delete_textview).performClick();
        assertEquals("대표아이는 삭제 할 수 없습니다. ", ShadowToast.getTextOfLatestToast());
        // The refused delete sends nothing that removes a child, so the server still holds two.
        assertEquals(2, children(m).size());

        row(page, 1).findViewById(R.id.baby_layout).performClick();
        next(main, BabyAddActivity.class).findViewById(R.id.babyadd_delete_textview).performClick();
        waitFor(() -> rows(page).getChildCount() == 1);
        assertEquals(1, children(m).size());
        // The child left is the member's original one, so the delete removed the tapped row and
        // not the first.
        assertEquals(m.childNo, child(m, 0, "childNo"));
    }

    /** Opens ModifyActivity from my page and waits until it shows the member's data. */
    static ModifyActivity openModify(MainActivity main, MypageFragment page, Member m) {
        page.getView().findViewById(R.id.modify_layout).performClick();
        ModifyActivity modify = next(main, ModifyActivity.class);
        // The form is filled from a server reply. Waiting for the phone field to match means the
        // later edits are not overwritten by that reply.
        waitFor(() -> text(modify, R.id.mypage_update_phone_edittext).equals(m.phone));
        return modify;
    }

    /** Taps the photo, picks the picture in the gallery and hands back a cropped one of that size. */
    static void pickPhoto(ModifyActivity modify, Uri picture, int size) {
        // Tapping the photo area starts the gallery pick, checked by its action.
        modify.findViewById(R.id.mypage_update_layout).performClick();
        Intent pick = shadowOf(modify).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The first result answers the gallery pick with the picture's URI. That makes the screen
        // start a second activity, whose result carries the cropped bitmap under "data".
        shadowOf(modify).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
        shadowOf(modify).receiveResult(shadowOf(modify).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void profileEditChecksDuplicatesAndSavesNameAddressAndPhoto() throws Exception {
        Member m = newMember(YEAR - 3), other = newMember(YEAR - 2);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        ModifyActivity modify = openModify(main, page, m);
        // The new member's district is the preselected spinner item.
        assertEquals("마포구", ((Spinner) modify.findViewById(R.id.gu_spinner)).getSelectedItem());

        // The other member's e-mail and nickname are used, so one finish tap must show both
        // duplicate messages and keep the screen open.
        type(modify, R.id.mypage_update_email_edittext, other.mail);
        type(modify, R.id.mypage_update_name_edittext, other.name);
        modify.findViewById(R.id.join_finish_textview).performClick();
        // Only the e-mail message is polled; both messages are read once it is visible.
        waitFor(() -> modify.findViewById(R.id.mypage_email_textview).getVisibility() == View.VISIBLE);
        assertEquals("중복된 이메일 입니다.", text(modify, R.id.mypage_email_textview));
        assertEquals("중복된 닉네임 입니다.", text(modify, R.id.mypage_nickname_textview));
        assertFalse(modify.isFinishing());

        type(modify, R.id.mypage_update_email_edittext, m.mail);
        type(modify, R.id.mypage_update_name_edittext, "아빠" + m.userNo);
        ((Spinner) modify.findViewById(R.id.gu_spinner)).setSelection(0);
        // The file is made under `target` and given to the second pick as a file URI; it must
        // still exist afterwards.
        File picked = File.createTempFile("picked", ".jpg", new File("target"));
        // Two picks in a row, 90 then 60 pixels, check that the later one is what gets uploaded:
        // the stored picture is 60 wide.
        pickPhoto(modify, Uri.parse("content://media/external/images/1"), 90);
        pickPhoto(modify, Uri.fromFile(picked), 60);
        assertTrue(picked.exists());
        modify.findViewById(R.id.join_finish_textview).performClick();
        waitFor(() -> text(page.getView(), R.id.mypage_maintitle_textview).equals("아빠" + m.userNo));
        waitFor(() -> text(page.getView(), R.id.mypage_subtitle_textview).equals("서울 강남구 / 4살 왕자님"));
        assertTrue(modify.isFinishing());
        assertEquals("강남구", info(m, "userAddressGu"));
        // The upload path appears on the server only after the photo request finishes, so it is
        // polled rather than read once.
        waitFor(() -> info(m, "userProfilePic").contains("/uploads/"));
        assertEquals(60, MemberJoinTest.width(info(m, "userProfilePic")));
        // The refresh has answered: each child shows once.
        long settled = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(1, rows(page).getChildCount());
    }

    /** Runs send and returns the code the stand-in server texts to the phone (it prints every text message). */
    static String textedCode(String phone, Runnable send) {
        // Kept so every byte written during the call still reaches the real console and can be
        // restored afterwards.
        PrintStream stdout = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            // Each byte goes both to the buffer that is searched and to the original stream.
            // Autoflush is on, so printed lines reach the buffer at once.
            @Override public void write(int b) { out.write(b); stdout.write(b); }
        }, true));
        try {
            send.run();
            // The phone number goes into the pattern unquoted; it is digits only in these tests.
            // The code is exactly four digits after the "[sms] to <phone>: " prefix.
            Pattern sms = Pattern.compile("\\[sms\\] to " + phone + ": (\\d{4})");
            waitFor(() -> sms.matcher(out.toString()).find());
            // A fresh matcher is made because `find` inside the `waitFor` condition used its own
            // matcher; this one searches the same buffer again to read the group.
            Matcher found = sms.matcher(out.toString());
            found.find();
            return found.group(1);
        } finally {
            // Restored in `finally`, so a failing wait does not leave `System.out` redirected for
            // later tests.
            System.setOut(stdout);
        }
    }

    @Test
    public void phoneAndPasswordChangeNeedTheTextedCode() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        ModifyActivity modify = openModify(main, openMyPage(main, 1), m);
        // Replaces the first three characters of the member's number, giving a new number with the
        // same remaining digits.
        String phone = "019" + m.phone.substring(3);
        type(modify, R.id.mypage_update_phone_edittext, phone);
        type(modify, R.id.mypage_update_password_edittext, "newpass1");
        pickPhoto(modify, Uri.parse("content://media/external/images/1"), 90);
        modify.findViewById(R.id.join_finish_textview).performClick();
        // Changing phone and password opens the phone check screen instead of saving at once.
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        // Peeked rather than taken, so the same intent can later carry the check screen's result
        // back to `ModifyActivity`.
        Intent toCheck = shadowOf(modify).peekNextStartedActivity();
        ModifyPhoneActivity check = next(modify, ModifyPhoneActivity.class);
        String code = textedCode(phone, () -> check.findViewById(R.id.join_finish_textview).performClick());

        // Picks the shown dialog that holds the certification button, as other dialogs may be
        // shown at the same time.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.findViewById(R.id.certification_finish_button) != null).findFirst().get();
        int[] digits = {R.id.certification_number_1, R.id.certification_number_2, R.id.certification_number_3, R.id.certification_number_4};
        // First a code that surely differs from the texted one ("1111" if the code is "0000", else
        // "0000"), then the right one. The screen must stay after the wrong code and finish after
        // the right one.
        for (String c : new String[]{code.equals("0000") ? "1111" : "0000", code}) {
            for (int i = 0; i < 4; i++) ((EditText) dialog.findViewById(digits[i])).setText(c.substring(i, i + 1));
            dialog.findViewById(R.id.certification_finish_button).performClick();
            assertEquals(c.equals(code), check.isFinishing());
        }
        assertEquals("인증번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        // Entering the code alone does not change the stored phone. The change happens only after
        // the result goes back to `ModifyActivity`.
        assertEquals(m.phone, info(m, "userPhoneNumber"));
        // Delivers the check screen's result code and intent to the request that started it. That
        // lets `ModifyActivity` finish its save.
        shadowOf(modify).receiveResult(toCheck, shadowOf(check).getResultCode(), shadowOf(check).getResultIntent());
        waitFor(() -> info(m, "userPhoneNumber").equals(phone));
        // The new password logs in, so the password was saved along the same path.
        assertTrue(post("apis/member/login", null, "userMail", m.mail, "userPassword", "newpass1").has("member"));
        assertTrue(info(m, "userProfilePic").contains("/uploads/"));
    }

    @Test
    public void phoneCheckRefusesANumberEditedThereToAnotherMembers() throws Exception {
        Member m = newMember(YEAR - 3), other = newMember(YEAR - 2);
        MainActivity main = startMainAs(m);
        ModifyActivity modify = openModify(main, openMyPage(main, 1), m);
        type(modify, R.id.mypage_update_password_edittext, "newpass1");
        modify.findViewById(R.id.join_finish_textview).performClick();
        waitFor(() -> shadowOf(modify).peekNextStartedActivity() != null);
        ModifyPhoneActivity check = next(modify, ModifyPhoneActivity.class);
        // The number is changed on the check screen itself, to one another member already uses.
        type(check, R.id.step1_phone_editText, other.phone);
        check.findViewById(R.id.join_finish_textview).performClick();
        waitFor(() -> "중복된 폰번호 입니다.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void kakaoUnlinkThenLogOutLeavesAGuestOnTheActivityTab() throws Exception {
        Member m = newMember(YEAR - 3);
        MainActivity main = startMainAs(m);
        MypageFragment page = openMyPage(main, 1);
        // Signs a Kakao user in with id 4242. The unlink's log line names that id, which is what
        // the wait below looks for.
        UserManagement.signInForTest(4242L, m.mail);
        page.getView().findViewById(R.id.mypage_kakao_logout_textview).performClick();
        // The confirmation alert's positive button carries out the unlink.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> ShadowLog.getLogsForTag("logout").stream().anyMatch(l -> l.msg.equals("4242는 로그아웃")));

        page.getView().findViewById(R.id.mypage_logout_textview).performClick();
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof ActivityFragment);
        assertEquals("정상적으로 로그아웃 되었습니다.", ShadowToast.getTextOfLatestToast());
        // After log-out the environment's login id is the guest id and the saved log-in keys are
        // gone. The next my-page tap therefore leads to the log-in-first screen.
        assertEquals(GUEST, ChildoEnvironment.getLoginId());
        SharedPreferences login = main.getSharedPreferences("Login", 0);
        assertFalse(login.contains("userNo") || login.contains("userEmail") || login.contains("userPassword"));
        main.findViewById(R.id.button_5).performClick();
        assertEquals(LoginBeforeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for the screen's list and lays it out, so that its rows exist. */
    static RecyclerView list(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.mypage_mywritetalk_recyclerview);
        // The adapter is set only when the list reply has arrived.
        waitFor(() -> rv.getAdapter() != null);
        assertEquals(count, rv.getAdapter().getItemCount());
        // A RecyclerView creates child views only when laid out. Without this measure and layout,
        // `getChildAt` would return null. The 4000-pixel height leaves room for every row in these
        // tests.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv;
    }

    static void opensPost(Activity from, String postNo) {
        // Takes the next started intent, so each call consumes one start. The caller must not have
        // taken it already.
        Intent detail = shadowOf(from).getNextStartedActivity();
        assertEquals(BoardDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(postNo, detail.getStringExtra("BoardNo"));
    }

    static String addPost(Member m, String text) throws Exception {
        // Pictures and child age are sent empty. The address is fixed to the same city and
        // district for every post.
        return post("apis/community/addPost", m.cookie, "userNo", m.userNo, "postContents", text, "postPic1", "", "postPic2", "",
                "postPic3", "", "addressBig", "서울", "addressSmall", "마포구", "childAge", "").get("postNo").getAsString();
    }

    @Test
    public void myPostsCommentsAndReviewsListOnlyTheMembersOwn() throws Exception {
        Member m = newMember(YEAR - 3), other = newMember(YEAR - 2);
        // `theirs` is the other member's post; the member's comments are made on it.
        String mine = addPost(m, "내 글 0"), theirs = addPost(other, "남의 글");
        addPost(m, "내 글 1");
        // "내 댓글 1" answers "내 댓글 0".
        Object[][] comments = {{m, theirs, "내 댓글 0"}, {m, theirs, "내 댓글 1"}, {other, theirs, "남의 댓글"}};
        String parent = "";
        for (Object[] c : comments) {
            Member who = (Member) c[0];
            // `parent` keeps the number of the comment just sent, read as the first entry of the
            // reply's `commentList`. "내 댓글 1" passes it as `commentParentNo`; the others send an
            // empty parent.
            parent = post("apis/etc/insertComment", who.cookie, "userNo", who.userNo, "commentContents", (String) c[2], "postNo", (String) c[1],
                    "commentParentNo", c[2].equals("내 댓글 1") ? parent : "").getAsJsonArray("commentList").get(0).getAsJsonObject().get("commentNo").getAsString();
        }
        // The other member also reviews CL0001, so the list must drop it even for a class the
        // member reviewed.
        Object[][] reviews = {{m, "CL0001", "내 리뷰 0"}, {m, "CL0002", "내 리뷰 1"}, {other, "CL0001", "남의 리뷰"}};
        for (Object[] r : reviews) {
            Member who = (Member) r[0];
            post("apis/class/addRating", who.cookie, "classNo", (String) r[1], "userNo", who.userNo, "ratingContents", (String) r[2],
                    "ratingScore", "4", "imageUrl1", "", "imageUrl2", "", "imageUrl3", "");
        }
        MainActivity main = startMainAs(m);
        View page = openMyPage(main, 1).getView();

        page.findViewById(R.id.mypage_mywrite_textview).performClick();
        MyWriteTalkActivity posts = next(main, MyWriteTalkActivity.class);
        assertEquals("내가 쓴 글", text(posts, R.id.my_textview));
        RecyclerView rv = list(posts, 2);
        // Posts are listed newest first: "내 글 1", added last, is on top.
        assertEquals("내 글 1", text(rv.getChildAt(0), R.id.boardlist_contents_textview));
        assertEquals("내 글 0", text(rv.getChildAt(1), R.id.boardlist_contents_textview));
        rv.getChildAt(1).performClick();
        opensPost(posts, mine);

        page.findViewById(R.id.mypage_myreply_textview).performClick();
        MyReplyTalkActivity replies = next(main, MyReplyTalkActivity.class);
        rv = list(replies, 2);
        // Comments come oldest first, the parent before its answer.
        assertEquals("내 댓글 0", text(rv.getChildAt(0), R.id.boardreply_contents_textview));
        assertEquals("내 댓글 1", text(rv.getChildAt(1), R.id.boardreply_contents_textview));
        // A row reused from the answer for the comment shows the comment's reply button again.
        RecyclerView.ViewHolder reused = rv.getAdapter().createViewHolder(rv, 0);
        rv.getAdapter().bindViewHolder(reused, 1);
        rv.getAdapter().bindViewHolder(reused, 0);
        assertEquals(View.VISIBLE, reused.itemView.findViewById(R.id.boardreply_reply_textview).getVisibility());
        rv.getChildAt(0).findViewById(R.id.BoardReply_linearlayout).performClick();
        opensPost(replies, theirs);

        page.findViewById(R.id.mypage_myreview_textview).performClick();
        rv = list(next(main, MyReviewTalkActivity.class), 2);
        // Reviews come newest first, and the other member's review of CL0001 is left out.
        assertEquals("내 리뷰 1", text(rv.getChildAt(0), R.id.review_contents_textview));
        assertEquals("내 리뷰 0", text(rv.getChildAt(1), R.id.review_contents_textview));
    }

    @Test
    public void applyListSettingsAndServiceCenterOpen() throws Exception {
        MainActivity main = startMainAs(newMember(YEAR - 3));
        openMyPage(main, 1).getView().findViewById(R.id.mypage_total_applylist_textview).performClick();
        assertTrue(next(main, TotalApplyListActivity.class).findViewById(R.id.mypage_totalapplylist_recyclerview) instanceof RecyclerView);
        // Nothing in the app starts these two: they are registered, and built here directly.
        for (Class<? extends AppCompatActivity> screen : java.util.List.of(SettingsActivity.class, ServiceCenterActivity.class)) {
            // `getActivityInfo` throws when the component is not in the manifest, so this line
            // fails the test if either screen is unregistered.
            main.getPackageManager().getActivityInfo(new ComponentName(main, screen), 0);
            AppCompatActivity a = Robolectric.buildActivity(screen).setup().get();
            // Each screen must stay open after setup and keep its support action bar hidden.
            assertFalse(a.isFinishing() || a.getSupportActionBar().isShowing());
        }
    }
}
