package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.Fragment.MypageFragment;

import com.google.gson.JsonArray;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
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
}
