// Stand-in for the JPush SDK result callback (cn.jpush.android.api.TagAliasCallback), which Maven Central does not serve.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
