/*
 * Posts to operation/lockAndPowerFailure and reads the reply into a ControlBean. Constructor
 * arguments pass to the parent unchanged, and createResponse supplies the parser for the returned
 * data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ControlBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class LockAndPowerModel extends AbstractStrPostModel {
    public LockAndPowerModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "operation/lockAndPowerFailure";
    }

    @Override
    public BaseResponse createResponse() {
        return new LockAndPowerModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // This is the same ControlBean target used by the force-finish and push-task models.
            return getBean(data, gson, ControlBean.class);
        }
    }
}
