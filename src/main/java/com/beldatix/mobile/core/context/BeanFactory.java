package com.beldatix.mobile.core.context;

/**
 * 按类型取得应用中注册的对象。
 */
public interface BeanFactory {

    /**
     * @return the object registered for the type, or null when there is none.
     */
    <T> T getBean(Class<T> type);
}
