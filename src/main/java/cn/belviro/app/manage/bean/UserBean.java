/*
 * Response holder whose data part carries an integer user id and an integer identity-approval
 * flag, readable through getters only; both read as 0 when unset.
 */
package cn.belviro.app.manage.bean;

public class UserBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int userId;
        private int isIdentityApprove;

        public int getUserId() {
            return userId;
        }

        public int getIsIdentityApprove() {
            return isIdentityApprove;
        }
    }
}
