/*
 * Fetches the children registered to a user and converts each ChildJson.Child into a ListData
 * Child held in childArrayList. doDao registers a listener that doCommonDao runs at once. The
 * listener resets the list, builds a cookie-carrying Retrofit client and enqueues getChildList.
 * The callback fills the list and calls finishDao, so the screen's onSuccess can read
 * getChildArrayList. Server errors go to failDao as a toast, except the permission-denied message,
 * which opens a dialog that closes the app.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ChildJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Child;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

// 회원의 아이 목록 조회 Dao
public class ChildDao extends CommonDao {

    ApiService apiService;
    Retrofit retrofit;

    ArrayList<Child> childArrayList;

    /**
     * Null before doDao, an empty list from doDao until the reply arrives, and complete only once
     * finishDao has run.
     */
    public ArrayList<Child> getChildArrayList(){
        return this.childArrayList;
    }

    public ChildDao(Context context) {
        super(context);
    }

    public ChildDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao(String userNo)
    {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // The list is replaced, not cleared, on every run. A second doDao never appends to
                // the first result, and a list already handed to the screen stays as it was.
                childArrayList = new ArrayList<Child>();

                //저장한 쿠키를 가져옴.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie",Activity.MODE_PRIVATE);
                // Effectively final, which lets the interceptor below capture it. It is the empty
                // string when nothing is stored.
                String ck = prefs.getString("Child_Cookie", "");

                //쿠기 넣어주는 OkHttp step1. 쿠기 인터셉터 생성.
                Interceptor interceptor = new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        // Applies to every call made through this client, so getChildList needs no
                        // cookie parameter.
                        Request newRequest = chain.request().newBuilder()
                                .addHeader("Cookie", ck)
                                .build();
                        return chain.proceed(newRequest);
                    }
                };

                //쿠키 넣어주는 OKHttp step2 . 서비스 인터셉터에 쿠키 인터셉터 추가.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(interceptor)
                        .build();

                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);

                Call<ChildJson> call = apiService.getChildList(userNo);
                call.enqueue(new Callback<ChildJson>() {
                    @Override
                    public void onResponse(Call<ChildJson> call, Response<ChildJson> response) {

                        // Both checks are needed, because a 2xx reply without a body is handled as
                        // an error below.
                        if(response.isSuccessful()==true && response.body()!=null)
                        {
                            List<ChildJson.Child> list = response.body().childList;

                            // Copies field by field, in the server's order. An empty childList
                            // still reaches finishDao with an empty list.
                            for(int i=0;i<list.size();i++){
                                Child child_temp = new Child();
                                child_temp.setChildNo(list.get(i).getChildNo());
                                child_temp.setUserNo(list.get(i).getUserNo());
                                // 출생연도(숫자)를 화면에서 파싱하는 문자열로 바꿔 담는다.
                                child_temp.setChildAge(String.valueOf(list.get(i).getChildAge()));
                                child_temp.setChildGender(list.get(i).getChildGender());
                                child_temp.setChildBirth(list.get(i).getChildBirth());

                                childArrayList.add(child_temp);
                            }

                            // Passes this DAO so onSuccess can cast it back to ChildDao and read
                            // the list.
                            finishDao(getCurrentDao());
                        }
                        else {
                            try {
                                // 에러메세지가 넘어 왔을 경우 text를 받아서 json으로 파싱한다.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                // The error field holds a nested object. Reading it with getString
                                // and parsing again turns {"error":{"message":"m"}} into an object
                                // whose message is "m".
                                jObjError = new JSONObject( jObjError.getString("error"));

                                // 권한 에러는 message가 "권한이 없습니다." 로 넘어옴
                                String message = jObjError.getString("message");

                                // 에러 메세지가 권한 에러일경우 권한에러 alert를 띄움
                                if(message.equals("권한이 없습니다."))
                                {
                                    // Built on mContext, so a DAO created from a fragment shows
                                    // the dialog on that fragment's activity.
                                    AlertDialog.Builder alert_login = new AlertDialog.Builder(mContext);
                                    LayoutInflater li = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                                    View view = li.inflate(R.layout.alert_appinfo_4, null);
                                    alert_login.setView(view);
                                    final AlertDialog dialog = alert_login.create();
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                    Button button = (Button) view.findViewById(R.id.loginbefore_button);

                                    // 버튼 클릭하면 실행
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Acts on the activity stored in
                                            // ChildoEnvironment.nowActivity rather than on
                                            // mContext.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();  //액티비티 완전종료

                                        }
                                    });

                                    // Blocks the back key and outside taps, leaving the button as
                                    // the only exit.
                                    dialog.setCancelable(false);

                                } else {
                                    // Any other server message is shown as a long toast after the
                                    // progress dialog closes.
                                    failDao(message);
                                }
                            } catch (Exception e) {
                                // Also covers a missing errorBody or missing keys.
                                failDao(e.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ChildJson> call, Throwable t) {
                        // Only transport-level failures and body conversion failures reach here.
                        failDao(t.getMessage());
                    }
                });

            }


        });

        // Runs the listener above right away, after optionally showing the progress dialog.
        doCommonDao();
    }

}
