/*
 * Builds the photo path; mkdirs returns quietly when the folder already exists, and the file
 * itself is not created here.
 */
package commonlibrary.crypto;

import android.os.Environment;

import java.io.File;

/**
 * 拍照文件的固定路径（外部存储 bjfs/photo.jpg），目录不存在时创建。
 */
public class FileUtils {

    public static String getPhotoPath() {
        File dir = new File(Environment.getExternalStorageDirectory(), "bjfs");
        dir.mkdirs();
        return new File(dir, "photo.jpg").getAbsolutePath();
    }
}
