/*
 * Fetches the logged-in member's magazines and turns each JSON entry into a Magazine held in
 * magazineList. doDao() registers a listener and calls doCommonDao(); the request runs only when
 * that listener fires. Each run reads the cookie that LoginMemberDao saved in the "Cookie"
 * preferences, attaches it through an OkHttp interceptor, and sends ChildoEnvironment.getLoginId()
 * as the member key. Success fills the list and calls finishDao(getCurrentDao()). The error
 * message "권한이 없습니다." opens a blocking dialog whose button closes the current activity.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MagazineJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Magazine;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MagazineDao extends CommonDao {
    Retrofit retrofit;
    ApiService apiService;
    /**
     * Not read by doDao(); the request takes the member key from ChildoEnvironment instead.
     */
    String userNo;
    /**
     * Replaced by a new list at the start of each run, so a reference taken earlier from
     * getMagazineList() keeps the older entries and is not updated.
     */
    ArrayList<Magazine> magazineList;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    public String getUserNo(){
        return this.userNo;
    }
    public void setMagazineList(ArrayList<Magazine> magazineList) {this.magazineList = magazineList;}
    public ArrayList<Magazine> getMagazineList(){return this.magazineList;}

    public MagazineDao(Context context){ super(context); }
    public MagazineDao(Fragment fragment) {super(fragment);}

    public void doDao(){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                magazineList = new ArrayList<>();

                SharedPreferences sharedPreferences = mContext.getSharedPreferences("Cookie",Context.MODE_PRIVATE);
                // Read again on every run, so a newer login's cookie is picked up; if no cookie
                // was saved, the fallback empty string is what gets attached.
                final String ck = sharedPreferences.getString("Child_Cookie","");

                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                // addHeader appends rather than replaces, so this Cookie header is
                                // added next to any the request already carries.
                                Request newRequest = request.newBuilder()
                                        .addHeader("Cookie", ck)
                                        .build();
                                return chain.proceed(newRequest);
                            }
                        }).build();

                // Unlike the login client, this one goes through okHttpClient, so every call made
                // through apiService carries the cookie.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService = retrofit.create(ApiService.class);


                // The member key comes from ChildoEnvironment, where a successful login sets it,
                // not from this object's userNo.
                apiService.getMagazineList(ChildoEnvironment.getLoginId()).enqueue(new Callback<MagazineJson>() {
                    @Override
                    public void onResponse(Call<MagazineJson> call, retrofit2.Response<MagazineJson> response) {
                    if(response.isSuccessful()&&response.body()!=null) {
                        List<MagazineJson.MagazineList> magazineJsonMagazineList = response.body().magazineList;

                        // Entries are copied in server order, four fields each; an empty server
                        // list still reaches finishDao() with an empty magazineList.
                        for (int i = 0; i < magazineJsonMagazineList.size(); i++) {
                            Magazine magazine = new Magazine();
                            magazine.setMagazineTitle(magazineJsonMagazineList.get(i).getMagazineTitle().toString());
                            magazine.setMagazineSubTitle(magazineJsonMagazineList.get(i).getMagazineSubTitle().toString());
                            magazine.setMagazineImageUrl(magazineJsonMagazineList.get(i).getImageUrl().toString());
                            magazine.setMagazineNo(magazineJsonMagazineList.get(i).getMagazineNo().toString());
                            // Logs each magazine number at error level under the tag "qqq".
                            Log.e("qqq",""+magazineJsonMagazineList.get(i).getMagazineNo().toString());
                            magazineList.add(magazine);
                        }
                        finishDao(getCurrentDao());
                    }else{
                        // 로그인 안되었을때 로그인하라는 창 띄우기
                        try{
                            // The error body is read once and parsed twice. Its top-level "error"
                            // field is taken as a string and parsed again, so the body has to look
                            // like {"error":{"message":"..."}}.
                            JSONObject jsonObject = new JSONObject(response.errorBody().string());
                            JSONObject jsonObject_error = new JSONObject(jsonObject.getString("error"));
                            // Only this exact message opens the dialog. Any other error message and
                            // parse or read failures end in failDao.
                            if(jsonObject_error.getString("message").equals("권한이 없습니다.")){
                                // Built on mContext with the alert_appinfo_4 layout; the
                                // transparent window background below leaves only the inflated
                                // layout visible.
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                LayoutInflater inflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                View dialogView = inflater.inflate(R.layout.alert_appinfo_4,null);
                                builder.setView(dialogView);
                                final AlertDialog dialog = builder.create();
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.show();
                                ((Button) dialogView.findViewById(R.id.loginbefore_button)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        // Sends the task to the back and finishes
                                        // ChildoEnvironment.nowActivity, which need not be the
                                        // activity behind mContext; this path calls neither
                                        // finishDao nor failDao.
                                        ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                        ChildoEnvironment.nowActivity.finish();
                                    }
                                });
                                // Applied after show(), and it still takes effect, so back-press
                                // and outside touches cannot dismiss the dialog and the button is
                                // the only way out.
                                dialog.setCancelable(false);
                            } else {
                                failDao(jsonObject_error.getString("message"));
                            }
                        }catch(Exception e){
                            // Catches an unreadable or non-JSON error body, a missing "error" or
                            // "message" key, and a null errorBody(); e.getMessage() itself may be
                            // null.
                            failDao(e.getMessage());
                        }
                    }
                    }
                    // Network failures end in failDao(), with no finishDao().
                    @Override
                    public void onFailure(Call<MagazineJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }
}
