/*
 * Carries a list of fault type records on top of what BaseBean supplies. Each DataBean entry holds
 * an id, an itename string, a smsperson string, and creation and modification stamps together with
 * the user ids recorded for them. The classes contain no logic, so each getter returns exactly
 * what a setter or a deserializer last stored.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class FaultTypeBean extends BaseBean {

    /**
     * Null until set; callers that iterate it must check for null, because an empty list and an
     * absent list are different states.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be built without an enclosing FaultTypeBean.
     */
    public static class DataBean {
        private int id;
        private String itename;
        private String smsperson;
        /**
         * The date fields are long, so a value above 2147483647 still fits; when never set they
         * read 0, not null.
         */
        private long modifydate;
        /**
         * User id fields are int and read 0 when unset, so 0 cannot mark a missing user.
         */
        private int modifyuserid;
        private long createdate;
        private int createuserid;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItename() {
            return itename;
        }

        public void setItename(String itename) {
            this.itename = itename;
        }

        public String getSmsperson() {
            return smsperson;
        }

        public void setSmsperson(String smsperson) {
            this.smsperson = smsperson;
        }

        public long getModifydate() {
            return modifydate;
        }

        public void setModifydate(long modifydate) {
            this.modifydate = modifydate;
        }

        public int getModifyuserid() {
            return modifyuserid;
        }

        public void setModifyuserid(int modifyuserid) {
            this.modifyuserid = modifyuserid;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public int getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(int createuserid) {
            this.createuserid = createuserid;
        }
    }
}
