/*
 * Describes one request; getParam must match the request type its owner chooses.
 */
package commonlibrary.request;

/**
 * @desc: 请求的配置
 */
public interface RequestConfig<T> {
    String getUrl();

    boolean isShowLoading();

    /**
     * 调用方的请求码，随回复原样带回
     */
    int getRequestCode();

    int getMethod();

    T getParam();
}
