/*
 * Posts to vehicleUnLockInterface/taskLocationList and decodes the reply into a MapTaskBean. The
 * constructor passes its arguments up unchanged. createResponse supplies a fresh parser that turns
 * the returned data into the bean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.MapTaskBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 地图任务列表
 *
 */

public class MapTaskModel extends AbstractStrPostModel {
    public MapTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/taskLocationList";
    }

    @Override
    public BaseResponse createResponse() {
        return new MapTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // MapTaskBean.class is the target type.
            return getBean(data, gson, MapTaskBean.class);
        }
    }
}
