/*
 * Wraps a list of repair log entries on top of BaseBean. Each DataBean entry carries an id, an int
 * faultstatus, a plate number, the usernameone, nameone and telephoneone strings, a task number, a
 * creation time and user id, a park id and name, the fault text, an image URL string, a reject
 * cause and a remark. All members are plain accessors with no checking; telephoneone and remark
 * are declared after the methods that use them, which Java permits.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class RepairLogsBean extends BaseBean {


    /**
     * Null until set; an empty list is a different state from null for callers.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be built without an enclosing RepairLogsBean.
     */
    public static class DataBean {
        private int id;
        /**
         * An int status code; unset it reads 0, so 0 cannot signal absence.
         */
        private int faultstatus;
        private String platenumber;
        private String usernameone;
        private String nameone;
        private String taskno;
        /**
         * A long creation value; 0 when never set.
         */
        private long createdate;
        private int createuserid;
        /**
         * parkid is an int alongside the parkinglotname string; nothing here checks that the two
         * match.
         */
        private int parkid;

        private String faultContent;
        /**
         * A single String, not a list; any splitting into separate URLs is left to the caller.
         */
        private String imageUrls;
        /**
         * rejectCause and remark stay null unless set.
         */
        private String rejectCause;
        private String parkinglotname;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFaultstatus() {
            return faultstatus;
        }

        public void setFaultstatus(int faultstatus) {
            this.faultstatus = faultstatus;
        }

        public int getCreateuserid() {
            return createuserid;
        }

        public void setCreateuserid(int createuserid) {
            this.createuserid = createuserid;
        }

        public long getCreatedate() {
            return createdate;
        }

        public void setCreatedate(long createdate) {
            this.createdate = createdate;
        }

        public String getPlatenumber() {
            return platenumber;
        }

        public void setPlatenumber(String platenumber) {
            this.platenumber = platenumber;
        }

        public String getUsernameone() {
            return usernameone;
        }

        public void setUsernameone(String usernameone) {
            this.usernameone = usernameone;
        }

        public String getNameone() {
            return nameone;
        }

        public void setNameone(String nameone) {
            this.nameone = nameone;
        }

        public String getTaskno() {
            return taskno;
        }

        public void setTaskno(String taskno) {
            this.taskno = taskno;
        }

        public String getFaultContent() {
            return faultContent;
        }

        public void setFaultContent(String faultContent) {
            this.faultContent = faultContent;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getRejectCause() {
            return rejectCause;
        }

        public void setRejectCause(String rejectCause) {
            this.rejectCause = rejectCause;
        }

        public String getParkinglotname() {
            return parkinglotname;
        }

        public void setParkinglotname(String parkinglotname) {
            this.parkinglotname = parkinglotname;
        }

        public String getTelephoneone() {
            return telephoneone;
        }

        public void setTelephoneone(String telephoneone) {
            this.telephoneone = telephoneone;
        }

        public int getParkid() {
            return parkid;
        }

        public void setParkid(int parkid) {
            this.parkid = parkid;
        }
        /**
         * Declared after its accessors; field order inside a class does not affect access from
         * methods.
         */
        private String telephoneone;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        private String remark;
    }
}
