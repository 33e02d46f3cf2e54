/*
 * Sends a post to managerControl/carManagerControl and reads the reply into a BaseBean. The
 * constructor only forwards its three arguments to the parent, and the parser returned by
 * createResponse does the decoding.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class CarControlModel extends AbstractStrPostModel {
    public CarControlModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "managerControl/carManagerControl";
    }

    @Override
    public BaseResponse createResponse() {
        return new BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is handed the raw data, the Gson instance and BaseBean.class as the target
            // type.
            return getBean(data, gson, BaseBean.class);
        }
    }
}
