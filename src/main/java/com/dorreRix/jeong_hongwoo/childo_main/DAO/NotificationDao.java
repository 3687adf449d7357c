package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.PushJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Notification;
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

/**
 * Loads the logged-in user's push notifications from the server into notificationList.
 */
public class NotificationDao extends CommonDao {

    /* 현재 유저 번호 선언 */
    String userNo;

    /* 현재 유저 번호를 받아오기 위함 */
    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /* 현재 유저 번호를 넘겨주기 위함 */
    public String getUserNo() {
        return userNo;
    }

    /* 알림 목록 선언 */
    ArrayList<Notification> notificationList;

    /* 알림 목록 받아오기 */
    public void setNotificationList(ArrayList<Notification> notificationList) {
        this.notificationList = notificationList;
    }

    /* 알림 목록 넘겨주기 */
    public ArrayList<Notification> getNotificationList() {
        return notificationList;
    }

    /* retrofit 사용 선언 */
    Retrofit retrofit;
    ApiService apiService;

    public NotificationDao(Context context) {
        super(context);
    }

    public NotificationDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * The listener is set before doCommonDao() is called, so it is in place when the common flow
     * runs.
     */
    public void doDao() {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                // The list is replaced before the request goes out. A getter call before the
                // response arrives returns this new empty list, not earlier results.
                notificationList = new ArrayList<Notification>();

                //쿠키 불러오기
                SharedPreferences sharedPref;
                sharedPref = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                // The cookie is read once per run and captured by the interceptor. If none is
                // stored, an empty Cookie header is still sent.
                final String ck = sharedPref.getString("Child_Cookie", "");

                //쿠키 전송
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request original = chain.request();
                                // addHeader appends, so any Cookie header already on the request
                                // is kept alongside this one.
                                Request.Builder requestBuilder = original.newBuilder().addHeader("Cookie", ck);
                                Request request = requestBuilder.build();
                                return chain.proceed(request);
                            } //intercept
                        }).build(); // 이 클라이언트 오브젝트를 아래 client 에 넣어주면 된다.

                //retrofit 객체 생성
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client) //여기서 쿠키 전송
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                //apiService 변수에 ApiService 로 create 한 것 대입
                apiService = retrofit.create(ApiService.class);
                // The query uses ChildoEnvironment.getLoginId(), not the userNo field. A new
                // client and Retrofit instance are built on every call.
                apiService.getPushList(ChildoEnvironment.getLoginId()).enqueue(new Callback<PushJson>() {
                    @Override
                    public void onResponse(Call<PushJson> call, retrofit2.Response<PushJson> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            PushJson nPushJson = response.body();
                            List<PushJson.PushMessageList> pushmsgList = nPushJson.pushMessageList;

                            // The whole body is logged at error level under the tag "TEST" on
                            // every success.
                            Log.e("TEST", "" + nPushJson.toString());

                            // An empty message list still reaches finishDao, with an empty
                            // notificationList. A missing post or magazine number becomes ""; a null
                            // list or push time throws inside the callback.
                            for (int i = 0; i < pushmsgList.size(); i++) {

                                Notification nPush = new Notification();
                                nPush.setNotificationText(pushmsgList.get(i).getPushContents());
                                nPush.setNotificationTime(pushmsgList.get(i).getPushTime().toString());
                                nPush.setNotificationImageUrl(pushmsgList.get(i).getUserProfilePic());
                                nPush.setNotificationPostNo(pushmsgList.get(i).getPostNo() == null ? "" : pushmsgList.get(i).getPostNo());
                                nPush.setNotificationMagazineNo(pushmsgList.get(i).getMagazineNo() == null ? "" : pushmsgList.get(i).getMagazineNo());
                                notificationList.add(nPush);
                            }
                            // This is reached only on success. The error and failure paths end
                            // in failDao without finishDao.
                            finishDao(getCurrentDao());
                        } else {
                            try {
                                // 서버 에러 메시지 추출
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                //JSONObject 타입을 사용해서 json 을 분석할 수 있다.

                                JSONObject error = new JSONObject(jsonObject.getString("error"));
                                // getString returns the "error" value as text, which is parsed
                                // again, so this works whether the server nests an object or sends
                                // an encoded string. A missing key or a non-JSON body falls to the
                                // catch and shows through failDao.
                                String message = error.getString("message");

                                // Only this exact message opens the dialog. Any other server
                                // message is shown through failDao.
                                if(message.equals("권한이 없습니다.")){
                                    // 빌더 생성
                                    android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
                                    // alert_appinfo_4.xml View 객체 생성
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // The layout is inflated with a null root, so its root layout
                                    // parameters are ignored.
                                    final View view = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    // 빌더에 위에서 inflate 한 View 객체를 셋
                                    builder.setView(view);
                                    final android.app.AlertDialog dialog = builder.create();
                                    // 빌더로 생성한 다이얼로그의 배경을 투명으로 만든다.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    // 보여줌
                                    dialog.show();
                                    // 버튼 ID설정
                                    Button cancel_btn = (Button)view.findViewById(R.id.loginbefore_button);
                                    // 버튼 누를시 앱을 뒤로 보내고 현재 액티비티 종료
                                    cancel_btn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The task is sent to the back before the activity
                                            // finishes, so the app goes to the background instead
                                            // of returning to an earlier screen.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // 백버튼으로 다이얼로그가 닫히지 않게 함
                                    dialog.setCancelable(false);
                                } else { //message.equals
                                    failDao(message);
                                }

                            } catch (Exception e) {
                                failDao(e.getMessage());
                            }


                        } //else

                    } //onresponse

                    // Network failures end in failDao, never reach finishDao, and leave
                    // notificationList empty.
                    @Override
                    public void onFailure(Call<PushJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }

                });

            }
        });
        doCommonDao();
    }
}
