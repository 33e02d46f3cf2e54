/*
 * Returns the Uri of a picked image: a media-provider document Uri becomes the matching row Uri in
 * the external images table, using the part of its document id after the colon, e.g. 42 from
 * image:42. Any other Uri, or null, is returned unchanged.
 */
package cn.belviro.app.manage.util;

import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * 相册返回的图片 Uri，文档 Uri 换成媒体库 Uri，以便查询 DATA 列。
 */
public class UriUtils {

    public static Uri getImageUri(Intent data, Context context) {
        Uri uri = data.getData();
        if (uri != null && DocumentsContract.isDocumentUri(context, uri)
                && "com.android.providers.media.documents".equals(uri.getAuthority())) {
            String id = DocumentsContract.getDocumentId(uri).split(":")[1];
            return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, Long.parseLong(id));
        }
        return uri;
    }
}
