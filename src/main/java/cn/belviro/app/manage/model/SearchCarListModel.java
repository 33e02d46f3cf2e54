/*
 * Fetches a list from carManager/getPlateNumberList by string POST. The constructor forwards
 * callback, parameter and request code to AbstractStrPostModel, and createResponse returns the
 * parser that maps the reply into SearchCarListBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.SearchCarListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 查询车辆列表
 */

public class SearchCarListModel extends AbstractStrPostModel {
    public SearchCarListModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/getPlateNumberList";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // getBean receives the raw reply, the Gson instance and the target class, so changing
            // SearchCarListBean changes the object callers receive.
            return getBean(json, gson, SearchCarListBean.class);
        }
    }

}
