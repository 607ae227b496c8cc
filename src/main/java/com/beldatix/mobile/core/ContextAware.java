/*
 * Lets a creator hand a component its Android Context before use.
 */
package com.beldatix.mobile.core;

import android.content.Context;

/**
 * 需要运行环境上下文的组件，由创建者在使用前注入 Context
 */
public interface ContextAware {

	void setContext(Context context);
}
