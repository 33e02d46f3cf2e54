/*
 * Screen for acting on a car by its plate number. The user types a plate and taps the certify
 * button; queryOrderInfo sends a signed lookup request, and onResult stores the reply and fills
 * four labels from the order data. Each other action in onViewClicked needs that reply first: with
 * no reply yet it does nothing, and after a failed reply it toasts the server's message. Once an
 * order is found, the lock button sends a signed lock-and-power request, and success posts
 * "finish_task" on the EventBus. The order button opens CarOnlineActivity with the order number
 * and the chosen online flag, then closes this screen. Both replies come back through onResult,
 * told apart by the view id used as the request id.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.belviro.app.manage.UserCache;
import cn.belviro.app.manage.bean.BaseBean;
import cn.belviro.app.manage.bean.OrderInfoBean;
import cn.belviro.app.manage.util.RequestSigner;
import cn.belviro.app.manage.model.GetOrderInfoByPlateNumber;
import cn.belviro.app.manage.model.LockAndPowerModel;

import com.baojiacg.bjfs.R;

import commonlibrary.event.EventBus;
import commonlibrary.response.ResponseCallback;
import commonlibrary.volley.RequestMap;

/**
 * 强制订单：按车牌号查询订单，可锁车断电或设置车辆上下线
 */
public class ForceOrderActivity extends BaseMapActivity implements ResponseCallback {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title_top)
    TextView tvTitleTop;
    @BindView(R.id.iv_title_right)
    ImageView ivTitleRight;
    @BindView(R.id.et_force_plateNum)
    EditText etForcePlateNum;
    @BindView(R.id.tv_force_orderNum)
    TextView tvForceOrderNum;
    @BindView(R.id.tv_force_userNam)
    TextView tvForceUserNam;
    @BindView(R.id.tv_force_phoneNum)
    TextView tvForcePhoneNum;
    @BindView(R.id.tv_force_carType)
    TextView tvForceCarType;
    @BindView(R.id.rb_force_online)
    RadioButton rbForceOnline;
    @BindView(R.id.rb_force_disOnline)
    RadioButton rbForceDisOnline;
    @BindView(R.id.rg_force_isOnline)
    RadioGroup rgForceIsOnline;
    /**
     * orderInfo keeps the last query response, and orderData is set only when that response has
     * code "10000". Until a lookup has answered, the other actions do nothing; while no order was
     * found, they show the server's message.
     */
    private OrderInfoBean orderInfo;
    private OrderInfoBean.DataBean orderData;
    /**
     * Set from each successful lookup that carries data; a later failed lookup leaves it as it
     * was.
     */
    private String orderNo;
    /**
     * The plate of the last lookup; the lock goes to it, and only while that lookup found an order.
     */
    private String lookupPlate;
    /**
     * Either "1" or "0", set by the last radio tap and defaulted to "1" in onCreate; it is passed
     * unchanged to CarOnlineActivity.
     */
    private String onlineFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before initView and the setChecked call below, because both use the
        // bound fields.
        ButterKnife.bind(this);
        initView();
        // Starts in the online state, so the radio button and onlineFlag agree before any tap.
        rbForceOnline.setChecked(true);
        onlineFlag = "1";
    }

    private void initView() {
        tvTitleTop.setText(getResources().getString(R.string.title17));
        ivTitleRight.setVisibility(View.GONE);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_force_order;
    }

    @OnClick({R.id.btn_force_certify, R.id.tv_lock, R.id.tv_force_order, R.id.rb_force_online, R.id.rb_force_disOnline})
    public void onViewClicked(View view) {
        // Both values are read for every click, but only the lookup and the page-jump cases use
        // the plate number.
        String plateNumber = etForcePlateNum.getText().toString();//车牌号
        String orderNum = tvForceOrderNum.getText().toString();//订单
        switch (view.getId()) {
            case R.id.btn_force_certify://订单详情验证
                // An empty box stops the lookup, so orderInfo and orderData keep the earlier
                // reply.
                if (TextUtils.isEmpty(plateNumber)) {
                    showToast("请输入车牌号");
                    return;
                }
                queryOrderInfo(plateNumber);
                break;
            // A radio tap sets onlineFlag whatever the lookup state. The follow-up setChecked or
            // toast only runs once a reply exists.
            case R.id.rb_force_online: //上线
                onlineFlag = "1";
                if (orderInfo != null) {
                    if (orderData != null) {
                        rbForceOnline.setChecked(true);
                    } else {
                        showToast(orderInfo.getMessage());
                    }
                }
                break;
            case R.id.rb_force_disOnline:  //下线
                onlineFlag = "0";
                if (orderInfo != null) {
                    if (orderData != null) {
                        rbForceDisOnline.setChecked(true);
                    } else {
                        showToast(orderInfo.getMessage());
                    }
                }
                break;
            case R.id.tv_lock:   //锁车断电
                if (orderInfo != null) {
                    if (orderData != null) {
                        // Locking uses the plate that was looked up, even if the box was edited
                        // since.
                        lockAndPower(lookupPlate);
                    } else {
                        showToast(orderInfo.getMessage());
                    }
                }
                break;
            case R.id.tv_force_order:   //跳转车辆上下线页面
                if (orderInfo != null) {
                    if (orderData != null) {
                        // The plate box is checked again as it is now, while the jump itself uses
                        // orderNo from the last successful lookup. An emptied box therefore blocks
                        // the jump, even though the plate is not sent.
                        if (TextUtils.isEmpty(plateNumber)) {
                            showToast("请输入车牌号");
                            return;
                        }
                        if (TextUtils.isEmpty(orderNo)) {
                            showToast("车牌号为空");
                            return;
                        }
                        // The last argument is the literal "1" from this screen. finish() then
                        // removes this screen from the back stack.
                        CarOnlineActivity.startByOrder(this, orderNo, onlineFlag, "1");
                        finish();
                    } else {
                        showToast(orderInfo.getMessage());
                    }
                }
                break;
        }
    }

    //锁车断电
    private void lockAndPower(String plateNumber) {

        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("plateNumber", plateNumber);
        map.put("carManagerId", UserCache.getUserId());

        // sign receives the map as filled so far, so plateNumber and carManagerId are put before
        // it and the token only after.
        String token = RequestSigner.sign("operation/lockAndPowerFailure", map);
        map.put("token", token);

        // R.id.tv_lock is passed as the request id, which onResult switches on to tell this reply
        // from the lookup's.
        new LockAndPowerModel(this, map, R.id.tv_lock);

    }


    // 获取订单详情
    private void queryOrderInfo(String plateNumber) {
        RequestMap map = new RequestMap();
        map.setShowNetDialog(this);
        map.put("plateNumber", plateNumber);
        // Recorded when the request is sent, before any reply, so it holds the plate typed for the
        // latest lookup.
        lookupPlate = plateNumber;
        String token = RequestSigner.sign("order/getOrderInfoByPlateNumber", map);
        map.put("token", token);
        // R.id.btn_force_certify is the request id matched by the first case in onResult.
        new GetOrderInfoByPlateNumber(this, map, R.id.btn_force_certify);
    }


    @Override
    public void onResult(Object data, int requestId) {
        switch (requestId) {
            case R.id.btn_force_certify: // 获取订单详情
                // The cast relies on the lookup model delivering an OrderInfoBean for this request
                // id.
                orderInfo = (OrderInfoBean) data;
                // "10000" is the success code checked for both requests. On any other code the
                // earlier orderData is dropped, so actions show this reply's message.
                if (TextUtils.equals("10000", orderInfo.getCode())) {
                    orderData = orderInfo.getData();
                    // A success reply without data leaves orderData null, so later actions toast
                    // this reply's message and the labels keep their earlier text.
                    if (orderData != null) {
                        orderNo = orderData.getOrderNo();
                        String name = orderData.getName();
                        String userName = orderData.getUserName();
                        String vehicleInfo = orderData.getVehicleInfo();
                        // Each label is updated only for a non-empty value. An empty field in a
                        // new order therefore leaves the previous order's text showing.
                        if (!TextUtils.isEmpty(orderNo)) {
                            tvForceOrderNum.setText(orderNo);
                        }
                        if (!TextUtils.isEmpty(name)) {
                            tvForceUserNam.setText(name);
                        }

                        if (!TextUtils.isEmpty(userName)) {
                            tvForcePhoneNum.setText(userName);
                        }
                        if (!TextUtils.isEmpty(vehicleInfo)) {
                            tvForceCarType.setText(vehicleInfo);
                        }
                    }
                } else {
                    orderData = null;
                    showToast(orderInfo.getMessage());
                }
                break;
            case R.id.tv_lock:   // 锁车断电
                BaseBean baseBean = (BaseBean) data;
                if (TextUtils.equals(baseBean.getCode(), "10000")) {
                    showToast(baseBean.getMessage());
                    // The toast shows the server's message on both branches; only a success also
                    // posts the "finish_task" string for any EventBus subscriber.
                    EventBus.getDefault().post("finish_task");
                } else {
                    showToast(baseBean.getMessage());
                }
                break;
        }
    }
}
