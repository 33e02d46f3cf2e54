/*
 * Shows the installed versionName read from PackageManager. The update button hands
 * ServerConfig.downloadUrl to whichever app handles ACTION_VIEW, and the only other registered
 * view, the back arrow, closes the screen.
 */
package cn.belviro.app.manage.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baojiacg.bjfs.R;
import com.zalleria.library.ServerConfig;

/**
 * 应用更新: 显示当前版本, 在浏览器中打开应用下载地址
 */
public class UpdateActivity extends BaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.btn_update).setOnClickListener(this);
        // If the app's own package lookup throws, the version label keeps the text set in its
        // layout.
        try {
            ((TextView) findViewById(R.id.tv_version)).setText("当前版本 V" + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_update) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ServerConfig.downloadUrl)));
        } else {
            finish();
        }
    }
}
