/*
 * Response that resolves a location to a city id and city name; data is null unless set.
 */
package cn.belviro.app.manage.bean;

public class GpsCityBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String id;
        private String cityName;

        public String getId() {
            return id;
        }

        public String getCityName() {
            return cityName;
        }
    }
}
