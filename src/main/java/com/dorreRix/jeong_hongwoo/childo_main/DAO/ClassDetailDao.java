/*
 * Loads the full details of one class for a given user and stores them as ClassData items in
 * classDataArrayList. doDao registers a listener with CommonDao and then calls doCommonDao. When
 * the listener runs it reads the stored cookie, builds an OkHttp client that sends the cookie on
 * every request, creates the Retrofit ApiService and enqueues getClassDetail. The callback copies
 * each returned row and then calls finishDao. An error body is parsed for its message: the exact
 * permission message opens a dialog that can only close the current activity, while other errors
 * go to failDao.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ClassDetailJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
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
 * Relies on inherited members, namely mContext, setOnReceivedEvent, doCommonDao, finishDao,
 * failDao and getCurrentDao, to run the request and report the result.
 */
public class ClassDetailDao extends CommonDao {

    /* 클래스 내에서 사용할 전역 변수 선언 */
    ArrayList<ClassData> classDataArrayList;
    /**
     * Both retrofit and apiService are replaced on every run of the listener, so each request uses
     * the cookie read at that moment.
     */
    Retrofit retrofit;
    ApiService apiService;
    /**
     * Held for callers through the accessors; inside doDao the parameter of the same name shadows
     * this field, and that parameter is what gets sent.
     */
    String userNo;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return this.userNo;
    }

    /**
     * Whatever list is set here is swapped for a fresh empty list once the listener runs.
     */
    public void setClassDataArrayList(ArrayList<ClassData> classDataArrayList) {
        this.classDataArrayList = classDataArrayList;
    }

    /**
     * The returned list is filled asynchronously; it is complete only after finishDao, and stays
     * empty after failDao or the permission dialog.
     */
    public ArrayList<ClassData> getClassDataArrayList() {
        return this.classDataArrayList;
    }

    // 액티비티의 context를 받는다.
    public ClassDetailDao(Context context){
        super(context);
    }

    // 프래그먼트의 context를 받는다.
    public ClassDetailDao(Fragment context){
        super(context);
    }

    /**
     * classNo and userNo are passed to getClassDetail unchanged, and the request itself starts
     * only when the registered listener's onReceivedEvent runs, after doCommonDao is called at the
     * end.
     */
    public void doDao(final String classNo, final String userNo) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // 받아오는 강의 상세 정보를 ArrayList로 선언
                classDataArrayList = new ArrayList<ClassData>();

                // Reading the cookie inside the listener means the value current at request time
                // is sent, not the one present when doDao was called.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                final String ck = prefs.getString("Child_Cookie", "");
                // Every request through this client passes the interceptor, which copies it with
                // an added Cookie header and continues the chain with the copy.
                OkHttpClient client = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Request.Builder builder = request.newBuilder().addHeader("Cookie", ck);
                                Request newRequest = builder.build();
                                return chain.proceed(newRequest);
                            }
                        }).build();

                // retrofit에서 gson을 사용해 json 파일을 받겠다는 뜻
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(client)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                // Retrofit builds the ApiService implementation here, and the Gson converter maps
                // the response body onto ClassDetailJson.
                apiService = retrofit.create(ApiService.class);

                // Creating the call does not send it; enqueue below does.
                Call<ClassDetailJson> classDetailjson = apiService.getClassDetail(classNo, userNo);

                // The request runs in the background, and Retrofit on Android calls these methods
                // on the main thread, where showing the dialog is allowed.
                classDetailjson.enqueue(new Callback<ClassDetailJson>() {
                    @Override
                    public void onResponse(Call<ClassDetailJson> call, retrofit2.Response<ClassDetailJson> response) {
                /* 서버 json 해독해서 ArrayList에 받아오기 */
                        if (response.isSuccessful() && response.body() != null) {
                            // Each row becomes one ClassData, kept in server order; with zero rows
                            // the empty list still reaches finishDao.
                            List<ClassDetailJson.SqlResult> results = response.body().sqlResult;

                            for (int i = 0; i < results.size(); i++) {
                                ClassData data = new ClassData();

                        /* ClassData 클래스의 setter 함수들을 사용하여 개별 아이템들 구성 */
                                data.setClassNo(results.get(i).getClassNo());
                                data.setClassName(results.get(i).getClassName());
                                data.setClassPrice(results.get(i).getClassPrice());
                                // Compared with the list request, this copy adds the price detail,
                                // the location caution, the teacher's image and contact fields,
                                // the category names, the wish flag and the coordinates.
                                data.setClassPriceDetail(results.get(i).getClassPriceDetail());
                                data.setClassMinAge(results.get(i).getClassMinAge());
                                data.setClassMaxAge(results.get(i).getClassMaxAge());
                                data.setClassLocation1(results.get(i).getClassLocation1());
                                data.setClassLocation2(results.get(i).getClassLocation2());
                                data.setClassLocation3(results.get(i).getClassLocation3());
                                data.setClassLocationCaution(results.get(i).getClassLocationCaution());
                                data.setClassTime(results.get(i).getClassTime());
                                data.setClassVideoUrl(results.get(i).getClassVideoUrl());
                                data.setClassPic1Url(results.get(i).getClassPic1Url());
                                data.setClassPic2Url(results.get(i).getClassPic2Url());
                                data.setClassPic3Url(results.get(i).getClassPic3Url());
                                data.setClassPic4Url(results.get(i).getClassPic4Url());
                                data.setClassPic5Url(results.get(i).getClassPic5Url());
                                data.setClassPic6Url(results.get(i).getClassPic6Url());
                                data.setCreativeScore(results.get(i).getCreativeScore());
                                data.setPhysicalScore(results.get(i).getPhysicalScore());
                                data.setCommunicationScore(results.get(i).getCommunicationScore());
                                data.setArtScore(results.get(i).getArtScore());
                                data.setLogicScore(results.get(i).getLogicScore());
                                data.setTeacherName(results.get(i).getTeacherName());
                                data.setTeacherInfo(results.get(i).getTeacherInfo());
                                data.setTeacherImg(results.get(i).getTeacherImg());
                                data.setTeacherPhoneNumber(results.get(i).getTeacherPhoneNumber());
                                data.setTeacherKakao(results.get(i).getTeacherKakao());
                                data.setParkingYn(results.get(i).getParkingYn());
                                data.setToiletYn(results.get(i).getToiletYn());
                                data.setOutdoorYn(results.get(i).getOutdoorYn());
                                data.setIndoorYn(results.get(i).getIndoorYn());
                                data.setCameraYn(results.get(i).getCameraYn());
                                data.setItemYn(results.get(i).getItemYn());
                                data.setSnackYn(results.get(i).getSnackYn());
                                data.setClassContents(results.get(i).getClassContents());
                                data.setClassMinPerson(results.get(i).getClassMinPerson());
                                data.setClassMaxPerson(results.get(i).getClassMaxPerson());
                                data.setClassTimetable(results.get(i).getClassTimetable());
                                data.setChildoComment(results.get(i).getChildoComment());
                                data.setWithParentYn(results.get(i).getWithParentYn());
                                data.setCategoryNames(results.get(i).getCategoryNames());
                                data.setWishYn(results.get(i).getWishYn());
                                // Latitude and longitude are copied as Gson parsed them, with no
                                // range check or conversion.
                                data.setLatitude(results.get(i).getLatitude());
                                data.setLongitude(results.get(i).getLongitude());

                        /* classDataArrayList에 추가 */
                                classDataArrayList.add(data);
                            }

                    /* 다음 작업 지시 */
                            finishDao(getCurrentDao());
                        } else {
                            // 에러 응답이 권한 오류인지 확인
                            try {
                                // A successful response with a null body also lands in this
                                // branch; errorBody is then empty, and the exception that follows
                                // goes to the catch.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                // The text of the error field is parsed as JSON once more, so
                                // {"error":{"message":"X"}} yields X for the check below.
                                JSONObject jsonObject2 = new JSONObject(jsonObject.getString("error"));
                                // Only this exact text shows the dialog. Other error messages are
                                // shown through failDao, and finishDao is not called.
                                if (jsonObject2.getString("message").equals("권한이 없습니다.")) {
                                    // When this dialog is shown, no finishDao or failDao call
                                    // follows, so the caller gets no completion signal.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // A null parent is passed because the view is attached to the
                                    // dialog's window through setView, not to an existing layout.
                                    View dialogView = layoutInflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(dialogView);
                                    AlertDialog dialog = builder.create();
                                    // Clearing the window background leaves only the inflated
                                    // layout visible, without the default dialog frame.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();

                                    // 버튼은 dialogView 위에서 찾아야 함
                                    Button loginbefore_button = (Button) dialogView.findViewById(R.id.loginbefore_button);

                                    // The dialog's only action: the button moves the task to the
                                    // back and finishes ChildoEnvironment.nowActivity.
                                    loginbefore_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 세션정보 없으므로 앱 완전 종료
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            // finish runs after moveTaskToBack, so the activity is
                                            // closed while its task is already in the background.
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // 앱 종료용 AlertDialog는 외부 터치로 창 끄기가 불가능하게 만든다.
                                    dialog.setCancelable(false);
                                } else {
                                    // Every message other than the permission text, for example X
                                    // above, goes to failDao unchanged.
                                    failDao(jsonObject2.getString("message"));
                                }
                            } catch (Exception e) {
                                // Any parse error surfaces through failDao with the exception
                                // message.
                                failDao(e.getMessage());
                            }
                        }
                    }

                    // A network failure ends in failDao, so finishDao is skipped and the
                    // list remains empty.
                    @Override
                    public void onFailure(Call<ClassDetailJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        /* DAO의 doCommonDao() 실행 */
        doCommonDao();
    }
}
