/*
 * Posts to vehicleUnLockInterface/taskUseridOrtaskidAction and maps the reply onto a TaskBean. The
 * callback, parameter object and request code pass unchanged to the parent. createResponse creates
 * the parser that turns the returned data into the bean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.TaskBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetTaskModel extends AbstractStrPostModel {
    public GetTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/taskUseridOrtaskidAction";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // TaskBean.class is the type getBean fills.
            return getBean(data, gson, TaskBean.class);
        }
    }
}
