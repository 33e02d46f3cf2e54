/*
 * Holds one car's details under a single data object, adding to BaseBean. DataBean mixes string
 * fields (plate number, rental status, battery life, model, serial, oil, mileage, idle time,
 * vehicle id, energy, image URL, address, voltage) with numeric ones: an int Status, doubles for
 * remaining range and charge percentage, and lat and lng as doubles. Setters and getters sit in
 * separate groups but match the fields one to one.
 */
package cn.belviro.app.manage.bean;

public class SearchCarBean extends BaseBean {
    /**
     * One object, not a list; null until set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without an enclosing SearchCarBean.
     */
    public static class DataBean{
        /**
         * Capitalised; setPlateNumber assigns it without this because the parameter plateNumber
         * differs only by case.
         */
        private String PlateNumber;//车牌号
        private String carStatus;//租赁状态
        private String carLife;//车辆电池剩余寿命
        private double surplusDistance;//续航里程
        private double surplusPercent;//电池剩余电量百分比
        private String modelName;//车辆款型
        private String serialName;//车辆型号
        /**
         * oil and milage are strings here, so numeric use needs parsing first.
         */
        private String oil;//油量
        private String milage;//里程
        private String staticTime;//静止时间
        /**
         * A String here, so comparing it with an int vehicle id elsewhere needs a conversion such
         * as Integer.parseInt.
         */
        private String vehicleId;//车辆id
        private String energy;//续航电量
        private String imageUrl;//车辆图标地址

        private String address;//地址

        private String voltage;



        /**
         * Writes the capitalised Status field; the lower-case parameter status is a different
         * name, so no this is needed.
         */
        public void setStatus(int status) {
            Status = status;
        }

        /**
         * An int that reads 0 when unset; it is separate from the String carStatus above and
         * nothing keeps the two in step.
         */
        private int Status;

        /**
         * lat and lng are doubles here, unlike the string coordinates in MyTaskBean.DataBean;
         * unset they read 0.0, which is itself a valid coordinate, so 0.0 cannot mark absence.
         */
        private double lat;
        private double lng;

        public void setPlateNumber(String plateNumber) {
            PlateNumber = plateNumber;
        }

        public void setAddress(String address) {
            this.address = address;
        }
        public String getAddress() {
            return address;
        }



        public void setLng(double lng) {
            this.lng = lng;
        }

        public void setCarStatus(String carStatus) {
            this.carStatus = carStatus;
        }

        public void setCarLife(String carLife) {
            this.carLife = carLife;
        }



        public void setSurplusDistance(double surplusDistance) {
            this.surplusDistance = surplusDistance;
        }

        public void setSurplusPercent(double surplusPercent) {
            this.surplusPercent = surplusPercent;
        }

        public void setModelName(String modelName) {
            this.modelName = modelName;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public void setOil(String oil) {
            this.oil = oil;
        }

        public void setMilage(String milage) {
            this.milage = milage;
        }

        public void setStaticTime(String staticTime) {
            this.staticTime = staticTime;
        }

        public void setVehicleId(String vehicleId) {
            this.vehicleId = vehicleId;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }




        public void setEnergy(String energy) {
            this.energy = energy;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }


        public int getStatus() {
            return Status;
        }

        public String getPlateNumber() {
            return PlateNumber;
        }



        public double getLng() {
            return lng;
        }

        public String getCarStatus() {
            return carStatus;
        }

        public String getCarLife() {
            return carLife;
        }



        public double getSurplusDistance() {
            return surplusDistance;
        }

        public double getSurplusPercent() {
            return surplusPercent;
        }

        public String getModelName() {
            return modelName;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getOil() {
            return oil;
        }

        public String getMilage() {
            return milage;
        }

        public String getStaticTime() {
            return staticTime;
        }

        public String getVehicleId() {
            return vehicleId;
        }

        public double getLat() {
            return lat;
        }



        public String getEnergy() {
            return energy;
        }

        public String getImageUrl() {
            return imageUrl;
        }


        public String getVoltage() {
            return voltage;
        }

        public void setVoltage(String voltage) {
            this.voltage = voltage;
        }
    }



}
