/*
 * Signs a member in by sending mail and password through Retrofit, then records the result in
 * shared state. doDao() registers a listener with the base class and then calls doCommonDao(); the
 * request is built and sent only inside that listener's onReceivedEvent(). A successful response
 * saves the set-cookie header to the "Cookie" preferences file, which MagazineDao later reads
 * back, and to ChildoEnvironment. A successful response with a body ends in
 * finishDao(getCurrentDao()).
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.dorreRix.jeong_hongwoo.childo_main.Environment.ChildoEnvironment;
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.MemberJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LoginMemberDao extends CommonDao {
    Retrofit retrofit;
    ApiService apiService;
    /**
     * Set only through setUserNo(); doDao() neither reads nor writes it, because the logged-in
     * number goes to ChildoEnvironment instead.
     */
    String userNo;
    /**
     * Replaced by a new empty list each time onReceivedEvent() runs; nothing in this class adds to
     * it.
     */
    ArrayList<Board> boardList;

    public void setUserNo(String userNo){
        this.userNo=userNo;
    }
    public String getUserNo(){
        return this.userNo;
    }
    public void setBoardList(ArrayList<Board> boardList) {this.boardList = boardList;}
    public ArrayList<Board> getBoardList(){return this.boardList;}

    public LoginMemberDao(Context context){ super(context); }
    public LoginMemberDao(Fragment fragment) {super(fragment);}

    /**
     * The credentials are final so the anonymous listener and callback can capture them; they are
     * sent as given, with no trimming or empty check here.
     */
    public void doDao(final String userMail, final String userPassword){
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList = new ArrayList<>();

                // A new Retrofit instance is built per request with no interceptor, so this code
                // adds no Cookie header to the login call.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                // enqueue() returns at once; on Android, Retrofit delivers onResponse and
                // onFailure on the main thread.
                apiService.login(userMail,userPassword).enqueue(new Callback<MemberJson>() {
                    @Override
                    public void onResponse(Call<MemberJson> call, Response<MemberJson> response) {

                        // Only a successful login stores its cookie, so a failed login leaves
                        // the saved cookie as it was.
                        if (response.isSuccessful()) {
                            SharedPreferences sharedPreferences = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                            SharedPreferences.Editor editor;
                            editor = sharedPreferences.edit();
                            // OkHttp's headers().get() matches the name regardless of case and
                            // returns only the last value when several set-cookie headers arrive.
                            editor.putString("Child_Cookie",response.headers().get("set-cookie"));
                            // commit() writes synchronously, so the cookie is on disk before
                            // ChildoEnvironment is updated.
                            editor.commit();
                            ChildoEnvironment.setCookie(response.headers().get("set-cookie"));
                        }

                        if(response.isSuccessful()&&response.body()!=null){
                            MemberJson memberJson = response.body();
                            // An empty user number skips the three environment updates but still
                            // reaches finishDao() below.
                            if(memberJson.member.getUserNo().length()!=0){
                                ChildoEnvironment.setLoginId(memberJson.member.getUserNo());
                                ChildoEnvironment.setUserName(memberJson.member.getUserName());
                                // The login flag is stored as the string "TRUE", not as a boolean.
                                ChildoEnvironment.setIsLogin("TRUE");
                            }
                            finishDao(getCurrentDao());
                        }else{
                            // Any non-2xx status or empty body shows this message through
                            // failDao(), and finishDao() is not called.
                            failDao("아이디/비밀번호가 맞지않습니다.");
                        }
                    }
                    // Network failures end in failDao() and do not call finishDao().
                    @Override
                    public void onFailure(Call<MemberJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });
            }
        });
        doCommonDao();
    }
}
