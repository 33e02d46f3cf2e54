/*
 * Posts to vehicleTaskInterface/myTaskList and maps the reply onto a MyTaskBean. The three
 * constructor arguments go straight to the parent, and the parser from createResponse decodes the
 * returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.MyTaskBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class MyTaskModel extends AbstractStrPostModel {
    public MyTaskModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleTaskInterface/myTaskList";
    }

    @Override
    public BaseResponse createResponse() {
        return new MyTaskModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is called with MyTaskBean.class.
            return getBean(data, gson, MyTaskBean.class);
        }
    }
}
