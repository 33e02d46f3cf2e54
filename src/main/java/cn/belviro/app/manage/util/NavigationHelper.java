/*
 * Offers driving navigation to a BD-09 point in an installed map app through a chooser dialog
 * built from a custom layout. showMapChooser checks installed packages and hides entries for
 * missing apps, or shows a no-map message when none is present. It then wires the Baidu and Gaode
 * entries to navigateBaidu and navigateGaode, which launch those apps through URI intents. The
 * Gaode path first converts the point to GCJ-02 with CoordConverter, while Baidu receives the
 * point as given.
 */
package cn.belviro.app.manage.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baojiacg.bjfs.R;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class NavigationHelper {
    /**
     * Kept so the close button's listener can dismiss the dialog; each showMapChooser call
     * replaces it.
     */
    private AlertDialog dialog;
    private Context context;

    public NavigationHelper(Context context) {
        this.context = context;
    }

    public void showMapChooser(final LatLng latLng) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog, null);
        builder.setView(inflate);
        LinearLayout mapLayout = inflate.findViewById(R.id.ll_havemap);
        TextView baiduView = inflate.findViewById(R.id.tv_baidu);
        TextView gaodeView = inflate.findViewById(R.id.tv_gaode);
        TextView noMapView = inflate.findViewById(R.id.tv_nomap);
        Button button = inflate.findViewById(R.id.btn_left);
        TextView tencentView = inflate.findViewById(R.id.tv_tencet);

        dialog = builder.create();
        // Each isAppInstalled call lists all installed packages again, and the results are not
        // cached between checks.
        if (!isAppInstalled(context, "com.baidu.BaiduMap")
                && !isAppInstalled(context, "com.autonavi.minimap")
                && !isAppInstalled(context, "com.tencent.tencentmap")) {
            // With none of the three apps present, only the no-map message shows. The entries are
            // hidden as a group, so their listeners cannot be tapped.
            mapLayout.setVisibility(View.GONE);
            noMapView.setVisibility(View.VISIBLE);
        } else {
            if (isAppInstalled(context, "com.baidu.BaiduMap")) {
                baiduView.setVisibility(View.VISIBLE);
            } else {
                baiduView.setVisibility(View.GONE);
            }

            if (isAppInstalled(context, "com.autonavi.minimap")) {
                gaodeView.setVisibility(View.VISIBLE);
            } else {
                gaodeView.setVisibility(View.GONE);
            }

            if (isAppInstalled(context, "com.tencent.tencentmap")) {
                tencentView.setVisibility(View.VISIBLE);
            } else {
                tencentView.setVisibility(View.GONE);
            }
        }

        baiduView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "即将用百度地图打开导航", Toast.LENGTH_SHORT).show();
                navigateBaidu(latLng);

            }
        });

        gaodeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(context, "即将用高德地图打开导航", Toast.LENGTH_SHORT).show();
                Log.e("TAG", "============"+latLng);
                navigateGaode(latLng);
            }


        });

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        // The dialog cannot be dismissed by back or an outside touch, and choosing a map does not
        // close it, so the close button is the only way to dismiss it.
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

    }

    /**
     * Checks exact package-name membership among getInstalledPackages(0). On Android 11 and later,
     * that list only includes packages the manifest declares visibility for.
     */
    private boolean isAppInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> info = pm.getInstalledPackages(0);
        List<String> packageNames = new ArrayList<>();
        if (info != null) {
            for (int i = 0; i < info.size(); i++) {
                packageNames.add(info.get(i).packageName);
            }
        }
        return packageNames.contains(packageName);
    }


    private void navigateBaidu(LatLng latLng) {
        Intent intent = null;
        try {
            // Intent.getIntent parses the #Intent;...;end fragment into intent fields such as the
            // target package. The coordinates are passed in BD-09 as received.
            intent = Intent.getIntent("intent://map/direction?" +
                    "destination=latlng:" + latLng.latitude + "," + latLng.longitude +
                    "|name:" +
                    "&origin=我的位置" +
                    "&mode=driving?ion=我的位置" +
                    "&referer=Autohome|GasStation" +
                    "#Intent;" +
                    "scheme=bdapp;" +
                    "package=com.baidu.BaiduMap;" +
                    "end");
        } catch (Exception e) {
            e.printStackTrace();
        }
        context.startActivity(intent);
    }

    private void navigateGaode(LatLng latLng) {
        // Gaode expects GCJ-02, so the BD-09 point is converted first. The array is {lat, lng},
        // hence doubles[0] for lat, and dev=0 marks the coordinates as already offset.
        double[] doubles = CoordConverter.bd09ToGcj02(latLng.latitude, latLng.longitude);

        Intent intent = null;
        try {
            intent = Intent.getIntent("androidamap://navi?sourceApplication=amap&poiname= &lat=" + doubles[0] + "&lon=" + doubles[1] + "&dev=0");
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        context.startActivity(intent);


    }
}
