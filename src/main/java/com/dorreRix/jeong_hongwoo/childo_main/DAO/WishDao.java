/*
 * Loads the classes the server lists for a member's interest list and turns each entry into a
 * ClassData object. doDao registers a listener and then calls doCommonDao. When the listener runs,
 * it reads the saved cookie, builds a Retrofit client that adds the cookie as a Cookie header, and
 * enqueues getWishListClassList for the given member number. On success each entry of sqlResult is
 * copied field by field into wishDataArrayList, and finishDao is called. The exact permission
 * message opens a dialog that can only close the app, and other failures go to failDao. Callers
 * read the list with getWishDataArrayList after finishDao.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.WishJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.ClassData;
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

// 관심리스트 조회를 위한 Dao
public class WishDao extends CommonDao {

    /**
     * Both fields are reassigned every time the listener runs, so each request builds its own
     * client and service.
     */
    ApiService apiService;
    Retrofit retrofit;
    CommonDao thisDao=this;

    String userNo;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }

    public String getUserNo(){
        return this.userNo;
    }

    /**
     * The listener replaces this with a new empty list before sending, so a list given to
     * setWishDataArrayList is dropped at that point. Until the response is copied in, readers see
     * an empty list, and a reference taken before the request no longer gets filled.
     */
    ArrayList<ClassData> wishDataArrayList;

    public void setWishDataArrayList(ArrayList<ClassData> wishDataArrayList){
        this.wishDataArrayList=wishDataArrayList;
    }

    public ArrayList<ClassData> getWishDataArrayList(){
        return this.wishDataArrayList;
    }

    public WishDao(Context context) {
        super(context);
    }

    public WishDao(Fragment fragment) {
        super(fragment);
    }

    /**
     * doDao sends nothing itself. The request is built only when onReceivedEvent runs, and userNo
     * is captured by that listener and passed to getWishListClassList.
     */
    public void doDao(String userNo)
    {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                wishDataArrayList = new ArrayList<ClassData>();

                //저장한 쿠키를 가져옴.
                SharedPreferences prefs = mContext.getSharedPreferences("Cookie",Activity.MODE_PRIVATE);
                // The cookie is read once per request and captured by the interceptor below. A
                // cookie stored after this point is not used by this call.
                String ck = prefs.getString("Child_Cookie", "");

                //쿠기 넣어주는 OkHttp step1. 쿠기 인터셉터 생성.
                Interceptor interceptor = new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {

                        // Adding the header in an interceptor puts the cookie on every request
                        // made through this client, without a parameter on each ApiService method.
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

                Call<WishJson> call = apiService.getWishListClassList(userNo);
                // enqueue returns immediately, so wishDataArrayList is complete only when
                // finishDao is reached in onResponse.
                call.enqueue(new Callback<WishJson>() {
                    @Override
                    public void onResponse(Call<WishJson> call, Response<WishJson> response) {

                        // finishDao is reached only on this path. Error responses and network
                        // failures end in failDao.
                        if(response.isSuccessful()==true && response.body()!=null)
                        {
                            List<WishJson.classList> list = response.body().sqlResult;
                            // Entries keep the order the server sent them. An empty sqlResult
                            // still reaches finishDao, with wishDataArrayList left empty.
                            for(int i=0;i<list.size();i++){
                                ClassData classData = new ClassData();
                                // Each of the 39 setters below takes its value from the matching
                                // getter of the same entry. A field added to both ClassData and
                                // WishJson.classList is not carried over unless a matching line is
                                // added here.
                                classData.setClassNo(list.get(i).getClassNo());
                                classData.setClassName(list.get(i).getClassName());
                                classData.setClassPrice(list.get(i).getClassPrice());
                                classData.setClassMinAge(list.get(i).getClassMinAge());
                                classData.setClassMaxAge(list.get(i).getClassMaxAge());
                                classData.setClassLocation1(list.get(i).getClassLocation1());
                                classData.setClassLocation2(list.get(i).getClassLocation2());
                                classData.setClassLocation3(list.get(i).getClassLocation3());
                                classData.setClassTime(list.get(i).getClassTime());
                                classData.setClassVideoUrl(list.get(i).getClassVideoUrl());
                                // The six picture URLs are copied one by one by number. A seventh
                                // picture would need both a new getter and a new setter.
                                classData.setClassPic1Url(list.get(i).getClassPic1Url());
                                classData.setClassPic2Url(list.get(i).getClassPic2Url());
                                classData.setClassPic3Url(list.get(i).getClassPic3Url());
                                classData.setClassPic4Url(list.get(i).getClassPic4Url());
                                classData.setClassPic5Url(list.get(i).getClassPic5Url());
                                classData.setClassPic6Url(list.get(i).getClassPic6Url());
                                // The five score values are copied separately from the rating
                                // average and the rating user count, which are set further below.
                                classData.setCreativeScore(list.get(i).getCreativeScore());
                                classData.setPhysicalScore(list.get(i).getPhysicalScore());
                                classData.setCommunicationScore(list.get(i).getCommunicationScore());
                                classData.setArtScore(list.get(i).getArtScore());
                                classData.setLogicScore(list.get(i).getLogicScore());
                                classData.setTeacherName(list.get(i).getTeacherName());
                                // The eight values whose names end in Yn, including WithParentYn
                                // further down, are passed through like every other field, with no
                                // check on their content.
                                classData.setParkingYn(list.get(i).getParkingYn());
                                classData.setToiletYn(list.get(i).getToiletYn());
                                classData.setOutdoorYn(list.get(i).getOutdoorYn());
                                classData.setIndoorYn(list.get(i).getIndoorYn());
                                classData.setCameraYn(list.get(i).getCameraYn());
                                classData.setItemYn(list.get(i).getItemYn());
                                classData.setSnackYn(list.get(i).getSnackYn());
                                classData.setClassContents(list.get(i).getClassContents());
                                classData.setClassMinPerson(list.get(i).getClassMinPerson());
                                classData.setClassMaxPerson(list.get(i).getClassMaxPerson());
                                classData.setClassTimetable(list.get(i).getClassTimetable());
                                classData.setTeacherInfo(list.get(i).getTeacherInfo());
                                classData.setChildoComment(list.get(i).getChildoComment());
                                classData.setWithParentYn(list.get(i).getWithParentYn());
                                classData.setRatingAvg(list.get(i).getRatingAvg());
                                classData.setRatingUserCount(list.get(i).getRatingUserCount());
                                classData.setClassSummary(list.get(i).getClassSummary());
                                wishDataArrayList.add(classData);
                            }

                            // finishDao runs only after every entry has been added, so the list it
                            // reports is complete.
                            finishDao(getCurrentDao());
                        }
                        else {
                            // A successful status with a null body also comes here. Retrofit's
                            // errorBody is null for successful responses, so the exception that
                            // follows is caught below.
                            try {
                                // 에러메세지가 넘어 왔을 경우 text를 받아서 json으로 파싱한다.
                                // json으로 파싱한다음 error안에 message값을 읽어옴.
                                JSONObject jObjError = new JSONObject(response.errorBody().string());
                                // The error value is read as text and parsed again. For a body
                                // like {"error":{"message":"x"}}, getString returns the inner
                                // object's JSON text, and the message becomes "x".
                                jObjError = new JSONObject( jObjError.getString("error"));

                                // 권한 에러는 message가 "권한이 없습니다." 로 넘어옴
                                String message = jObjError.getString("message");

                                // 에러 메세지가 권한 에러일경우 권한에러 alert를 띄움
                                if(message.equals("권한이 없습니다."))
                                {
                                    // Only this exact permission message opens the dialog. Any
                                    // other error message is shown through failDao.
                                    AlertDialog.Builder alert_login = new AlertDialog.Builder(mContext);
                                    LayoutInflater li = (LayoutInflater)mContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
                                    View view = li.inflate(R.layout.alert_appinfo_4, null);
                                    alert_login.setView(view);
                                    final AlertDialog dialog = alert_login.create();
                                    // The transparent window background lets the inflated layout
                                    // decide the visible shape of the dialog.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                    Button button = (Button) view.findViewById(R.id.loginbefore_button);

                                    // 버튼 클릭하면 실행
                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                            // The task goes to the background and the current
                                            // activity is finished. On this path neither finishDao
                                            // nor failDao is called, so the Dao reports no result.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();  //액티비티 완전종료

                                        }
                                    });

                                    // Back presses and outside taps cannot dismiss the dialog,
                                    // which leaves the button above as its only exit.
                                    dialog.setCancelable(false);

                                } else {
                                    failDao(message);
                                }
                            } catch (Exception e) {
                                // A malformed or unreadable error body, or a missing key, ends
                                // here in failDao with the exception message.
                                failDao(e.getMessage());
                            }
                        }
                    }

                    // Network failures end in failDao: a message is shown and finishDao is
                    // not called.
                    @Override
                    public void onFailure(Call<WishJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }


        });

        // This call comes after the listener has been registered with setOnReceivedEvent.
        doCommonDao();
    }

}
