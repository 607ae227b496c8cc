// Stand-in for the JPush SDK tag/alias result (cn.jpush.android.api.JPushMessage), which Maven Central does not serve.
package cn.jpush.android.api;

import java.util.Set;

public class JPushMessage {

    private int errorCode;
    private int sequence;
    private String alias;
    private Set<String> tags;

    public JPushMessage(int errorCode, int sequence, String alias, Set<String> tags) {
        this.errorCode = errorCode;
        this.sequence = sequence;
        this.alias = alias;
        this.tags = tags;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getSequence() {
        return sequence;
    }

    public String getAlias() {
        return alias;
    }

    public Set<String> getTags() {
        return tags;
    }
}
