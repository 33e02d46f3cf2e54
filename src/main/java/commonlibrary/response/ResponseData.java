package commonlibrary.response;

import com.google.gson.Gson;

/**
 * @desc: 把返回的 json 解析成数据
 */
public interface ResponseData {
    /**
     * The caller's Gson is passed in, so implementations need not create their own.
     */
    Object parserData(String json, Gson gson);
}
