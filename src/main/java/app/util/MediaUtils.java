/*
 * Provides two static helpers that share no state. applyGradientMask fades a bitmap by the alpha
 * of a bundled gradient image. copyUriToFile copies content named by a URI into the app's private
 * files directory under its display name. applyGradientMask needs BaseApplication.instance to load
 * the mask resource and read the display density.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.util.DisplayMetrics;

import com.normeren.qswrite.R;
import com.normeren.qswrite.base.BaseApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

public final class MediaUtils {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new ArrayList();
    }

    public static Bitmap applyGradientMask(Bitmap src) {
        Bitmap gradientMask = BitmapFactory.decodeResource(BaseApplication.instance.getResources(), R.drawable.write_promotion_gradient_shadow_detail);

        // The mask is scaled to the source width but keeps its own aspect ratio, so the output
        // height follows the mask, not the source. For example, a 100x50 mask on a 400-wide bitmap
        // gives a 400x200 result.
        double radio = (float) gradientMask.getHeight() / gradientMask.getWidth();
        int srcWidth = src.getWidth();
        int maskHeight = (int) (srcWidth * radio);

        int maskWidth = gradientMask.getWidth();
        int maskHeight1 = gradientMask.getHeight();

        float xScale = srcWidth * 1.0f / maskWidth;
        float yScale = maskHeight * 1.0f / maskHeight1;
        Matrix matrix = new Matrix();
        // Scaling about the origin stretches the mask to exactly srcWidth by maskHeight before it
        // is drawn into temp.
        matrix.postScale(xScale, yScale, 0, 0);

        Bitmap temp = Bitmap.createBitmap(srcWidth, maskHeight, Bitmap.Config.ARGB_8888);
        DisplayMetrics metrics = BaseApplication.instance.getResources().getDisplayMetrics();
        temp.setDensity(metrics.densityDpi);
        Canvas canvas = new Canvas(temp);
        Paint bmPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(gradientMask, matrix, bmPaint2);


        Bitmap b = Bitmap.createBitmap(srcWidth, maskHeight, Bitmap.Config.ARGB_8888);
        DisplayMetrics metrics1 = BaseApplication.instance.getResources().getDisplayMetrics();
        b.setDensity(metrics1.densityDpi);
        canvas = new Canvas(b);
        int clrBottom = 0x0;
        GradientDrawable grad = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] {clrBottom, clrBottom});
        grad.setBounds(0, 0, srcWidth, maskHeight);
        grad.draw(canvas);

        Paint bmPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        bmPaint1.setAntiAlias(true);
        // The top srcWidth by maskHeight region of the source is copied one to one into b.
        canvas.drawBitmap(src, new Rect(0, 0, srcWidth, maskHeight), new RectF(0, 0, srcWidth, maskHeight), bmPaint1);
        Paint bmPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // DST_IN keeps the source pixels already in b and multiplies their alpha by the mask's
        // alpha. Opaque parts of the mask keep the image, and transparent parts erase it.
        bmPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(temp, new Rect(0, 0, srcWidth, maskHeight), new RectF(0, 0, srcWidth, maskHeight), bmPaint);

        return b;
    }

    public static String copyUriToFile(Context activity, Uri shortUrl) {
        Cursor c = null;
        InputStream is = null;
        FileOutputStream os = null;

        try {
            // If the query returns a null cursor, the next line throws, and the catch turns that
            // into a null return. Only the first row's DISPLAY_NAME is used.
            c = activity.getContentResolver().query(shortUrl, null, null, null, null);
            int nameIndex = c.getColumnIndex(OpenableColumns.DISPLAY_NAME);
            c.moveToFirst();
            String name = c.getString(nameIndex);
            // Only the last path segment is used so the name cannot leave the files directory
            File file  = new File(activity.getFilesDir(), new File(name).getName());
            is = activity.getContentResolver().openInputStream(shortUrl);
            // The output stream truncates any earlier file of the same name, so copying a second
            // document with an equal display name overwrites the first.
            os = new FileOutputStream(file);
            // A zero-length buffer would never reach the end of the stream
            byte[] buffer = new byte[Math.max(Math.min(is.available(), 1024 * 1024), 1024)];
            int read;
            // The buffer holds available() bytes clamped to the range 1 KB to 1 MB. For example,
            // 300 available bytes give 1024, and 5 MB gives 1048576. The loop copies until read
            // returns -1.
            while ((read = is.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            // The cursor and streams are closed on the success path before the path is returned.
            // The finally repeats these closes and ignores any stream errors there.
            c.close();
            is.close();
            os.close();
            return file.getPath();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure returns null instead of a path.
            return null;
        } finally {
            if (c != null) {
                c.close();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (Exception ignored) {
            }
            try {
                if (os != null) {
                    os.close();
                }
            } catch (Exception ignored) {
            }
        }
    }
}
