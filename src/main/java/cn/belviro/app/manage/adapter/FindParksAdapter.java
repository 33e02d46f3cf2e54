/*
 * Supplies rows for a list of parks, showing each park's name, address, distance in km and number
 * of free spaces. getView inflates a row only when none is recycled and keeps its ViewHolder in
 * the view's tag. It then writes each field from the park at that position, with "--" for an empty
 * name or address.
 */
package cn.belviro.app.manage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.belviro.app.manage.bean.FindParkBean;

import com.baojiacg.bjfs.R;

import java.util.List;

public class FindParksAdapter extends BaseAdapter{
    private Context context;
    /**
     * Held as given. getCount treats null as an empty list, but getItem and getView index it
     * directly.
     */
    private List<FindParkBean.DataBean> parks;
    private LayoutInflater inflater;


    public FindParksAdapter(Context context, List<FindParkBean.DataBean> parks) {
        this.context = context;
        this.parks = parks;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return parks == null ? 0 : parks.size();
    }

    @Override
    public Object getItem(int i) {
        return parks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids do not tell parks apart.
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {

        ViewHolder holder;
        if(view == null){
            view = inflater.inflate(R.layout.item_car_park_list,viewGroup,false);
            holder = new ViewHolder(view);
            // The holder is kept in the tag so a recycled view skips the view lookups. A reused
            // row must come from this same layout for the cast below to hold.
            view.setTag(holder);
        }else {
            holder = (ViewHolder) view.getTag();
        }

        String parkname = parks.get(i).getName();
        if (!TextUtils.isEmpty(parkname)){
            holder.tvParkName.setText(parkname);
        }else{
            holder.tvParkName.setText("--");
        }

        String position = parks.get(i).getPosition();
        if (!TextUtils.isEmpty(position)){
            holder.tvParkAdress.setText(position);
        }else {
            holder.tvParkAdress.setText("--");
        }

        int distance = parks.get(i).getDistance();
        // The int distance becomes a double before the division, so 2350 shows as 2.35km rather
        // than 2km. String.valueOf of an int is never empty, so the distance text is set on every
        // row.
        double distanced = Double.parseDouble(String.valueOf(distance));
        if (!TextUtils.isEmpty(String.valueOf(distance))){
            holder.tvParkDistance.setText(distanced/1000+"km");
        }

        int branchNumber = parks.get(i).getBranchNumber();
        if (!TextUtils.isEmpty(String.valueOf(branchNumber))){
            // Zero free spaces selects the grey background and text colour, and any other count
            // selects the green ones. Both are set on every bind because a reused row keeps the
            // styling of the row it showed before.
            if (branchNumber == 0){
                holder.llCarListBg.setBackgroundResource(R.drawable.shape_park_distance_zero);
                holder.numCar.setTextColor(context.getResources().getColor(R.color.background_gray_color));
            }else{
                holder.llCarListBg.setBackgroundResource(R.drawable.shape_park_distance);
                holder.numCar.setTextColor(context.getResources().getColor(R.color.text_green_color));

            }
            holder.numCar.setText("空余车位"+branchNumber);
        }


        return view;
    }


    /**
     * Its fields are filled by ButterKnife.bind in the constructor, so each id must exist in
     * item_car_park_list.
     */
    static class ViewHolder{
        @BindView(R.id.tv_park_name)
        TextView tvParkName;
        @BindView(R.id.tv_park_adress)
        TextView tvParkAdress;
        @BindView(R.id.ll_item)
        LinearLayout llItem;
        @BindView(R.id.tv_park_distance)
        TextView tvParkDistance;
        @BindView(R.id.num_car)
        TextView numCar;
        @BindView(R.id.ll_car_list_bg)
        LinearLayout llCarListBg;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
