/*
 * Base for one network call. The constructor stores callback, parameter and request code, shows a
 * loading indicator on an SPIBaseActivity carried by a RequestMap parameter, and passes itself to
 * EventBus.postModel. createRequest joins getUrl, the parameter and the resolved method into a
 * request config. onSuccess and onError hide any loading indicator, fill a fresh response from
 * createResponse and post it on EventBus; onSuccess also parses the body through the response's
 * parserData and hands a non-null result to the callback.
 */
package commonlibrary.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.bean.ResultBean;

import commonlibrary.application.BaseApplication;
import commonlibrary.event.EventBus;
import commonlibrary.request.AbstractRequestConfig;
import commonlibrary.request.RequestConfig;
import commonlibrary.request.RequestListener;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

import java.util.Arrays;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: 定义接口模型基类, 所有的接口实现都在此类扩展
 */
public abstract class BaseModel<Res extends BaseResponse> implements NetworkCallback {

    private String modelName = "AbstractModel";
    protected boolean showLoading = false;
    /**
     * Passed through resolveMethod before use, so subclasses that override it decide the final
     * value.
     */
    protected int requestMethod = 1;
    private RequestListener requestListener;

    public abstract String getUrl();




    /**
     * 用于进行绑定EventBus，而进行对网络获取json数据的解析
     */
    public abstract Res createResponse();


    public BaseModel(ResponseCallback callback, Object param, int requestCode) {
        this.param = param;
        this.requestCode = requestCode;
        this.callback = callback;
        // Such a callback also hears about failures in onError.
        if (callback instanceof RequestListener) {
            requestListener = (RequestListener) callback;
        }
        // Only a RequestMap parameter can carry an activity; other parameters show no loading
        // indicator here.
        if (param instanceof RequestMap) {
            netActivity = ((RequestMap) param).getNetActivity();
            if (netActivity!=null&&netActivity instanceof SPIBaseActivity){
                SPIBaseActivity basActivity= (SPIBaseActivity) netActivity;
                basActivity.showLoading(basActivity,true);
            }
        }
        // Runs before any subclass field initializer or constructor body, so subclass fields still
        // hold defaults at this point.
        register();
    }


    protected int requestCode;
    protected Object param;
    public Res result;
    private Activity netActivity;
    private ResponseCallback callback;

    /**
     * 创建请求的配置
     */
    @Override
    public RequestConfig createRequest() {
        // AbstractRequestConfig is abstract, so the empty body makes an anonymous subclass.
        return new AbstractRequestConfig(getUrl(), param, showLoading, resolveMethod(requestMethod), requestCode) {
        };
    }

    public int resolveMethod(int requestMethod) {
        return requestMethod;
    }


    @Override
    public void onRequest() {

    }

    /**
     * Request codes whose parsed replies are not posted to EventBus; the callback is still reached
     * for them.
     */
    Integer[] ignoredErrorCodes = {632678, 401, 402, 403, 404};

    @Override
    public void onSuccess(String response, Map headers, String url, int requestCode) {
        Log.i("sssaaaasss","onSuccess-url--"+url+"--response--"+response);
        Log.i("ODBReader","onSuccess-url--"+url+"--response--"+response);
        Log.e("eeee","onSuccess-url--"+url+"--response--"+response);
        result = createResponse();
        if (netActivity!=null&&netActivity instanceof SPIBaseActivity){
            SPIBaseActivity basActivity= (SPIBaseActivity) netActivity;
            basActivity.dismissLoading();
        }
        if (result != null) {
            if (!TextUtils.isEmpty(response)){
                String code="";
                try {
                    JSONObject jsonObject=new JSONObject(response);
                    ResultBean resultBean=new ResultBean();
                    // Android's getString converts a numeric code to text, so 70000 and "70000"
                    // both match the check below.
                    if(jsonObject.has("code")){
                        resultBean.setCode(jsonObject.getString("code"));
                        code = jsonObject.getString("code");
                    }
                    if(jsonObject.has("message")){
                        resultBean.setMessage(jsonObject.getString("message"));
                    }
                    result.setResultBean(resultBean);
                    // contains compares boxed Integers with equals, so requestCode 404 matches and
                    // the post is skipped.
                    if (!Arrays.asList(ignoredErrorCodes).contains(requestCode)) {//截获请求过滤掉
                        EventBus.getDefault().post(result);
                    }
                } catch (JSONException e) {
                    // A body that is not a JSON object is posted as an error even for ignored
                    // request codes, and code stays empty.
                    e.printStackTrace();
                    result.setError(e.toString(), url,requestCode);
                    EventBus.getDefault().post(result);
                }
                // Data parsing still runs after a JSON error; only a non-null parsed value goes
                // further.
                Gson gson = new Gson();
                Object page = result.parserData(response, gson);
                if (page!=null){
                    // This code sets user_id to "-1" in the user_data preferences, shows a
                    // re-login toast and returns without calling the callback.
                    if (code.equals("70000")){
                        BaseApplication.getInstance().getSharedPreferences("user_data", Context.MODE_PRIVATE).edit().putString("user_id","-1").commit();
                        Toast.makeText(BaseApplication.getInstance(),"请重新登录",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (callback != null) {
                        callback.onResult(page,requestCode);
                    }
                }
            } else{
                // Empty or null bodies are reported only through EventBus; the callback is not
                // called.
                result.setError("数据为空", url,requestCode);
                EventBus.getDefault().post(result);
            }
        } else {
            // Thrown after the loading indicator is already dismissed.
            throw new IllegalArgumentException("您还没有实例化解析类");
        }
    }

    @Override
    public void onError(String errorMsg, String url, int requestCode) {
        Log.i("sssaaaasss","onError-url--"+url+"--errorMsg--"+errorMsg);
        Log.i("ODBReader","onError-url--"+url+"--errorMsg--"+errorMsg);
        if (netActivity!=null&&netActivity instanceof SPIBaseActivity){
            ((SPIBaseActivity) netActivity).dismissLoading();
        }
        // Notified before the EventBus post, and even when createResponse returns null.
        if (requestListener != null) {
            requestListener.onError(errorMsg, url,requestCode);
        }
        result = createResponse();
        // Unlike onSuccess, a null response here is skipped without an exception.
        if (result != null) {
            result.setError(errorMsg, url,requestCode);
            EventBus.getDefault().post(result);
        }
    }

    public void register() {
        EventBus.getDefault().postModel(this);
    }
}
