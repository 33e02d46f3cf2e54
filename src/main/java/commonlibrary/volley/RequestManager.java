/*
 * Lazily created singleton that turns a NetworkCallback into a Volley request and queues it. send
 * asks the callback for its config, builds either a form request or a multipart upload request,
 * and routes the decoded response text or the error string back to the callback with the URL and
 * request code. init must run before the first send, since send adds to the queue it creates.
 */
package commonlibrary.volley;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import commonlibrary.model.NetworkCallback;
import commonlibrary.request.RequestConfig;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Map;

/**
 * @desc: 基于 Volley 的请求队列; 回复在主线程交给 Model, 并带回调用方的请求码
 */
public class RequestManager {
    private static final String ENCODING = "UTF-8";
    private static final String BOUNDARY = "----RequestManagerBoundary";
    private static RequestManager instance;
    private RequestQueue queue;

    public enum REQUEST {
        STRING, UPLOADER
    }

    /**
     * Synchronized so concurrent first calls create only one instance.
     */
    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public void init(Context context) {
        // The application context keeps the queue from holding the caller's activity.
        queue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public void send(final NetworkCallback model) {
        // onRequest runs before createRequest, on the caller's thread.
        model.onRequest();
        final RequestConfig config = model.createRequest();
        final String url = config.getUrl();
        final int requestCode = config.getRequestCode();
        // Volley's Response is fully qualified because the simple name Response in this package
        // means commonlibrary.volley.Response.
        com.android.volley.Response.Listener<String> listener = new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Response headers are always passed as null.
                model.onSuccess(response, null, url, requestCode);
            }
        };
        com.android.volley.Response.ErrorListener errorListener = new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error is passed in string form, such as its class name and message.
                model.onError(String.valueOf(error), url, requestCode);
            }
        };
        Request<String> request;
        // The param is cast by type: UPLOADER needs an UpLoaderParam and anything else a
        // RequestMap, or the cast throws ClassCastException.
        if (model.getRequest() == REQUEST.UPLOADER) {
            request = new UploadRequest(url, (UpLoaderParam) config.getParam(), listener, errorListener);
        } else {
            request = new FormRequest(config.getMethod(), url, (RequestMap) config.getParam(), listener, errorListener);
        }
        // Caching is off, so every send goes to the network.
        request.setShouldCache(false);
        queue.add(request);
    }

    /**
     * Shared base that decodes the body as text and hands it to the success listener.
     */
    private static abstract class TextRequest extends Request<String> {
        private final com.android.volley.Response.Listener<String> listener;

        TextRequest(int method, String url, com.android.volley.Response.Listener<String> listener,
                    com.android.volley.Response.ErrorListener errorListener) {
            super(method, url, errorListener);
            this.listener = listener;
        }

        @Override
        protected com.android.volley.Response<String> parseNetworkResponse(NetworkResponse response) {
            try {
                // The body is always decoded as UTF-8, whatever charset the response headers name.
                return com.android.volley.Response.success(new String(response.data, ENCODING),
                        HttpHeaderParser.parseCacheHeaders(response));
            } catch (UnsupportedEncodingException e) {
                return com.android.volley.Response.error(new VolleyError(e));
            }
        }

        @Override
        protected void deliverResponse(String response) {
            // Volley delivers responses on the main thread by default, so the success callback
            // runs there.
            listener.onResponse(response);
        }
    }

    /**
     * 表单 POST
     */
    private static class FormRequest extends TextRequest {
        private final RequestMap params;

        FormRequest(int method, String url, RequestMap params, com.android.volley.Response.Listener<String> listener,
                    com.android.volley.Response.ErrorListener errorListener) {
            // The HTTP method comes from the config rather than being fixed to POST.
            super(method, url, listener, errorListener);
            this.params = params;
        }

        @Override
        protected Map<String, String> getParams() {
            // Volley form-encodes this map into the body using the encoding below.
            return params.getUrlParams();
        }

        @Override
        protected String getParamsEncoding() {
            return ENCODING;
        }
    }

    /**
     * multipart POST, 写入文件时报告进度
     */
    private static class UploadRequest extends TextRequest {
        private final UpLoaderParam param;

        UploadRequest(String url, UpLoaderParam param, com.android.volley.Response.Listener<String> listener,
                      com.android.volley.Response.ErrorListener errorListener) {
            super(Method.POST, url, listener, errorListener);
            this.param = param;
        }

        @Override
        public String getBodyContentType() {
            return "multipart/form-data; boundary=" + BOUNDARY;
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            // The whole body, files included, is built in memory before sending.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Total size is summed first so each progress call reports against the full upload;
            // files of 3000 and 5000 bytes give total 8000 and calls (8000, 3000) then (8000,
            // 8000) with the 8192-byte buffer.
            long total = 0;
            for (File file : param.getFiles().values()) {
                total += file.length();
            }
            long current = 0;
            byte[] buffer = new byte[8192];
            try {
                for (Map.Entry<String, File> entry : param.getFiles().entrySet()) {
                    File file = entry.getValue();
                    out.write(("--" + BOUNDARY + "\r\nContent-Disposition: form-data; name=\"" + entry.getKey()
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n")
                            .getBytes(ENCODING));
                    InputStream in = new FileInputStream(file);
                    try {
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            // Volley builds the body on its network thread, so this listener runs
                            // off the main thread.
                            if (param.getLoadingListener() != null) {
                                param.getLoadingListener().onLoading(total, current);
                            }
                        }
                    } finally {
                        // Closing in finally releases the file even when a write fails.
                        in.close();
                    }
                    out.write("\r\n".getBytes(ENCODING));
                }
                out.write(("--" + BOUNDARY + "--\r\n").getBytes(ENCODING));
            } catch (IOException e) {
                // getBody may only throw AuthFailureError, so I/O errors are wrapped in it.
                throw new AuthFailureError(e.toString());
            }
            return out.toByteArray();
        }
    }
}
