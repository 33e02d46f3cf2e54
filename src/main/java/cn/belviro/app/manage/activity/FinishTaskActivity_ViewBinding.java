/*
 * Connects a FinishTaskActivity to its layout. The constructor looks up each required view in
 * source by id, casts it to the field's type and stores it on the target. It also wires four of
 * those views to the activity's single onViewClick handler. Those four clickable views are kept
 * here as well, so that unbind can detach their listeners. unbind nulls every view field on the
 * target, removes the listeners and drops the target, so it can succeed only once per binding; a
 * second call throws.
 */
package cn.belviro.app.manage.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.belviro.app.manage.widget.DigitalTimer;

import com.baojiacg.bjfs.R;

/**
 * T lets a subclass of FinishTaskActivity use this binder, but only the fields declared for
 * FinishTaskActivity are filled and cleared.
 */
public class FinishTaskActivity_ViewBinding<T extends FinishTaskActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as a sign that it already
     * ran.
     */
    protected T target;
    /**
     * This and the next three fields hold the clickable views only so that unbind can clear each
     * one's listener.
     */
    private View backView;
    private View suomenView;
    private View repairView;
    private View imgCarView;

    @UiThread
    public FinishTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Clickable views are found first as a plain View and then cast, so the same object is
        // both stored on the target and given the listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.backView = view;
        // The debouncing listener filters a rapid repeat click, so a double tap does not run
        // onViewClick twice. All four views share this one handler, which must tell them apart by
        // v's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvTitleTop = Utils.findRequiredViewAsType(source, R.id.tv_title_top, "field 'tvTitleTop'", TextView.class);
        target.ivTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivTitleRight'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_suomen, "field 'tvsuomen' and method 'onViewClick'");
        target.tvsuomen = Utils.castView(view, R.id.tv_suomen, "field 'tvsuomen'", TextView.class);
        this.suomenView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvimgdisc = Utils.findRequiredViewAsType(source, R.id.tv_img_disc, "field 'tvimgdisc'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_repair, "field 'tvRepair' and method 'onViewClick'");
        target.tvRepair = Utils.castView(view, R.id.tv_repair, "field 'tvRepair'", TextView.class);
        this.repairView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llFinish = Utils.findRequiredViewAsType(source, R.id.ll_finish, "field 'llFinish'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.ll_img_car, "field 'llImgCar' and method 'onViewClick'");
        target.llImgCar = Utils.castView(view, R.id.ll_img_car, "field 'llImgCar'", LinearLayout.class);
        this.imgCarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvCurrentTaskModel = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_model, "field 'tvCurrentTaskModel'", TextView.class);
        target.tvCurrentTaskNumber = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_number, "field 'tvCurrentTaskNumber'", TextView.class);
        target.tvCurrentTaskTasktype = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_tasktype, "field 'tvCurrentTaskTasktype'", TextView.class);
        target.tvCurrentTaskXuhang = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_xuhang, "field 'tvCurrentTaskXuhang'", TextView.class);
        target.tvCurrentTaskOil = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_oil, "field 'tvCurrentTaskOil'", TextView.class);
        target.tvCurrentTaskVol = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_vol, "field 'tvCurrentTaskVol'", TextView.class);
        target.tvCurrentTaskCdistance = Utils.findRequiredViewAsType(source, R.id.tv_currentTask_cdistance, "field 'tvCurrentTaskCdistance'", TextView.class);
        target.tvGetTime = Utils.findRequiredViewAsType(source, R.id.tv_get_time, "field 'tvGetTime'", TextView.class);
        // The count-time field is the app's DigitalTimer type, so the view at this id in the
        // layout must be that widget and not a plain TextView.
        target.tvCountTime = Utils.findRequiredViewAsType(source, R.id.tv_count_time, "field 'tvCountTime'", DigitalTimer.class);
        target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
        target.tvAppointPot = Utils.findRequiredViewAsType(source, R.id.tv_appoint_pot, "field 'tvAppointPot'", TextView.class);
        target.llAppoint = Utils.findRequiredViewAsType(source, R.id.ll_appoint, "field 'llAppoint'", LinearLayout.class);
        target.tvChargeSet = Utils.findRequiredViewAsType(source, R.id.tv_charge_set, "field 'tvChargeSet'", TextView.class);
        target.tvChargeTime = Utils.findRequiredViewAsType(source, R.id.tv_charge_time, "field 'tvChargeTime'", TextView.class);
        target.llCharge = Utils.findRequiredViewAsType(source, R.id.ll_charge, "field 'llCharge'", LinearLayout.class);
        target.rlfinishtask = Utils.findRequiredViewAsType(source, R.id.rl_finish_task, "field 'rlfinishtask'", RelativeLayout.class);
        target.ivpostimg = Utils.findRequiredViewAsType(source, R.id.iv_post_img, "field 'ivpostimg'", ImageView.class);
        target.carImgView = Utils.findRequiredViewAsType(source, R.id.iv_car_img, "field 'carImgView'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T t = this.target;
        if (t == null) {throw new IllegalStateException("Bindings already cleared.");}
        // Nulling the target's fields releases the views even if the activity object lives on; any
        // code that reads these fields afterwards sees null.
        t.ivBack = null;
        t.tvTitleTop = null;
        t.ivTitleRight = null;
        t.tvsuomen = null;
        t.tvimgdisc = null;
        t.tvRepair = null;
        t.llFinish = null;
        t.llImgCar = null;
        t.tvCurrentTaskModel = null;
        t.tvCurrentTaskNumber = null;
        t.tvCurrentTaskTasktype = null;
        t.tvCurrentTaskXuhang = null;
        t.tvCurrentTaskOil = null;
        t.tvCurrentTaskVol = null;
        t.tvCurrentTaskCdistance = null;
        t.tvGetTime = null;
        t.tvCountTime = null;
        t.tvAppointTime = null;
        t.tvAppointPot = null;
        t.llAppoint = null;
        t.tvChargeSet = null;
        t.tvChargeTime = null;
        t.llCharge = null;
        t.rlfinishtask = null;
        t.ivpostimg = null;
        t.carImgView = null;

        // Listeners are removed before the references are dropped, because each anonymous listener
        // holds the target and would keep it reachable from the view.
        this.backView.setOnClickListener(null);
        this.backView = null;
        this.suomenView.setOnClickListener(null);
        this.suomenView = null;
        this.repairView.setOnClickListener(null);
        this.repairView = null;
        this.imgCarView.setOnClickListener(null);
        this.imgCarView = null;
        // Cleared last, so a later unbind call hits the IllegalStateException check above.
        this.target = null;
    }
}
