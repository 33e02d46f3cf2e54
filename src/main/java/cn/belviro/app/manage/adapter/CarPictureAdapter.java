/*
 * Feeds a photo grid from its own list of CarBitmapBean items plus one trailing add tile. getCount
 * is always one more than the stored photos. getBean maps any position at or past the end to the
 * shared addTile object, which getView recognises by identity and draws as the add icon instead of
 * a bitmap.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.belviro.app.manage.bean.CarBitmapBean;

import com.baojiacg.bjfs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆照片网格：已上传的照片，最后一格是没有 imgUrl 的"添加"格
 */
public class CarPictureAdapter extends BaseAdapter {

    private final Context context;
    private final List<CarBitmapBean> beans = new ArrayList<>();
    private final CarBitmapBean addTile = new CarBitmapBean();

    public CarPictureAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show until setBeans runs again.
     */
    public void setBeans(List<CarBitmapBean> list) {
        beans.clear();
        beans.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        beans.clear();
    }

    public CarBitmapBean getBean(int position) {
        // With 3 photos, positions 0 to 2 return them and position 3 returns addTile; with no
        // photos, position 0 is the add tile.
        return position < beans.size() ? beans.get(position) : addTile;
    }

    @Override
    public int getCount() {
        // The extra 1 is the add tile, so an empty list still shows one cell.
        return beans.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return getBean(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_car_picture, parent, false);
        }
        // The cast needs item_car_picture's root view to be an ImageView.
        ImageView imageView = (ImageView) convertView;
        CarBitmapBean bean = getBean(position);
        // This is an identity check: only the sentinel takes this branch, so a real bean without a
        // bitmap still goes to setImageBitmap.
        if (bean == addTile) {
            imageView.setImageResource(R.drawable.icon_repair_add_photo);
        } else {
            imageView.setImageBitmap(bean.getImgBit());
        }
        return convertView;
    }
}
