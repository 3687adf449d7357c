/*
 * Performs an e-mail and password login, choosing between a real request and an offline shortcut
 * through ChildoEnvironment.isNetworkReal. Mail, password and autoYn must be set before the
 * listener registered in doLoginDao runs, because they are read only when the request is built.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Login;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginDao extends CommonDao {


    String userMail;
    String userPassword;
    String autoYn;

    public void setAutoYn(String autoYn) {
        this.autoYn = autoYn;
    }

    public void setUserMail(String userMail) {
        this.userMail = userMail;
    }

    public void setUserPassword(String userPassword) {
        this.userPassword = userPassword;
    }

    public String getAutoYn() {
        return autoYn;
    }

    public String getUserMail() {
        return userMail;
    }

    public String getUserPassword() {
        return userPassword;
    }


    public LoginDao(Context context) {
        super(context);
    }

    public LoginDao(Fragment fragment) {
        super(fragment);
    }

    public void doLoginDao() {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                ChildoEnvironment.getInstance();
                // With a real network the response body is ignored, and only the HTTP status
                // decides between finishDao and failDao.
                if (ChildoEnvironment.isNetworkReal()) {
                    GitHubService service = GitHubService.retrofit.create(GitHubService.class);

                    // The arguments are read through the getters at this moment, not when
                    // doLoginDao was called, so later setter calls before the listener runs still
                    // take effect.
                    service.LoginContributors(getUserMail(), getUserPassword(), getAutoYn()).enqueue(new Callback<Object>() {
                        @Override
                        public void onResponse(Call<Object> call, Response<Object> response) {
                            if (response.isSuccessful()) {
                                finishDao(getCurrentDao());
                            } else {
                                failDao(response.message());
                            }
                        }

                        @Override
                        public void onFailure(Call<Object> call, Throwable t) {
                            // Connection failures report the throwable's message, which may be
                            // null.
                            failDao(t.getMessage());
                        }
                    });

                } else {
                    // Offline, no request is made and the login finishes successfully at once.
                    Login temp = new Login();
                    temp.setCode("00000");
                    temp.setMessage("정상적으로 로그인 되었습니다");
                    temp.setUserNo("Childo");
                    finishDao(getCurrentDao());
                }

            }
        });
        doCommonDao();
    }

}
