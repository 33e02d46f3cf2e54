/*
 * Response holder whose nested data part carries one relative path string; its fields have getters
 * but no setters.
 */
package cn.belviro.app.manage.bean;

public class UploaderImageBean extends BaseBean {

    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String relativePath;

        public String getRelativePath() {
            return relativePath;
        }
    }
}
