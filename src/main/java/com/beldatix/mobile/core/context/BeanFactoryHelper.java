package com.beldatix.mobile.core.context;

/**
 * Holds the application's bean factory. The application sets it in onCreate; the three getters
 * return the same factory.
 */
public class BeanFactoryHelper {

    private static BeanFactory factory;

    public static void setFactory(BeanFactory beanFactory) {
        factory = beanFactory;
    }

    public static BeanFactory getFactory() {
        return factory;
    }

    public static BeanFactory getBeanFactory() {
        return factory;
    }

    public static BeanFactory getInstance() {
        return factory;
    }
}
