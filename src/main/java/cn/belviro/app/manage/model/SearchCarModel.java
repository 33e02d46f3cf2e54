/*
 * Looks up one vehicle through carManager/carInfoByPlatNum as a string POST. The constructor
 * forwards its three arguments to AbstractStrPostModel unchanged, and the inner parser turns the
 * reply JSON into a SearchCarBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.SearchCarBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 查找车辆
 */

public class SearchCarModel extends AbstractStrPostModel {
    public SearchCarModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/carInfoByPlatNum";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // The reply is mapped onto SearchCarBean through the inherited getBean, using the Gson
            // instance the caller of parserData passes in.
            return getBean(json, gson, SearchCarBean.class);
        }
    }

}
