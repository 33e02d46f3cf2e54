/*
 * Response carrying one task's details in a nested data object. It holds task identity, status and
 * type, a vehicle description, timing fields, the from and to parks, a contact number, an image
 * and several coordinate pairs. Coordinates and most descriptive values are strings that callers
 * must parse. Status, type, level, flag and counter fields are numbers that read zero when unset.
 * The class has no setters, so code that uses it can only read.
 */
package cn.belviro.app.manage.bean;

public class TaskBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String vehicleid;
        /**
         * Status and type are int codes here, whereas workstatus and taskstatus in LoginedBean are
         * strings. The two cannot be compared without conversion.
         */
        private int taskstatus;
        private int tasktype;
        private String modelName;
        private String carNum;
        private String carLife;
        /**
         * surplus, voltage and distance hold text as sent; this class does no unit or number
         * parsing.
         */
        private String surplus;
        private String voltage;
        private String distance;
        private String returnVehicleDate;
        private String branchName;
        private String createdate;
        private String allocationtime;
        private String topark;
        private String frompark;
        private String imgUrl;
        private String mobile;
        /**
         * isShowApp is a string flag, compared as text rather than as a boolean.
         */
        private String isShowApp;
        /**
         * Four independent coordinate pairs coexist: latitude/longitude, lat/lng, fromLat/fromLng
         * and toLat/toLng, all strings. This class does not tie any one of them to a particular
         * use.
         */
        private String latitude;
        private String longitude;
        private String lat;
        private String lng;
        private String fromLat;
        private String fromLng;
        private String toLat;
        private String toLng;
        /**
         * taskCountTime is a long, so it can hold values past the int range, such as millisecond
         * counts.
         */
        private long taskCountTime;
        /**
         * timeQuantum, mainFlag and tasklevel are int codes that read 0 when unset, which cannot
         * be told apart from an explicit 0.
         */
        private int timeQuantum;
        private int mainFlag;
        private int tasklevel;
        private String carColor;

        public String getId() {
            return id;
        }

        public String getVehicleid() {
            return vehicleid;
        }

        public int getTaskstatus() {
            return taskstatus;
        }

        public int getTasktype() {
            return tasktype;
        }

        public String getModelName() {
            return modelName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarLife() {
            return carLife;
        }

        public String getSurplus() {
            return surplus;
        }

        public String getVoltage() {
            return voltage;
        }

        public String getDistance() {
            return distance;
        }

        public String getReturnVehicleDate() {
            return returnVehicleDate;
        }

        public String getBranchName() {
            return branchName;
        }

        public String getCreatedate() {
            return createdate;
        }

        public String getAllocationtime() {
            return allocationtime;
        }

        public String getTopark() {
            return topark;
        }

        public String getFrompark() {
            return frompark;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public String getMobile() {
            return mobile;
        }

        public String getIsShowApp() {
            return isShowApp;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getFromLat() {
            return fromLat;
        }

        public String getFromLng() {
            return fromLng;
        }

        public String getToLat() {
            return toLat;
        }

        public String getToLng() {
            return toLng;
        }

        public long getTaskCountTime() {
            return taskCountTime;
        }

        public int getTimeQuantum() {
            return timeQuantum;
        }

        public int getMainFlag() {
            return mainFlag;
        }

        public int getTasklevel() {
            return tasklevel;
        }

        public String getCarColor() {
            return carColor;
        }
    }
}
