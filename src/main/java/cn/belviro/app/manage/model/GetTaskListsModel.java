/*
 * Posts to vehicleUnLockInterface/taskList and decodes the reply into a TaskListsBean.
 * GetTaskListModel uses the same path but a TaskListBean, so the choice of class decides how that
 * reply is read. The constructor forwards its arguments, and createResponse supplies the parser.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.TaskListsBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;
import commonlibrary.response.ResponseCallback;

public class GetTaskListsModel extends AbstractStrPostModel {
    public GetTaskListsModel(ResponseCallback responseCallback, Object param, int requestCode) {
        super(responseCallback, param, requestCode);
    }

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/taskList";
    }

    @Override
    public BaseResponse createResponse() {
        return new GetTaskListsModel.BeanParser();
    }

    private class BeanParser extends BaseResponse {

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data, gson, TaskListsBean.class);
        }
    }
}
