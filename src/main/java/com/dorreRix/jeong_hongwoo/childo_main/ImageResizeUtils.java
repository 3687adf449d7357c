/*
 * Shrinks an image file to a target width in two steps: first a power-of-two sample size while
 * decoding, then an exact scale that keeps the aspect ratio. resizedCopy wraps resizeFile and
 * writes to a cache file that it deletes first.
 */
package com.dorreRix.jeong_hongwoo.childo_main;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

// 고른 사진을 가로 newWidth 픽셀 이하로 줄여서 dst에 저장한다.
public class ImageResizeUtils {

    // 고른 사진은 그대로 두고, 줄인 사본을 캐시 폴더에 만들어 돌려준다. 충분히 작은 사진은 사본 없이 원본을 돌려준다.
    public static File resizedCopy(Context context, File src, int newWidth) {
        File dst = new File(context.getCacheDir(), "resized_" + src.getName());
        // Deleting first means dst exists afterwards only if resizeFile wrote it during this call.
        dst.delete();
        resizeFile(src, dst, newWidth, true);
        return dst.exists() ? dst : src;
    }

    public static void resizeFile(File src, File dst, int newWidth, boolean isCamera) {
        // 크기만 먼저 읽는다
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(src.getAbsolutePath(), options);
        // Nothing is written when the image is already narrow enough.
        if (options.outWidth <= newWidth) {
            return;
        }

        // 큰 사진은 2의 배수로 먼저 줄여 읽는다
        int sample = 1;
        // For example, with outWidth 4000 and newWidth 800, sample becomes 2, then 4. 4000/8 = 500
        // is below 800, so it stops at 4 and decodes the image about 1000 pixels wide.
        while (options.outWidth / (sample * 2) >= newWidth) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(src.getAbsolutePath(), options);

        // Integer math, multiplied first: 1000x750 at newWidth 800 gives 800*750/1000 = 600.
        int newHeight = bitmap.getHeight() * newWidth / bitmap.getWidth();
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);

        String name = src.getName().toLowerCase();
        Bitmap.CompressFormat format = (name.endsWith(".jpg") || name.endsWith(".jpeg"))
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(dst)) {
            resized.compress(format, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
