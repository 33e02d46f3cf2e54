/*
 * Record of an operation on a vehicle: the setters fill the date, type, user, vehicle, plate,
 * result and message. The class has no getters, so nothing in it reads the fields back. Unlike the
 * response beans, it does not extend BaseBean.
 */
package cn.belviro.app.manage.bean;

public class OpBleLogsBean {

    private String operateDate;
    /**
     * Every field, type and result included, is a string, so any code values are passed in as
     * text.
     */
    private String operateType;
    private String userId;
    private String vehicleId;
    private String plateNumber;
    private String operateResult;
    private String message;

    public void setOperateDate(String operateDate) {
        this.operateDate = operateDate;
    }

    public void setOperateType(String operateType) {
        this.operateType = operateType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVehicleId(String vehicleId) {
        this.vehicleId = vehicleId;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setOperateResult(String operateResult) {
        this.operateResult = operateResult;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
