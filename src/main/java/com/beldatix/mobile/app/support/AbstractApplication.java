package com.beldatix.mobile.app.support;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.beldatix.app.support.ApplicationPreference;
import com.beldatix.mobile.app.AppBeanFactory;
import com.beldatix.mobile.app.BeanRegistry;
import com.beldatix.mobile.core.context.BeanFactoryHelper;
import com.belvaza.rest.entities.login.LoginUserResult;
import com.belvaza.support.EcardBalanceStore;

import java.util.concurrent.Callable;

/**
 * 应用基类：启动时建立对象工厂，注册公共对象，再由子类在 registerBeans 中注册自己的对象。
 * ApplicationPreference.init and EcardBalanceStore.init must have run before onCreate.
 */
public abstract class AbstractApplication extends Application {

    /**
     * Volley queue, made by the subclass on first use.
     */
    protected RequestQueue volleyRequestQueue;

    @Override
    public void onCreate() {
        super.onCreate();
        AppBeanFactory factory = new AppBeanFactory();
        BeanFactoryHelper.setFactory(factory);
        factory.putBean(ApplicationPreference.class, ApplicationPreference.getInstance());
        factory.putBean(EcardBalanceStore.class, EcardBalanceStore.getInstance());
        // The logged-in user is read from the preferences on every call until a screen puts one.
        factory.putSource(LoginUserResult.class, new Callable<LoginUserResult>() {
            @Override
            public LoginUserResult call() {
                return ApplicationPreference.getInstance().getUserInfo();
            }
        });
        registerBeans(factory);
    }

    /**
     * Registers the application's own beans once the common ones are in place.
     */
    protected abstract void registerBeans(BeanRegistry registry);

    public abstract ImageLoader getImageLoader();
}
