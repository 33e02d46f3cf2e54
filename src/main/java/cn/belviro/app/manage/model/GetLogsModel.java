/*
 * Posts to carManager/carManagerLogs and converts the reply into a LogsBean. The constructor
 * forwards its arguments unchanged, and createResponse supplies the parser used on the returned
 * data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.LogsBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetLogsModel extends AbstractStrPostModel {
    public GetLogsModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/carManagerLogs";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetLogsModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean fills a LogsBean from the data string.
            return getBean(data, gson, LogsBean.class);
        }
    }
}
