/*
 * Static photo helpers: decode a file at reduced size, read its EXIF rotation, rotate a bitmap,
 * save a bitmap as JPEG next to the camera photo path, launch the camera onto that path, and load
 * a URL into an ImageView with Glide. The outputs fit together: a path gives a bitmap and a degree
 * value for rotateBitmap, which passes null through. Common failures come back as null or 0 rather
 * than as exceptions.
 */
package cn.belviro.app.manage.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import commonlibrary.crypto.FileUtils;

/**
 * 图片读取、旋转、保存、拍照和显示。
 */
public class ImageUtils {

    /**
     * Shared default for displayImage callers; it is public and mutable, so changing it affects
     * later calls that pass it.
     */
    public static DiskCacheStrategy displayOptions = DiskCacheStrategy.ALL;

    /**
     * 按长边不超过 1280 像素缩小读取，失败返回 null
     */
    public static Bitmap loadBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass fills only outWidth and outHeight without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the longer side fits; e.g. 4000 by 3000 goes 4000, 2000,
        // 1000, giving inSampleSize 4 and about 1000 by 750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1280) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotation tags map to degrees; mirrored orientations and read
            // errors give 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Rotation can swap the sides, e.g. 90 degrees turns 1000 by 750 into 750 by 1000; the
        // input bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * 保存为拍照目录下的新 jpg 文件，失败返回 null
     */
    public static File saveBitmap(Bitmap bitmap) {
        // Written into the parent directory of the camera photo file, named by the current time in
        // milliseconds.
        File file = new File(new File(FileUtils.getPhotoPath()).getParent(), System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream out = new FileOutputStream(file);
            // JPEG quality 80 out of 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
            out.close();
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * 拍照到 FileUtils.getPhotoPath()，请求码 2
     */
    public static void takePhoto(Activity activity) {
        CameraUtils.startCamera(activity, new File(FileUtils.getPhotoPath()), 2);
    }

    public static void displayImage(String url, ImageView imageView, DiskCacheStrategy options) {
        Glide.with(imageView.getContext()).load(url).diskCacheStrategy(options).into(imageView);
    }
}
