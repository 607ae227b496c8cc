package com.beldatix.mobile.app;

/**
 * 应用启动时注册对象的入口，见 AbstractApplication.registerBeans。
 */
public interface BeanRegistry {

    <T> void register(Class<T> type, T bean);
}
