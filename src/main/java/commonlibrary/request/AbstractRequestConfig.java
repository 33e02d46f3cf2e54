/*
 * Holds one request's relative url, parameter, loading flag, method and request code, and builds
 * the full address from ApiUrls.BASE_URL and that url.
 */
package commonlibrary.request;

import commonlibrary.application.BaseApplication;

import com.zalleria.library.ApiUrls;

public abstract class AbstractRequestConfig implements RequestConfig<Object> {
    /**
     * 默认是debug模式
     */
    public static boolean debugMode = true;
    /**
     * Static and shared by all configs; each getUrl call resets it to ApiUrls.BASE_URL.
     */
    public static String baseUrl = ApiUrls.BASE_URL;

    protected String url;
    protected Object param;

    protected int requestCode;
    //是否开启loading提示
    protected boolean showLoading = true;

    protected int method = 1;

    public AbstractRequestConfig(String url, Object param, boolean showLoading, int method, int requestCode) {
        this.url = url;
        this.param = param;
        this.showLoading = showLoading;
        this.method = method;
        this.requestCode = requestCode;
    }


    @Override
    public String getUrl() {
        // Either branch gives the same result: base "host" with url "list" yields "host/list".
        debugMode=BaseApplication.debugEnabled;
        if (debugMode) {
            baseUrl = ApiUrls.BASE_URL;
            // A leading slash on url is kept, so "/list" would give "host//list".
            return withTrailingSlash(ApiUrls.BASE_URL)
                    + url;
        } else {
            baseUrl = ApiUrls.BASE_URL;
            return withTrailingSlash(ApiUrls.BASE_URL)
                    + url;
        }
    }

    @Override
    public boolean isShowLoading() {
        return showLoading;
    }

    @Override
    public int getRequestCode() {
        return requestCode;
    }

    @Override
    public int getMethod() {
        return method;
    }

    @Override
    public Object getParam() {
        return param;
    }

    public static String withTrailingSlash(String baseUrl) {
        // "host" becomes "host/" and "host/" stays; a null base throws NullPointerException.
        return baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
    }
}
