/*
 * On creation it reads the image path from the launching intent, shows the photo in the bound
 * ImageView and prepares a reduced copy of the launcher icon. A tap on the photo loads the bitmap
 * again through Glide and opens it in an ImagePreviewDialog. If that load fails, the icon copy is
 * shown instead, so a tap ends in a dialog either way.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.util.ImagePreviewDialog;
import cn.belviro.app.manage.util.ImageUtils;

import com.baojiacg.bjfs.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import commonlibrary.request.AbstractRequestConfig;

/**
 * Shows the last user's photo from baseUrl plus the path passed to start(), and on a tap opens a
 * larger preview loaded from the same address.
 */
public class LastUserPhotoActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.iv_shijing_pic)
    ImageView ivShijingPic;
    /**
     * Launcher icon decoded once in onCreate and used only by onLoadFailed.
     */
    private Bitmap fallbackBitmap;

    /**
     * Path relative to AbstractRequestConfig.baseUrl, read from the "imageUrl" extra; null when
     * that extra is missing.
     */
    private String imageUrl;

    /**
     * Launch helper; the extra key must match the one read in onCreate.
     */
    public static void start(Context context, String imageUrl) {
        Intent intent = new Intent(context, LastUserPhotoActivity.class);
        intent.putExtra("imageUrl",imageUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initViews and loadImage, which both use the bound views.
        ButterKnife.bind(this);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inJustDecodeBounds = false;
        // A sample size of 2 halves each dimension, so a 192 by 192 icon decodes as 96 by 96, a
        // quarter of the pixels.
        opt.inSampleSize = 2;
        fallbackBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher, opt);
        imageUrl = getIntent().getStringExtra("imageUrl");
        Log.e("LUP", "imageUrl==========" + imageUrl);
        initViews();
        loadImage();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_last_user_photo;
    }

    private void loadImage() {
        // The address is baseUrl followed directly by imageUrl, with no separator added between
        // them.
        ImageUtils.displayImage(AbstractRequestConfig.baseUrl + imageUrl,  ivShijingPic, ImageUtils.displayOptions);
        ivShijingPic.setDrawingCacheEnabled(true);
        new ImagePreviewDialog(LastUserPhotoActivity.this, R.style.activityAnimation, 0, -300, ivShijingPic.getDrawingCache());
    }

    private void initViews() {
        tvTitleTop.setText(getResources().getString(R.string.title7));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LastUserPhotoActivity.this.finish();
            }
        });
    }

    @OnClick(R.id.iv_shijing_pic)
    public void onViewClicked() {
        // The tap loads baseUrl plus imageUrl. If imageUrl is null, the string "null" is
        // appended and the load fails, which shows the fallback icon.
        Glide.with(LastUserPhotoActivity.this).load(AbstractRequestConfig.baseUrl + imageUrl).asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                //新建一个弹出窗体用来显示图片并设置图片
                ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(LastUserPhotoActivity.this, R.style.activityAnimation,
                        0, -300, bitmap);
                imagePreviewDialog.show();
            }

            @Override
            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                // The fallback icon takes the place of the failed photo in the same kind of
                // dialog, with the same style and offsets.
                super.onLoadFailed(e, errorDrawable);
                ImagePreviewDialog imagePreviewDialog = new ImagePreviewDialog(LastUserPhotoActivity.this, R.style.activityAnimation,
                        0, -300, fallbackBitmap);
                imagePreviewDialog.show();
            }
        });
    }


}
