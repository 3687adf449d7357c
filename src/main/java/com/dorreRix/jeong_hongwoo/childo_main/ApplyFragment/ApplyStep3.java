/*
 * Shows the final page of the apply flow, and its only control is a finish button that closes the
 * hosting activity. Closing the activity ends the whole apply flow at once, since the step
 * fragments live in that activity's container.
 */
package com.dorreRix.jeong_hongwoo.childo_main.ApplyFragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.dorreRix.jeong_hongwoo.childo_main.R;

//지원서 작성완료를 의미하는마지막 지원서 화면 3페이지 입니다.
public class ApplyStep3 extends Fragment{

    Mapper mMapper;
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = (LinearLayout) inflater.inflate(R.layout.apply_fragment_step3, container,false);
        // The finish button must be present in apply_fragment_step3, because the listener below is
        // set on it without a null check.
        mMapper = new Mapper(root);

        mMapper.activity_apply_finish_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish() on the activity removes every step fragment along with it.
                getActivity().finish();   //완료 버튼 클릭시 서비스 신청 액티비티 종료
            }
        });
        return root;
    }

    /**
     * Holds only the finish button, looked up once from the inflated root.
     */
    class Mapper {
        Button activity_apply_finish_button;

        Mapper(ViewGroup root) {
            activity_apply_finish_button = root.findViewById(R.id.activity_apply_finish_button);
        }
    }
}
