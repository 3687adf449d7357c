/*
 * Sends an updated age, birth value and gender for one child of a user and reports success or
 * failure to the screen; nothing from the reply is stored. doDao registers a listener, and
 * doCommonDao optionally shows a progress dialog and runs it. The listener builds a cookie-adding
 * OkHttp client and Retrofit service and enqueues updateChild. The callback ends in finishDao,
 * failDao or the permission-denied dialog.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ChildJson;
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

// 아이 정보 수정 Dao
public class ChildUpdateDao extends CommonDao {
    ApiService apiService;
    Retrofit retrofit;

    public ChildUpdateDao(Context mContext) {
        super(mContext);
    }
    public ChildUpdateDao(Fragment mFragment) {
        super(mFragment);
    }

    /**
     * childAge is a boxed Integer passed through unchanged. All five arguments are captured by the
     * listener and go to updateChild in this order.
     */
    public void doDao(String userNo, String childNo, Integer childAge, String childBirth, String childGender){
        this.setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // Read each time the listener runs. With no saved cookie, the header value is
                // empty.
                String ck = (prefs.getString("Child_Cookie", ""));

                // A fresh client is built per call, and its interceptor adds the Cookie header to
                // every request it sends.
                OkHttpClient okHttpClient= new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request().newBuilder().addHeader("Cookie", ck).build();
                                return chain.proceed(request);

                            }
                        })
                        .build();

                retrofit= new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService=retrofit.create(ApiService.class);
                // The reply must convert to ChildJson. A conversion failure surfaces in onFailure
                // rather than onResponse.
                apiService.updateChild(userNo,childNo,childAge,childBirth,childGender).enqueue(new Callback<ChildJson>() {
                    @Override
                    public void onResponse(Call<ChildJson> call, retrofit2.Response<ChildJson> response) {
                        // Only a 2xx reply with a body counts, and the body's contents are
                        // ignored.
                        if(response.isSuccessful()&&response.body()!=null){
                            finishDao(getCurrentDao());
                        }else{
                            try{
                                // Error bodies are expected as {"error":{"message":"m"}}. The
                                // first parse gets the outer object, and the second turns the
                                // error text into the inner one.
                                JSONObject obj=new JSONObject(response.errorBody().string());
                                obj= new JSONObject(obj.getString("error"));
                                // The exact permission text leads to the exit dialog; everything
                                // else becomes a toast.
                                if(obj.getString("message").equals("권한이 없습니다.")){
                                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view=inflater.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(view);

                                    AlertDialog dialog = builder.create();
                                    // Gives the window a transparent background, so only the
                                    // inflated layout is drawn.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                    dialog.show();
                                    Button loginbefore_button=(Button)view.findViewById(R.id.loginbefore_button);
                                    loginbefore_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Moves the task to the back and finishes the activity
                                            // held in ChildoEnvironment.nowActivity.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // The dialog cannot be dismissed without the button.
                                    dialog.setCancelable(false);
                                } else {
                                    failDao(obj.getString("message"));
                                }

                            }catch (Exception e){
                                // Covers a null errorBody, invalid JSON or a missing key.
                                failDao(e.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<ChildJson> call, Throwable t) {
                        // Reached when no usable HTTP response arrives.
                        failDao(t.getMessage());
                    }
                });
            }
        });
        // Starts the request by running the listener set above.
        doCommonDao();
    }
}
