/*
 * Response whose data is a flat list of strings rather than objects.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class SearchCarListBean extends BaseBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
