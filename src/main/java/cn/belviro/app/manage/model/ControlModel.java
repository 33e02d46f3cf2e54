/*
 * Saves a task by posting to vehicleTask/mobileSaveTask and decodes the reply into a ControlBean.
 * Constructor arguments pass unchanged to the parent, and createResponse hands over the parser
 * that performs the decoding.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ControlBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 * 业务管理
 *
 */

public class ControlModel extends AbstractStrPostModel {
    public ControlModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTask/mobileSaveTask";
    }

    @Override
    public BaseResponse createResponse() {
        return new ControlModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // ControlBean is also the target type of the force-finish, lock-and-power and
            // push-task models.
            return getBean(data, gson, ControlBean.class);
        }
    }
}
