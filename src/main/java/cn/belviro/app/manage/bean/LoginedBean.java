/*
 * Login response holding in one nested data object the user's profile, work and task status, last
 * coordinates and assignment fields. Most values, the flags included, are strings that callers
 * compare as text.
 */
package cn.belviro.app.manage.bean;

public class LoginedBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String username;
        private String name;
        private String sex;
        private String mobile;
        private String email;
        /**
         * Work status is a string code; ChoiceWorkPlaceActivity caches "2" after a successful
         * clock-in.
         */
        private String workstatus;
        private String taskstatus;
        private String longitude;
        private String latitude;
        /**
         * A string flag rather than a boolean, so it must be compared as text.
         */
        private String isInitPwdLogin;
        /**
         * nodeId and dayOrNightShift are ints that read 0 when unset, unlike the string fields,
         * which stay null.
         */
        private int nodeId;
        private String areaid;
        private int dayOrNightShift;

        public String getId() {
            return id;
        }

        public String getUsername() {
            return username;
        }

        public String getName() {
            return name;
        }

        public String getSex() {
            return sex;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getWorkstatus() {
            return workstatus;
        }

        public String getTaskstatus() {
            return taskstatus;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getIsInitPwdLogin() {
            return isInitPwdLogin;
        }

        public int getNodeId() {
            return nodeId;
        }

        public String getAreaid() {
            return areaid;
        }

        public int getDayOrNightShift() {
            return dayOrNightShift;
        }
    }
}
