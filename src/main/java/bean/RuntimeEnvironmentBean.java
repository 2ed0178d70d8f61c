package bean;

/** The saved "RuntimeEnvironment" setting: which servers (app, SDK, firmware channel) are the test ones. */
public class RuntimeEnvironmentBean {
    private boolean appDevConfig;
    private boolean sdkDevConfig;
    private boolean channelConfig;

    public boolean isAppDevConfig() {
        return appDevConfig;
    }

    public boolean isSdkDevConfig() {
        return sdkDevConfig;
    }

    public boolean isChannelDevConfig() {
        return channelConfig;
    }
}
