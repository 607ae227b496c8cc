/*
 * Keeps string values by key in the preference file PREF_FILE_NAME through a DefaultVariable.
 * setContext must run before getString or putString, and a missing key reads back as an empty
 * string.
 */
package com.beldatix.remote.image;

import android.content.Context;

import com.beldatix.mobile.core.ContextAware;
import com.beldatix.mobile.core.Variable;
import com.beldatix.mobile.core.support.DefaultVariable;

public class ImageModifiedPreference implements ContextAware {

    private static final String PREF_FILE_NAME = "com.beldatix.image.pref";
    private Variable store = null;

    public String getString(String key) {
        return store.getString(key, "");
    }

    @Override
    public void setContext(Context context) {
        store = new DefaultVariable(context, PREF_FILE_NAME);
    }

    public void putString(String key, String data) {
        store.putString(key, data);
    }

}
