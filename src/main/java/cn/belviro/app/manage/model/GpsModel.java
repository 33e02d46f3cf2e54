/*
 * Posts to city/gpsCity and parses the reply into a GpsCityBean. The constructor forwards its
 * three arguments to the parent, and the parser built by createResponse does the parsing.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.GpsCityBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GpsModel extends AbstractStrPostModel {
    public GpsModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "city/gpsCity";
    }

    @Override
    public BaseResponse createResponse() {
        return new GpsModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives GpsCityBean.class as the target type.
            return getBean(data, gson, GpsCityBean.class);
        }
    }
}
