package com.zennomex.testing;

import com.zennomex.baselibrary.BaseApplication;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

/**
 * The application under Robolectric (robolectric.properties): a real app gets a new process, and so
 * fresh singletons, with each Application; Robolectric keeps the classes loaded and makes a new
 * Application for every test. So the process-wide state is reset here before BaseApplication starts.
 */
public class TestApplication extends BaseApplication {

    @Override
    public void onCreate() {
        // Singletons made below keep their Retrofit services: the app points at the backend stand-in first.
        TestSupport.backend();
        try {
            Object configurator = Class.forName("com.zennomex.baselibrary.config.Configurator").getMethod("getInstance").invoke(null);
            ((Map<?, ?>) field(configurator.getClass(), "configs").get(configurator)).clear();
            Object rxBus = Class.forName("com.zennomex.baselibrary.rxbus.RxBus").getMethod("get").invoke(null);
            field(rxBus.getClass(), "bus").set(rxBus, io.reactivex.subjects.PublishSubject.create().toSerialized());
            ((Map<?, ?>) field(rxBus.getClass(), "stickyEvents").get(rxBus)).clear();
            field(butterknife.internal.DebouncingOnClickListener.class, "enabled").set(null, true);
            field(Class.forName("com.zennomex.baselibrary.greendao.GreenDaoManager"), "instance").set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        super.onCreate();
        // The verification cache keeps the preferences of the first Application it saw.
        com.zennomex.baselibrary.config.SPConfigVerify.getPreferences().edit().clear().commit();
        try {
            // ARouter starts once per process and keeps the first Application it was given.
            field(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext").set(null, this);
            field(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), "mContext").set(null, this);
            Constructor<?> appCenter = Class.forName("com.zennomex.inja_one_step_console.AppCenter").getDeclaredConstructor();
            appCenter.setAccessible(true);
            field(Class.forName("com.zennomex.inja_one_step_console.AppCenter$SingletonHolder"), "instance").set(null, appCenter.newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}
