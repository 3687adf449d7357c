/*
 * Fetches the tag list and stores each row as a Tag, with its name and number, in tagArrayList.
 * doDao takes no arguments. It registers a listener with setOnReceivedEvent and then calls
 * doCommonDao. The listener makes a fresh list, attaches the saved session cookie through an
 * OkHttp interceptor and enqueues getTagList with a fixed argument. A successful response with a
 * body fills the list and calls finishDao. An error status is parsed for a nested message, which
 * either opens a non-cancelable dialog or goes to failDao, and a network failure goes to failDao.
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
import com.dorreRix.jeong_hongwoo.childo_main.JsonData.TagJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;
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
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TagDao extends CommonDao {

    /**
     * This list is reset to a new empty list on every onReceivedEvent. It is filled completely
     * before finishDao runs, so it holds every row of the latest successful response.
     */
    ArrayList<Tag> tagArrayList;
    public void setTagArrayList(ArrayList<Tag> tagArrayList) {this.tagArrayList = tagArrayList; }
    public ArrayList<Tag> getTagArrayList() { return tagArrayList; }

    String userNo;
    public void setUserNo(String userNo) { this.userNo = userNo; }
    public String getUserNo() { return userNo; }

    /**
     * Both are reassigned on each event, each time with a client carrying that event's cookie.
     */
    Retrofit retrofit;
    ApiService apiService;

    public TagDao(Context context) {
        super(context);
    }

    public TagDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao() {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                tagArrayList = new ArrayList<Tag>();

                // The cookie is read at event time and captured by the interceptor below, once per
                // doDao call.
                SharedPreferences pre = mContext.getSharedPreferences("Cookie", Context.MODE_PRIVATE);
                final String ck =pre.getString("Child_Cookie","");

                // attach the saved session cookie to every request
                OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                    @Override
                    public okhttp3.Response intercept(Chain chain) throws IOException {
                        Request newRequest = chain.request().newBuilder().addHeader("Cookie",ck).build();

                        return chain.proceed(newRequest);
                    }
                }).build();

                retrofit = new Retrofit.Builder().baseUrl(ApiService.API_URL).client(client).addConverterFactory(GsonConverterFactory.create()).build();
                apiService = retrofit.create(ApiService.class);

                // The argument is the same on every call, and nothing from the caller reaches this
                // request.
                Call<TagJson> call = apiService.getTagList("000001");
                call.enqueue(new Callback<TagJson>() {
                    @Override
                    public void onResponse(Call<TagJson> call, retrofit2.Response<TagJson> response) {
                        if(response.isSuccessful() && response.body() != null) {
                            List<TagJson.SqlResult> result = response.body().tagList;
                            // Rows are added in server order. An empty tagList leaves the list
                            // empty and still reaches finishDao.
                            for(int i = 0 ; i < result.size() ; i++ ) {
                                Tag tag = new Tag();
                                tag.setTagName(result.get(i).getTagName());
                                tag.setTagNo(result.get(i).getTagNo());

                                tagArrayList.add(tag);
                            }

                            finishDao(getCurrentDao());
                        } else {
                            try {
                                // The error body has the same nested format as the rating list.
                                // The error value is JSON text, so {"error":{"message":"m"}}
                                // yields m after two parses. Any other shape throws into the catch
                                // below.
                                JSONObject json = new JSONObject(response.errorBody().string());
                                json = new JSONObject(json.getString("error"));
                                String message = json.getString("message");
                                // Only this exact message opens the dialog. Other error messages
                                // are shown through failDao.
                                if (message.equals("권한이 없습니다.")) {

                                    // On this path the DAO ends with neither finishDao nor
                                    // failDao. The transparent window lets alert_appinfo_4 supply
                                    // the visible shape.
                                    final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                    LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE );
                                    View dialogView = inflater.inflate(R.layout.alert_appinfo_4, null);
                                    builder.setView(dialogView);
                                    final AlertDialog alertdialog = builder.create();
                                    alertdialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alertdialog.show();

                                    // The button is the only way out of the dialog. It sends the
                                    // task to the back and finishes ChildoEnvironment.nowActivity.
                                    Button logBeforeBtn = (Button) dialogView.findViewById(R.id.loginbefore_button);
                                    logBeforeBtn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            ChildoEnvironment.nowActivity.moveTaskToBack(true);
                                            ChildoEnvironment.nowActivity.finish();
                                        }
                                    });
                                    // This is applied after show and still takes effect, so back
                                    // presses and outside touches are ignored.
                                    alertdialog.setCancelable(false);
                                } else {
                                    failDao(message);
                                }

                            } catch (Exception e) {
                                // Runs on the main thread, where Retrofit delivers callbacks on
                                // Android, so failDao's toast is allowed.
                                failDao(e.getMessage());
                            }
                        }
                    }
                    @Override
                    public void onFailure(Call<TagJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });

        doCommonDao();
    }

}
