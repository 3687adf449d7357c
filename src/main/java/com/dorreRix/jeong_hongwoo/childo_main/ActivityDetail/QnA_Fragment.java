/*
 * Inflates the class-detail Q&A layout and keeps its RecyclerView in a Mapper.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ActivityDetail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorreRix.jeong_hongwoo.childo_main.Common.CommonFragment;
import com.dorreRix.jeong_hongwoo.childo_main.R;

public class QnA_Fragment extends CommonFragment {
    Mapper mMapper;

    /* onCreate */
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Only calls the superclass; all view setup happens in onCreateView.
        super.onCreate(savedInstanceState);

    }

    /* onCreateView */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout rootView = (LinearLayout) inflater.inflate(R.layout.activitydetail_fragment_qna, container, false);

        // The Mapper looks up views in this freshly inflated root, so it must be built before
        // rootView is returned.
        mMapper = new Mapper(rootView);

        return rootView;
    }

    /**
     * Holds the Q&A list view, found by the id activityfragment_list_recyclerview.
     */
    class Mapper {

        RecyclerView listRecyclerView;

        Mapper(ViewGroup view) {

            listRecyclerView = (RecyclerView) view.findViewById(R.id.activityfragment_list_recyclerview);


        }
    }
}
