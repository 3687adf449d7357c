/*
 * Gives every Robolectric test in the package a shared harness. Before each test it starts the
 * local ChildoServer, resets ChildoEnvironment's static fields to a logged-out guest and gives the
 * package a signature. After each test it clears the server's failure switches and waits until no
 * OkHttp call is running. Tests build screens with startMain, startMainAs and next, create
 * server-side members with newMember and post, and poll with waitFor, which pumps the main looper
 * so replies posted from OkHttp threads get delivered. The seq counter is static, so every test in
 * one JVM draws from the same sequence of member numbers.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import childo.server.ChildoServer;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Starts the stand-in server, resets the app's static state, and waits for server replies on the main looper. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h820dp-xxhdpi")
public abstract class ChildoTestBase {

    static final String GUEST = "UN01011111111";
    /**
     * Seeding from the clock makes runs started at different times unlikely to reuse member
     * numbers; newMember increments the counter before each use.
     */
    static int seq = (int) (System.nanoTime() % 100000);

    static {
        // Retrofit answers on Android's main looper only when it sees the Dalvik VM, as on a phone.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Before
    public void startServerAndReset() {
        // The server is started before the environment is reset and before any activity is built,
        // so the app's first call in the test has a server to reach.
        ChildoServer.start();
        // ChildoEnvironment is static and outlives a single test in the same JVM. Every field the
        // app reads is therefore set back to guest values here. A field left out would carry the
        // previous test's login, child or filter into the next test.
        ChildoEnvironment.setLoginId(GUEST);
        ChildoEnvironment.setUserName("ADMIN");
        ChildoEnvironment.setIsLogin("FALSE");
        ChildoEnvironment.setAddressBig("");
        ChildoEnvironment.setAddressSmall("");
        ChildoEnvironment.setChildAge("0");
        ChildoEnvironment.setMainChildNo("");
        ChildoEnvironment.setKakao_id("");
        ChildoEnvironment.setKakao_email("");
        ChildoEnvironment.setAndroidAppStatus("");
        ChildoEnvironment.setServerAppVersion("");
        ChildoEnvironment.setFilter_YN("FALSE");
        ChildoEnvironment.setClassCategory("");
        // MainActivity logs its signing key hash; an installed app always has a signature.
        PackageInfo info = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName());
        // Any non-empty byte array yields a Signature the hash code can digest; no test here
        // compares the hash these three bytes produce.
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
    }

    /**
     * Lets the app's server calls end and their replies run while this test's application lives: Robolectric runs the
     * main looper while it sets up the next test, before that test has an application.
     */
    @After
    public void endServerCalls() {
        // Single tests set these switches to make the server drop or refuse calls. They are
        // cleared first so calls still in flight finish normally during the wait below.
        System.clearProperty("childo.drop");
        System.clearProperty("childo.error");
        // A one-element array lets the lambda move the time forward, since it can only capture
        // effectively final locals.
        long[] quietSince = {System.currentTimeMillis()};
        waitFor(() -> {
            // OkHttp names its thread after the call while the call runs and hands the reply to the main looper.
            if (Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))) {
                // Each poll that still sees a call thread restarts the quiet period.
                quietSince[0] = System.currentTimeMillis();
            }
            // The wait ends only after more than 100 ms with no call thread seen. For example,
            // threads seen at t=0 and t=40 end the wait on the first poll after t=140. If calls
            // never stop, waitFor's 10-second limit fails the test.
            return System.currentTimeMillis() - quietSince[0] > 100;
        });
    }

    /** Runs the main looper until the condition holds; server replies arrive from OkHttp's threads. */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is fixed once, 10000 ms after entry, however many passes the loop makes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Running every task already queued on the main looper lets reply callbacks posted
            // there take effect before the condition is checked.
            shadowOf(Looper.getMainLooper()).idle();
            // The condition is checked before the deadline, so a condition that is already true
            // passes even when time has run out.
            if (condition.getAsBoolean()) return;
            // A condition still false after the deadline fails the test with the message "timed
            // out".
            assertTrue("timed out", System.currentTimeMillis() < end);
            // The 20 ms sleep gives OkHttp's threads time to post replies. An interrupt is
            // rethrown unchecked so the test fails instead of looping.
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** Builds and shows the activity that the given one started last. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // The shadow gives up the intent it returns, so asking again for the same start gives a
        // different intent or null.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        // Full class names are compared, and the started class's name is the failure message, so a
        // wrong screen is named in the report.
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        // setup runs create, start, postCreate, resume and visible, so the returned activity
        // already has its views attached.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** A member of the test's own, made on the stand-in server with one child (a boy born in childYear). */
    static class Member {
        /**
         * cookie is the set-cookie header from addMember; post sends it back as the Cookie header
         * on this member's later calls.
         */
        String userNo, name, mail, password, phone, childNo, cookie;
    }

    static Member newMember(int childYear) throws Exception {
        Member m = new Member();
        // Pre-increment gives one fresh number shared by name, mail, password and phone. For
        // example, seq 4211 becomes 4212, and the phone becomes 01000004212.
        int n = ++seq;
        m.name = "엄마" + n;
        m.mail = "mom" + n + "@childo.test";
        m.password = "pass" + n;
        // Zero padding to eight digits keeps the phone at eleven characters while n stays below
        // 100000000.
        m.phone = String.format("010%08d", n);
        JsonObject added = post("apis/member/addMember", null, "userMail", m.mail, "userPassword", m.password,
                "userPhoneNumber", m.phone, "userName", m.name, "userAddressSi", "서울", "userAddressGu", "마포구",
                "userProfilePic", "", "kakaoUserId", "");
        // userNo and cookie are read from this reply because addChild needs both.
        m.userNo = added.get("userNo").getAsString();
        m.cookie = added.get("cookie").getAsString();
        // childNo is kept so startMainAs can tell when the app has loaded this member's child.
        m.childNo = post("apis/member/addChild", m.cookie, "userNo", m.userNo, "childAge", String.valueOf(childYear),
                "childBirth", "0505", "childGender", "1").get("childNo").getAsString();
        return m;
    }

    /** Launches the app from its launcher activity, past the first-run alert, and returns MainActivity. */
    static MainActivity startMain() {
        // Marks the first-run alert as seen in the preferences file the app reads. commit writes
        // synchronously before SplashActivity is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("StartAlert", "TRUE").commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the looper clock forward one second so work the splash posted with a delay inside
        // that second runs before next looks for MainActivity.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1000));
        return next(splash, MainActivity.class);
    }

    /** As a member whose log-in MainActivity keeps in its preferences: launches and waits for the automatic log-in. */
    static MainActivity startMainAs(Member m) {
        // The saved credentials are written before launch so MainActivity logs in on its own when
        // it is created.
        RuntimeEnvironment.getApplication().getSharedPreferences("Login", 0).edit().putString("userNo", m.userNo)
                .putString("userName", m.name).putString("userEmail", m.mail).putString("userPassword", m.password).commit();
        MainActivity main = startMain();
        // The main child number is reset to empty before each test. It matches this member's child
        // only once the app has handled the login reply, not merely sent the request.
        waitFor(() -> ChildoEnvironment.getMainChildNo().equals(m.childNo));
        return main;
    }

    /** A form POST to the stand-in server, as the app's own calls are, for a test's own data. */
    static JsonObject post(String path, String cookie, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        // Fields alternate name then value. An odd-length list throws
        // ArrayIndexOutOfBoundsException when it reaches the last name.
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        // The path is appended to childo.api_url with no separator, so that property must end with
        // a slash.
        Request.Builder request = new Request.Builder().url(System.getProperty("childo.api_url") + path).post(form.build());
        if (cookie != null) request.addHeader("Cookie", cookie);
        // execute blocks this thread until the reply arrives. try-with-resources closes the
        // response.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // The session cookie is stored under "cookie" in the same object, as JsonNull when the
            // header is absent.
            json.addProperty("cookie", response.header("set-cookie"));
            return json;
        }
    }

    /** Draws the activity's window into target/screenshots/name.png. */
    static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max keeps the bitmap at least 1 by 1, because createBitmap rejects a zero width or
        // height from a window not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The screenshot.dir property overrides the folder; mkdirs creates it the first time and
        // does nothing once it exists.
        File out = new File(System.getProperty("screenshot.dir", "target/screenshots"), name + ".png");
        out.getParentFile().mkdirs();
        try (OutputStream os = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        }
    }
}
