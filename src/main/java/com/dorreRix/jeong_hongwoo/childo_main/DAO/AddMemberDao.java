/*
 * Creates a member account on the server and stores the session cookie and user number that come
 * back. doDao registers the request as a CommonDao event listener and then calls doCommonDao, and
 * the request carries any cookie already saved. On a successful status the reply's set-cookie
 * header is saved to preferences and to ChildoEnvironment before the body is checked. A non-null
 * body then sets userNo and calls finishDao. Error replies are parsed for a server message that
 * either opens a blocking dialog or goes to failDao, and transport failures go to failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddMemberDao extends CommonDao {
    ApiService apiService;
    ArrayList<Board> boardList;
    Retrofit retrofit;
    /**
     * Set from the join reply before finishDao is called, so read it after success is reported.
     */
    String userNo;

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

    public AddMemberDao(Context mContext) {
        super(mContext);
    }

    public AddMemberDao(Fragment mFragment) {
        super(mFragment);
    }

    /**
     * All eight fields go to addMember in this order, and the listener captures them, so the
     * values passed to this call are the ones sent.
     */
    public void doDao(String userMail, String userPassword, String userPhoneNumber, String userName,
                      String userAddressSi, String userAddressGu, String userProfilePic,String kakaoUserId) {
        this.setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList = new ArrayList<>();
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Read once per run, so a cookie saved from this call's reply is sent only by
                // later requests.
                String ck = (prefs.getString("Child_Cookie", ""));

                // The interceptor adds the cookie header to every request sent through this
                // client.
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder().addHeader("Cookie", ck).build();
                                return chain.proceed(request);

                            }
                        })
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService = retrofit.create(ApiService.class);
                // Sent asynchronously, and on Android Retrofit runs both callbacks on the main
                // thread, which the dialog code below needs.
                apiService.addMember(userMail, userPassword, userPhoneNumber, userName, userAddressSi,
                        userAddressGu, userProfilePic,kakaoUserId).enqueue(new Callback<MemberReturnJson>() {
                    @Override
                    public void onResponse(Call<MemberReturnJson> call, retrofit2.Response<MemberReturnJson> response) {
                        Log.e("조인 접근","접근");
                        // Only a successful join stores its cookie, so an error reply leaves the
                        // saved session as it was.
                        if (response.isSuccessful()) {
                            SharedPreferences prefs = mContext.getSharedPreferences("Cookie",Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor = prefs.edit();
                            // headers().get returns the last set-cookie value when several are
                            // sent, and null when there is none.
                            editor.putString("Child_Cookie",response.headers().get("set-cookie"));
                            // commit writes synchronously before the next line runs, so the cookie
                            // is already stored when ChildoEnvironment is updated.
                            editor.commit();
                            ChildoEnvironment.setCookie(response.headers().get("set-cookie"));
                        }

                        // A successful status with a null body still saves the cookie above but
                        // goes to the else branch, where the null error body throws and the catch
                        // reports it through failDao.
                        if (response.isSuccessful() && response.body() != null) {
                            MemberReturnJson json = response.body();
                            userNo = json.getUserNo();
                            Log.e("조인 성공","성공");
                            Log.e("조인 성공 아이디",userNo);
                            finishDao(getCurrentDao());
                        } else {
                            // A null error body or malformed JSON is caught below, and the
                            // exception message is shown through failDao.
                            try {
                                JSONObject obj = new JSONObject(response.errorBody().string());
                                // The message is nested one level down, for example
                                // {"error":{"message":"..."}}, so the error field's value is
                                // parsed again as its own object.
                                obj = new JSONObject(obj.getString("error"));
                                // Only this exact server message opens the dialog. Any other error
                                // message is shown through failDao.
                                if (obj.getString("message").equals("권한이 없습니다.")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(view);

                                    AlertDialog dialog = builder.create();
                                    // Clears the window background so only the inflated layout's
                                    // own shape shows; getWindow is available once create has run.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.show();
                                    Button loginbefore_button = (Button) view.findViewById(R.id.loginbefore_button);
                                    loginbefore_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Sends the task to the background and finishes the
                                            // activity stored in ChildoEnvironment.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Blocks back presses and outside touches, so the button is
                                    // the only way to leave the dialog.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(obj.getString("message"));
                                }

                            } catch (Exception e) {
                                failDao(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<MemberReturnJson> call, Throwable t) {
                        // Retrofit calls this for network errors and for replies Gson could not
                        // convert; the throwable's message may be null.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }
}
