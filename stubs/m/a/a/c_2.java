package m.a.a;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Event bus stand-in (outside code that can't be had). b(event) calls, on every registered
 * object, each public @m_2 method of one parameter whose type fits the event; MAIN methods run on
 * the main thread.
 */
public class c_2 {
    private static final c_2 DEFAULT = new c_2();

    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static c_2 d() {
        return DEFAULT;
    }

    public boolean a(Object subscriber) {
        return subscribers.contains(subscriber);
    }

    public void c(Object subscriber) {
        if (!a(subscriber)) {
            subscribers.add(subscriber);
        }
    }

    public void d(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void b(Object event) {
        for (Object subscriber : subscribers) {
            for (Method method : subscriber.getClass().getMethods()) {
                m_2 subscribe = method.getAnnotation(m_2.class);
                if (subscribe == null || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                if (subscribe.threadMode() == r_2.MAIN && Looper.myLooper() != Looper.getMainLooper()) {
                    mainHandler.post(() -> invoke(method, subscriber, event));
                } else {
                    invoke(method, subscriber, event);
                }
            }
        }
    }

    private static void invoke(Method method, Object subscriber, Object event) {
        try {
            method.invoke(subscriber, event);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e.getCause());
        }
    }
}
