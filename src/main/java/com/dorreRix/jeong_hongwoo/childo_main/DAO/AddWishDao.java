/*
 * Adds a class to a user's wish list on the server and reports the outcome through the inherited
 * finishDao and failDao hooks. doDao only registers a listener and then calls doCommonDao; the
 * network work happens inside that listener. When the listener runs, it reads the saved session
 * cookie, builds an OkHttp client that sends it, creates an ApiService through Retrofit and
 * enqueues addWishListClass. A successful reply with a body ends in finishDao. An error reply is
 * parsed for a server message, which either opens a dialog that cannot be dismissed or is passed
 * to failDao.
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
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Board;
import com.dorreRix.jeong_hongwoo.childo_main.R;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AddWishDao extends CommonDao {

    String userNo;
    ApiService apiService;
    Retrofit retrofit;
    /**
     * Replaced by a new empty list each time the listener runs, so a list taken earlier through
     * getBoardList is a different object from the one held afterwards.
     */
    ArrayList<Board> boardList;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setBoardList(ArrayList<Board> boardList) {
        this.boardList = boardList;
    }

    public ArrayList<Board> getBoardList() {
        return boardList;
    }

    public AddWishDao(Context context) {
        super(context);
    }

    public AddWishDao(Fragment context) {
        super(context);
    }
    /**
     * The classNo parameter is already final. The userNo parameter is not final and hides the
     * field of the same name, so the field is neither read nor written here.
     */
    public void doDao(String userNo, final String classNo) {

        // Final copies that the anonymous listener and callback can capture.
        final String userno = userNo;
        final String classno = classNo;
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                boardList = new ArrayList<>();
                // The cookie is read when the listener runs, not when doDao is called, so a cookie
                // saved in between is still picked up.
                SharedPreferences cookies =
                        mContext.getSharedPreferences("Cookie", Activity.MODE_PRIVATE);
                // Captured once here. Every request made through this client sends this same
                // value.
                final String ck = cookies.getString("Child_Cookie","");

                // Attach the stored session cookie to every request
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
                // A new client, Retrofit instance and ApiService are built on every run; nothing
                // is reused between wish-list calls.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                apiService.addWishListClass(userno,classno).enqueue(new Callback<ClassJson>() {
                    @Override
                    public void onResponse(Call<ClassJson> call, retrofit2.Response<ClassJson> response) {
                        // A 2xx reply with a null body goes to the else branch. Retrofit's
                        // errorBody() is null for a successful reply, so the parse below throws
                        // and the call ends in failDao.
                        if(response.isSuccessful() && response.body() != null) {

                            finishDao(getCurrentDao());
                        } else {
                            try{
                                // The error body must be JSON whose "error" value is itself JSON
                                // text holding "message". Any other shape throws and ends in
                                // failDao below.
                                JSONObject errorJO = new JSONObject(response.errorBody().string());
                                JSONObject errorMessageJO = new JSONObject(errorJO.getString("error"));
                                String error_message = errorMessageJO.getString("message");
                                // Only this exact server message opens the dialog. Other error
                                // messages are shown through failDao.
                                if (error_message.equals("권한이 없습니다.")){
                                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    // Inflated with no parent, so the dialog's own view is the
                                    // root. The button lookup below searches only this view.
                                    View view = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(view);
                                    final AlertDialog dialog = builder.create();
                                    // Clears the default window background so only the inflated
                                    // layout's own drawing shows.
                                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    dialog.show();
                                    Button button = (Button) view.findViewById(R.id.loginbefore_button);

                                    button.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Sends the whole task to the background and then
                                            // closes the activity held in
                                            // ChildoEnvironment.nowActivity. Neither finishDao nor
                                            // failDao is called on this path.
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // Blocks dismissal by the back key and by touches outside the
                                    // dialog, so the button is the only way out. It takes effect
                                    // even though it is set after show().
                                    dialog.setCancelable(false);

                                } else {
                                    failDao(error_message);
                                }

                            } catch(Exception e){
                                failDao(e.getMessage());

                            }
                        }

                    }

                    // Network failures end in failDao and never call finishDao.
                    @Override
                    public void onFailure(Call<ClassJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });
        // Called only after the listener has been registered, because the request is built inside
        // that listener.
        doCommonDao();

    }
}
