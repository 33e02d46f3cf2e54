package cn.belviro.app.manage.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.os.Process;
import android.text.TextUtils;

import cn.belviro.app.manage.MyApplication;
import cn.belviro.app.manage.util.StringUtils;

/**
 * 在后台线程处理消息的服务
 */

public class WService extends Service
{
    private static final Object LOCK = new Object();

    private Looper looper;
    private WorkHandler handler;

    /**
     * Counts starts made through startWakeService that are not yet handled. It is only changed
     * under LOCK.
     */
    private static volatile int startingCount = 0;

    @Override
    public void onCreate()
    {
        // One HandlerThread runs every intent in turn, so handleIntent never runs at the same time
        // as itself.
        HandlerThread thread = new HandlerThread("WSM-CZ", Process.THREAD_PRIORITY_FOREGROUND);
        thread.start();
        looper = thread.getLooper();
        handler = new WorkHandler(looper);
    } // onCreate()

    /**
     * Uses the old onStart callback. Each start is queued to the worker, with startId kept in
     * arg1.
     */
    @Override
    public void onStart(Intent intent, int startId)
    {
        Message msg = handler.obtainMessage();
        msg.arg1 = startId;
        msg.obj = intent;
        handler.sendMessage(msg);
    }

    @Override
    public void onDestroy()
    {
        // Stops the worker loop. Messages still queued are dropped, so their finally block never
        // runs and the count is not lowered for them.
        looper.quit();
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return null;
    } // onBind(...)

    private void handleIntent(Intent intent)
    {

        // The finally block still runs for a null intent, an empty action, an unknown action, or a
        // type that is not a number, so every wake start is balanced.
        try
        {
            String action = intent == null ? null : intent.getAction();

            if (StringUtils.isBlank(action))
                return;

            if ("com.wiselink.action.requeat.other.type".equals(action))
            {// 接收到数据 进行处理
                handleNewData(intent);
                return;
            }

        }
        catch (NumberFormatException e)
        {// 类型不是数字的数据丢弃
        }
        finally
        {
            // Only starts made by startWakeService lower the count, under the same LOCK as the
            // increment. When it reaches zero, all wake locks are let go. The count is clamped at 0
            // so stray starts cannot drive it negative.
            if (intent != null && intent.getBooleanExtra("isFromBeginStartingService", false))
            {
                synchronized (LOCK)
                {
                    startingCount--;
                    if (startingCount <= 0)
                    {
                        startingCount = 0;
                        releaseWakeLocks(this, 0);
                    }
                }
            }
        }
    }



    private void handleNewData(Intent intent)
    {
        String newData = intent.getStringExtra("newData");

        if (StringUtils.isBlank(newData))
            return;

        // The payload is split on '|'. For example "102|x|a,b" gives ["102","x","a,b"]: field 0 is
        // the type and field 2 is the data.
        String[] params = newData.split("\\|");

        if (null == params || 0 == params.length)
            return;

        // If field 0 is not an integer this throws NumberFormatException, which handleIntent
        // catches; its finally block still lowers the count.
        switch (Integer.parseInt(params[0]))
        {// 第0位是类型 第2位数据
            case 102:
                if (hasPayload(params))
                {
                    String[] payloadStrs = params[2].split(",");
                    int payloadLen = payloadStrs.length;

                    if (payloadLen > 0)
                    {

                    }
                }
                return;
        }
    }

    private boolean hasPayload(String[] params)
    {
        // Field 2 must exist and be non-empty; field 1 is never read.
        return params.length >= 3 && !TextUtils.isEmpty(params[2]);
    }

    /**
     * The service and startId arguments are not used. Every lock is released, whatever the count.
     */
    public static void releaseWakeLocks(Service service, int startId)
    {
        synchronized (LOCK)
        {
            WakeLockHolder.releaseAll();
        }
    }

    /**
     * Marks the intent, takes the partial wake lock, then bumps the count before starting the
     * service, so the lock is held until the worker handles it.
     */
    public static void startWakeService(Context context, Intent intent)
    {
        synchronized (LOCK)
        {
            if (intent != null)
            {
                intent.setClass(context, WService.class);
                intent.putExtra("isFromBeginStartingService", true);
                intent.setPackage(MyApplication.getInstance().getPackageName());
                // 申请部分WakeLock, 在处理完成后释放
                WakeLockHolder.acquirePartialLock(context);
                startingCount++;
                context.startService(intent);
            }
        }
    }

    static class WakeLockHolder
    {// 相关wake可锁持有者
        private static String TAG = "WSM-WService";

        // WakeLocks
        private static PowerManager.WakeLock heldLock = null, partialLock = null;

        /**
         * The lock is not reference counted and is only made when none is held, so many starts
         * share one lock and a single release frees it.
         */
        public synchronized static void acquirePartialLock(Context context)
        {
            if (partialLock == null)
            {
                partialLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, TAG + ".partial");
                partialLock.setReferenceCounted(false);
                partialLock.acquire();
            }
        }

        /**
         * Nothing in these files assigns heldLock, so this only acts if other code sets it.
         */
        public synchronized static void releaseHeldLock()
        {
            if (heldLock != null)
            {
                heldLock.release();
                heldLock = null;
            }
        }

        public synchronized static void releasePartialLock()
        {
            if (partialLock != null)
            {
                partialLock.release();
                partialLock = null;
            }
        }

        public synchronized static void releaseAll()
        {
            releaseHeldLock();
            releasePartialLock();
        }
    } // class WakeLockHolder

    private final class WorkHandler extends Handler
    {
        public WorkHandler(Looper looper)
        {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg)
        {
            // The worker casts msg.obj to Intent; only onStart posts here, and it always puts an
            // Intent (or null) there.
            super.handleMessage(msg);
            Intent intent = (Intent) msg.obj;
            handleIntent(intent);
        } // handleMessage(...)
    }
}
