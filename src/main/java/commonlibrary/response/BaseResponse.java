/*
 * Base for parsed replies. It carries the ResultBean filled from the reply's code and message,
 * plus an error message, URL and action id set together by setError. Its two JSON helpers return
 * "" or null instead of throwing.
 */
package commonlibrary.response;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zalleria.library.bean.ResultBean;

import org.json.JSONObject;

/**
 * @desc: 全部数据返回后封装的响应基类
 */

public abstract class BaseResponse<Data> implements ResponseData {
    public BaseResponse() {
    }

    private static final String ENCODING = "UTF-8";
    /**
     * Holds the request code that BaseModel passes to setError.
     */
    private int errorActionId;
    /**
     * Empty rather than null until setError or a setter changes them.
     */
    private String errorMsg = "";
    private String errorUrl = "";

    private ResultBean resultBean;

    public ResultBean getResultBean() {
        return resultBean;
    }

    public void setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
    }

    public String getErrorUrl() {
        return errorUrl;
    }

    public void setErrorUrl(String errorUrl) {
        this.errorUrl = errorUrl;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public int getErrorActionId() {
        return errorActionId;
    }

    public void setErrorActionId(int errorActionId) {
        this.errorActionId = errorActionId;
    }
    public void setError(String msg, String url,int actionId) {
        errorMsg = msg;
        errorUrl = url;
        errorActionId=actionId;
    }
    /**
     * Reads the "Status" key as text; bad JSON, a missing key or null input all give "".
     */
    public String getStatus(String response){
        String code="";
        try {
            JSONObject jsonObject=new JSONObject(response);
            code=jsonObject.getString("Status");
        }catch (Exception e1){

        }
        return code;
    }
    /**
     * Null for null or empty input and for any Gson failure, so a null result does not tell these
     * cases apart.
     */
    public Object getBean(String response,Gson gson, Class beanClass){
        Object o=null;
        if(!TextUtils.isEmpty(response)){
            try {
                o=gson.fromJson(response,beanClass);
            }catch (Exception e){

            }
        }
        return o;
    }
}
