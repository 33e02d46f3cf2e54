/*
 * Process-wide bus: subscribers register themselves, and post hands an event to each public
 * one-argument onEventMainThread method whose parameter type accepts it, always on the main
 * thread. Posts made off the main thread are queued to the main looper, while posts on it are
 * delivered before post returns. postModel just hands a request to RequestManager.
 */
package commonlibrary.event;

import android.os.Handler;
import android.os.Looper;

import commonlibrary.model.NetworkCallback;
import commonlibrary.volley.RequestManager;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @desc: 事件总线: post 的事件在主线程交给每个订阅者参数类型相符的 onEventMainThread; postModel 发起请求
 */
public class EventBus {
    private static final EventBus instance = new EventBus();
    /**
     * Copy-on-write lets subscribers register or unregister while an event is being delivered.
     */
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return instance;
    }

    public void register(Object subscriber) {
        if (!subscribers.contains(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(final Object event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(event);
        } else {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    deliver(event);
                }
            });
        }
    }

    private void deliver(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                if (method.getName().equals("onEventMainThread") && method.getParameterTypes().length == 1
                        && method.getParameterTypes()[0].isInstance(event) && subscribers.contains(subscriber)) {
                    try {
                        method.invoke(subscriber, event);
                    } catch (Exception e) {
                        // Reflection failures, including exceptions thrown by a handler, escape
                        // wrapped in RuntimeException and stop delivery to the rest.
                        throw new RuntimeException(e);
                    }
                }
            }
        }
    }

    public void postModel(NetworkCallback model) {
        RequestManager.getInstance().send(model);
    }
}
