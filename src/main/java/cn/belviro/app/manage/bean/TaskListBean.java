/*
 * Wraps a list of task entries on top of BaseBean. Each DataBean holds a task's id, type, status
 * and countdown; car details (name, number, int carType, voltage, surplus, carLife, distance); a
 * manager name, branch and position; from and to park names; and several long times: allocation,
 * creation, end, now, vehicle return and charging end. Compared with MyTaskBean.DataBean, id and
 * countdown are strings here and carType is an int, so values moved between the two need
 * conversion.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class TaskListBean extends BaseBean {


    /**
     * Null until set; distinct from an empty list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so entries can be built without an enclosing TaskListBean.
     */
    public static class DataBean {
        /**
         * Capital first letter; setCarName assigns it without this, since carName differs only by
         * case.
         */
        private String CarName;
        private long allocationtime;
        private String carNum;
        /**
         * An int here but a String in MyTaskBean.DataBean.
         */
        private int carType;
        /**
         * A String, so countdown arithmetic needs parsing; Integer.parseInt("90") gives 90, while
         * a non-numeric or null value throws NumberFormatException.
         */
        private String countdown;
        private long createDate;
        /**
         * Time values are long and read 0 when unset; a difference such as endTime minus nowTime
         * is a plain long subtraction, e.g. 9000 minus 6000 gives 3000 in the same unit.
         */
        private long endTime;
        /**
         * A String id, while MyTaskBean.DataBean keeps an int id; Integer.parseInt converts "42"
         * to 42 and throws on non-digits.
         */
        private String id;
        private String managerName;
        private long nowTime;
        private long returnVehicleDate;
        /**
         * taskstatus and tasktype are ints and read 0 when unset, so 0 cannot signal a missing
         * value.
         */
        private int taskstatus;
        private int tasktype;
        private String voltage;
        private String surplus;
        private String carLife;
        private String distance;
        private String branchName;
        private String position;
        /**
         * fromPark and toPark hold park names as strings; MyTaskBean.DataBean spells its
         * counterpart frompark, all lower case, and has no toPark.
         */
        private String fromPark;
        private String toPark;
        private long chargingtimeend;

        public int getCarType() {
            return carType;
        }

        public void setCarType(int carType) {
            this.carType = carType;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public long getReturnVehicleDate() {
            return returnVehicleDate;
        }

        public void setReturnVehicleDate(long returnVehicleDate) {
            this.returnVehicleDate = returnVehicleDate;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public String getCarLife() {
            return carLife;
        }

        public void setCarLife(String carLife) {
            this.carLife = carLife;
        }

        public String getCarName() {
            return CarName;
        }

        public void setCarName(String carName) {
            CarName = carName;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public long getChargingtimeend() {
            return chargingtimeend;
        }

        public void setChargingtimeend(long chargingtimeend) {
            this.chargingtimeend = chargingtimeend;
        }

        public long getAllocationtime() {
            return allocationtime;
        }

        public void setAllocationtime(long allocationtime) {
            this.allocationtime = allocationtime;
        }

        public String getCountdown() {
            return countdown;
        }

        public void setCountdown(String countdown) {
            this.countdown = countdown;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getFromPark() {
            return fromPark;
        }

        public void setFromPark(String fromPark) {
            this.fromPark = fromPark;
        }

        public String getToPark() {
            return toPark;
        }

        public void setToPark(String toPark) {
            this.toPark = toPark;
        }

        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public int getTaskstatus() {
            return taskstatus;
        }

        public void setTaskstatus(int taskstatus) {
            this.taskstatus = taskstatus;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }
    }
}
