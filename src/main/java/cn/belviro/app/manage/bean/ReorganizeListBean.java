/*
 * Response listing reorganisation items. DataBean has no fields, so entries differ only by
 * identity.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class ReorganizeListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
    }
}
