/*
 * Starts the system camera so the photo is written to a file the caller chooses. On Android 7.0
 * (N) and later the camera app gets a content URI from a FileProvider; before that it gets a plain
 * file URI. The result comes back in the activity's onActivityResult under the given request code.
 */
package cn.belviro.app.manage.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 启动系统相机拍照
 */

public class CameraUtils {

    private static String FILE_AUTHORITY_SUFFIX = "sampleuser";
    private static String FILE_DIR_NAME = "files";

    public static void startCamera(Activity activity, File file, int requestCode) {
        // A null activity does nothing at all, so the caller also gets no result callback.
        if (activity != null ) {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, getUriForFile(activity, file));
            intent.putExtra("return-data", true);
            intent.putExtra("orientation", 0);
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public static Uri getUriForFile(Context context, File file) {
        String packageName = context.getApplicationContext().getPackageName();
        if(context == null || file == null) {
            throw new NullPointerException();
        }
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context.getApplicationContext(), packageName + ".fileprovider", file);
        } else {
            uri = Uri.fromFile(file);
        }
        return uri;
    }
}
