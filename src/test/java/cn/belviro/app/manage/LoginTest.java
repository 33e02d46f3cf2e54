/*
 * Login and first-password tests that type into LoginActivity and ChangePwdActivity, tap the
 * buttons, and check the toast, the next started screen and the user id held in UserCache. Server
 * replies arrive asynchronously, so results are awaited with waitUntil. One test stops the server
 * to check that the loading dialog is dismissed when the request fails.
 */
package cn.belviro.app.manage;

import android.widget.EditText;

import cn.belviro.app.manage.activity.ChangePwdActivity;
import cn.belviro.app.manage.activity.LoginActivity;
import cn.belviro.app.manage.activity.MainActivity;

import com.baojiacg.bjfs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends AppTest {

    @Test
    public void logInChecksTheFieldsAndOpensTheMainScreen() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText name = (EditText) screen.findViewById(R.id.et_login_name);
        EditText password = (EditText) screen.findViewById(R.id.et_pwd_visible);
        // With both fields empty, the login is refused locally with a toast before anything is
        // sent.
        click(screen.findViewById(R.id.btn_login_confrim));
        assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());

        name.setText("manager");
        password.setText("000000");
        click(screen.findViewById(R.id.btn_login_confrim));
        waitUntil(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A failed login leaves the user id at -1.
        assertEquals("-1", UserCache.getUserId());

        password.setText("123456");
        click(screen.findViewById(R.id.btn_login_confrim));
        // On success the login screen finishes and starts MainActivity. The user's parks load
        // afterwards, hence the separate wait.
        waitUntil(screen::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1", UserCache.getUserId());
        waitUntil(() -> !UserCache.getParks().isEmpty());
    }

    @Test
    public void unreachableServerLetsTheLoadingGo() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_name)).setText("manager");
        ((EditText) screen.findViewById(R.id.et_pwd_visible)).setText("123456");
        server.stop();
        click(screen.findViewById(R.id.btn_login_confrim));
        // Waits until AppTest reports the failed reply as handled; the loading dialog must be gone
        // by then.
        waitUntil(AppTest::repliesHandled);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void firstLogInOpensThePasswordChange() throws Exception {
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.et_login_name)).setText("newbie");
        ((EditText) screen.findViewById(R.id.et_pwd_visible)).setText("111111");
        click(screen.findViewById(R.id.btn_login_confrim));
        // newbie/111111 is sent to the password change instead of to the main screen.
        waitUntil(screen::isFinishing);
        assertEquals(ChangePwdActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstPasswordIsChangedOnTheServer() throws Exception {
        logIn("newbie", "111111");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        EditText password = (EditText) screen.findViewById(R.id.et_pwd_visible);
        click(screen.findViewById(R.id.btn_repair));
        // An empty field and then five characters are each refused by toast before any request;
        // the second toast states the 6–18 length rule.
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        password.setText("12345");
        click(screen.findViewById(R.id.btn_repair));
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());

        // Surrounding spaces: the later login with 222222 succeeding shows the new password was
        // trimmed before it was sent.
        password.setText(" 222222 ");
        click(screen.findViewById(R.id.btn_repair));
        waitUntil(screen::isFinishing);
        // Clears the session before logging in again with the new password; newbie is user 3.
        UserCache.clear();
        logIn("newbie", "222222");
        assertEquals("3", UserCache.getUserId());
    }
}
