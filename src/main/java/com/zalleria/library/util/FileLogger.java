/*
 * Appends one line per write call to a log file in the app's internal files directory, opening and
 * closing it each time.
 */
package com.zalleria.library.util;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import commonlibrary.application.BaseApplication;

/**
 * 把日志追加到 files/wsm.log, LogActivity 查看并上传该文件
 */
public class FileLogger {
    public static void write(String text) {
        try {
            FileWriter writer = new FileWriter(new File(BaseApplication.getInstance().getFilesDir(), "wsm.log"), true);
            writer.write(text + "\n");
            writer.close();
        } catch (IOException e) {
            // Write failures are only printed, so callers never see them.
            e.printStackTrace();
        }
    }
}
