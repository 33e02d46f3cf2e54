/*
 * Shows the task list screen: a frame holding a TaskListFragment and a right-hand drawer of filter
 * controls for task status, task type and two sort orders. onCreate binds the views, pairs the
 * sort checkboxes so that each pair is exclusive, registers the radio group listeners through
 * setupFilters and adds a fragment with no filters. The title-right icon opens the drawer.
 * Confirming in the drawer recomputes the sort fields from the checkboxes, puts every non-empty
 * filter string into a Bundle and swaps in a new fragment with those arguments. The five filter
 * strings are shared state, written by the radio listeners and setupFilters and read by the
 * confirm branch.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.widget.DrawerLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.fragment.TaskListFragment;

import com.baojiacg.bjfs.R;

/**
 * description:任务列表
 */

public class TaskListActivity extends BaseMapActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.fm_tlist_content)
    FrameLayout fmTlistContent;
    @BindView(R.id.rg_taskstatus)
    RadioGroup rgTaskStatus;
    @BindView(R.id.rb_taskstatus_all)
    RadioButton rbTaskstatusAll;
    @BindView(R.id.rb_taskstatus_toreceive)
    RadioButton rbTaskstatusToreceive;
    @BindView(R.id.rb_taskstatus_alreadyrece)
    RadioButton rbTaskstatusAlreadyrece;
    @BindView(R.id.rb_taskstatus_tasking)
    RadioButton rbTaskstatusTasking;
    @BindView(R.id.rb_all)
    RadioButton rbAll;
    @BindView(R.id.rb_charge)
    RadioButton rbCharge;
    @BindView(R.id.rb_scheduler)
    RadioButton rbScheduler;
    @BindView(R.id.rb_hostling)
    RadioButton rbHostling;
    @BindView(R.id.rg_tasktype)
    RadioGroup rgTasktype;
    @BindView(R.id.rb_jiayou)
    RadioButton rbJiayou;
    @BindView(R.id.cb_xuhang_big)
    CheckBox cbXuhangBig;
    @BindView(R.id.cb_xuhang_small)
    CheckBox cbXuhangSmall;
    @BindView(R.id.cb_distance_near)
    CheckBox cbDistanceNear;
    @BindView(R.id.cb_distance_fast)
    CheckBox cbDistanceFast;
    @BindView(R.id.rb_cancle)
    RadioButton rbCancle;
    @BindView(R.id.rb_ensure)
    RadioButton rbEnsure;
    @BindView(R.id.rg_coren)
    RadioGroup rgCoren;
    @BindView(R.id.drawlayout_tlist)
    DrawerLayout drawlayoutTlist;
    @BindView(R.id.drawView)
    RelativeLayout drawView;

    /**
     * Holds the fragment added in onCreate; the filtered fragments created on confirm replace it
     * in the frame but are not stored here.
     */
    private TaskListFragment taskListFragment;
    private String taskStatus; //任务状态，全部 空，待领取 0 ，已领取 1  执行中 2
    private String taskType; //任务类型，全部 空 收车 0 调度 1 入库 2 加油 3
    private String distanceAsc;//距离排序，远到近 2 ，近到远1
    private String carLifeAsc;//续航排序，续航大，2 续航小1
    /**
     * Derived in setupFilters from which checkbox pairs have a box checked, not from their
     * direction; both set gives "3".
     */
    private String orderType;//在一起排序， 距离 1  续航 2  距离和续航 3  都不选为空
    @Override
    public int getLayoutId() {
        return R.layout.activity_task_list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the setup calls below, since every bound field is null until ButterKnife
        // assigns it.
        ButterKnife.bind(this);

        setupCheckBoxes();

        // Unlocked, so the drawer can be swiped open as well as opened from the title-right icon.
        drawlayoutTlist.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);

        tvTitleTop.setText(getResources().getString(R.string.task_list));
        // Sort fields computed here reflect the checkbox states at creation; confirm calls
        // setupFilters again before reading them, so later checkbox changes are not lost.
        setupFilters();
        setupFragment();
        // Only the opened callback acts; the other three are left empty.
        drawlayoutTlist.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // A clickable drawer panel consumes the touches that land on it instead of letting
                // them fall through to the list behind.
                drawView.setClickable(true);
            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {

            }
        });

    }

    /**
     * Keeps at most one box checked in each pair: checking a box unchecks its partner, while
     * unchecking does nothing, so both boxes of a pair may be off.
     */
    private void setupCheckBoxes() {
        cbXuhangBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbXuhangSmall.setChecked(false);
                }
            }
        });
        cbXuhangSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbXuhangBig.setChecked(false);
                }
            }
        });
        cbDistanceNear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbDistanceFast.setChecked(false);
                }
            }
        });
        cbDistanceFast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cbDistanceNear.setChecked(false);
                }
            }
        });
    }

    /**
     * 设置筛选条件
     */
    private void setupFilters() {
        //任务状态
        rgTaskStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // taskStatus changes only when the group selection changes after this listener is
                // set; until then it stays null, which confirm treats the same as "" and sends no
                // status.
                if (checkedId == R.id.rb_taskstatus_all) {
                    taskStatus = "";
                } else if (checkedId == R.id.rb_taskstatus_toreceive) {
                    taskStatus = "0";
                }else if (checkedId == R.id.rb_taskstatus_alreadyrece) {
                    taskStatus = "1";
                }else if (checkedId == R.id.rb_taskstatus_tasking) {
                    taskStatus = "2";
                }
            }
        });
        //任务类型
        rgTasktype.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // rb_jiayou is not in onViewClicked's id list, so the type "3" reaches the
                // fragment only through this listener.
                if (checkedId == R.id.rb_all) {
                    taskType = "";
                } else if (checkedId == R.id.rb_charge) {
                    taskType = "0";
                }else if (checkedId == R.id.rb_scheduler) {
                    taskType = "1";
                }else if (checkedId == R.id.rb_hostling) {
                    taskType = "2";
                }else if (checkedId == R.id.rb_jiayou) {
                    taskType = "3";
                }
            }
        });
        // Reset on every call so that a box unchecked since the last confirm clears its earlier
        // sort value.
        carLifeAsc = "";
        distanceAsc = "";
        //获得续航排序
        if (cbXuhangBig.isChecked()) {
            carLifeAsc = "2";
        }
        if (cbXuhangSmall.isChecked()){
            carLifeAsc = "1";
        }
        //获得距离排序
        if (cbDistanceNear.isChecked()){
            distanceAsc = "1";
        }
        if(cbDistanceFast.isChecked()){
            distanceAsc = "2";
        }
       //获得在一起排序
        if(cbXuhangBig.isChecked()|cbXuhangSmall.isChecked()){
            if(cbDistanceFast.isChecked()|cbDistanceNear.isChecked()){
                orderType = "3";
            }else {
                orderType = "2";
            }
        } else if (cbDistanceFast.isChecked()|cbDistanceNear.isChecked()){
            orderType = "1";
        } else {
            orderType = "";
        }

    }

    /**
     * 设置Fragment
     */
    private void setupFragment() {
        // The first fragment gets no arguments, so it lists tasks without any filter.
        taskListFragment = TaskListFragment.newInstance();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fm_tlist_content, taskListFragment)
                .commit();
    }

    @OnClick({R.id.iv_back, R.id.tv_title_top, R.id.iv_title_right, R.id.fm_tlist_content, R.id.rb_all, R.id.rb_charge,
            R.id.rb_scheduler, R.id.rb_hostling, R.id.rg_tasktype, R.id.rb_cancle, R.id.rb_ensure,
            R.id.rg_coren,R.id.cb_xuhang_big,R.id.cb_xuhang_small,R.id.cb_distance_near,R.id.cb_distance_fast,
            R.id.drawlayout_tlist})
    public void onViewClicked(View view) {
        // Ids in the annotation that have no case here, such as the type radio buttons, do nothing
        // in this method; type selection is handled by the group listener.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title_top:
                break;
            case R.id.iv_title_right:
                drawlayoutTlist.openDrawer(Gravity.RIGHT);
                break;
            case R.id.cb_xuhang_big:
                // Replaces the listener set in setupCheckBoxes for later changes of this box; the
                // added setChecked(true) targets a box that is already checked whenever it runs.
                cbXuhangBig.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbXuhangSmall.setChecked(false);
                            cbXuhangBig.setChecked(true);
                        }
                    }
                });
                break;
            case R.id.cb_xuhang_small:
                cbXuhangSmall.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbXuhangBig.setChecked(false);
                            cbXuhangSmall.setChecked(true);
                        }
                    }
                });
                break;
            case R.id.cb_distance_near:
                cbDistanceNear.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbDistanceFast.setChecked(false);
                            cbDistanceNear.setChecked(true);
                        }
                    }
                });
                break;
            case R.id.cb_distance_fast:
                cbDistanceFast.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            cbDistanceNear.setChecked(false);
                            cbDistanceFast.setChecked(true);
                        }
                    }
                });
                break;
            case R.id.rb_cancle:
                // Cancel only closes the drawer; the checked states stay as they are and apply at
                // the next confirm.
                drawlayoutTlist.closeDrawer(Gravity.RIGHT);
                break;
            case R.id.rb_ensure:
                drawlayoutTlist.closeDrawer(Gravity.RIGHT);
                // A new fragment instance is built on each confirm instead of reusing the existing
                // one.
                final TaskListFragment fragment = TaskListFragment.newInstance();
                Bundle bundle = new Bundle();
                // Recomputes carLifeAsc, distanceAsc and orderType from the current checkboxes,
                // and sets fresh listeners on both radio groups in place of the earlier ones.
                setupFilters();
                // TextUtils.isEmpty is true for both null and "", so "all" and a group never
                // touched both leave the key out of the Bundle.
                if (!TextUtils.isEmpty(taskStatus)) {
                    bundle.putString("taskStatus",taskStatus);
                }
                if (!TextUtils.isEmpty(taskType)) {
                    bundle.putString("taskType", taskType);
                }
                if (!TextUtils.isEmpty(orderType)) {
                    bundle.putString("orderType", orderType);
                }
                if (!TextUtils.isEmpty(distanceAsc)) {
                    bundle.putString("distanceAsc", distanceAsc);
                }
                if (!TextUtils.isEmpty(carLifeAsc)) {
                    bundle.putString("carLifeAsc", carLifeAsc);
                }
                fragment.setArguments(bundle);
                // replace removes whichever fragment is in the frame now, the initial one or an
                // earlier filtered one, and adds the new one.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.fm_tlist_content, fragment)
                        .commit();
                break;
        }
    }

}
