/*
 * Posts to carRental/findParkinglotNew and parses the reply into a GetCityCarInfoParBean.
 * Callback, parameter and request code go straight to the parent, and the parser from
 * createResponse decodes the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.GetCityCarInfoParBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetCityCarInfoModel extends AbstractStrPostModel {
    public GetCityCarInfoModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carRental/findParkinglotNew";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetCityCarInfoModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // The bean type does not echo the endpoint path: getBean is given
            // GetCityCarInfoParBean.class.
            return getBean(data, gson, GetCityCarInfoParBean.class);
        }
    }
}
