// Stand-in: cn.smssdk, the SMS verification SDK. A handler registered with SMSSDK hears each request's outcome.
package cn.smssdk;

public abstract class EventHandler {
    /** event: SMSSDK.EVENT_*; result: SMSSDK.RESULT_COMPLETE or RESULT_ERROR; data: a Throwable on error. */
    public void afterEvent(int event, int result, Object data) {
    }
}
