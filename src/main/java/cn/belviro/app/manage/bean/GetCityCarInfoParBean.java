/*
 * Response listing park locations in a city. Each park carries an id, two type codes, position
 * text, centre coordinates, a radius and a list of car coordinate points.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class GetCityCarInfoParBean extends BaseBean {

    private List<ParkLocationsEntity> parkLocations;

    public List<ParkLocationsEntity> getParkLocations() {
        return parkLocations;
    }

    public static class ParkLocationsEntity {
        private int id;
        /**
         * type and parktype are separate int codes, and both read 0 when unset.
         */
        private int type;
        private int parktype;
        private String position;
        /**
         * Centre coordinates and radius are strings, so callers parse them before any map or
         * distance work.
         */
        private String parkLatitude;
        private String parkLongitude;
        private String radius;
        /**
         * Null unless set; each entry is a bare latitude and longitude pair, also held as strings.
         */
        private List<CarRangelistEntity> carRangelist;

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getParktype() {
            return parktype;
        }

        public String getPosition() {
            return position;
        }

        public String getParkLatitude() {
            return parkLatitude;
        }

        public String getParkLongitude() {
            return parkLongitude;
        }

        public String getRadius() {
            return radius;
        }

        public List<CarRangelistEntity> getCarRangelist() {
            return carRangelist;
        }

        public static class CarRangelistEntity {
            private String latitude;
            private String longitude;

            public String getLatitude() {
                return latitude;
            }

            public String getLongitude() {
                return longitude;
            }
        }
    }
}
