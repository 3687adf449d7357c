/*
 * Logs in with a Kakao user ID, saves the session cookie the server sets and records the logged-in
 * user in ChildoEnvironment. doDao registers a listener and calls doCommonDao. The listener sends
 * loginKakaoUser asynchronously, and the callback ends in finishDao or failDao. The saved cookie
 * is the one KakaoDuplicationDao later attaches to its requests.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 카카오 아이디로 로그인하는 Dao
public class LoginKaKaoDao extends CommonDao {
    ApiService apiService;
    Retrofit retrofit;
    String userNo;

    ArrayList<Board> boardList;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setBoardList(ArrayList<Board> boardList) {
        this.boardList = boardList;
    }

    public ArrayList<Board> getBoardList() {
        return boardList;
    }

    public LoginKaKaoDao(Context context) {
        super(context);
    }

    public LoginKaKaoDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(final String kakaoUserId) {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList = new ArrayList<Board>();


                // 카카오 로그인 요청
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();


                apiService = retrofit.create(ApiService.class);
                apiService.loginKakaoUser(kakaoUserId).enqueue(new Callback<MemberJson>() {
                    @Override
                    public void onResponse(Call<MemberJson> call, Response<MemberJson> response) {
                        // 새로운 쿠키들 sharedpreferences disk에 저장
                        if (response.isSuccessful()) {
                            // The cookie is stored on any 2xx, before the body check. commit
                            // writes synchronously, so it is saved before finishDao runs. OkHttp's
                            // header lookup returns the last Set-Cookie value when several are
                            // sent, and null if there is none.
                            SharedPreferences sf = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = sf.edit();
                            editor.putString("Child_Cookie", response.headers().get("set-cookie"));
                            editor.commit();
                            ChildoEnvironment.setCookie(response.headers().get("set-cookie"));
                        }

                        if (response.isSuccessful() && response.body() != null) {

                            MemberJson memberJson = response.body();

                            // A member with an empty userNo still finishes successfully but leaves
                            // the login state unchanged. ChildoEnvironment is updated only for a
                            // non-empty number.
                            if (memberJson.member.getUserNo().length() != 0) {

                                ChildoEnvironment.setLoginId(memberJson.member.getUserNo());
                                ChildoEnvironment.setUserName(memberJson.member.getUserName());


                                // The flag is the string TRUE, not a boolean.
                                ChildoEnvironment.setIsLogin("TRUE");
                            }

                            finishDao(getCurrentDao());
                        } else {
                            // Every non-2xx status or missing body is reported with the same fixed
                            // wrong-ID-or-password message, whatever the server said.
                            failDao("아이디/비밀번호가 맞지않습니다.");
                        }
                    }


                    @Override
                    public void onFailure(Call<MemberJson> call, Throwable t) {
                        // Transport failures pass on the throwable's message, which may be null.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }

}
