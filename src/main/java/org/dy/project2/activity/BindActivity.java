package org.dy.project2.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 作用：绑定帐号. The login screen with its form shown; on success it goes back to the caller.
 */
public class BindActivity extends LoginActivity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        getIntent().putExtra("isLogin", true);
        super.onCreate(savedInstanceState);
        commonTitleView.setTitleText("绑定帐号");
    }

    @Override
    public void registerSuccess() {
        finish();
    }
}
