/*
 * Fetches a list of classes for a category from the server and turns each JSON row into a
 * ClassData item. doDao registers a listener with the CommonDao base and then calls doCommonDao.
 * The listener's body builds an OkHttp client that adds the stored cookie, creates a Retrofit
 * ApiService and enqueues getClassList. The response callback fills classDataArrayList and calls
 * finishDao, and reports other server errors and transport failures through failDao. For the exact
 * permission-error message it instead shows a non-cancellable dialog whose button closes the
 * current activity.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.app.AlertDialog;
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.ClassJson;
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
 * failDao and getCurrentDao, which drive the request and report its outcome.
 */
public class ClassDao extends CommonDao {

    /* 클래스 내에서 사용할 전역 변수 선언 */
    ArrayList<ClassData> classDataArrayList;
    /**
     * Both retrofit and apiService are rebuilt each time the listener runs, so they always carry
     * the cookie read at that moment.
     */
    Retrofit retrofit;
    ApiService apiService;
    String userNo;
    /**
     * Points back to this same object; both constructors assign it right after the base
     * constructor has run.
     */
    CommonDao thisDao;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return this.userNo;
    }

    /**
     * A list set here is replaced by a new empty list as soon as the listener runs, so it only
     * matters before doDao's request starts.
     */
    public void setClassDataArrayList(ArrayList<ClassData> classDataArrayList) {
        this.classDataArrayList = classDataArrayList;
    }

    /**
     * Returns the list the response callback fills; it holds every row only once finishDao has
     * been called, and stays empty after failDao or the permission dialog.
     */
    public ArrayList<ClassData> getClassDataArrayList() {
        return this.classDataArrayList;
    }

    // 액티비티의 context를 받는다.
    public ClassDao(Context context){
        super(context);
        this.thisDao = this;
    }

    // 프래그먼트의 context를 받는다.
    public ClassDao(Fragment context){
        super(context);
        this.thisDao = this;
    }

    /**
     * categoryName and isHotSorting go to getClassList unchanged. Registering the listener before
     * calling doCommonDao keeps the request out of doDao itself; it starts only when the
     * listener's onReceivedEvent runs.
     */
    public void doDao(final String categoryName, final String isHotSorting) {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                // 받아오는 강의 정보 목록을 ArrayList로 선언
                classDataArrayList = new ArrayList<ClassData>();

                // The cookie is read when the listener fires, not when doDao is called, so a
                // cookie saved in between is the one that gets sent.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                final String ck = prefs.getString("Child_Cookie", "");
                // The interceptor rewrites every request made through this client, adding the
                // stored cookie as a Cookie header before passing the request on with
                // chain.proceed.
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
                // Retrofit generates the ApiService implementation; with the Gson converter, each
                // response body is mapped onto the declared JSON class.
                apiService = retrofit.create(ApiService.class);

                // Only builds the call; nothing is sent until enqueue below.
                Call<ClassJson> classjson = apiService.getClassList(categoryName, isHotSorting);
                Log.e("categoryName", categoryName);

                // enqueue runs the request in the background; on Android, Retrofit delivers these
                // callbacks on the main thread, which the dialog code below needs in order to show
                // UI.
                classjson.enqueue(new Callback<ClassJson>() {
                    @Override
                    public void onResponse(Call<ClassJson> call, retrofit2.Response<ClassJson> response) {
                /* 서버 json 해독해서 ArrayList에 받아오기 */
                        if (response.isSuccessful() && response.body() != null) {
                            // Each row of sqlResult becomes one ClassData in the same order, so
                            // three rows leave three items, and zero rows leave an empty list
                            // before finishDao is called.
                            List<ClassJson.SqlResult> results = response.body().sqlResult;

                            for (int i = 0; i < results.size(); i++) {
                                ClassData data = new ClassData();

                        /* ClassData 클래스의 setter 함수들을 사용하여 개별 아이템들 구성 */
                                data.setClassNo(results.get(i).getClassNo());
                                // Fields are copied one to one, as Gson parsed them, so a field
                                // missing from the JSON stays unset in ClassData too.
                                data.setClassName(results.get(i).getClassName());
                                data.setClassPrice(results.get(i).getClassPrice());
                                data.setClassMinAge(results.get(i).getClassMinAge());
                                data.setClassMaxAge(results.get(i).getClassMaxAge());
                                data.setClassLocation1(results.get(i).getClassLocation1());
                                data.setClassLocation2(results.get(i).getClassLocation2());
                                data.setClassLocation3(results.get(i).getClassLocation3());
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
                                data.setTeacherInfo(results.get(i).getTeacherInfo());
                                data.setChildoComment(results.get(i).getChildoComment());
                                data.setWithParentYn(results.get(i).getWithParentYn());
                                data.setRatingAvg(results.get(i).getRatingAvg());
                                data.setRatingUserCount(results.get(i).getRatingUserCount());
                                // This list request also copies the rating average, rating count
                                // and summary, which the detail request does not copy.
                                data.setClassSummary(results.get(i).getClassSummary());

                        /* classDataArrayList에 추가 */
                                classDataArrayList.add(data);
                            }

                    /* 다음 작업 지시 */
                            finishDao(getCurrentDao());
                        } else {
                            // 에러 응답이 권한 오류인지 확인
                            try {
                                // Also reached for a successful response whose body is null; there
                                // errorBody has nothing to read, and the resulting exception is
                                // handled by the catch below.
                                JSONObject jsonObject = new JSONObject(response.errorBody().string());
                                // The error field's text is parsed again as JSON: a body such as
                                // {"error":{"message":"X"}} gives the message X, which reaches
                                // failDao below.
                                JSONObject jsonObject2 = new JSONObject(jsonObject.getString("error"));
                                // Only this exact message opens the dialog. Any other error
                                // message is shown through failDao.
                                if (jsonObject2.getString("message").equals("권한이 없습니다.")) {
                                    // On this path neither finishDao nor failDao is called, so the
                                    // caller's next step does not run and the dialog is the only
                                    // outcome.
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // Inflated with a null parent because the dialog window, not
                                    // an existing view group, hosts the view.
                                    View dialogView = layoutInflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(dialogView);
                                    AlertDialog dialog = builder.create();
                                    // A transparent window background lets the inflated layout's
                                    // own shape and colours show instead of the default dialog
                                    // frame.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();

                                    // 버튼은 dialogView 위에서 찾아야 함
                                    Button loginbefore_button = (Button) dialogView.findViewById(R.id.loginbefore_button);

                                    // This button is the only way out of the dialog: it sends the
                                    // task to the back and finishes the activity held in
                                    // ChildoEnvironment.nowActivity.
                                    loginbefore_button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // 세션정보 없으므로 앱 완전 종료
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // 앱 종료용 AlertDialog는 외부 터치로 창 끄기가 불가능하게 만든다.
                                    dialog.setCancelable(false);
                                } else {
                                    // Any other server message, such as X in the example above, is
                                    // passed to failDao as it is.
                                    failDao(jsonObject2.getString("message"));
                                }
                            } catch (Exception e) {
                                // Covers a body that is not JSON, a missing error or message key,
                                // and the null error body case; the exception's message goes to
                                // failDao.
                                failDao(e.getMessage());
                            }
                        }
                    }

                    // A transport failure ends in failDao. finishDao is not called and
                    // classDataArrayList stays empty.
                    @Override
                    public void onFailure(Call<ClassJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });

        /* DAO의 doCommonDao() 실행 */
        doCommonDao();
    }
}
