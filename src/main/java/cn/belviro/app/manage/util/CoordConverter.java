/*
 * Converts Baidu BD-09 coordinates to GCJ-02 by removing the fixed offset and undoing the small
 * radius and angle corrections; the constants are public static fields.
 */
package cn.belviro.app.manage.util;

public class CoordConverter {
        //圆周率
        public static double PI = 3.14159265358979324;

        /**
         * Scaled pi used as the frequency of the sine and cosine correction terms in bd09ToGcj02.
         */
        public static double X_PI = PI * 3000.0 / 180.0;


        //椭球长半轴
        public static double SEMI_MAJOR_AXIS = 6378245.0;

        public static double ECCENTRICITY_SQ = 0.00669342162296594323;

    /**
     * 百度坐标(BD-09)转火星坐标(GCJ-02)，返回 {lat, lng}
     */
    public static double[] bd09ToGcj02(double lat, double lon) {
        double lng = lon - 0.0065;
        double lat2 = lat - 0.006;
        double z = Math.sqrt(lng * lng + lat2 * lat2) - 0.00002 * Math.sin(lat2 * X_PI);
        double theta = Math.atan2(lat2, lng) - 0.000003 * Math.cos(lng * X_PI);
        double gg_lng = z * Math.cos(theta);
        double gg_lat = z * Math.sin(theta);
        // The result order is {lat, lng}, so callers read index 0 as latitude.
        return new double[]{gg_lat, gg_lng};
    }
}
