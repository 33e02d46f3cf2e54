/*
 * Posts to carManager/parkingList and converts the reply into a ParkingListBean. The constructor
 * gives its three arguments to the parent, and createResponse builds the parser that decodes the
 * returned data.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ParkingListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class ParkingListModel extends AbstractStrPostModel {
    public ParkingListModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "carManager/parkingList";
    }

    @Override
    public BaseResponse createResponse() {
        return new ParkingListModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            // getBean receives ParkingListBean.class.
            return getBean(data, gson, ParkingListBean.class);
        }
    }
}
