/*
 * Posts to fault/mobileFaultReportList and converts the reply into a RepairLogsBean. The
 * constructor gives the parent the callback, parameter and request code as received.
 * createResponse returns the parser that decodes the returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.RepairLogsBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetRepairLogsModel extends AbstractStrPostModel {
    public GetRepairLogsModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "fault/mobileFaultReportList";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetRepairLogsModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean is called with RepairLogsBean.class.
            return getBean(data, gson, RepairLogsBean.class);
        }
    }
}
