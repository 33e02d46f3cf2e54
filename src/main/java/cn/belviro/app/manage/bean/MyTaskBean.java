/*
 * Models a task response made of a code string, a message string and a list of DataBean task
 * records. Each record mixes task bookkeeping (id, type, status, assigned user, allocation and
 * completion times, countdown), vehicle readings (battery, oil, voltage, remaining range),
 * coordinates for the car and for a from and a to point, and charging details. No conversion
 * happens here: coordinates, distance and voltage stay strings while other values are primitives.
 * Callers therefore parse the strings themselves and must treat 0 in a primitive as possibly
 * unset.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class MyTaskBean {

    /**
     * A String, so a comparison against a success value must use equals, not ==.
     */
    private String code;
    private String message;
    /**
     * Null when not set; an empty list and a null list are different states for callers.
     */
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so records can be created without a MyTaskBean instance; some fields
     * are declared further down next to their accessors, and that placement has no effect on
     * behaviour.
     */
    public static class DataBean {
        /**
         * Times are long; a record where they were never set reads 0, which callers cannot tell
         * apart from a real 0.
         */
        private long accomplishtime;
        private long allocationtime;
        /**
         * Starts with a capital letter, unlike its neighbours; setCarName assigns it without this,
         * because Java names are case-sensitive and the parameter carName does not shadow it.
         */
        private String CarName;
        private String carNum;
        private String branchName;
        private String carType;
        /**
         * An int here, whereas TaskListBean.DataBean keeps countdown as a String.
         */
        private int countdown;
        /**
         * An int id, while TaskListBean.DataBean uses a String id, so matching records across the
         * two needs a conversion such as Integer.parseInt.
         */
        private int id;
        private String position;
        private int taskstatus;
        private int tasktype;
        private int taskuserid;
        private String carLife;
        private String surplus;
        private double surplusDistance;//剩余可行驶里程(续航里程)
        private double surplusPercent;//电池剩余电量百分比
        /**
         * distance, voltage, surplus and carLife are strings, so arithmetic needs parsing first;
         * Double.parseDouble("12.5") gives 12.5, while a non-numeric value throws
         * NumberFormatException.
         */
        private String distance;
        private String voltage;
        private String deviceType;
        private String modelName;
        /**
         * Route endpoints are strings; to use one as a map point, parse each part, so "31.2"
         * becomes 31.2, and handle null when the key was missing.
         */
        private String fromLat;
        private String fromLng;
        private String toLat;
        private String toLng;
        /**
         * oil and BatteryLift are doubles and read 0.0 when never set.
         */
        private double oil;
        /**
         * Capitalised like CarName; setBatteryLift assigns it directly because its parameter
         * batteryLift differs only by case.
         */
        private double BatteryLift;
        /**
         * The car's own position, kept as strings like the route endpoints, separate from
         * fromLat/fromLng and toLat/toLng.
         */
        private String lat;
        private String lng;
        /**
         * statusId is a String while taskstatus is an int; they are separate fields and nothing in
         * this class keeps them consistent.
         */
        private String statusId;
        /**
         * vehicleid is a separate int from id; both read 0 when unset.
         */
        private int vehicleid;
        /**
         * chargingStartTime and chargingEndTime are long while chargingtime is a String, so a span
         * between the two longs is a plain subtraction, e.g. 5000 minus 2000 gives 3000 in the
         * same unit.
         */
        private long chargingStartTime;
        private String chargingtime;

        /**
         * chargingType is an int but chargingEndType is a String, so each needs its own kind of
         * comparison.
         */
        private int chargingType;
        private String chargingEndType;
        private long chargingEndTime;

        /**
         * Accessor placed above its field; inside a method Java may use a field declared later in
         * the class, so this order changes nothing.
         */
        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        private String address;

        /**
         * All lower case, unlike fromLat and fromLng.
         */
        private String frompark;

        public String getFrompark() {
            return frompark;
        }

        public void setFrompark(String frompark) {
            this.frompark = frompark;
        }

        private String chargingNumber;

        public String getChargingNumber() {
            return chargingNumber;
        }

        public void setChargingNumber(String chargingNumber) {
            this.chargingNumber = chargingNumber;
        }

        /**
         * Stored as long; two setters write it, one taking long and one taking int.
         */
        private long taskCountTime;

        /**
         * Overload taking long; a long argument binds here, an int argument binds to the int
         * overload further down, and both end in the same field.
         */
        public void setTaskCountTime(long taskCountTime) {
            this.taskCountTime = taskCountTime;
        }

        private int frombranchid;
        private int tobranchid;

        private int chargingRealTime;//充电总时长
        private int timeQuantum;//充电档位

        public String getToLat() {
            return toLat;
        }

        public void setToLat(String toLat) {
            this.toLat = toLat;
        }

        public String getToLng() {
            return toLng;
        }

        public void setToLng(String toLng) {
            this.toLng = toLng;
        }

        public String getFromLat() {
            return fromLat;
        }

        public void setFromLat(String fromLat) {
            this.fromLat = fromLat;
        }

        public String getFromLng() {
            return fromLng;
        }

        public void setFromLng(String fromLng) {
            this.fromLng = fromLng;
        }

        public String getChargingEndType() {
            return chargingEndType;
        }

        public void setChargingEndType(String chargingEndType) {
            this.chargingEndType = chargingEndType;
        }

        public long getChargingEndTime() {
            return chargingEndTime;
        }

        public void setChargingEndTime(long chargingEndTime) {
            this.chargingEndTime = chargingEndTime;
        }
            public int getChargingType() {
            return chargingType;
        }

        public void setChargingType(int chargingType) {
            this.chargingType = chargingType;
        }

        public String getModelName() {
            return modelName;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }


        public String getDistance() {
            return distance;
        }

        public void setDistance(String distance) {
            this.distance = distance;
        }


        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getVehicleid() {
            return vehicleid;
        }

        public void setVehicleid(int vehicleid) {
            this.vehicleid = vehicleid;
        }

        public int getTasktype() {
            return tasktype;
        }

        public void setTasktype(int tasktype) {
            this.tasktype = tasktype;
        }

        public int getTaskuserid() {
            return taskuserid;
        }

        public void setTaskuserid(int taskuserid) {
            this.taskuserid = taskuserid;
        }

        public int getTaskstatus() {
            return taskstatus;
        }

        public void setTaskstatus(int taskstatus) {
            this.taskstatus = taskstatus;
        }

        public long getAllocationtime() {
            return allocationtime;
        }

        public void setAllocationtime(long allocationtime) {
            this.allocationtime = allocationtime;
        }

        public long getAccomplishtime() {
            return accomplishtime;
        }

        public void setAccomplishtime(long accomplishtime) {
            this.accomplishtime = accomplishtime;
        }

        public int getCountdown() {
            return countdown;
        }

        public void setCountdown(int countdown) {
            this.countdown = countdown;
        }

        public long getChargingStartTime() {
            return chargingStartTime;
        }

        public void setChargingStartTime(long chargingStartTime) {
            this.chargingStartTime = chargingStartTime;
        }

        public String getChargingtime() {
            return chargingtime;
        }

        public void setChargingtime(String chargingtime) {
            this.chargingtime = chargingtime;
        }

        public String getCarName() {
            return CarName;
        }

        /**
         * Assigns the capitalised field without this; the two names differ only by case, so no
         * shadowing occurs.
         */
        public void setCarName(String carName) {
            CarName = carName;
        }

        public String getCarNum() {
            return carNum;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public String getDeviceType() {
            return deviceType;
        }

        public void setDeviceType(String deviceType) {
            this.deviceType = deviceType;
        }

        public double getOil() {
            return oil;
        }

        public void setOil(double oil) {
            this.oil = oil;
        }

        public double getBatteryLift() {
            return BatteryLift;
        }

        public void setBatteryLift(double batteryLift) {
            BatteryLift = batteryLift;
        }

        public String getBranchName() {
            return branchName;
        }

        public void setBranchName(String branchName) {
            this.branchName = branchName;
        }

        public String getPosition() {
            return position;
        }

        public void setPosition(String position) {
            this.position = position;
        }

        public String getStatusId() {
            return statusId;
        }

        public void setStatusId(String statusId) {
            this.statusId = statusId;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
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


        public double getSurplusDistance() {
            return surplusDistance;
        }

        public void setSurplusDistance(double surplusDistance) {
            this.surplusDistance = surplusDistance;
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

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public long getTaskCountTime() {
            return taskCountTime;
        }

        /**
         * The int overload; the argument is widened to long, so 120 is stored as 120L and
         * getTaskCountTime returns 120 whichever setter was used.
         */
        public void setTaskCountTime(int taskCountTime) {
            this.taskCountTime = taskCountTime;
        }

        public int getChargingRealTime() {
            return chargingRealTime;
        }

        public void setChargingRealTime(int chargingRealTime) {
            this.chargingRealTime = chargingRealTime;
        }

        public int getTimeQuantum() {
            return timeQuantum;
        }

        public void setTimeQuantum(int timeQuantum) {
            this.timeQuantum = timeQuantum;
        }
    }
}
