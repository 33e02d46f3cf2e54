/*
 * Stores the logged-in user's profile, location, park list, shift, city, charging and refuelling
 * inputs and Bluetooth logs as key-value pairs in the private "user_data" preference file. A
 * static last-location field is held in memory only. init must be called first, since every other
 * method uses prefs and would hit a null reference before it. Each setter commits synchronously,
 * and each getter returns a fixed default when its key is missing. clear wipes every key in the
 * file, including location and refuelling values.
 */
package cn.belviro.app.manage;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import cn.belviro.app.manage.bean.LoginedBean;
import cn.belviro.app.manage.bean.ParkingListBean;
import cn.belviro.app.manage.bean.ShareCityBean;
import cn.belviro.app.manage.util.StringUtils;

import com.baidu.location.BDLocation;
import com.zalleria.library.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class UserCache {

    private static Context appContext;
    private static SharedPreferences prefs;
    /**
     * Kept in memory only; it is not written to preferences and clear does not reset it.
     */
    public static BDLocation lastLocation;

    public static void init(Context context) {
        // Only the first call sets the context and file; later calls with another context are
        // ignored.
        if (prefs == null) {
            appContext = context;
            prefs = appContext.getSharedPreferences("user_data", Context.MODE_PRIVATE);
        }
    }

    /**
     * Writes each field through its own editor and commit, giving fourteen separate writes;
     * userBean must be non-null. The longitude and latitude keys are shared with setLongitude and
     * setLatitude, so whichever call runs last wins.
     */
    public static void saveUser(LoginedBean.DataBean userBean) {
        prefs.edit().putString("user_id", userBean.getId()).commit();//用户id
        prefs.edit().putString("user_username", userBean.getUsername()).commit();//用户名
        prefs.edit().putString("user_name", userBean.getName()).commit();//姓名
        prefs.edit().putString("user_sex", userBean.getSex()).commit();//性别
        prefs.edit().putString("user_mobile", userBean.getMobile()).commit();//手机号
        prefs.edit().putString("user_email", userBean.getEmail()).commit();//邮箱
        prefs.edit().putString("user_workstatus", userBean.getWorkstatus()).commit();//上班状态
        prefs.edit().putString("user_taskstatus", userBean.getTaskstatus()).commit();//任务状态
        prefs.edit().putString("longitude", userBean.getLongitude()).commit();//经度
        prefs.edit().putString("latitude", userBean.getLatitude()).commit();//纬度
        prefs.edit().putString("isInitPwdLogin", userBean.getIsInitPwdLogin()).commit();//是否是初始密码登录
        // Stored as an int; getNode reads it back with default 1.
        prefs.edit().putInt("user_node", userBean.getNodeId()).commit();//用户角色
        prefs.edit().putString("user_park_id", userBean.getAreaid()).commit();//所属的停车场id
        prefs.edit().putInt("dayOrNightShift", userBean.getDayOrNightShift()).commit();//白班或夜班
    }

    /**
     * 保存经度
     *
     * @param longitude 经度
     */
    public static void setLongitude(String longitude) {
        prefs.edit().putString("longitude", longitude).commit();
    }

    /**
     * 获取上次记录的经度
     */
    public static String getLongitude() {
        return prefs.getString("longitude", "");
    }

    /**
     * 记录纬度
     *
     * @param latitude 纬度
     */
    public static void setLatitude(String latitude) {
        prefs.edit().putString("latitude", latitude).commit();
    }

    /**
     * 获取上次记录的纬度
     */
    public static String getLatitude() {
        return prefs.getString("latitude", "");
    }

    public static String getUserId() {
        // Returns "-1" when no user has been saved or after clear.
        return prefs.getString("user_id", "-1");
    }

    public static String getRentUserId() {
        String userId = prefs.getString("user_id", "-1");
        // Only a real id gets the prefix: a stored id 42 gives "rent_42", while the default "-1"
        // or a blank value comes back unchanged.
        if (!"-1".equals(userId) && !StringUtils.isBlank(userId)) {
            userId = "rent_" + userId;
        }
        return userId;
    }

    public static String getUserName() {
        return prefs.getString("user_name", "");
    }

    public static String getWorkStatus() {
        // Defaults to "1" when nothing has been stored.
        return prefs.getString("user_workstatus", "1");
    }

    public static void clear() {
        prefs.edit().clear().commit();
    }

    /**
     * 保存登录后的停车场列表数据
     */
    public static void saveParks(ParkingListBean parkingListBean) {
        // The whole bean is stored as one JSON string; getParks parses it back.
        prefs.edit().putString("user_parks", JsonUtil.toJson(parkingListBean)).commit();
    }

    public static List<ParkingListBean.DataBean> getParks() {
        List<ParkingListBean.DataBean> areas = new ArrayList<>();
        // With no saved list, the empty string is parsed; a null result keeps the empty list,
        // otherwise the bean's data list is returned.
        ParkingListBean listBean = JsonUtil.fromJson(prefs.getString("user_parks", ""), ParkingListBean.class);
        if (listBean != null) {
            areas = listBean.getData();
        }
        return areas;
    }

    public static void setWorkStatus(String status) {
        prefs.edit().putString("user_workstatus", status).commit();
    }

    public static void setParkId(String parkId) {
        prefs.edit().putString("user_park_id", parkId).commit();
    }

    public static String getParkId() {
        return prefs.getString("user_park_id", "");
    }

    /**
     * 保存当前定位的时间
     */
    public static void saveLocationTime() {
        // Wall-clock milliseconds, so changing the device time shifts any age computed from this
        // value.
        prefs.edit().putLong("user_location_time", System.currentTimeMillis()).commit();
    }

    /**
     * 上次定位的时间，初始值为0
     */
    public static long getLocationTime() {
        // 0 means no location time has been saved, either never or since clear.
        return prefs.getLong("user_location_time", 0);
    }

    public static int getNode() {
        return prefs.getInt("user_node", 1);
    }

    /**
     * 获取当前是白班还是夜班
     */
    public static int getDayOrNightShift() {
        // Returns 0 when no shift has been stored.
        return prefs.getInt("dayOrNightShift", 0);
    }

    public static void setDayOrNightShift(int type) {
        prefs.edit().putInt("dayOrNightShift", type).commit();
    }

    public static void saveCity(ShareCityBean cityBean) {
        // A null city is ignored and the previous city values stay.
        if (cityBean != null) {
            prefs.edit().putString("city_id", cityBean.getCityId()).commit();//城市id
            prefs.edit().putString("cityName", cityBean.getCityName()).commit();//城市名称
        }
    }

    /**
     * 获取城市id
     */
    public static String getCityId() {
        return prefs.getString("city_id", "");
    }

    /**
     * 保存身份认证状态
     */
    public static void setIdentityApprove(String identityApprove) {
        prefs.edit().putString("identityApprove", identityApprove).commit();
    }

    /**
     * 设置计费时间
     */
    public static void setChargeTime(String chargetime) {
        prefs.edit().putString("chargetime", chargetime).commit();
    }

    /**
     * 获取计费时间
     */
    public static String getChargeTime() {
        return prefs.getString("chargetime", "");
    }

    /**
     * 设置计费类型
     */
    public static void setChargeType(String chargetype) {
        prefs.edit().putString("chargetype", chargetype).commit();
    }

    /**
     * 获取计费类型
     */
    public static String getChargeType() {
        return prefs.getString("chargetype", "");
    }

    /**
     * 保存类型
     *
     * @param type 类型
     */
    public static void setType(String type) {
        prefs.edit().putString("type", type).commit();
    }

    public static String getType() {
        return prefs.getString("type", "");
    }

    public static void setSex(String sex) {
        // Null or empty input is skipped, so this setter cannot blank the key; only clear removes
        // it.
        if (!TextUtils.isEmpty(sex)) {
            prefs.edit().putString("user_sex", sex).commit();
        }
    }

    /**
     * 加油，加注能源类型
     */
    public static void setRefuelingEnergy(String energy) {
        // As with setSex, empty input leaves the earlier value in place; the other refuelling
        // setters below behave the same way.
        if (!TextUtils.isEmpty(energy)) {
            prefs.edit().putString("refueling_energy", energy).commit();
        }
    }

    public static String getRefuelingEnergy() {
        return prefs.getString("refueling_energy", "");
    }

    /**
     * 加油，加注油品价格
     */
    public static void setRefuelingPrice(String price) {
        if (!TextUtils.isEmpty(price)) {
            prefs.edit().putString("refueling_price", price).commit();
        }
    }

    public static String getRefuelingPrice() {
        return prefs.getString("refueling_price", "");
    }

    /**
     * 加油，加注能源数量
     */
    public static void setRefuelingAmount(String refuelingAmount) {
        if (!TextUtils.isEmpty(refuelingAmount)) {
            prefs.edit().putString("refueling_amount", refuelingAmount).commit();
        }
    }

    public static String getRefuelingAmount() {
        return prefs.getString("refueling_amount", "");
    }

    /**
     * 加油，加注原因
     */
    public static void setRefuelingRemark(String remark) {
        if (!TextUtils.isEmpty(remark)) {
            prefs.edit().putString("refueling_remark", remark).commit();
        }
    }

    public static String getRefuelingRemark() {
        return prefs.getString("refueling_remark", "");
    }

    /**
     * 加油，加注类型
     */
    public static void setRefuelingType(String type) {
        if (!TextUtils.isEmpty(type)) {
            prefs.edit().putString("refueling_type", type).commit();
        }
    }

    public static String getRefuelingType() {
        return prefs.getString("refueling_type", "");
    }

    /**
     * 加油，存入加油图片地址
     */
    public static void setRefuelingPhoto(String photo) {
        if (!TextUtils.isEmpty(photo)) {
            prefs.edit().putString("refueling_photo", photo).commit();
        }
    }

    public static String getRefuelingPhoto() {
        return prefs.getString("refueling_photo", "");
    }

    /**
     * 保存蓝牙操作记录
     */
    public static void setOpBleLogs(String logs) {
        // Replaces the whole stored log string; nothing is appended here.
        prefs.edit().putString("save_op_ble_logs", logs).commit();
    }

    public static String getOpBleLogs() {
        return prefs.getString("save_op_ble_logs", "");
    }
}
