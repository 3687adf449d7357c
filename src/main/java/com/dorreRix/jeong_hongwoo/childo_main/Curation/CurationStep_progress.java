/*
 * Shows a waiting screen between the question steps and the result. It greets the child by the
 * stored name, runs a looping 0–100 circular progress animation, and after 3900 ms replaces itself
 * with CurationStep_finish. The delayed switch and the animator are kept in fields so that onPause
 * can cancel both and onResume can restart them, which leaves at most one switch pending.
 */
package com.dorreRix.jeong_hongwoo.childo_main.Curation;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorreRix.jeong_hongwoo.childo_main.CurationActivity;
import com.dorreRix.jeong_hongwoo.childo_main.R;
import com.dinuscxj.progressbar.CircleProgressBar;

public class CurationStep_progress extends Fragment {

    Fragment mFragment;
    Mapper mMapper;
    boolean flag =false;
    private Handler mHandler;
    private Runnable mRunnable;
    private ValueAnimator animator;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RelativeLayout relativeLayout = (RelativeLayout) inflater.inflate(R.layout.curation_fragment_progress, container, false);
        mMapper = new Mapper(relativeLayout);
        CurationActivity curationActivity = (CurationActivity) getActivity();
        mMapper.curation_progress_textview.setText(curationActivity.getName()+"는 평소에 어떤가요?");

        mRunnable =new Runnable() {
            @Override
            public void run() {
                getActivity().getSupportFragmentManager().beginTransaction()
                        .replace(R.id.curation_main_layout, new CurationStep_finish()).commit();
            }
        };
        mHandler = new Handler();
        // 1300 * 3 is 3900 ms, just under the 4000 ms animation cycle, so the switch happens
        // shortly before the bar first reaches 100%.
        mHandler.postDelayed(mRunnable, 1300 * 3);

        // Shows the progress value as a percentage, for example 42 becomes "42%".
        mMapper.circleProgressBar.setProgressFormatter(new CircleProgressBar.ProgressFormatter() {
            @Override
            public CharSequence format(int progress, int max) {
                return progress + "%";
            }
        });
        return relativeLayout;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Started from onResume, so each resume starts a new animator; onPause cancels the old one.
        simulateProgress();
        // onPause takes back the move to the last step, so the wait starts again here, once.
        mHandler.removeCallbacks(mRunnable);
        mHandler.postDelayed(mRunnable, 1300 * 3);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels the pending switch and the animator while paused. onResume starts both again
        // from zero.
        mHandler.removeCallbacks(mRunnable);
        animator.cancel();
    }

    private void simulateProgress() {
        // Counts from 0 to 100 over 4000 ms and repeats without end, so it keeps running until
        // onPause cancels it.
        animator = ValueAnimator.ofInt(0, 100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                mMapper.circleProgressBar.setProgress(progress);
            }
        });
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(4000);
        animator.start();
    }

    /**
     * Holds the greeting text and the circular progress bar, looked up once.
     */
    class Mapper {
        TextView curation_progress_textview;
        CircleProgressBar circleProgressBar;

        Mapper(ViewGroup parent) {
            curation_progress_textview = parent.findViewById(R.id.curation_progress_textview);
            circleProgressBar = parent.findViewById(R.id.line_progress);
        }
    }
}
