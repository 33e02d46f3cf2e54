/*
 * Binds the path baseReorganizeController/mobileBaseReorganizeList to a ReorganizeListBean parser.
 * Only a protected no-argument constructor exists, so instances come from subclasses or from code
 * in this package.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.ReorganizeListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;

public class GetReorganizeListModel extends AbstractStrPostModel {
    @Override
    public String getUrl() {
        return "baseReorganizeController/mobileBaseReorganizeList";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetReorganizeListModel.BeanParser();
    }

    protected GetReorganizeListModel() {
        // Hands the parent a null callback, a null parameter and request code 0.
        super(null, null, 0);
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, ReorganizeListBean.class);
        }
    }
}
