/*
 * Posts one file plus text fields as multipart/form-data on a background thread and reports
 * through UploadListener on the main thread. onPreExecute calls onStart; doInBackground writes
 * each parameter part, then the file part named "file", then the closing boundary, publishing a
 * percentage as file bytes go out. onPostExecute calls onFailure for a null result and onSuccess
 * with the trimmed response text otherwise.
 */
package com.zalleria.library.util;

import android.os.AsyncTask;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

/**
 * 以 multipart 表单上传一个日志文件和参数，结果为服务器返回的文本（"1" 表示成功）。
 */
public class LogUploader extends AsyncTask<Void, Integer, String> {

    private final String url;
    private final String filePath;
    private final HashMap<String, String> params;
    private final UploadListener listener;

    public LogUploader(String url, String filePath, HashMap<String, String> params, UploadListener listener) {
        this.url = url;
        this.filePath = filePath;
        this.params = params;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(Void... voids) {
        // Adding the current time makes the boundary differ between uploads.
        String boundary = "----LogUploader" + System.currentTimeMillis();
        File file = new File(filePath);
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            OutputStream out = connection.getOutputStream();
            // params must not be null; each entry becomes its own text part.
            for (Map.Entry<String, String> param : params.entrySet()) {
                out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
                        + "\"\r\n\r\n" + param.getValue() + "\r\n").getBytes("UTF-8"));
            }
            out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\""
                    + file.getName() + "\"\r\nContent-Type: text/plain\r\n\r\n").getBytes("UTF-8"));
            FileInputStream in = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            long sent = 0;
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                sent += count;
                // The percentage counts file bytes sent so far; for a 10000-byte file the
                // 4096-byte reads give 40, 81, then 100.
                publishProgress((int) (sent * 100 / file.length()));
            }
            in.close();
            out.write(("\r\n--" + boundary + "--\r\n").getBytes("UTF-8"));
            out.close();
            // Any status other than 200 counts as failure and yields null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            // The \A delimiter makes the whole response body one token; an empty body gives the
            // empty string, not null.
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next().trim() : "";
        } catch (IOException e) {
            // Network and file errors also give null, so onFailure can't tell them apart from a
            // bad status.
            return null;
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        listener.onProgress(values[0]);
    }

    @Override
    protected void onPostExecute(String result) {
        if (result == null) {
            listener.onFailure();
        } else {
            listener.onSuccess(result);
        }
    }

    public interface UploadListener {
        void onStart();

        void onProgress(int progress);

        void onSuccess(String result);

        void onFailure();
    }
}
