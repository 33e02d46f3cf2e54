/*
 * Shows a full-screen popup that tracks a remote car command (types 1 to 4) with a progress bar
 * creeping forward on a 20-second timer. When the outcome is known, the popup switches to a
 * success or failure state. All state is static: show inflates the popup once and, while it stays
 * visible, later calls reuse the same views and restart the progress. The caller reports the
 * result through showSuccess, which speeds the bar to 100 before showing success text, or through
 * showError. If neither comes in time, the timer's finish shows the error and dismisses the popup
 * two seconds later.
 */
package cn.belviro.app.manage.util;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baojiacg.bjfs.R;

public class DialogHelper {

    /**
     * The shared popup. Whether it is non-null and showing decides if show rebuilds the views or
     * reuses them.
     */
    public static PopupWindow popupWindow = null;
    private static DialogHelper instance = null;
    private static CarControlCallback callback;
    private static ProgressBar progressBar;
    private static ImageView cancelView;
    private static ImageView retryView;
    private static ImageView iconView;
    private static TextView tipView;
    private static Activity activity;
    private static LinearLayout buttonLayout;
    /**
     * Holds only the 20-second progress timer. The shorter timers in showErrorThenDismiss and
     * showSuccess are local, and the dismiss listener does not cancel them.
     */
    private static CountDownTimer timer;
    /**
     * Set by showSuccess and cleared by the progress tick once the bar reaches 100, which switches
     * ticks from +1 back to +1 after a run of +10.
     */
    private static boolean progressBoost = false;
    private static int operateType;

    public DialogHelper() {
    }

    public static DialogHelper getInstance() {
        if (instance == null) {
            instance = new DialogHelper();
        }
        return instance;
    }

    public static void dismissPopup(){
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    /**
     * show dialog
     *
     * @param type 1-开锁 2-锁门 3-还车 4-鸣笛
     */
    public static void show(View root, final Activity context, final int type, CarControlCallback callback) {
        activity = context;
        DialogHelper.callback = callback;
        operateType = type;
        // Reuse path: the views from the earlier inflate are still attached, so only the progress,
        // visibility, icon and text are reset. The button row a previous error revealed is hidden
        // again.
        if (popupWindow != null && popupWindow.isShowing()) {
            startProgress(type);
            progressBar.setVisibility(View.VISIBLE);
            buttonLayout.setVisibility(View.GONE);
            switch (type) {
                case 1:
                    iconView.setImageResource(R.drawable.lock);
                    tipView.setText("正在开锁...");
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.door);
                    tipView.setText("正在锁门...");

                    break;
                case 3:
                    iconView.setImageResource(R.drawable.also);
                    tipView.setText("正在还车...");

                    break;
                case 4:
                    iconView.setImageResource(R.drawable.honking);
                    tipView.setText("正在鸣笛...");

                    break;
                default:
                    break;
            }
        } else {
            // Inflated with a null parent, so root layout params in the XML are ignored and the
            // PopupWindow's MATCH_PARENT size applies.
            View popuView = LayoutInflater.from(context).inflate(R.layout.pop_unlock, null);
            progressBar = popuView.findViewById(R.id.progress);
            progressBar.setVisibility(View.VISIBLE);
            cancelView = popuView.findViewById(R.id.cancel);
            retryView = popuView.findViewById(R.id.retry);
            tipView = popuView.findViewById(R.id.tip);
            buttonLayout = popuView.findViewById(R.id.ll_btn);
            iconView = popuView.findViewById(R.id.icon);
            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DialogHelper.callback.onCancel();
                }
            });
            retryView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener reads operateType and callback at click time, and show replaces
                    // both on each call, so retry re-runs the most recent operation. Neither
                    // listener dismisses the popup itself.
                    DialogHelper.callback.onOperate(operateType);
                }
            });

            switch (type) {
                case 1:
                    iconView.setImageResource(R.drawable.lock);
                    tipView.setText("正在开锁...");
                    break;
                case 2:
                    iconView.setImageResource(R.drawable.door);
                    tipView.setText("正在锁门...");

                    break;
                case 3:
                    iconView.setImageResource(R.drawable.also);
                    tipView.setText("正在还车...");

                    break;
                case 4:
                    iconView.setImageResource(R.drawable.honking);
                    tipView.setText("正在鸣笛...");

                    break;
                default:
                    break;
            }
            popupWindow = new PopupWindow(popuView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
            popupWindow.setTouchable(true);
            // Dismissing for any reason stops the progress timer, so its onFinish cannot show an
            // error on a closed popup.
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            });
            // A PopupWindow needs a background drawable to handle outside touches and the back
            // key; an empty ColorDrawable keeps it transparent.
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
            startProgress(type);
        }
    }

    public static void startProgress(final int type) {
        // Any running timer is cancelled first, so two timers never advance the same bar or fire
        // two error dismissals.
        progressBar.setProgress(0);
        if (timer != null) {
            timer.cancel();
        }
        // Ticks every 200 ms for 20 s, about 100 ticks. At +1 per tick, the bar nears 100 just as
        // onFinish fires.
        timer = new CountDownTimer(20 * 1000, 200) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (progressBoost) {
                    // In boost mode each tick adds 10. From 37, for example, the bar passes 100 on
                    // the 7th tick (1.4 s) and is clamped to the bar's maximum. The next tick then
                    // sees 100 and clears the boost.
                    if (progressBar.getProgress() < 100) {
                        progressBar.setProgress(progressBar.getProgress() + 10);
                    } else {
                        progressBoost = false;
                    }
                } else {
                    progressBar.setProgress(progressBar.getProgress() + 1);

                }
            }

            @Override
            public void onFinish() {
                // Timed out with no showSuccess or showError, so the failure state is shown and
                // the popup is closed.
                showErrorThenDismiss();
            }
        };
        timer.start();
    }

    public static void showErrorThenDismiss() {
        // Requires show to have run, since activity and the views are static and set there;
        // calling this earlier throws NullPointerException.
        showError(activity.getString(R.string.error_pop_tip));
        // This local timer shadows the static field, so the stored progress timer is not replaced.
        CountDownTimer timer = new CountDownTimer(2 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                try {
                    // The check covers the popup having been dismissed already, by back or cancel,
                    // within the two seconds.
                    if(popupWindow != null && popupWindow.isShowing()) {
                        popupWindow.dismiss();
                    }
                }catch (Exception e) {
                    e.printStackTrace();
                }

            }
        };
        timer.start();
    }

    public static void showSuccess(final int type) {
        // Does not stop the progress timer. It makes that timer's ticks jump by 10 so the bar
        // fills fast, while this 3 s timer checks every 500 ms for 100.
        progressBoost = true;
        CountDownTimer timer = new CountDownTimer(3 * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                // From 0, the boost needs 10 ticks of 200 ms, which is 2 s, so the bar reaches 100
                // before this 3 s timer ends and the popup closes.
                if (progressBar.getProgress() == 100) {
                    progressBar.setVisibility(View.GONE);
                    iconView.setImageResource(R.drawable.icon_successful);
                    switch (type) {
                        case 1:
                            tipView.setText("开锁成功");
                            break;
                        case 2:
                            tipView.setText("锁门成功");
                            break;
                        case 3:
                            tipView.setText("还车成功");
                            break;
                        case 4:
                            tipView.setText("鸣笛成功");
                            break;
                        default:
                            break;
                    }
                }

            }

            @Override
            public void onFinish() {
                try {
                   if(popupWindow != null && popupWindow.isShowing()) {
                       popupWindow.dismiss();
                   }
                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        timer.start();
    }

    public static void showError(final String info) {
        tipView.setText(info);
        iconView.setImageResource(R.drawable.icon_failure);
        progressBar.setVisibility(View.GONE);
        // Stopping the progress timer here keeps its onFinish from showing the error again and
        // dismissing the popup under the retry buttons.
        timer.cancel();
        buttonLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Implemented by the caller. onOperate receives the stored operation type when retry is
     * tapped, and onCancel is called when cancel is tapped.
     */
    public interface CarControlCallback {
        void onOperate(int type);

        void onCancel();
    }
}
