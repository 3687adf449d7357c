// Stand-in for panpf spider-web-score-view, which is not served here: draws a radar chart, a web with one axis
// per score (first at the top, clockwise) and the polygon of the scores over maxScore. The web fills the view
// inside its padding.
package me.panpf.swsv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SpiderWebScoreView extends View {
    private static final int LAYERS = 5;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint scorePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float maxScore;
    private float[] scores = new float[0];

    public SpiderWebScoreView(Context context) {
        this(context, null);
    }

    public SpiderWebScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(Color.LTGRAY);
        scorePaint.setColor(Color.parseColor("#88ff8b1d"));
    }

    public void setScores(float maxScore, float[] scores) {
        this.maxScore = maxScore;
        this.scores = scores;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = scores.length;
        if (n < 3) {
            return;
        }
        float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int layer = 1; layer <= LAYERS; layer++) {
            canvas.drawPath(polygon(cx, cy, radius, null, radius * layer / LAYERS), webPaint);
        }
        for (int i = 0; i < n; i++) {
            double angle = angle(i, n);
            canvas.drawLine(cx, cy, cx + (float) (radius * Math.cos(angle)),
                    cy + (float) (radius * Math.sin(angle)), webPaint);
        }
        canvas.drawPath(polygon(cx, cy, radius, scores, 0), scorePaint);
    }

    // With values, each corner sits at radius * value / maxScore; without, every corner sits at r.
    private Path polygon(float cx, float cy, float radius, float[] values, float r) {
        Path path = new Path();
        int n = scores.length;
        for (int i = 0; i < n; i++) {
            float d = values == null ? r : radius * Math.min(values[i], maxScore) / maxScore;
            float x = cx + (float) (d * Math.cos(angle(i, n)));
            float y = cy + (float) (d * Math.sin(angle(i, n)));
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        path.close();
        return path;
    }

    static double angle(int i, int n) {
        return -Math.PI / 2 + 2 * Math.PI * i / n;
    }
}
