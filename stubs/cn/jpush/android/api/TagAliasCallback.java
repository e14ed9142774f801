// Plain stand-in, written for this project from its callers, for TagAliasCallback of the JPush
// client SDK (cn.jpush.android.api), which no registry here serves.
// Told the result of setting a push alias: code 0 is success.
package cn.jpush.android.api;

import java.util.Set;

public interface TagAliasCallback {
    void gotResult(int responseCode, String alias, Set<String> tags);
}
