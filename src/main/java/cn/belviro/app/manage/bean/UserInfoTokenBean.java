/*
 * Response holder whose data part describes a user's identity record: text fields for personal
 * details and review states, several image references, and a nested list of authentication
 * material entries. Fields are exposed through getters only, with no setters.
 */
package cn.belviro.app.manage.bean;

import java.util.List;

public class UserInfoTokenBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String name;
        /**
         * Kept as a string, unlike the integer identity flag in UserBean, so comparisons against
         * it are on text.
         */
        private String auditStatus;
        private String identityApprove;
        /**
         * Null when nothing was stored; the getter returns the stored reference as it is.
         */
        private List<AuthMaterialListBean> authMaterialList;
        private String driverLicenseImg;
        private String gender;
        private String idCardImg;
        private String identityCardUrl;
        private String idCardNo;

        public String getName() {
            return name;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        public String getIdentityApprove() {
            return identityApprove;
        }

        public List<AuthMaterialListBean> getAuthMaterialList() {
            return authMaterialList;
        }

        public String getDriverLicenseImg() {
            return driverLicenseImg;
        }

        public String getGender() {
            return gender;
        }

        public String getIdCardImg() {
            return idCardImg;
        }

        public String getIdentityCardUrl() {
            return identityCardUrl;
        }

        public String getIdCardNo() {
            return idCardNo;
        }

        /**
         * One authentication material entry: an integer id with a name and an image URL.
         */
        public static class AuthMaterialListBean {
            private int id;
            private String name;
            private String imgUrl;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getImgUrl() {
                return imgUrl;
            }
        }
    }
}
