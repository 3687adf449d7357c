/*
 * Supplies a fixed list of four age ranges as Tag objects. doDao registers a listener and then
 * calls doCommonDao. When the listener runs, it sends a location request through Retrofit and uses
 * the reply only as the signal to fill ageList and call finishDao. A network failure calls failDao
 * instead.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.LocationBigJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Tag;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AgeDao extends CommonDao {

    String userNo;
    /**
     * Reset to a new list on each run, so repeated runs do not pile up duplicate tags.
     */
    ArrayList<Tag> ageList;
    ApiService apiService;
    Retrofit retrofit;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setAgeList(ArrayList<Tag> ageList) {
        this.ageList = ageList;
    }

    public ArrayList<Tag> getAgeList() {
        return ageList;
    }

    public AgeDao(Context context) {
        super(context);
    }

    public AgeDao(Fragment context) {
        super(context);
    }

    public void doDao() {

        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {
                ageList = new ArrayList<>();

                // Built without a custom client, so unlike AddWishDao's request this one carries
                // no Cookie header.
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                apiService = retrofit.create(ApiService.class);
                // The age ranges are fixed; the response itself is not used
                apiService.getBigLocationList("000001").enqueue(new Callback<LocationBigJson>() {
                    @Override
                    public void onResponse(Call<LocationBigJson> call, Response<LocationBigJson> response) {

                        // Runs on any response, success or error status. A network failure
                        // ends in failDao and the list stays empty.
                        Tag ageTag1 = new Tag();
                        Tag ageTag2 = new Tag();
                        Tag ageTag3 = new Tag();
                        Tag ageTag4 = new Tag();

                        // The add order below sets the display order, from the youngest range to
                        // the oldest.
                        ageTag1.setTagName("1-3세");
                        ageTag2.setTagName("4-6세");
                        ageTag3.setTagName("7-9세");
                        ageTag4.setTagName("10-12세");

                        ageList.add(ageTag1);
                        ageList.add(ageTag2);
                        ageList.add(ageTag3);
                        ageList.add(ageTag4);
                        // Called only after all four adds. A caller reading getAgeList at this
                        // point sees exactly four entries.
                        finishDao(getCurrentDao());
                    }

                    @Override
                    public void onFailure(Call<LocationBigJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }

                });
            }
        });
                // Runs after the listener is set, because the request is created inside it.
                doCommonDao();
    }
}
