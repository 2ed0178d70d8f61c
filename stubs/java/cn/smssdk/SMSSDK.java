// Stand-in: cn.smssdk, the SMS verification SDK. No SMS is sent: the code is the one the platform stand-in keeps
// for the phone number, which sign-up and password reset then check.
package cn.smssdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.evlevio.smarthome.viewer.business.impl.NativeUser;

import java.util.ArrayList;
import java.util.List;

public class SMSSDK {
    public static final int EVENT_GET_VERIFICATION_CODE = 2;
    public static final int RESULT_COMPLETE = -1;
    public static final int RESULT_ERROR = 0;

    private static final List<EventHandler> handlers = new ArrayList<>();

    public static synchronized void registerEventHandler(EventHandler handler) {
        handlers.add(handler);
    }

    /** Asks for a code for the phone number; the outcome reaches the handlers on the main thread. */
    public static void getVerificationCode(String zone, String phone) {
        final int result;
        final Object data;
        if (TextUtils.isEmpty(phone)) {
            result = RESULT_ERROR;
            data = new IllegalArgumentException("no phone number");
        } else {
            NativeUser.getInstance().sendVerifyCode(phone, false, 0);
            result = RESULT_COMPLETE;
            data = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            List<EventHandler> current;
            synchronized (SMSSDK.class) {
                current = new ArrayList<>(handlers);
            }
            for (EventHandler handler : current) {
                handler.afterEvent(EVENT_GET_VERIFICATION_CODE, result, data);
            }
        });
    }
}
