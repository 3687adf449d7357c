/*
 * Creates a post on the server from text, three picture values, two address parts and a child age,
 * and keeps the post number the server returns. doDao registers a listener, and doCommonDao shows
 * the progress dialog and runs it. The listener sends setPostWriteList with the stored login
 * cookie. The reply ends in finishDao, failDao or the permission-denied dialog.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PostReturnJson;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 게시물 작성 Dao. 성공하면 새 게시물 번호(postNo)를 가지고 finishDao 한다.
public class BoardWriteDao extends CommonDao {

    Retrofit retrofit;
    ApiService apiService;
    String postNo;

    /**
     * Null until a successful reply, so the screen reads it from the DAO passed to its onSuccess.
     */
    public String getPostNo() { return this.postNo; }

    public BoardWriteDao(Context context) {
        super(context);
    }
    public BoardWriteDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The parameters are final because the anonymous listener and callbacks capture them. They are
     * forwarded unchanged, in this order, to setPostWriteList.
     */
    public void doDao(final String userNo, final String postContents, final String postPic1, final String postPic2, final String postPic3, final String addressBig, final String addressSmall, final String childAge){

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                //쿠키값 읽기
                SharedPreferences pref = mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // Read when the listener runs, so it uses whatever cookie is stored at request
                // time, or the empty string if none is.
                final String ck = pref.getString("Child_Cookie", "");

                // A new client and Retrofit instance are built on every doDao call, and each
                // request gets the Cookie header from this interceptor.
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request request = original.newBuilder()
                                .addHeader("Cookie",ck)
                                .build();
                        return chain.proceed(request);
                    }
                }).build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                // enqueue returns at once. The callback runs later on the main thread, after doDao
                // and doCommonDao have returned.
                apiService.setPostWriteList(userNo, postContents, postPic1, postPic2, postPic3, addressBig, addressSmall, childAge).enqueue(new Callback<PostReturnJson>() {
                    @Override
                    public void onResponse(Call<PostReturnJson> call, retrofit2.Response<PostReturnJson> response) {

                        if (response.isSuccessful() && response.body() != null) {
                            // Stored before finishDao so the screen can already read getPostNo in
                            // onSuccess.
                            postNo = response.body().getPostNo();

                            finishDao(getCurrentDao());
                        } else {
                            try{
                                // For {"error":{"message":"m"}}, the inner object is read as a
                                // string and parsed again, which gives erMsg "m".
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // Only this exact text triggers the exit dialog; any other message
                                // becomes a toast.
                                if (erMsg.equals("권한이 없습니다.")){
                                    //버튼클릭 알림창뜨고 창 닫기버튼 누르면 App 종료

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater1 = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view1 = inflater1.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(view1);
                                    final AlertDialog alert = builder.create();
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alert.show();
                                    Button loginbtn = (Button) view1.findViewById(R.id.loginbefore_button);
                                    loginbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // moveTaskToBack(true) hides the whole task before
                                            // finish() closes the current screen.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // The dialog is not cancelable, so the user can leave only
                                    // through the button.
                                    alert.setCancelable(false);
                                } else {
                                    failDao(erMsg);
                                }
                            }catch(Exception e){
                                // Catches a null errorBody, non-JSON text or missing keys, and the
                                // toast shows the exception's message.
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<PostReturnJson> call, Throwable t) {
                        // Reached for transport failures such as a lost connection, where there is
                        // no HTTP status to inspect.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        // The listener must already be set here, because doCommonDao invokes it synchronously.
        doCommonDao();
    }
}
