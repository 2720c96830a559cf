/*
 * Member tab that shows stored account state and offers login or unbinding. Views are bound in
 * onCreateView and the presenter is created in onViewCreated. Each onResume re-reads the username,
 * expiry time and "binded" flag from SpUtils and sets the label and button text. When bound, the
 * button clears the flag and calls the presenter's register; otherwise it opens LoginActivity with
 * "isLogin" true. The account label opens BindActivity only while unbound. The presenter calls
 * registerSuccess, which refreshes the display.
 */
package org.dy.project2.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.R;
import org.dy.project2.activity.BindActivity;
import org.dy.project2.activity.LoginActivity;
import org.dy.project2.activity.MainActivity;
import org.dy.project2.base.fragment.FullScreenFragment;
import org.dy.project2.presenter.LoginPresenter;
import org.dy.project2.utils.SpUtils;
import org.dy.project2.widget.CommonTitleView;
import org.dy.project2.widget.LoadingDialog;

/**
 * 作用：会员界面，用于登录注册，显示登录信息
 */

public class AccountFragment extends FullScreenFragment implements LoginPresenter.ILoginView {
    @BindView(R.id.view_title)
    CommonTitleView commonTitleView;
    @BindView(R.id.tv_name)
    TextView nameTv;
    @BindView(R.id.tv_expire)
    TextView expireTv;
    @BindView(R.id.btn_login)
    Button loginBtn;
    @BindView(R.id.tv_account)
    TextView accountTv;
    private View view;
    /**
     * Cached by initData. onClick decides on this value, not on the stored one, so it reflects the
     * state at the last resume or refresh.
     */
    private boolean isBinded;
    LoginPresenter loginPresenter;
    LoadingDialog.LoadingDialogDelegate loadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with a null parent, so the container's layout parameters are not applied to the
        // root.
        view = inflater.inflate(R.layout.fragment_account, null);
        ButterKnife.bind(this, view);
        loadingDialog = new LoadingDialog.LoadingDialogDelegate(getContext(), "处理中");
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        // onHiddenChanged dereferences this field, so a view must have been created before it
        // runs.
        loginPresenter = new LoginPresenter(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs init only when the fragment becomes visible and the tab shown before was index 1,
        // the package tab in MainActivity.
        if (!hidden && MainActivity.lastPosition==1) {
            loginPresenter.init();
        }
    }

    private void initData() {
        // The casts assume getParam returns the type of its default: String for "" and Boolean for
        // false.
        String username = (String) SpUtils.getInstance().getParam("username", "");
        String expiretime = (String) SpUtils.getInstance().getParam("expiretime", "");
        nameTv.setText(username);
        expireTv.setText(expiretime);
        isBinded = (boolean) SpUtils.getInstance().getParam("binded", false);
        if (isBinded) {
            accountTv.setText("帐号已绑定");
            loginBtn.setText("退出绑定帐号");
        } else {
            accountTv.setText("绑定帐号");
            loginBtn.setText("使用帐号密码登录");
        }
    }

    private void initView() {
        commonTitleView.setTitleText("会员");
    }

    @OnClick({R.id.btn_login, R.id.tv_account})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                if(isBinded){
                    // Clears the stored flag before calling register; isBinded itself stays true
                    // until the next initData.
                    SpUtils.getInstance().setParam("binded", false);
                    loginPresenter.register();
                }else{
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("isLogin",true);
                    startActivity(intent);
                }
                break;
            case R.id.tv_account:
                if (!isBinded) {
                    Intent intent = new Intent(getContext(), BindActivity.class);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void registerSuccess() {
        // Calls onResume directly to rerun initData and refresh the labels.
        onResume();
    }

    @Override
    public void showLoading() {
        loadingDialog.showLoadingDialog();
    }

    @Override
    public void dissmissLoading() {
        loadingDialog.dismissLoadingDialog();

    }
}
