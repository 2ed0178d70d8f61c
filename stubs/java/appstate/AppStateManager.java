// Stand-in: the third-party sign-in services (WeChat, QQ, Weibo, Google, one-tap phone login). None is available here:
// each login says so and ends as cancelled; nothing is kept, so there is no state to clear.
package appstate;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.hm.base.BaseApplication;
import com.torrelia.care.viewer.R;

public class AppStateManager {
    private static final AppStateManager INSTANCE = new AppStateManager();

    public static AppStateManager getInstance() {
        return INSTANCE;
    }

    /** Result of a third-party sign-in. */
    public interface LoginCallback {
        void onResult(String platformName, String thirdUid, String thirdToken, String nickName, String iconUrl);

        void onCancel();
    }

    public void loginWithPlatform(Context context, String platformName, LoginCallback callback) {
        unavailable(callback);
    }

    public void loginWithWeChat(Context context, String platformName, LoginCallback callback) {
        unavailable(callback);
    }

    public void loginWithGoogle(GoogleSignInAccount account, LoginCallback callback) {
        unavailable(callback);
    }

    public void loginQuick(Activity activity, LoginCallback callback) {
        unavailable(callback);
    }

    public void startGoogleLogin(Activity activity, int requestCode) {
        unavailable(null);
    }

    public void clearState() {
    }

    public void reset() {
    }

    private void unavailable(LoginCallback callback) {
        Context context = BaseApplication.getInstance();
        Toast.makeText(context, context.getString(R.string.third_login_unavailable), Toast.LENGTH_SHORT).show();
        if (callback != null) {
            callback.onCancel();
        }
    }
}
