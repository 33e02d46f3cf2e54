/*
 * Base for screens without a map. onCreate sets the subclass's layout right after the superclass
 * setup and registers the screen in ActivityStack, and onDestroy removes it again.
 */
package cn.belviro.app.manage.activity;

import android.os.Bundle;

import com.zalleria.library.Activity.SPIBaseActivity;
import com.zalleria.library.manager.ActivityStack;

/**
 * 无地图的页面基类, 设置 getLayoutId 的布局
 */
public abstract class BaseActivity extends SPIBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ActivityStack.addActivity(this);
    }

    public abstract int getLayoutId();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.removeActivity(this);
    }
}
