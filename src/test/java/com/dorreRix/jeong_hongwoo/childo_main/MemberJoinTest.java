package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.kakao.usermgmt.UserManagement;

import java.util.List;

import org.junit.Test;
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

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The shown dialog, latest first, that holds the view id. */
    static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        }
        return null;
    }

    static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    static SharedPreferences login() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0);
    }

    /** A guest taps my page and then the log-in button of the page before log-in. */
    static LoginActivity openLogin(MainActivity main) {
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
        type(login, R.id.step1_password_editText, m.password + "x");
        click(login, R.id.login_button);
        waitForToast("아이디/비밀번호가 맞지않습니다.");
        assertEquals(GUEST, ChildoEnvironment.getLoginId());

        type(login, R.id.step1_password_editText, m.password);
        click(login, R.id.login_button);
        waitFor(login::isFinishing);
        assertEquals(m.userNo, login().getString("userNo", ""));
        assertEquals(m.password, login().getString("userPassword", ""));
        next(login, MainActivity.class);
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
        long kakaoId = 7000000L + ++seq;
        String encoded = AES256Cipher.AES_Encode(String.valueOf(kakaoId));
        String userNo = post("apis/member/addMember", null, "userMail", "k" + kakaoId + "@kakao.test", "userPassword", "",
                "userPhoneNumber", "019" + kakaoId, "userName", "카카오" + kakaoId, "userAddressSi", "부산",
                "userAddressGu", "해운대구", "userProfilePic", "", "kakaoUserId", encoded).get("userNo").getAsString();
        LoginActivity login = openLogin(startMain());

        UserManagement.signInForTest(kakaoId + 1, "new" + kakaoId + "@kakao.test");
        click(login, R.id.login_kakao_button);
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        JoinActivity join = next(login, JoinActivity.class);
        assertEquals("new" + kakaoId + "@kakao.test", text(join.getWindow().getDecorView(), R.id.step1_email_editText));
        assertEquals(AES256Cipher.AES_Encode(String.valueOf(kakaoId + 1)), join.getKakoID());

        UserManagement.signInForTest(kakaoId, "k" + kakaoId + "@kakao.test");
        click(login, R.id.login_kakao_button);
        waitFor(login::isFinishing);
        assertEquals(String.valueOf(kakaoId), login().getString("kakaoID", ""));
        next(login, MainActivity.class);
        waitFor(() -> "부산".equals(ChildoEnvironment.getAddressBig()));
        assertEquals(userNo, ChildoEnvironment.getLoginId());
        waitForToast("카카오" + kakaoId + "님 환영합니다.");
    }

    @Test
    public void guestTapsOnWritePostAndWriteReviewOpenThePageBeforeLogInLeadingToSignUpAndLogIn() {
        MainActivity main = startMain();
        RecyclerView classes = main.findViewById(R.id.activityfragment_list_recyclerview);
        waitFor(() -> classes.getAdapter() != null && classes.getAdapter().getItemCount() > 1);
        RecyclerView.Adapter adapter = classes.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(classes, adapter.getItemViewType(1));
        adapter.onBindViewHolder(row, 1);
        row.itemView.performClick();
        ActivityDetailActivity detail = next(main, ActivityDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.review_go_button) != null);
        click(detail, R.id.review_go_button);
        LoginBeforeActivity before = next(detail, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_login_button);
        next(before, LoginActivity.class);

        click(main, R.id.button_4);
        waitFor(() -> main.findViewById(R.id.fab) != null);
        click(main, R.id.fab);
        before = next(main, LoginBeforeActivity.class);
        click(before, R.id.loginbefore_join_button);
        next(before, JoinActivity.class);
    }
}
