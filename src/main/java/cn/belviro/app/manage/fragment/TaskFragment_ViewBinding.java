/*
 * Connects TaskFragment's view fields and click handling to the views in source. The constructor
 * looks up each id with ButterKnife's Utils and assigns the result to a field on target. A view
 * that is missing or has another type throws IllegalStateException naming the field. Fourteen
 * clickable views get a debounced listener that forwards to target.onViewClick, and this binding
 * keeps those views in its own fields. unbind first sets target's fields to null, then removes the
 * listeners through the kept views, then clears target; a second unbind throws.
 */
package cn.belviro.app.manage.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.baidu.mapapi.map.MapView;
import com.baojiacg.bjfs.R;

/**
 * 任务界面
 */
public class TaskFragment_ViewBinding<T extends TaskFragment> implements Unbinder {
    /**
     * The fragment whose fields this binding fills. unbind sets it to null, which is how a
     * repeated unbind is detected.
     */
    protected T target;

    /**
     * These fields keep every view that gets a click listener, including iv_location, which has no
     * field on target. unbind uses them to remove the listeners, because target's own fields are
     * already null by then.
     */
    private View chongdianView;
    private View diaoduView;
    private View zhengbeiView;
    private View jiayouView;
    private View navigationView;
    private View pictureView;
    private View cancleView;
    private View callLastUserView;
    private View getTaskView;
    private View quiteTaskView;
    private View executeTaskView;
    private View refreshView;
    private View searchView;
    private View locationView;

    /**
     * Runs on the UI thread, as annotated, because it reads views and sets listeners. The first
     * missing or mistyped id stops construction with an exception, and fields assigned before it
     * keep their values.
     */
    @UiThread
    public TaskFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step. The quoted description
        // is used only in the exception message when the view is missing or has another type.
        target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", MapView.class);
        target.taskContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_task, "field 'taskContentLayout'", LinearLayout.class);
        // Clickable views take two steps. findRequiredView returns a plain View, kept in this
        // binding's field for unbind, and castView then narrows it to the type of target's field.
        chongdianView = Utils.findRequiredView(source, R.id.iv_task_chongdian, "field 'ivTaskChongdian' and method 'onViewClick'");
        target.ivTaskChongdian = Utils.castView(chongdianView, R.id.iv_task_chongdian, "field 'ivTaskChongdian'", ImageView.class);
        // DebouncingOnClickListener drops a click that arrives before the main thread has
        // re-enabled clicks after the previous one, so a quick double tap on any debounced view
        // reaches onViewClick once. Every listener here forwards the clicked view v to the same
        // onViewClick, so v is what tells the clicks apart.
        chongdianView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The listener uses the final constructor parameter, not this.target, so clicks
                // keep reaching the fragment until unbind removes the listener.
                target.onViewClick(v);
            }
        });
        diaoduView = Utils.findRequiredView(source, R.id.iv_task_diaodu, "field 'ivTaskDiaodu' and method 'onViewClick'");
        target.ivTaskDiaodu = Utils.castView(diaoduView, R.id.iv_task_diaodu, "field 'ivTaskDiaodu'", ImageView.class);
        diaoduView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Field names need not match ids: iv_show_task_zhengbei fills ivShowTaskZhengbei, and
        // btn_getTask below fills taskBtn.
        zhengbeiView = Utils.findRequiredView(source, R.id.iv_show_task_zhengbei, "field 'ivShowTaskZhengbei' and method 'onViewClick'");
        target.ivShowTaskZhengbei = Utils.castView(zhengbeiView, R.id.iv_show_task_zhengbei, "field 'ivShowTaskZhengbei'", ImageView.class);
        zhengbeiView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        jiayouView = Utils.findRequiredView(source, R.id.iv_show_task_jiayou, "field 'ivShowTaskJiayou' and method 'onViewClick'");
        target.ivShowTaskJiayou = Utils.castView(jiayouView, R.id.iv_show_task_jiayou, "field 'ivShowTaskJiayou'", ImageView.class);
        jiayouView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // These layout containers are bound as fields only; no listener is attached to them here.
        target.llhavetask = Utils.findRequiredViewAsType(source, R.id.ll_have_task, "field 'llhavetask'", LinearLayout.class);
        target.lltaskdetail = Utils.findRequiredViewAsType(source, R.id.ll_task_detail, "field 'lltaskdetail'", LinearLayout.class);
        target.llnavi = Utils.findRequiredViewAsType(source, R.id.ll_navi, "field 'llnavi'", LinearLayout.class);
        navigationView = Utils.findRequiredView(source, R.id.iv_navigation, "field 'ivNavigation' and method 'onViewClick'");
        target.ivNavigation = Utils.castView(navigationView, R.id.iv_navigation, "field 'ivNavigation'", ImageView.class);
        navigationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llnavigation = Utils.findRequiredViewAsType(source, R.id.ll_navigation, "field 'llnavigation'", LinearLayout.class);
        pictureView = Utils.findRequiredView(source, R.id.iv_picture, "field 'ivPicture' and method 'onViewClick'");
        target.ivPicture = Utils.castView(pictureView, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
        pictureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        cancleView = Utils.findRequiredView(source, R.id.iv_cancle, "field 'ivCancle' and method 'onViewClick'");
        target.ivCancle = Utils.castView(cancleView, R.id.iv_cancle, "field 'ivCancle'", ImageView.class);
        cancleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // Each text id maps to exactly one field, so an id renamed or removed in the layout fails
        // here at bind time, not later when the field is used.
        target.tvModel = Utils.findRequiredViewAsType(source, R.id.tv_model, "field 'tvModel'", TextView.class);
        target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
        target.tvTasktype = Utils.findRequiredViewAsType(source, R.id.tv_tasktype, "field 'tvTasktype'", TextView.class);
        target.tvXuhang = Utils.findRequiredViewAsType(source, R.id.tv_xuhang, "field 'tvXuhang'", TextView.class);
        target.tvOil = Utils.findRequiredViewAsType(source, R.id.tv_oil, "field 'tvOil'", TextView.class);
        target.tvVol = Utils.findRequiredViewAsType(source, R.id.tv_vol, "field 'tvVol'", TextView.class);
        target.tvCdistance = Utils.findRequiredViewAsType(source, R.id.tv_cdistance, "field 'tvCdistance'", TextView.class);
        target.tvReturntime = Utils.findRequiredViewAsType(source, R.id.tv_returntime, "field 'tvReturntime'", TextView.class);
        target.tvPot = Utils.findRequiredViewAsType(source, R.id.tv_pot, "field 'tvPot'", TextView.class);
        target.tvAppointTime = Utils.findRequiredViewAsType(source, R.id.tv_appoint_time, "field 'tvAppointTime'", TextView.class);
        target.llAppointTime = Utils.findRequiredViewAsType(source, R.id.ll_appoint_time, "field 'llAppointTime'", LinearLayout.class);
        target.tvAppointPot = Utils.findRequiredViewAsType(source, R.id.tv_appoint_pot, "field 'tvAppointPot'", TextView.class);
        target.llAppointPot = Utils.findRequiredViewAsType(source, R.id.ll_appoint_pot, "field 'llAppointPot'", LinearLayout.class);
        // ll_call_last_user is a LinearLayout, so the whole row takes the click, not just an icon
        // inside it.
        callLastUserView = Utils.findRequiredView(source, R.id.ll_call_last_user, "field 'llCallLastUser' and method 'onViewClick'");
        target.llCallLastUser = Utils.castView(callLastUserView, R.id.ll_call_last_user, "field 'llCallLastUser'", LinearLayout.class);
        callLastUserView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        getTaskView = Utils.findRequiredView(source, R.id.btn_getTask, "field 'taskBtn' and method 'onViewClick'");
        target.taskBtn = Utils.castView(getTaskView, R.id.btn_getTask, "field 'taskBtn'", Button.class);
        getTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.llcountdown = Utils.findRequiredViewAsType(source, R.id.ll_countdown, "field 'llcountdown'", LinearLayout.class);
        // The view at cv_count_down must be a CountdownView from the countdownview library, or
        // this lookup throws.
        target.cvcountdown = Utils.findRequiredViewAsType(source, R.id.cv_count_down, "field 'cvcountdown'", CountdownView.class);
        target.llislock = Utils.findRequiredViewAsType(source, R.id.ll_isLock, "field 'llislock'", LinearLayout.class);
        // tv_quite_task and tv_execute_task are TextViews bound both to a field and to
        // onViewClick, so they act as buttons.
        quiteTaskView = Utils.findRequiredView(source, R.id.tv_quite_task, "field 'tvquitetask' and method 'onViewClick'");
        target.tvquitetask = Utils.castView(quiteTaskView, R.id.tv_quite_task, "field 'tvquitetask'", TextView.class);
        quiteTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        executeTaskView = Utils.findRequiredView(source, R.id.tv_execute_task, "field 'tvexecutetask' and method 'onViewClick'");
        target.tvexecutetask = Utils.castView(executeTaskView, R.id.tv_execute_task, "field 'tvexecutetask'", TextView.class);
        executeTaskView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.tvIfforbidden = Utils.findRequiredViewAsType(source, R.id.tv_ifforbidden, "field 'tvIfforbidden'", TextView.class);
        target.llstatusicon = Utils.findRequiredViewAsType(source, R.id.ll_status_icon, "field 'llstatusicon'", LinearLayout.class);
        refreshView = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivrefresh' and method 'onViewClick'");
        target.ivrefresh = Utils.castView(refreshView, R.id.iv_refresh, "field 'ivrefresh'", ImageView.class);
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.rlrefresh = Utils.findRequiredViewAsType(source, R.id.rl_refresh_animation, "field 'rlrefresh'", RelativeLayout.class);
        target.llrefloc = Utils.findRequiredViewAsType(source, R.id.ll_ref_loc, "field 'llrefloc'", LinearLayout.class);
        searchView = Utils.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onViewClick'");
        target.ivSearch = Utils.castView(searchView, R.id.iv_search, "field 'ivSearch'", ImageView.class);
        searchView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // slidingUpPanelLayout is typed LinearLayout, so the view at sliding_layout must be a
        // LinearLayout or a subclass of it.
        target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", LinearLayout.class);
        // iv_location binds only the method. No field on target is set, so unbind has only its
        // listener to remove.
        locationView = Utils.findRequiredView(source, R.id.iv_location, "method 'onViewClick'");
        locationView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first unbind ends by setting target to null, so any later call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Target's fields are cleared first so the fragment drops its view references. The
        // clickable views stay reachable through this binding's own fields for the step below.
        target.mapView = null;
        target.taskContentLayout = null;
        target.ivTaskChongdian = null;
        target.ivTaskDiaodu = null;
        target.ivShowTaskZhengbei = null;
        target.ivShowTaskJiayou = null;
        target.llhavetask = null;
        target.lltaskdetail = null;
        target.llnavi = null;
        target.ivNavigation = null;
        target.llnavigation = null;
        target.ivPicture = null;
        target.ivCancle = null;
        target.tvModel = null;
        target.tvNumber = null;
        target.tvTasktype = null;
        target.tvXuhang = null;
        target.tvOil = null;
        target.tvVol = null;
        target.tvCdistance = null;
        target.tvReturntime = null;
        target.tvPot = null;
        target.tvAppointTime = null;
        target.llAppointTime = null;
        target.tvAppointPot = null;
        target.llAppointPot = null;
        target.llCallLastUser = null;
        target.taskBtn = null;
        target.llcountdown = null;
        target.cvcountdown = null;
        target.llislock = null;
        target.tvquitetask = null;
        target.tvexecutetask = null;
        target.tvIfforbidden = null;
        target.llstatusicon = null;
        target.ivrefresh = null;
        target.rlrefresh = null;
        target.llrefloc = null;
        target.ivSearch = null;
        target.slidingUpPanelLayout = null;

        // Each listener is removed before its reference is dropped, so a later click on a view
        // that is still attached no longer calls onViewClick on the fragment.
        chongdianView.setOnClickListener(null);
        chongdianView = null;
        diaoduView.setOnClickListener(null);
        diaoduView = null;
        zhengbeiView.setOnClickListener(null);
        zhengbeiView = null;
        jiayouView.setOnClickListener(null);
        jiayouView = null;
        navigationView.setOnClickListener(null);
        navigationView = null;
        pictureView.setOnClickListener(null);
        pictureView = null;
        cancleView.setOnClickListener(null);
        cancleView = null;
        callLastUserView.setOnClickListener(null);
        callLastUserView = null;
        getTaskView.setOnClickListener(null);
        getTaskView = null;
        quiteTaskView.setOnClickListener(null);
        quiteTaskView = null;
        executeTaskView.setOnClickListener(null);
        executeTaskView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        locationView.setOnClickListener(null);
        locationView = null;

        // Clearing target last marks the binding as used for the check at the top of unbind.
        this.target = null;
    }
}
