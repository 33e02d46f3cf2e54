/*
 * Response with one order's number, a name, a user name and vehicle info text, all strings that
 * are null unless set.
 */
package cn.belviro.app.manage.bean;

public class OrderInfoBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String orderNo;
        private String name;
        private String userName;
        private String vehicleInfo;

        public String getOrderNo() {
            return orderNo;
        }

        public String getName() {
            return name;
        }

        public String getUserName() {
            return userName;
        }

        public String getVehicleInfo() {
            return vehicleInfo;
        }
    }
}
