/*
 * Response holding a list of log entries, each a creation date and content as strings; the dates
 * are not parsed here.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class LogsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String createdate;
        private String content;

        public String getCreatedate() {
            return createdate;
        }

        public String getContent() {
            return content;
        }
    }
}
