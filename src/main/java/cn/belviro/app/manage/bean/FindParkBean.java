/*
 * Response listing parks, each with a name, position text, distance, branch number and
 * coordinates.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class FindParkBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String position;
        /**
         * distance and branchNumber are ints and read 0 when unset.
         */
        private int distance;
        private int branchNumber;
        /**
         * Coordinates are strings and must be parsed before they can be used as map points.
         */
        private String latitude;
        private String longitude;

        public String getName() {
            return name;
        }

        public String getPosition() {
            return position;
        }

        public int getDistance() {
            return distance;
        }

        public int getBranchNumber() {
            return branchNumber;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }
    }
}
