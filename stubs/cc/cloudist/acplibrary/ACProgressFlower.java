// Stand-in for cloudist acplibrary's flower progress dialog, which is not served here: a dialog with a spinning
// android ProgressBar in the theme colour on a background of bgColor at bgAlpha. The spinner always turns
// clockwise, the only direction the app asks for.
package cc.cloudist.acplibrary;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

public class ACProgressFlower extends Dialog {

    private ACProgressFlower(Builder builder) {
        super(builder.context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        ProgressBar spinner = new ProgressBar(builder.context);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(builder.themeColor));
        setContentView(spinner);
        int alpha = Math.round(builder.bgAlpha * 255);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.argb(alpha,
                Color.red(builder.bgColor), Color.green(builder.bgColor), Color.blue(builder.bgColor))));
    }

    public static class Builder {
        private final Context context;
        private int themeColor = Color.WHITE;
        private int bgColor = Color.BLACK;
        private float bgAlpha = 0.5f;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Any direction is dropped here, while the library's builder keeps the value and turns its
         * petals clockwise or anticlockwise by it.
         */
        public Builder direction(int direction) {
            return this;
        }

        public Builder themeColor(int themeColor) {
            this.themeColor = themeColor;
            return this;
        }

        public Builder bgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder bgAlpha(float bgAlpha) {
            this.bgAlpha = bgAlpha;
            return this;
        }

        public ACProgressFlower build() {
            return new ACProgressFlower(this);
        }
    }
}
