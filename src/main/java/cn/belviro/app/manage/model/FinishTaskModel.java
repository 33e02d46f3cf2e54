/*
 * Reports a finished task by posting to vehicleTaskInterface/taskfinish, with the reply decoded as
 * a BaseBean. The parent gets the three constructor arguments as they are, and createResponse
 * supplies the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class FinishTaskModel extends AbstractStrPostModel {
    public FinishTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/taskfinish";
    }

    @Override
    public BaseResponse createResponse() {
        // Builds a new BeanParser per call, and being a non-static inner class it holds a
        // reference to this model.
        return new FinishTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, BaseBean.class);
        }
    }
}
