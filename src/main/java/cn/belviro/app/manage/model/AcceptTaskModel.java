/*
 * Posts a task-acceptance request to vehicleTask/mobileAcceptTask and has the reply parsed into a
 * BaseBean. The constructor passes the callback, request parameter and request code straight to
 * the parent, and createResponse supplies the parser that decodes the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 接收任务
 *
 */

public class AcceptTaskModel extends AbstractStrPostModel {
    public AcceptTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTask/mobileAcceptTask";
    }

    @Override
    public BaseResponse createResponse() {
        return new AcceptTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is handed the raw data string, the Gson instance and BaseBean.class as the
            // target type.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
