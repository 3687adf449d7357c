/*
 * Fetches the app-info record for one user and publishes it in two places: an AppinfoData object
 * read through getAppinfoData, and, for the Android fields only, static values on
 * ChildoEnvironment. doDao first registers a listener with the CommonDao base and then calls
 * doCommonDao, and the request is built and sent only when that listener fires. The Retrofit
 * callback either copies the result and calls finishDao, or turns the error body into failDao. The
 * exception is one particular server message, which instead shows a modal dialog whose button
 * closes the current activity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.AppinfoJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.AppinfoData;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AppinfoDao extends CommonDao {

    String userNo;
    /**
     * Replaced with a new object on every request, so a reference taken before a request does not
     * see its results; read it through the getter after finishDao.
     */
    AppinfoData appinfoData;
    /**
     * Both are rebuilt from ApiService.API_URL on every request; nothing is reused between calls.
     */
    Retrofit retrofit;
    ApiService apiService;
    public void setUserNo(String userNo) { this.userNo=userNo; }
    public String getUserNo() { return this.userNo; }
    public void setAppinfoData(AppinfoData appinfoData) { this.appinfoData=appinfoData; }
    public AppinfoData getAppinfoData() { return this.appinfoData; }


    public AppinfoDao(Context context) {
        super(context);
    }
    public AppinfoDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The userNo argument goes straight into getAppInfo; it is not written to the userNo field, so
     * getUserNo does not reflect it.
     */
    public void doDao(final String userNo){

        // Registering the listener must come before doCommonDao on the last line, because the
        // whole request lives inside it.
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {


                appinfoData = new AppinfoData();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create()).build();

                apiService = retrofit.create(ApiService.class);

                apiService.getAppInfo(userNo).enqueue(new Callback<AppinfoJson>() {
                    @Override
                    public void onResponse(Call<AppinfoJson> call, Response<AppinfoJson> response) {

                        // A successful status with a null body falls to the else branch, where
                        // errorBody() is null for a successful response, so the resulting
                        // exception is caught below and reported through failDao.
                        if (response.isSuccessful() && response.body() != null) {
                            AppinfoJson json = response.body();
                            appinfoData.setAppInfoNo(json.result.getAppInfoNo());
                            appinfoData.setAndroidAppVer(json.result.getAndroidAppVer());
                            appinfoData.setIosAppVer(json.result.getIosAppVer());
                            appinfoData.setAndroidAppStatus(json.result.getAndroidAppStatus());
                            appinfoData.setIosAppStatus(json.result.getIosAppStatus());
                            appinfoData.setAndroidAppMessage(json.result.getAndroidAppMessage());
                            appinfoData.setIosAppMessage(json.result.getIosAppMessage());
                            appinfoData.setAndroidStoreUrl(json.result.getAndroidStoreUrl());
                            appinfoData.setIosStoreUrl(json.result.getIosStoreUrl());
                            // Only the Android version, status, store URL and message go into the
                            // shared static state; the iOS fields are kept in appinfoData alone.
                            ChildoEnvironment.setServerAppVersion(json.result.getAndroidAppVer());
                            ChildoEnvironment.setAndroidAppStatus(json.result.getAndroidAppStatus());
                            ChildoEnvironment.setAndroidStoreUrl(json.result.getAndroidStoreUrl());
                            ChildoEnvironment.setAndroidAppStatusMessage(json.result.getAndroidAppMessage());
                            // Every field is set before finishDao, so whatever reacts to
                            // completion sees a fully populated appinfoData.
                            finishDao(getCurrentDao());
                        }else {
                            try{
                                // The body must be JSON whose "error" member itself parses as a
                                // JSON object holding "message"; a missing body, bad JSON or a
                                // missing key throws and ends in the catch. errorBody().string()
                                // consumes the stream, so it is read only once.
                                JSONObject objAll = new JSONObject(response.errorBody().string());
                                JSONObject objError = new JSONObject(objAll.getString("error"));
                                String erMsg = objError.getString("message");
                                // Only this exact message skips failDao; in this branch the dao
                                // neither finishes nor fails.
                                if (erMsg.equals("권한이 없습니다.")){
                                    //버튼클릭 알림창뜨고 창 닫기버튼 누르면 App 종료

                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater1 = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    View view1 = inflater1.inflate(R.layout.alert_appinfo_4,null);
                                    builder.setView(view1);
                                    final AlertDialog alert = builder.create();
                                    // With a transparent window background, only the inflated
                                    // layout is visible as the dialog.
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alert.show();
                                    Button loginbtn = (Button) view1.findViewById(R.id.loginbefore_button);
                                    loginbtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Acts on whatever activity
                                            // ChildoEnvironment.nowActivity holds at click time,
                                            // which may differ from the one that started the
                                            // request.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Back-press and outside touches cannot dismiss the dialog, so
                                    // the button is its only way out.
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
                    public void onFailure(Call<AppinfoJson> call, Throwable t) {
                        // Connection and conversion failures arrive here; the throwable's message,
                        // which may be null, is passed to failDao unchanged.
                        failDao(t.getMessage());
                    }


                });
            }
        });
        doCommonDao();
    }
}
