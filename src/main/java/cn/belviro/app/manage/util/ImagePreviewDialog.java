/*
 * Shows a bitmap in a dialog with pinch zoom from PhotoViewAttacher, placed by a window offset set
 * in the constructor. It closes on a tap on the photo or outside the dialog. The constructor sets
 * up the window, onCreate builds the view from the bitmap, and dismiss clears the dialog's bitmap
 * field.
 */
package cn.belviro.app.manage.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baojiacg.bjfs.R;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * 功能：大图预览
 */
public class ImagePreviewDialog extends Dialog {

    private ImageView imageView;
    private Bitmap bitmap;
    private PhotoViewAttacher attacher;
    private Window window = null;

    /**
     * 构造函数
     *
     * @param context    上下文环境
     * @param themeResId 主题样式ID
     * @param x          相对于屏幕左上角坐标,x方向偏移量
     * @param y          相对于屏幕左上角坐标,y方向偏移量
     * @param bitmap
     */
    public ImagePreviewDialog(Context context, int themeResId, int x, int y, Bitmap bitmap) {
        super(context, themeResId);
        // getWindow is available right after super, so the offset and animation are applied before
        // the dialog is created or shown.
        setWindowOffset(x, y);
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View root = inflater.inflate(R.layout.image_magnify, null);
        imageView = root.findViewById(R.id.imageview_head_big);
        imageView.setImageBitmap(bitmap);
        attacher = new PhotoViewAttacher(imageView);
        // A tap on the photo closes the dialog through the overridden dismiss, so the bitmap field
        // is cleared as well.
        attacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
            @Override
            public void onPhotoTap(View view, float x, float y) {
                ImagePreviewDialog.this.dismiss();
            }
        });
        setContentView(root);
        super.onCreate(savedInstanceState);
    }

    /**
     * x and y are pixel offsets written to the window's layout params. How they move the window
     * depends on its gravity, which this method leaves as the theme sets it.
     */
    public void setWindowOffset(int x, int y) {
        window = getWindow();
        window.setWindowAnimations(R.style.activityAnimation);
        window.setBackgroundDrawableResource(R.drawable.trans);

        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.x = x;
        windowParams.y = y;
        window.setAttributes(windowParams);
    }

    @Override
    public void show() {
        // Set on every show, so outside taps cancel the dialog even if a caller changed this
        // earlier.
        this.setCanceledOnTouchOutside(true);
        super.show();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling after super.dismiss releases only the dialog's own reference; the ImageView set
        // in onCreate still holds the bitmap.
        bitmap = null;
    }
}
