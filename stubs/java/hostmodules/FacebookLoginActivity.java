// Stand-in: route /login/fb, the Facebook sign-in screen of a login module that is not in this tree. Sign-in is unavailable: it returns at once with RESULT_CANCELED.
package hostmodules;

import android.app.Activity;
import android.os.Bundle;

import com.hm.hrouter.facade.annotation.Route;

@Route(path = "/login/fb")
public class FacebookLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
