/*
 * Wraps ApiManager's login and register calls in ILoginView's loading state. Each call gets a
 * listener from saveUser that GsonRequest runs before the shared callback, so account data is
 * stored before the view hears of success.
 */
package org.dy.project2.presenter;

import com.pingan.networklib.GsonRequest;
import com.pingan.networklib.INetworkCallback;

import org.dy.project2.bean.UserInfo;
import org.dy.project2.manager.ApiManager;
import org.dy.project2.utils.SpUtils;

/**
 * 作用：注册设备帐号，或用帐号密码登录（绑定）
 */
public class LoginPresenter {
    private final ILoginView view;

    /**
     * Shared by both calls: either way the loading dialog is dismissed, and only success tells the
     * view; on failure GsonRequest's toast is the only message.
     */
    private final INetworkCallback<UserInfo> callback = new INetworkCallback<UserInfo>() {
        @Override
        public void onSuccess(UserInfo userInfo) {
            view.dissmissLoading();
            view.registerSuccess();
        }

        @Override
        public void onError(String errorMsg) {
            view.dissmissLoading();
        }
    };

    public LoginPresenter(ILoginView view) {
        this.view = view;
    }

    /**
     * A bound account logs in again with its saved password, else the device registers.
     */
    public void init() {
        SpUtils sp = SpUtils.getInstance();
        if ((boolean) sp.getParam("binded", false)) {
            // The casts unbox and narrow the Object that getParam returns; the defaults apply when
            // nothing is saved.
            login((String) sp.getParam("username", ""), (String) sp.getParam("password", ""));
        } else {
            register();
        }
    }

    public void login(String name, String pwd) {
        view.showLoading();
        ApiManager.login(name, pwd, view, saveUser(pwd), callback);
    }

    public void register() {
        view.showLoading();
        ApiManager.register(view, saveUser(null), callback);
    }

    /**
     * pwd is captured now but written only after a successful answer, so a refused password saves
     * nothing. A null pwd, from register, leaves binded and password as they were.
     */
    private GsonRequest.HandlerResponseListener<UserInfo> saveUser(final String pwd) {
        return new GsonRequest.HandlerResponseListener<UserInfo>() {
            @Override
            public void onHandlerResponse(UserInfo userInfo) {
                SpUtils.getInstance().setParam("username", userInfo.getUsername());
                SpUtils.getInstance().setParam("expiretime", userInfo.getExpiretime());
                if (pwd != null) {
                    SpUtils.getInstance().setParam("binded", true);
                    SpUtils.getInstance().setParam("password", pwd);
                }
            }
        };
    }

    public interface ILoginView {
        void registerSuccess();

        void showLoading();

        void dissmissLoading();
    }
}
