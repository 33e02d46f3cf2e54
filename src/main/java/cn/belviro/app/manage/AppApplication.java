/*
 * On startup, after the parent setup runs, sets the static server base address, app download
 * address and error-log upload address used by the shared library.
 */
package cn.belviro.app.manage;

import com.zalleria.library.ApiUrls;
import com.zalleria.library.ServerConfig;

public class AppApplication extends MyApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // 配置服务器地址和应用下载地址
        ApiUrls.BASE_URL = "http://server.example/";
        ServerConfig.downloadUrl = "https://www.pgyer.com/YOUR_APP_KEY";
        ServerConfig.logUploadUrl = "http://203.0.113.10:8805/ErrorReport.ashx";
    }
}
