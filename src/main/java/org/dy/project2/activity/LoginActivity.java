/*
 * Login screen that delegates to a LoginPresenter and serves as its view callbacks. onCreate binds
 * views with ButterKnife, wires the title bar and login button, then either calls the presenter's
 * init or, when started with the "isLogin" extra set to true, shows the login panel instead. On
 * each click the typed name and password go to the presenter, which reports back through
 * showLoading, dissmissLoading and registerSuccess; registerSuccess opens MainActivity and
 * finishes this screen.
 */
package org.dy.project2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.R;
import org.dy.project2.presenter.LoginPresenter;
import org.dy.project2.widget.CommonTitleView;
import org.dy.project2.widget.LoadingDialog;

/**
 * 作用：登录以及注册
 */

public class LoginActivity extends AppCompatActivity implements LoginPresenter.ILoginView{
    @BindView(R.id.view_title)
    CommonTitleView commonTitleView;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.et_pwd)
    EditText pwdEt;
    @BindView(R.id.btn_login)
    Button loginBtn;
    LoginPresenter loginPresenter;
    LoadingDialog.LoadingDialogDelegate loadingDialogDelegate;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must follow setContentView, because binding looks views up in the inflated layout, and
        // must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        // The login button listener set in initView reads this field only when clicked, so
        // creating the presenter after initView is fine.
        loginPresenter = new LoginPresenter(this);
        boolean isLogin = getIntent().getBooleanExtra("isLogin",false);
        if(!isLogin){
            loginPresenter.init();
        }else{
            findViewById(R.id.view_login).setVisibility(View.VISIBLE);
        }
    }

    private void initView() {
        loadingDialogDelegate = new LoadingDialog.LoadingDialogDelegate(this, "登录中");
        commonTitleView.setTitleText("帐号登录")
                .setLeftText("会员")
                .setLeftImg(R.mipmap.ic_title_back)
                .setOnLefClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginPresenter.login(nameEt.getText().toString(),pwdEt.getText().toString());
            }
        });
    }

    @Override
    public void registerSuccess() {
        Intent intent = new Intent(this,MainActivity.class);
        startActivity(intent);
        // Finishing removes the login screen from the back stack, so Back from MainActivity does
        // not return here.
        finish();
    }

    @Override
    public void showLoading() {
        loadingDialogDelegate.showLoadingDialog();
    }

    @Override
    public void dissmissLoading() {
        loadingDialogDelegate.dismissLoadingDialog();
    }
}
