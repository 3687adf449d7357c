/*
 * Loads the list of large areas from the server into locationArrayList, one Location per entry
 * holding its number and name. doDao registers the request as the received-event listener and then
 * calls doCommonDao. The Retrofit call is built inside that listener and answered asynchronously,
 * ending in finishDao on success or failDao with a message.
 */
package com.dorreRix.jeong_hongwoo.childo_main.DAO;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dorreRix.jeong_hongwoo.childo_main.JsonData.LocationBigJson;
import com.dorreRix.jeong_hongwoo.childo_main.ListData.Location;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class LocationBigDao extends CommonDao {
    ApiService apiService;
    Retrofit retrofit;
    String userNo;
    /**
     * Recreated at the start of each run, so entries from an earlier run are dropped rather than
     * duplicated.
     */
    ArrayList<Location> locationArrayList;

    public void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    public String getUserNo() {
        return userNo;
    }

    public void setLocationArrayList(ArrayList<Location> locationArrayList) {
        this.locationArrayList = locationArrayList;
    }

    public ArrayList<Location> getLocationArrayList() {
        return locationArrayList;
    }


    public LocationBigDao(Context context) {
        super(context);
    }

    public LocationBigDao(Fragment fragment) {
        super(fragment);
    }

    public void doDao() {
        setOnReceivedEvent(new EventListener() {
            @Override
            public void onReceivedEvent() {

                locationArrayList = new ArrayList<Location>();


                // 큰 지역 목록 가져오기
                retrofit = new Retrofit.Builder()
                        .baseUrl(ApiService.API_URL)
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

                apiService = retrofit.create(ApiService.class);
                // The argument is a fixed code, not userNo. Unlike KakaoDuplicationDao, this
                // client sends no stored cookie.
                apiService.getBigLocationList("000001").enqueue(new Callback<LocationBigJson>() {
                    @Override
                    public void onResponse(Call<LocationBigJson> call, Response<LocationBigJson> response) {
                        if (response.isSuccessful() && response.body() != null) {

                            List<LocationBigJson.locationBigList> temp = response.body().locationBigLists;
                            // Keeps the server's order. An empty list still counts as success and
                            // finishes with no entries.
                            for (int i = 0; i < temp.size(); i++) {
                                Location location = new Location();
                                location.setBigNo(temp.get(i).getBigNo());
                                location.setBigName(temp.get(i).getName());
                                locationArrayList.add(location);
                            }
                            finishDao(getCurrentDao());
                        } else {
                            // A non-2xx status or a missing body reports the HTTP reason phrase,
                            // which can be empty.
                            failDao(response.message());
                        }
                    }

                    @Override
                    public void onFailure(Call<LocationBigJson> call, Throwable t) {
                        failDao(t.getMessage());
                    }
                });

            }
        });
        doCommonDao();
    }
}
