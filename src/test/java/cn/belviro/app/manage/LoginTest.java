package cn.belviro.app.manage;

import android.widget.EditText;

import cn.belviro.app.manage.activity.ChangePwdActivity;

import com.baojiacg.bjfs.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void firstPasswordIsChangedOnTheServer() throws Exception {
        logIn("newbie", "111111");
        ChangePwdActivity screen = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        EditText password = (EditText) screen.findViewById(R.id.et_pwd_visible);
        click(screen.findViewById(R.id.btn_repair));
        assertEquals("请输入新密码", ShadowToast.getTextOfLatestToast());
        password.setText("12345");
        click(screen.findViewById(R.id.btn_repair));
        assertEquals("请输入6-18位密码", ShadowToast.getTextOfLatestToast());

        password.setText(" 222222 ");
        click(screen.findViewById(R.id.btn_repair));
        waitUntil(screen::isFinishing);
        UserCache.clear();
        logIn("newbie", "222222");
        assertEquals("3", UserCache.getUserId());
    }
}
