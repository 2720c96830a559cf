/*
 * Sets up process-wide state at startup: a static block registers a security provider, and
 * onCreate initialises the application manager, stores the application context for getContext,
 * then builds and initialises a network manager using OkHttp with 30-second connect, read and
 * write timeouts.
 */
package org.dy.project2;

import android.app.Application;
import android.content.Context;

import com.pingan.networklib.NetworkManager;

import java.security.Security;
import java.util.concurrent.TimeUnit;

import org.dy.project2.manager.ApplicationManager;
import org.strongswan.android.security.LocalCertificateKeyStoreProvider;

public class App extends Application {
    static {
        // Runs once when the class is loaded, so the provider is registered before onCreate.
        Security.addProvider(new LocalCertificateKeyStoreProvider());
    }

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        ApplicationManager.init(this);
        mContext = getApplicationContext();
        NetworkManager.NetworkBuilder builder = new NetworkManager.NetworkBuilder()
                .setEnableOkHttpTransport(true)
                .setConnectTimeout(30000, TimeUnit.MILLISECONDS)
                .setReadTimeout(30000, TimeUnit.MILLISECONDS)
                .setWriteTimeout(30000, TimeUnit.MILLISECONDS);
        NetworkManager networkManager = builder.build();
        networkManager.init(getApplicationContext());
    }

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContext() {
        return mContext;
    }
}
