package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.BaseBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;

/**
 *
 * 短信验证
 */

public class SendSmsModel extends AbstractStrPostModel{

    @Override
    public String getUrl() {
        return "customer/sendValidateCode";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    /**
     * Protected with null callback and param and zero code, so replies go nowhere unless a subclass
     * passes them on.
     */
    protected SendSmsModel() {
        super(null, null, 0);
    }

    /**
     * Only the common status fields are read from the send-code reply.
     */
    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            return getBean(json, gson, BaseBean.class);
        }
    }

}
