/*
 * Upload progress callback: total bytes of all files and bytes written so far.
 */
package commonlibrary.volley;

/**
 * @desc: 上传进度
 */
public class Response {
    public interface LoadingListener {
        void onLoading(long total, long current);
    }
}
