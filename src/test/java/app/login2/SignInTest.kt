/*
 * Drives an e-mail sign-in from a clean start. The launcher is started as the home screen would,
 * the login screen is taken from the started intents, and the account, the agreement and then the
 * password are entered. The test passes if the main screen is what opens next.
 */
package app.login2

import android.widget.CheckBox
import android.widget.EditText
import com.torrelia.care.viewer.AppStart
import com.torrelia.care.viewer.R
import com.torrelia.care.viewer.main.CareMainActivity
import com.torrelia.care.viewer.prologin.MainLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Job B1: a signed-out user starts the app, signs in with e-mail and password on the login screen and lands on the main screen. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun freshProcess() = AppStart.freshProcess()

    @Test
    fun signInWithEmailAndPasswordOpensTheMainScreen() {
        // Comes before launch, so the saved consent and granted permission are already there when
        // the launcher starts.
        AppStart.returningUser()
        AppStart.launch()
        val login = AppStart.next()
        assertEquals(MainLoginActivity::class.java, login.javaClass)
        login.findViewById<EditText>(R.id.login_account_et).setText(AppStart.EMAIL)
        // performClick toggles the box, so this relies on it starting unticked.
        login.findViewById<CheckBox>(R.id.checkbox_user_agreenment).performClick()
        login.findViewById<android.view.View>(R.id.login_but).performClick()
        // The password field is on the second screen, which needs the click's posted work to run
        // first.
        AppStart.idle()
        login.findViewById<EditText>(R.id.password_et).setText(AppStart.PASSWORD)
        login.findViewById<android.view.View>(R.id.register_but).performClick()
        AppStart.idle()
        assertEquals(CareMainActivity::class.java, AppStart.next().javaClass)
    }
}
