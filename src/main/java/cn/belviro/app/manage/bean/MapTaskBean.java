/*
 * Response listing tasks to place on a map. Each has an id, an int task type and string
 * coordinates that callers parse before use.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class MapTaskBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        /**
         * An int code here, so it reads 0 when unset.
         */
        private int tasktype;
        private String latitude;
        private String longitude;

        public String getId() {
            return id;
        }

        public int getTasktype() {
            return tasktype;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
