package com.beldatix.mobile.app;

import com.beldatix.mobile.core.context.BeanFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Beans by type. A type holds either one object (putBean) or a source that is asked on every
 * getBean (putSource), so values kept elsewhere, such as the logged-in user in the preferences,
 * are read fresh. putBean replaces a source with a fixed object.
 */
public class AppBeanFactory implements BeanFactory, BeanRegistry {

    private final Map<Class<?>, Object> beans = new HashMap<Class<?>, Object>();
    private final Map<Class<?>, Callable<?>> sources = new HashMap<Class<?>, Callable<?>>();

    public synchronized <T> void putBean(Class<T> type, T bean) {
        sources.remove(type);
        beans.put(type, bean);
    }

    public synchronized <T> void putSource(Class<T> type, Callable<? extends T> source) {
        beans.remove(type);
        sources.put(type, source);
    }

    @Override
    public <T> void register(Class<T> type, T bean) {
        putBean(type, bean);
    }

    @Override
    public <T> T getBean(Class<T> type) {
        Callable<?> source;
        synchronized (this) {
            if (beans.containsKey(type)) {
                return type.cast(beans.get(type));
            }
            source = sources.get(type);
        }
        if (source == null) {
            return null;
        }
        try {
            return type.cast(source.call());
        } catch (Exception e) {
            throw new IllegalStateException("bean " + type.getName() + " could not be made", e);
        }
    }
}
