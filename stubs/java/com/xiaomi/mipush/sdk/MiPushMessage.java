// Stand-in: the Xiaomi push SDK's message (the vendor SDK is not served). Carries a push payload to the app's receiver.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
    private String content;

    /** The app's payload (JSON). */
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
}
