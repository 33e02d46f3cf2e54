/*
 * Binds vehicleUnLockInterface/taskList to a TaskListBean parser. GetTaskListsModel posts to the
 * same path with a different bean type. Only a protected no-argument constructor is declared.
 */
package cn.belviro.app.manage.model;

import cn.belviro.app.manage.bean.TaskListBean;

import com.google.gson.Gson;

import commonlibrary.model.AbstractStrPostModel;
import commonlibrary.response.BaseResponse;

public class GetTaskListModel extends AbstractStrPostModel {

    @Override
    public String getUrl() {
        return "vehicleUnLockInterface/taskList";
    }

    @Override
    public BaseResponse createResponse() {
        return new BeanParser();
    }

    protected GetTaskListModel() {
        // The parent receives a null callback, a null parameter and request code 0.
        super(null, null, 0);
    }

    private class BeanParser extends BaseResponse{

        @Override
        public Object parserData(String data, Gson gson) {
            return getBean(data,gson,TaskListBean.class);
        }
    }

}
