/*
 * Uploads an image to the relative path upload. Unlike the other calls here, it extends
 * AbstractUpLoaderPostModel rather than AbstractStrPostModel, and its reply parser builds an
 * UploaderImageBean.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.UploaderImageBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractUpLoaderPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

/**
 *图片上传
 */

public class UploadImageModel extends AbstractUpLoaderPostModel {
    public UploadImageModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "upload";
    }

    @Override
    public BaseResponse createResponse() {
        return new ResponseParser();
    }

    private class ResponseParser extends BaseResponse {
        @Override
        public Object parserData(String json, Gson gson) {
            // The upload reply is turned into UploaderImageBean by the inherited getBean, so
            // callers receive that bean rather than raw text.
            return getBean(json, gson, UploaderImageBean.class);
        }
    }

}
