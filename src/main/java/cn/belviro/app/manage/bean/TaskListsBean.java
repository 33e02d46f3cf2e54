/*
 * Holds a list of task records, each a DataBean of plain fields with paired getters and setters
 * and no logic or checks. Both levels implement Serializable so a whole list can go through Java
 * serialization. The outer class adds only the data list to what it inherits from BaseBean, and
 * each DataBean carries one task's vehicle, park, time, battery, position and status values side
 * by side.
 */
package cn.belviro.app.manage.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Neither this class nor DataBean declares a serialVersionUID, so the JVM derives one from each
 * class's shape. Adding, removing or retyping a field changes it, and instances serialized before
 * the change then fail to deserialize with InvalidClassException.
 */
public class TaskListsBean extends BaseBean implements Serializable {

    /**
     * Null until setData is called. It holds the very list the caller passed, so later changes
     * made through that list show up here too.
     */
    private List<DataBean> data;

    /**
     * Returns the stored list itself, not a copy, and may return null, so check it before
     * iterating.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created and serialized without an outer TaskListsBean. A
     * non-static inner class would also pull the outer object into serialization.
     */
    public static class DataBean implements Serializable {

        /**
         * Every String field stays null and every numeric field 0 until its setter runs, so a 0
         * time or id cannot be told apart from a value that was never set.
         */
        private String address;
        private String toPark;
        /**
         * acceptiontime and allocationtime are raw long values with no unit stated here, and the
         * accessors pass them through unchanged.
         */
        private long acceptiontime;
        private long allocationtime;
        private String branchName;
        private String carType;

        public long getAcceptiontime() {
            return acceptiontime;
        }

        public void setAcceptiontime(long acceptiontime) {
            this.acceptiontime = acceptiontime;
        }

        private String carLife;
        private String carNum;

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        private String modelName;
        private String managerName;

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }

        public long getAllocationtime() {
            return allocationtime;
        }

        public void setAllocationtime(long allocationtime) {
            this.allocationtime = allocationtime;
        }

        /**
         * chargingtimeend is a long while chargingtime below is a double. Nothing in this class
         * keeps the two consistent.
         */
        private long chargingtimeend;

        public String getReturnVehicleDate() {
            return returnVehicleDate;
        }

        public void setReturnVehicleDate(String returnVehicleDate) {
            this.returnVehicleDate = returnVehicleDate;
        }

        private String returnVehicleDate;

        public String getCarLife() {
            return carLife;
        }

        public void setCarLife(String carLife) {
            this.carLife = carLife;
        }

        public String getManagerName() {
            return managerName;
        }

        public void setManagerName(String managerName) {
            this.managerName = managerName;
        }

        /**
         * nowTime is just another stored value; nothing here fills it from the clock.
         */
        public long getNowTime() {
            return nowTime;
        }

        public void setNowTime(long nowTime) {
            this.nowTime = nowTime;
        }

        private long nowTime;
        /**
         * taskstatus and tasktype are plain ints with no range check, and statusId is a separate
         * String; nothing here ties them together.
         */
        private int taskstatus;
        private String oil;
        /**
         * The field name starts with a capital C, unlike the getCarName and setCarName accessors,
         * so anything that maps fields by exact name sees CarName.
         */
        private String CarName;

        public int getTaskstatus() {
            return taskstatus;
        }

        public void setTaskstatus(int taskstatus) {
            this.taskstatus = taskstatus;
        }

        public String getOil() {
            return oil;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public long getChargingtimeend() {
            return chargingtimeend;
        }

        public void setChargingtimeend(long chargingtimeend) {
            this.chargingtimeend = chargingtimeend;
        }

        private int id;
        private int vehicleId;
        /**
         * lat and lng are Strings, so callers must parse them. A null value then throws
         * NullPointerException and non-numeric text throws NumberFormatException, only at that
         * point.
         */
        private String lat;

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        private String deviceType;
        private int tasktype;
        /**
         * surplus is a String while surplusDistance and surplusPercent are doubles. Each is set on
         * its own and none is derived from another.
         */
        private String surplus;
        private String BatteryLift;
        /**
         * countdown is an int while the other time-like values are longs; nothing converts between
         * them.
         */
        private int countdown;
        private int taskuserID;

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getCarName() {
            return CarName;
        }

        /**
         * The parameter differs from the field only in case, so the plain assignment reaches the
         * field without this.
         */
        public void setCarName(String carName) {
            CarName = carName;
        }

        public double getChargingtime() {
            return chargingtime;
        }

        public void setChargingtime(double chargingtime) {
            this.chargingtime = chargingtime;
        }

        private double chargingtime;
        private String distance;
        private String fromPark;
        private long endTime;
        private String position;
        private double surplusDistance;
        private double surplusPercent;
        private String voltage;

        public String getFromPark() {
            return fromPark;
        }

        public void setFromPark(String fromPark) {
            this.fromPark = fromPark;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public double getSurplusDistance() {
            return surplusDistance;
        }

        public void setSurplusDistance(double surplusDistance) {
            this.surplusDistance = surplusDistance;
        }

        public double getSurplusPercent() {
            return surplusPercent;
        }

        public void setSurplusPercent(double surplusPercent) {
            this.surplusPercent = surplusPercent;
        }

        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getToPark() {
            return toPark;
        }

        public void setToPark(String toPark) {
            this.toPark = toPark;
        }


        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        private String statusId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVehicleId() {
            return vehicleId;
        }

        public void setVehicleId(int vehicleId) {
            this.vehicleId = vehicleId;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }



        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public String getSurplus() {
            return surplus;
        }

        public void setSurplus(String surplus) {
            this.surplus = surplus;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        private String lng;

        public String getBatteryLift() {
            return BatteryLift;
        }

        /**
         * Parameter and field share the exact name BatteryLift, so this. is required; without it
         * the assignment would write the parameter to itself.
         */
        public void setBatteryLift(String BatteryLift) {
            this.BatteryLift = BatteryLift;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public int getTaskuserID() {
            return taskuserID;
        }

        public void setTaskuserID(int taskuserID) {
            this.taskuserID = taskuserID;
        }

    }
}
