/*
 * Response that combines a vehicle's branch name and status with lists of car managers and
 * branches; code and message come from BaseBean. The two list entry types implement Serializable,
 * which lets them be put into an Intent or Bundle; the vehicle part does not.
 */
package cn.belviro.app.manage.bean;

import java.io.Serializable;
import java.util.List;

public class AddressAndManagerBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private VehicleBean vehicle;
        /**
         * Lists are not initialised here, so the getters return null unless they have been filled
         * in.
         */
        private List<CarManagerListBean> carManagerList;
        private List<BranchListBean> branchList;

        public VehicleBean getVehicle() {
            return vehicle;
        }

        public List<CarManagerListBean> getCarManagerList() {
            return carManagerList;
        }

        public List<BranchListBean> getBranchList() {
            return branchList;
        }

        public static class VehicleBean {
            private String branchname;
            /**
             * status is an int, so it reads 0 rather than null when never set.
             */
            private int status;

            public String getBranchname() {
                return branchname;
            }

            public int getStatus() {
                return status;
            }
        }

        public static class CarManagerListBean implements Serializable {
            /**
             * Manager ids are ints while branch ids are strings, so the two cannot be compared
             * without conversion.
             */
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class BranchListBean implements Serializable {
            private String id;
            private String branchname;

            public String getId() {
                return id;
            }

            public String getBranchname() {
                return branchname;
            }
        }
    }
}
