/*
 * Shows the tail of the app's wsm.log file, lets the user reload or delete it, and uploads the
 * shown text with a device header. onCreate calls loadLog first and wires the clear, refresh and
 * send buttons only when a log was found; otherwise the screen has already closed. uploadLog
 * writes the text plus the buildLogHeader output through writeUploadFile and hands that file to
 * LogUploader, whose listener drives a progress dialog and the result toasts.
 */
package cn.belviro.app.manage.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import cn.belviro.app.manage.MyApplication;

import com.baojiacg.bjfs.R;
import com.zalleria.library.ServerConfig;
import com.zalleria.library.util.LogUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.HashMap;

/**
 * 日志显示界面
 */
public class LogActivity extends BaseActivity {
    /**
     * Both views are looked up in loadLog, not at creation, so they stay null until a log has been
     * read.
     */
    TextView logText;
    ScrollView scrollView;
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (loadLog()) {
            findViewById(R.id.log_clear).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The screen closes only if the file was really deleted; a missing file or an
                    // error leaves it open with no message.
                    if (clearLog()) {
                        showToast("清空");
                        finish();
                    }
                }
            });
            findViewById(R.id.log_refresh).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refreshing reads the file again; if it has disappeared since, loadLog closes
                    // the screen.
                    loadLog();
                }
            });
            findViewById(R.id.log_send).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    uploadLog();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_log;
    }

    /**
     * The half-second delay gives the text time to be laid out, so its measured height is current.
     */
    public void scrollToBottom(final View scroll, final View inner) {
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (scroll == null || inner == null) {
                    return;
                }
                // The scroll target is content height minus viewport height, e.g. 3000 - 1200 =
                // 1800; shorter content gives a negative value, clamped to 0 so the view stays at
                // the top.
                int offset = inner.getMeasuredHeight()
                        - scroll.getHeight();
                if (offset < 0) {
                    offset = 0;
                }
                scroll.scrollTo(0, offset);
            }
        }, 500);
    }

    public void uploadLog() {
        String uploaddata = logText.getText().toString();
        // writeUploadFile returns a file name, not content, so uploaddata now names the file written
        // in the app's files directory, or null on failure.
        uploaddata = writeUploadFile(LogActivity.this, uploaddata + buildLogHeader(LogActivity.this));
        // The send button is wired only after loadLog succeeded, so logText is set by the time
        // this runs.
        if (!TextUtils.isEmpty(uploaddata)) {
            File file = new File(getFilesDir(), uploaddata);
            try {
                HashMap<String, String> params = new HashMap<>();
                params.put("idc", "car_manager_00");
                params.put("Type", "000");
                LogUploader.UploadListener iUploadImpl = new LogUploader.UploadListener() {

                    @Override
                    public void onStart() {
                        // The dialog is created on the first upload and reused for later uploads
                        // from this screen.
                        if (progressDialog == null) {
                            progressDialog = new ProgressDialog(LogActivity.this);
                        }
                        progressDialog.setMessage("正在上传日志...");
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // Only a reply of exactly "1" counts as success; any other reply is
                        // reported as a failure.
                        if ("1".equals(result)) {
                            showToast("日志上传成功");
                        } else {
                            showToast("日志上传失败");
                        }
                    }

                    @Override
                    public void onFailure() {
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        showToast("日志上传失败");
                    }
                };
                LogUploader uploaderTask = new LogUploader(
                        ServerConfig.logUploadUrl,
                        file.getAbsolutePath(), params, iUploadImpl);
                uploaderTask.execute((Void) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swallows any error and returns false, which is also the result when the file does not exist.
     */
    public boolean clearLog() {
        boolean ret = false;
        try {
            Context context = MyApplication.getInstance();
            File file = new File(context.getFilesDir(), "wsm.log");
            ret = file.delete();
        } catch (Throwable ex) {
        }

        return ret;
    }

    /**
     * Returns false after closing the screen when no log is found, so callers must not touch the
     * views afterwards.
     */
    public boolean loadLog() {
        boolean ret = true;
        String log_data = readLogFile();
        if (log_data != null) {
            scrollView = (ScrollView) findViewById(R.id.scrollView);
            logText = (TextView) findViewById(R.id.logtext);
            logText.setText(log_data);
            scrollToBottom(scrollView, logText);
        } else {
            showToast("日志文件没有发现");
            finish();
            ret = false;
        }
        return ret;
    }

    /**
     * Returns null when the file is missing or any error occurs, and loadLog treats that as no
     * log.
     */
    public static String readLogFile() {
        String data = null;
        try {
            Context context = MyApplication.getInstance();
            File file = new File(context.getFilesDir(), "wsm.log");
            if (file.exists()) {
                long len = file.length();
                FileReader reader = new FileReader(file);
                // Only the last 100000 characters are kept: a 250000-long file skips 150000 and
                // reads 100000, while a 5000-long file skips nothing and reads it all.
                reader.skip(Math.max(0, len - 100000));
                char[] buff = new char[(int) Math.min(len, 100000)];
                reader.read(buff);
                reader.close();
                // Trimming also strips unfilled trailing '\0' slots in the buffer, which appear
                // when fewer characters are read than the file's length in bytes.
                data = new String(buff).trim();
            }
        } catch (Throwable ex) {
        }

        return data;
    }

    /**
     * MODE_PRIVATE replaces any earlier upload.log, so each upload sends only the current content,
     * after a "{UploadLog}" line.
     */
    public static String writeUploadFile(Context context, String content) {
        String fileName = "upload.log";
        FileOutputStream fos = null;
        try {
            fos = context.openFileOutput(fileName,
                    Context.MODE_PRIVATE);
            OutputStreamWriter osw = new OutputStreamWriter(fos);
            osw.write("{UploadLog}");
            osw.write("\n");
            osw.write(content.trim());
            osw.flush();
            osw.close();
            fos.flush();
            fos.close();
        } catch (Exception e) {
            // Any write failure yields null, which makes uploadLog skip the upload; the file is
            // still closed.
            fileName = null;
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ex) {
                }
            }
        }
        return fileName;
    }

    /**
     * On NameNotFoundException the header is the empty string, and the upload still goes ahead
     * without it.
     */
    public static String buildLogHeader(Context context) {
        String header = "";
        String versionName;
        try {
            PackageInfo pi = MyApplication.getInstance().getPackageManager()
                    .getPackageInfo(
                            MyApplication.getInstance().getPackageName(), 0);
            versionName = pi.versionName;

            StringBuilder sb = new StringBuilder();
            sb.append("\r\n");
            sb.append(String.format("\r\n[%s/%s/A%s]", Build.MODEL,
                    Build.VERSION.SDK, versionName));
            Calendar ca = Calendar.getInstance();
            int year = ca.get(Calendar.YEAR);// 获取年份
            int month = ca.get(Calendar.MONTH);// 获取月份
            int day = ca.get(Calendar.DATE);// 获取日
            int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时
            int minute = ca.get(Calendar.MINUTE);// 分钟
            int second = ca.get(Calendar.SECOND);// 秒
            // Calendar months start at 0, hence month + 1; no field is zero-padded, so nine
            // minutes past prints as 9.
            sb.append("\r\nPhone Datetime:").append(
                    String.format("%d/%d/%d %d:%d:%d", year, month + 1, day,
                            hour, minute, second));
            header = sb.toString();

        } catch (PackageManager.NameNotFoundException e) {
        }
        return header;
    }
}
