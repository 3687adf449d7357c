/*
 * Walks the member flows through Robolectric: e-mail and Kakao log-in, the gate that sends guests
 * to the page before log-in, three-step sign-up, and password reset by phone code. Small helpers
 * type, click, read text, find the newest showing dialog holding a view, and answer the result a
 * screen last asked for. Outcomes are checked on screen, in the "Login" shared preferences and
 * ChildoEnvironment, and against the backend through post calls. seq makes each test's e-mails,
 * phones and Kakao ids unique, so tests sharing one server do not collide.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JoinFragment.JoinStep1;
import com.dorreRix.jeong_hongwoo.childo_main.JoinFragment.JoinStep2;
import com.dorreRix.jeong_hongwoo.childo_main.JoinFragment.JoinStep3;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.kakao.usermgmt.UserManagement;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Members: e-mail and Kakao log-in, the guest gate, sign-up and password reset. */
public class MemberJoinTest extends ChildoTestBase {

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The shown dialog, latest first, that holds the view id. */
    static Dialog dialogWith(int id) {
        // Searches from the newest dialog backwards, skipping closed ones, so when dialogs stack
        // the latest showing one with the view wins. Returns null if none matches.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    /**
     * Toasts follow asynchronous replies, so the latest one is polled until it matches.
     */
    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences login() {
        // Mode 0 is Context.MODE_PRIVATE. These are the preferences the app reads for automatic
        // log-in.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
    }

    /** A guest taps my page and then the log-in button of the page before log-in. */
    static LoginActivity openLogin(MainActivity main) {
        // button_5 is the my-page tab; a guest gets the page before log-in instead.
        click(main, R.id.button_5);
        LoginBeforeActivity before = next(main, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_login_button);
        return next(before, LoginActivity.class);
    }

    @Test
    public void emailLogInRejectsWrongPasswordThenLogsInAndNextLaunchLogsInByItself() throws Exception {
        Member m = newMember(2019);
        LoginActivity login = openLogin(startMain());
        type(login, R.id.step1_email_editText, m.mail);
        // Appending "x" makes a password that is sure to be wrong for this member.
        type(login, R.id.step1_password_editText, m.password + "x");
        click(login, R.id.login_button);
        waitForToast("아이디/비밀번호가 맞지않습니다.");
        // A failed log-in must leave the environment on the guest id.
        assertEquals(GUEST, ChildoEnvironment.getLoginId());

        type(login, R.id.step1_password_editText, m.password);
        click(login, R.id.login_button);
        // A successful log-in finishes LoginActivity and starts MainActivity. The preferences then
        // hold userNo and the same password string that was typed.
        waitFor(login::isFinishing);
        assertEquals(m.userNo, login().getString("userNo", ""));
        assertEquals(m.password, login().getString("userPassword", ""));
        next(login, MainActivity.class);
        // The main child is set after further requests, hence the wait.
        waitFor(() -> m.childNo.equals(ChildoEnvironment.getMainChildNo()));
        waitForToast(m.name + "님 환영합니다.");

        // The next launch: a fresh process logs in from the saved preferences.
        ChildoEnvironment.setLoginId(GUEST);
        ChildoEnvironment.setMainChildNo("");
        startMain();
        waitFor(() -> m.childNo.equals(ChildoEnvironment.getMainChildNo()));
        assertEquals(m.userNo, ChildoEnvironment.getLoginId());
    }

    @Test
    public void kakaoLogInSendsUnknownAccountToSignUpAndLogsInKnownMember() throws Exception {
        // The account is registered directly with an empty password, and the Kakao id is stored
        // AES-encoded as the app sends it.
        long kakaoId = 7000000L + ++seq;
        String encoded = AES256Cipher.AES_Encode(String.valueOf(kakaoId));
        String userNo = post("apis/member/addMember", null, "userMail", "k" + kakaoId + "@kakao.test", "userPassword", "",
                "userPhoneNumber", "019" + kakaoId, "userName", "카카오" + kakaoId, "userAddressSi", "부산",
                "userAddressGu", "해운대구", "userProfilePic", "", "kakaoUserId", encoded).get("userNo").getAsString();
        LoginActivity login = openLogin(startMain());

        // kakaoId + 1 is not registered, so the Kakao log-in must open JoinActivity. That screen
        // gets the Kakao e-mail prefilled and keeps the encoded id for sign-up.
        UserManagement.signInForTest(kakaoId + 1, "new" + kakaoId + "@kakao.test");
        click(login, R.id.login_kakao_button);
        // The Kakao callback arrives asynchronously, so wait until some activity has been started.
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        JoinActivity join = next(login, JoinActivity.class);
        assertEquals("new" + kakaoId + "@kakao.test", text(join, R.id.step1_email_editText));
        assertEquals(AES256Cipher.AES_Encode(String.valueOf(kakaoId + 1)), join.getKakaoID());

        // With the registered id, log-in finishes. The preferences keep the raw id as a decimal
        // string, not the encoded form.
        UserManagement.signInForTest(kakaoId, "k" + kakaoId + "@kakao.test");
        click(login, R.id.login_kakao_button);
        waitFor(login::isFinishing);
        assertEquals(String.valueOf(kakaoId), login().getString("kakaoID", ""));
        next(login, MainActivity.class);
        // The region comes from the user info loaded after log-in, matching the "부산" sent at
        // registration.
        waitFor(() -> "부산".equals(ChildoEnvironment.getAddressBig()));
        assertEquals(userNo, ChildoEnvironment.getLoginId());
        waitForToast("카카오" + kakaoId + "님 환영합니다.");
    }

    @Test
    public void guestTapsOnWritePostAndWriteReviewOpenThePageBeforeLogInLeadingToSignUpAndLogIn() {
        MainActivity main = startMain();
        RecyclerView classes = main.findViewById(R.id.activityfragment_list_recyclerview);
        // Waits for at least two items, then binds position 1 into a fresh holder by hand instead
        // of waiting for layout, and clicks it.
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 1);
        RecyclerView.Adapter adapter = classes.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(classes, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        ActivityDetailActivity detail = next(main, ActivityDetailActivity.class);
        // The review button belongs to content that loads later, so the test waits until it
        // exists.
        waitFor(() -> detail.findViewById(R.id.review_go_button) != null);
        click(detail, R.id.review_go_button);
        LoginBeforeActivity before = next(detail, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_login_button);
        next(before, LoginActivity.class);

        // On the button_4 tab, the guest's fab tap also leads to the page before log-in, this time
        // continuing to sign-up.
        click(main, R.id.button_4);
        waitFor(() -> main.findViewById(R.id.fab) != null);
        click(main, R.id.fab);
        before = next(main, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_join_button);
        next(before, JoinActivity.class);
    }

    /** Answers, with RESULT_OK, the request the activity started last for a result. */
    static void answer(Activity a, Intent result) {
        // Uses the intent of the pending startActivityForResult so the request code matches. If
        // nothing is pending, .intent dereferences null. Idling lets the result handling run.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Adds a child on BabyAddActivity, as sign-up's step 2 opens it, and hands the result back. */
    static void addChild(JoinActivity join, int genderLayout, int year, int month, int day) {
        // Step 2's add-child link opens BabyAddActivity for a result, which addChild then feeds
        // back to join.
        click(join, R.id.additonal_babyadd_textview);
        BabyAddActivity baby = next(join, BabyAddActivity.class);
        click(baby, genderLayout);
        click(baby, R.id.babyadd_birth_textview);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so March (3) is passed as 2.
        picker.updateDate(year, month - 1, day);
        // Idling after the positive button lets the date listener fill in the birth text before
        // finishing.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        click(baby, R.id.babyadd_finish_textview);
        answer(join, shadowOf(baby).getResultIntent());
    }

    static void typeCode(Dialog d, String code) {
        // The code is spread one character per field over four boxes, so it must have at least
        // four characters or substring throws.
        int[] ids = {R.id.certification_number_1, R.id.certification_number_2, R.id.certification_number_3, R.id.certification_number_4};
        for (int i = 0; i < 4; i++) ((EditText) d.findViewById(ids[i])).setText(code.substring(i, i + 1));
        d.findViewById(R.id.certification_finish_button).performClick();
    }

    static String wrong(String code) {
        StringBuilder b = new StringBuilder();
        // Shifts each digit by one modulo 10, so every position differs from the real code; "1299"
        // becomes "2300".
        for (char c : code.toCharArray()) b.append((c - '0' + 1) % 10);
        return b.toString();
    }

    @Test
    public void signUpChecksStep1ThenRegistersMemberPhotoChildrenAndLogIn() throws Exception {
        // This member only supplies an e-mail address that is already registered.
        Member taken = newMember(2018);
        int n = ++seq;
        // The phone is 011 plus n zero-padded to eight digits; n = 42 gives "01100000042".
        String mail = "dad" + n + "@childo.test", phone = String.format("011%08d", n), name = "아빠" + n;
        MainActivity main = startMain();
        click(main, R.id.button_5);
        LoginBeforeActivity before = next(main, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_join_button);
        JoinActivity join = next(before, JoinActivity.class);

        // Step 1: a taken e-mail and a password without a digit are refused, no code is sent.
        type(join, R.id.step1_email_editText, taken.mail);
        // "abcdef" has no digit, so the password rule must refuse it.
        type(join, R.id.step1_password_editText, "abcdef");
        type(join, R.id.step1_phone_editText, phone);
        click(join, R.id.join_phone_button);
        // Both messages appear after the e-mail check replies, so wait for the password message,
        // then read both.
        waitFor(() -> join.findViewById(R.id.step1_login_password_textview).getVisibility() == View.VISIBLE);
        assertEquals("중복된 이메일 입니다.", text(join, R.id.step1_login_email_textview));
        assertEquals("올바른 비밀번호 규칙을 입력 해 주세요.", text(join, R.id.step1_login_password_textview));
        assertNull(dialogWith(R.id.certification_finish_button));

        type(join, R.id.step1_email_editText, mail);
        type(join, R.id.step1_password_editText, "dad" + n);
        click(join, R.id.join_phone_button);
        waitFor(() -> dialogWith(R.id.certification_finish_button) != null);
        Dialog cert = dialogWith(R.id.certification_finish_button);
        // The sent code is read by reflection from JoinStep1's private total_num field on the
        // fragment in join_main_layout.
        Field sent = JoinStep1.class.getDeclaredField("total_num");
        sent.setAccessible(true);
        String code = (String) sent.get(join.getSupportFragmentManager().findFragmentById(R.id.join_main_layout));
        // A wrong code only shows a toast and keeps the dialog open; the right one closes it.
        typeCode(cert, wrong(code));
        assertEquals("인증번호가 올바르지 않습니다.", ShadowToast.getTextOfLatestToast());
        assertTrue(cert.isShowing());
        typeCode(cert, code);
        assertFalse(cert.isShowing());
        // Moves on to step 2, and idling commits the fragment change.
        click(join, R.id.join_finish_textview);
        shadowOf(Looper.getMainLooper()).idle();

        // Step 2: push consent, photo (picked twice; the picked file stays), nickname, region and two children (the first is the main child).
        dialogWith(R.id.loginbefore2_button).findViewById(R.id.loginbefore2_button).performClick();
        // Each pick is answered twice: first with the picked URI, then with a cropped bitmap in
        // the "data" extra. The content pick gets 90 px and the file pick 60 px. A stored width of
        // 60 therefore proves the second pick was the one uploaded. The temp file lives under
        // target and must still exist afterwards.
        File picked = File.createTempFile("picked", ".jpg", new File("target"));
        for (Uri picture : new Uri[]{Uri.parse("content://media/external/images/media/7"), Uri.fromFile(picked)}) {
            click(join, R.id.additional_CircleImageview);
            answer(join, new Intent().setData(picture));
            int size = picture.getScheme().equals("file") ? 60 : 90;
            answer(join, new Intent().putExtra("data", Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)));
        }
        assertTrue(picked.exists());
        type(join, R.id.mypage_subtitle_textview, name);
        ((Spinner) join.findViewById(R.id.si_spinner)).setSelection(1);
        Spinner gu = join.findViewById(R.id.gu_spinner);
        waitFor(() -> "수원시".equals(gu.getItemAtPosition(0)));
        gu.setSelection(2);
        // The first child added (a girl, 2019-03-07) becomes the main child; the boy is the
        // second.
        addChild(join, R.id.girl_layout, 2019, 3, 7);
        addChild(join, R.id.boy_layout, 2021, 11, 20);
        click(join, R.id.additional_finish_textview);
        waitFor(() -> join.getSupportFragmentManager().findFragmentById(R.id.join_main_layout) instanceof JoinStep3);

        // Logging in through the API with the new credentials proves the account exists and yields
        // its userNo.
        String userNo = post("apis/member/login", null, "userMail", mail, "userPassword", "dad" + n)
                .getAsJsonObject("member").get("userNo").getAsString();
        assertEquals(userNo, login().getString("userNo", ""));
        assertEquals(mail, login().getString("userEmail", ""));
        JsonObject user = post("apis/member/getUserInfo", null, "userNo", userNo, "userPhoneNumber", "")
                .getAsJsonArray("userinfo").get(0).getAsJsonObject();
        // Joining name, region and phone into one string makes a single comparison report every
        // field.
        assertEquals(name + " 경기 고양시 " + phone, user.get("userName").getAsString() + " " + user.get("userAddressSi").getAsString()
                + " " + user.get("userAddressGu").getAsString() + " " + user.get("userPhoneNumber").getAsString());
        // The picture must be uploaded under uploads/ of the API address given by the
        // childo.api_url property.
        assertTrue(user.get("userProfilePic").getAsString().startsWith(System.getProperty("childo.api_url") + "uploads/"));
        assertEquals(60, width(user.get("userProfilePic").getAsString()));
        JsonArray children = post("apis/member/getChildList", null, "userNo", userNo).getAsJsonArray("childs");
        assertEquals(2, children.size());
        JsonObject main0 = null;
        for (JsonElement c : children) if (c.getAsJsonObject().get("childNo").getAsString().equals(user.get("childNo").getAsString())) main0 = c.getAsJsonObject();
        // The main child, found by the user's childNo, must have age "2019", birth "0307" and
        // gender "0" for the girl layout.
        assertEquals("2019 0307 0", main0.get("childAge").getAsString() + " " + main0.get("childBirth").getAsString() + " " + main0.get("childGender").getAsString());

        // The step 3 button ends sign-up by finishing JoinActivity.
        click(join, R.id.joinstep3_go_button);
        assertTrue(join.isFinishing());
    }

    /** The width of the picture the stand-in server keeps at the address. */
    static int width(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // decodeStream returns null for data it cannot decode, so a non-image would fail here
            // with an exception.
            return BitmapFactory.decodeStream(in).getWidth();
        }
    }

    // Closed by back, the consent dialog means no consent; a consent call that gets no reply still ends the
    // sign-up, with a message, but an update the server refuses keeps it on step 2.
    @Test
    public void signUpCompletesWithThePushConsentDialogClosedByBack() {
        // Each round makes the backend misbehave on one path. The system property's name picks the
        // mode and its value the API path: childo.error fails member/updateUserInfo, and
        // childo.drop leaves etc/disagreeSocialNotice without a reply.
        for (String failing : new String[]{"childo.error", "childo.drop"}) {
            System.setProperty(failing, failing.equals("childo.error") ? "member/updateUserInfo" : "etc/disagreeSocialNotice");
            // Clearing earlier toasts lets the drop round count exactly one toast of its own.
            ShadowToast.reset();
            int n = ++seq;
            // Builds JoinActivity directly, sets step 1's values through setters and jumps
            // straight to JoinStep2, skipping the phone code.
            JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
            join.setJoin_email("back" + n + "@childo.test");
            join.setJoin_password("back" + n);
            join.setJoin_phone(String.format("012%08d", n));
            join.getSupportFragmentManager().beginTransaction().replace(R.id.join_main_layout, new JoinStep2()).commitNow();
            dialogWith(R.id.loginbefore2_button).onBackPressed();
            type(join, R.id.mypage_subtitle_textview, "뒤로" + n);
            addChild(join, R.id.boy_layout, 2020, 1, 2);
            click(join, R.id.additional_finish_textview);
            if (failing.equals("childo.error")) {
                // The refused update shows the server's status text and leaves step 2 in place.
                waitForToast("Internal Server Error");
                assertTrue(join.getSupportFragmentManager().findFragmentById(R.id.join_main_layout) instanceof JoinStep2);
            } else {
                waitFor(() -> join.getSupportFragmentManager().findFragmentById(R.id.join_main_layout) instanceof JoinStep3);
                // The unanswered consent call still reaches step 3, with exactly one toast shown.
                assertEquals(1, ShadowToast.shownToastCount());
            }
            // Clearing the property keeps the next round and later tests on normal behaviour.
            System.clearProperty(failing);
        }
    }

    @Test
    public void passwordResetByPhoneCodeTakesNewPasswordAtNextEmailLogIn() throws Exception {
        Member m = newMember(2017);
        String password = "new" + m.password;
        LoginActivity login = openLogin(startMain());
        click(login, R.id.login_password_reset_textview);
        PasswordResetActivity reset = next(login, PasswordResetActivity.class);
        type(reset, R.id.step1_email_editText, m.mail);
        type(reset, R.id.step1_phone_editText, m.phone);
        click(reset, R.id.join_phone_button);
        waitFor(() -> dialogWith(R.id.certification_finish_button) != null);
        // total_num is read straight off PasswordResetActivity, unlike JoinStep1 where reflection
        // is needed.
        typeCode(dialogWith(R.id.certification_finish_button), reset.total_num);
        // The right code reveals the layout for entering the new password.
        assertEquals(View.VISIBLE, reset.findViewById(R.id.login_reset_layout).getVisibility());
        type(reset, R.id.step1_pass_reset_editText, password);
        type(reset, R.id.step1_pass_reset_ok_editText, password);
        click(reset, R.id.pass_reset_ok_button);
        // Confirming finishes the screen at once while the update runs behind a progress dialog.
        // Waiting for that dialog to close makes sure the server has the new password before
        // logging in.
        assertTrue(reset.isFinishing());
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());

        // LoginActivity is still open beneath the reset screen, so the new password is typed
        // there.
        type(login, R.id.step1_email_editText, m.mail);
        type(login, R.id.step1_password_editText, password);
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        // The preferences now hold the new password for the next automatic log-in.
        assertEquals(password, login().getString("userPassword", ""));
        next(login, MainActivity.class);
        waitFor(() -> m.childNo.equals(ChildoEnvironment.getMainChildNo()));
    }
}
