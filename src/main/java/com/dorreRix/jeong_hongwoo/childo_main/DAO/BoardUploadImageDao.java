/*
 * Uploads one image file from the device as a multipart request and keeps the server-side path
 * from the reply. doDao stores the file path and registers a listener; doCommonDao then runs that
 * listener at once. The listener builds an OkHttp client that adds the saved login cookie, creates
 * an ApiService on it and enqueues uploadImage. On success file_path is filled before finishDao
 * hands this object to the screen. Errors go to failDao, except the permission-denied message,
 * which opens a blocking dialog instead.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ImageResultJson;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 이미지 업로드 Dao. 사진 한 장마다 하나씩 만들어서 동시에 올린다.
public class BoardUploadImageDao extends CommonDao {

    Retrofit retrofit;
    ApiService apiService;

    // 올릴 파일의 경로(기기)
    String filePath;
    // 서버에 저장된 이미지 URL
    String file_path;

    /**
     * Null until the upload has succeeded, so read it from the DAO passed to onSuccess.
     */
    public String getFile_path() { return this.file_path; }

    public BoardUploadImageDao(Context context) {
        super(context);
    }
    public BoardUploadImageDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(String path){
        filePath = path;

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                //쿠키값 읽기
                SharedPreferences pref = mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // Falls back to the empty string when no login cookie has been saved, and the
                // request is still sent.
                final String ck = pref.getString("Child_Cookie", "");

                // The interceptor copies every outgoing request and adds the Cookie header, so
                // uploadImage needs no cookie parameter.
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

                File file = new File(filePath);
                // The form field is always named image and typed image/png, whatever the file's
                // extension. The file's bytes are read when OkHttp sends the body, not here.
                MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(), RequestBody.create(MediaType.parse("image/png"), file));

                // Retrofit delivers these callbacks on the Android main thread, which the dialog
                // and toast code below relies on.
                apiService.uploadImage(image).enqueue(new Callback<ImageResultJson>() {
                    @Override
                    public void onResponse(Call<ImageResultJson> call, retrofit2.Response<ImageResultJson> response) {

                        // A 2xx reply with an empty body also lands in the else branch. There
                        // errorBody() is null, and the resulting exception is reported through the
                        // catch.
                        if (response.isSuccessful() && response.body() != null) {
                            file_path = response.body().getFile_path();

                            finishDao(getCurrentDao());
                        } else {
                            try{
                                // The error payload is unwrapped twice. For
                                // {"error":{"message":"x"}}, getString("error") yields the nested
                                // object as text, which is parsed again to reach "x".
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // In this branch neither finishDao nor failDao runs; the dialog is
                                // the only outcome.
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
                                            // Sends the task to the background and finishes
                                            // whichever activity ChildoEnvironment.nowActivity
                                            // holds, which need not be mContext.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Although it is set after show(), this still stops the back
                                    // key or an outside touch from dismissing the dialog, so the
                                    // button is the only way out.
                                    alert.setCancelable(false);
                                } else {
                                    failDao(erMsg);
                                }
                            }catch(Exception e){
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ImageResultJson> call, Throwable t) {
                        // Network or I/O failures, including a file that cannot be read while
                        // sending, arrive here with no HTTP response.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        // Must follow setOnReceivedEvent, because doCommonDao calls the listener directly.
        doCommonDao();
    }
}
