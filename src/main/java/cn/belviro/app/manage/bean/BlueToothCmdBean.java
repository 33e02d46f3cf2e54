/*
 * Models a response holding a code string and a data object, which wraps one nested bluetoothCmd
 * record of string values for door, car-finding, plate, car id and sign fields. When read with
 * Gson, the nesting of DataBean inside the outer class and BluetoothCmdBean inside DataBean
 * matches the nesting of the JSON objects. Every field is a String, so a key that is absent from
 * the input leaves its field null rather than at some default value.
 */
package cn.belviro.app.manage.bean;

import com.google.gson.annotations.SerializedName;

public class BlueToothCmdBean {

    /**
     * Kept as a String, so checks against a status value must use equals, not ==, and must allow
     * for null.
     */
    private String code;
    /**
     * Single object, null until set; callers reach the command through getData().getBluetoothCmd()
     * and must null-check both steps.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Fixes the JSON key to bluetoothCmd even when the Gson instance uses a field naming
         * policy that would otherwise rename the field.
         */
        @SerializedName("bluetoothCmd")
        private BluetoothCmdBean bluetoothCmd;

        public BluetoothCmdBean getBluetoothCmd() {
            return bluetoothCmd;
        }

        public void setBluetoothCmd(BluetoothCmdBean bluetoothCmd) {
            this.bluetoothCmd = bluetoothCmd;
        }

        /**
         * Static, so it can be created on its own without an enclosing DataBean instance, as a
         * deserializer needs.
         */
        public static class BluetoothCmdBean {
            private String sysCode;
            private String rtCode;
            private String openDoor;
            private String closeDoor;
            /**
             * Fixes the key the same way as bluetoothCmd above, so plateNumber stays plateNumber
             * under any naming policy.
             */
            @SerializedName("plateNumber")
            private String plateNumber;
            private String findCar;
            private String carId;
            private String sign;

            public String getCloseDoor() {
                return closeDoor;
            }

            public void setCloseDoor(String closeDoor) {
                this.closeDoor = closeDoor;
            }

            public String getSysCode() {
                return sysCode;
            }

            public void setSysCode(String sysCode) {
                this.sysCode = sysCode;
            }

            public String getRtCode() {
                return rtCode;
            }

            public void setRtCode(String rtCode) {
                this.rtCode = rtCode;
            }

            public String getSign() {
                return sign;
            }

            public void setSign(String sign) {
                this.sign = sign;
            }

            public String getOpenDoor() {
                return openDoor;
            }

            public void setOpenDoor(String openDoor) {
                this.openDoor = openDoor;
            }

            public String getPlateNumber() {
                return plateNumber;
            }

            public void setPlateNumber(String plateNumber) {
                this.plateNumber = plateNumber;
            }

            public String getFindCar() {
                return findCar;
            }

            public void setFindCar(String findCar) {
                this.findCar = findCar;
            }

            public String getCarId() {
                return carId;
            }

            public void setCarId(String carId) {
                this.carId = carId;
            }
        }
    }
}
