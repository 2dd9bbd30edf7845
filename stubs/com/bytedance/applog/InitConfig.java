// Stand-in for the AppLog analytics SDK's InitConfig (com.bytedance.applog), not served here:
// the app id and channel given to AppLog.init.
package com.bytedance.applog;

public class InitConfig {
    final String aid;
    final String channel;

    public InitConfig(String aid, String channel) {
        this.aid = aid;
        this.channel = channel;
    }
}
