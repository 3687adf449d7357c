// Stand-in for panpf spider-web-score-view's CircularLayout, which is not served here: places its children
// evenly on a circle, the first at the top and the rest clockwise, on the same angles as SpiderWebScoreView's
// axes. Each child's centre lies on the largest circle that keeps the child inside this layout's padding.
package me.panpf.swsv;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CircularLayout extends ViewGroup {

    public CircularLayout(Context context) {
        super(context);
    }

    public CircularLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.AT_MOST));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l - getPaddingLeft() - getPaddingRight();
        int h = b - t - getPaddingTop() - getPaddingBottom();
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        int n = getChildCount();
        for (int i = 0; i < n; i++) {
            View child = getChildAt(i);
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            float radius = Math.min(w - cw, h - ch) / 2f;
            double angle = SpiderWebScoreView.angle(i, n);
            int left = Math.round(cx + (float) (radius * Math.cos(angle)) - cw / 2f);
            int top = Math.round(cy + (float) (radius * Math.sin(angle)) - ch / 2f);
            child.layout(left, top, left + cw, top + ch);
        }
    }
}
