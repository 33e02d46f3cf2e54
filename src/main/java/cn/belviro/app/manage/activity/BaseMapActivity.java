/*
 * Abstract base for screens that show a map. onCreate styles the status bar, copies a map style
 * JSON from assets into the app's files directory, points MapView's custom style path at that
 * copy, turns custom styling on, inflates the layout a subclass names and registers the activity
 * with the shared ActivityStack. onDestroy takes it off the stack again. The style path is set
 * before setContentView, so any map view inflated from the layout is created after the path is in
 * place.
 */
package cn.belviro.app.manage.activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import cn.belviro.app.manage.util.StatusBarUtils;

import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.MapView;
import com.baojiacg.bjfs.R;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.manager.ActivityStack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 有图的基类
 */
public abstract class BaseMapActivity extends SPIBaseActivity {
  /**
   * Asset name under customConfigdir, and also the name given to the copy in the files directory.
   */
  private static String customStyleFileName = "custom_config_dark.json";
  private MapView mapView;
  private ActivityStack activityStack;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    applyStatusBarStyle();
    copyStyleFile(this, customStyleFileName);
    mapView = new MapView(this, new BaiduMapOptions());
    // Static call, so it switches custom styling on through the MapView class rather than for this
    // one instance.
    MapView.setMapCustomEnable(true);
    setContentView(getLayoutId());
    if (activityStack == null) {
      activityStack = ActivityStack.getInstance();
    }
    // Pairs with the removal in onDestroy, so each created instance is registered once and removed
    // once.
    activityStack.addActivity(this);
    MapView.setMapCustomEnable(true);
  }

  /**
   * 从assets的customConfigdir目录复制样式文件到应用files目录，并设为地图自定义样式
   */
  private void copyStyleFile(Context context, String styleFileName) {
    InputStream inputStream = null;
    FileOutputStream fileOutputStream = null;
    String path = null;
    try {
      inputStream = context.getAssets().open("customConfigdir/" + styleFileName);
      byte[] data = new byte[inputStream.available()];
      inputStream.read(data);
      path = context.getFilesDir().getAbsolutePath();
      File outputFile = new File(path + "/" + styleFileName);
      // Any earlier copy is removed and recreated, so each onCreate writes the asset's current
      // bytes.
      if (outputFile.exists()) {
        outputFile.delete();
      }
      outputFile.createNewFile();
      fileOutputStream = new FileOutputStream(outputFile);
      fileOutputStream.write(data);
    } catch (IOException e) {
      e.printStackTrace();
    } finally {
      try {
        if (null != inputStream) {
          inputStream.close();
        }
        if (null != fileOutputStream) {
          fileOutputStream.close();
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    // This runs even after an IOException; if the failure came before getFilesDir, path is still
    // null and the resulting string begins with "null/".
    MapView.setCustomMapStylePath(path + "/" + styleFileName);
  }

  /**
   * True for any non-null, non-empty string; a string of only spaces counts as text.
   */
  protected boolean hasText(String string) {
    return !TextUtils.isEmpty(string);
  }

  public abstract int getLayoutId();

  @Override protected void onDestroy() {
    super.onDestroy();
    ActivityStack.removeActivity(this);
  }

  /**
   * 设置状态栏样式
   */
  protected void applyStatusBarStyle() {
    int statusBarMode = StatusBarUtils.getStatusBarMode(this);
    // Applies only on API 19 and later. Modes 1, 2 and 3 give a white bar with light mode set to
    // the same number, e.g. mode 2 calls setStatusBarLightMode(this, 2). Any other mode gives a
    // black bar with no light-mode call.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN_MR2) {
      if (statusBarMode == 1) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, 1);
      } else if (statusBarMode == 2) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, 2);
      } else if (statusBarMode == 3) {
        StatusBarUtils.setStatusBarColor(this, R.color.white);
        StatusBarUtils.setStatusBarLightMode(this, 3);
      } else {
        StatusBarUtils.setStatusBarColor(this, R.color.black);
      }
    }
  }
}
