/*
 * Keeps the JSON for the returnable-area data in the private "bage_app_data" preference file and
 * parses it back into park locations. init must run before the other methods, because prefs stays
 * null until then; later init calls are ignored.
 */
package cn.belviro.app.manage;

import android.content.Context;
import android.content.SharedPreferences;

import cn.belviro.app.manage.bean.GetCityCarInfoParBean;

import com.zalleria.library.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public class ReturnAreaCache {

    private static Context appContext;
    private static SharedPreferences prefs;

    public static void init(Context context) {
        if (prefs == null) {
            appContext = context;
            prefs = appContext.getSharedPreferences("bage_app_data", Context.MODE_PRIVATE);
        }
    }

    /**
     * 保存可还车区域
     *
     * @param json 记录可还车区域的json字符串
     */
    public static void saveReturnArea(String json) {
        // commit writes synchronously, so the value is stored before this returns.
        prefs.edit().putString("return_area", json).commit();
    }

    public static List<GetCityCarInfoParBean.ParkLocationsEntity> getReturnParkLocations() {
        String returnArea = prefs.getString("return_area", "");
        List<GetCityCarInfoParBean.ParkLocationsEntity> areas = new ArrayList<>();
        // With nothing saved, the empty string is parsed; when the parse gives null, the new empty
        // list is returned instead.
        GetCityCarInfoParBean parBean = JsonUtil.fromJson(returnArea, GetCityCarInfoParBean.class);
        if (parBean != null) {
            areas = parBean.getParkLocations();
        }
        return areas;
    }
}
