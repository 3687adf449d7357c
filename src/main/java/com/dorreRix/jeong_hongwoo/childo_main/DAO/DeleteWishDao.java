/*
 * Removes one class from a user's wish list through ApiService.deleteWishListClass. doDao
 * registers an EventListener and then calls doCommonDao, and all network work happens inside
 * onReceivedEvent. That method reads the saved cookie, builds an OkHttp client that adds the
 * cookie to every request, and enqueues the call. The Retrofit callback then ends in one of three
 * ways: finishDao on a successful response with a body, a blocking dialog when the server's error
 * message is the permission message, or failDao with the error text otherwise.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ClassJson;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 클래스를 찜 목록에서 뺀다. 성공한 응답만 finishDao로 간다.
 */
public class DeleteWishDao extends CommonDao {

    /**
     * Both fields are rebuilt on every received event, so they only hold the client from the
     * latest call.
     */
    ApiService apiService;
    Retrofit retrofit;

    public DeleteWishDao(Context context) {
        super(context);
    }

    public DeleteWishDao(Fragment context) {
        super(context);
    }

    /**
     * The listener captures userNo and classNo and sends them unchanged, and nothing is sent until
     * onReceivedEvent runs.
     */
    public void doDao(final String userNo, final String classNo) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                SharedPreferences cookies =
                        mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // When nothing is stored, the default passed here is used, and the interceptor
                // still adds the header with that value.
                final String ck = cookies.getString("Child_Cookie","");

                // 저장된 쿠키를 요청마다 붙인다
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request newRequest  = chain.request().newBuilder()
                                        .addHeader("Cookie", ck)
                                        .build();
                                return chain.proceed(newRequest);
                            }
                        })
                        .build();
                // The cookie-carrying client must be passed here, because a Retrofit built without
                // .client(...) would send the request with no Cookie header.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                apiService.deleteWishListClass(userNo,classNo).enqueue(new Callback<ClassJson>() {
                    @Override
                    public void onResponse(Call<ClassJson> call, retrofit2.Response<ClassJson> response) {
                        // Both checks are needed. A 2xx reply whose body Gson left null falls to
                        // the error branch, and errorBody() is null for a successful response. The
                        // resulting exception is caught below and reported through failDao.
                        if(response.isSuccessful() && response.body() != null) {

                            finishDao(getCurrentDao());
                        } else {
                            try{
                                // The error body is read as an object with an "error" entry that
                                // holds a "message". A missing key or malformed JSON throws and
                                // ends in the catch block.
                                JSONObject errorJO = new JSONObject(response.errorBody().string());
                                JSONObject errorMessageJO = new JSONObject(errorJO.getString("error"));
                                String error_message = errorMessageJO.getString("message");
                                // Only this exact server message triggers the dialog, and any
                                // other text goes to failDao. Inside this branch neither finishDao
                                // nor failDao is called.
                                if (error_message.equals("권한이 없습니다.")){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(view);
                                    final AlertDialog dialog = builder.create();
                                    // Clears the dialog window's default background, so only the
                                    // inflated layout's own drawing shows.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                    Button button = (Button) view.findViewById(R.id.loginbefore_button);

                                    // The button moves ChildoEnvironment.nowActivity's task to the
                                    // background and finishes that activity. That activity need
                                    // not be the one mContext refers to.
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Called after show(), this still blocks dismissal by the back
                                    // key and by outside touches, so the button is the only way
                                    // out.
                                    dialog.setCancelable(false);

                                } else {
                                    failDao(error_message);
                                }

                            } catch(Exception e){
                                // e.getMessage() may be null, for example for a
                                // NullPointerException, so failDao can receive null here.
                                failDao(e.getMessage());

                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ClassJson> call, Throwable t) {
                        // Transport failures, such as no connection, and bodies Gson could not
                        // convert end here. HTTP error codes go to onResponse instead.
                        failDao(t.getMessage());
                    }
                });

            }
        });
        doCommonDao();

    }
}
