/*
 * Collects timeouts and a transport choice in NetworkBuilder. init then hands VolleyManager either
 * a HurlStack whose connections come from an OkHttp client or null, plus the read timeout that
 * every request's retry policy will use. init should run once, before any request is queued.
 */
package com.pingan.networklib;

import android.content.Context;

import com.android.volley.toolbox.HurlStack;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.OkUrlFactory;

public class NetworkManager {
    private final NetworkBuilder builder;

    private NetworkManager(NetworkBuilder builder) {
        this.builder = builder;
    }

    public void init(Context context) {
        // Null leaves the choice of stack to Volley.
        HurlStack stack = null;
        if (builder.enableOkHttpTransport) {
            // The client is built here, so builder changes made after init do not reach this
            // stack. The connect and write timeouts exist only in this client and go unused unless
            // OkHttp transport is enabled.
            final OkUrlFactory okUrlFactory = new OkUrlFactory(builder.client.build());
            // Volley's HttpURLConnection stack, its connections opened through OkHttp.
            stack = new HurlStack() {
                @Override
                protected HttpURLConnection createConnection(URL url) {
                    return okUrlFactory.open(url);
                }
            };
        }
        VolleyManager.getInstance().init(context, stack, builder.readTimeoutMs);
    }

    public static class NetworkBuilder {
        private final OkHttpClient.Builder client = new OkHttpClient.Builder();
        private boolean enableOkHttpTransport;
        /**
         * Stays 0 unless setReadTimeout is called; init passes it to the retry policy either way.
         */
        private int readTimeoutMs;

        public NetworkBuilder setEnableOkHttpTransport(boolean enable) {
            enableOkHttpTransport = enable;
            return this;
        }

        public NetworkBuilder setConnectTimeout(long timeout, TimeUnit unit) {
            client.connectTimeout(timeout, unit);
            return this;
        }

        /** Volley sets each request's timeout on its connection: requests take this one. */
        public NetworkBuilder setReadTimeout(long timeout, TimeUnit unit) {
            client.readTimeout(timeout, unit);
            // Example: 15 SECONDS gives 15000; the int cast holds the value only below
            // Integer.MAX_VALUE milliseconds.
            readTimeoutMs = (int) unit.toMillis(timeout);
            return this;
        }

        public NetworkBuilder setWriteTimeout(long timeout, TimeUnit unit) {
            client.writeTimeout(timeout, unit);
            return this;
        }

        public NetworkManager build() {
            return new NetworkManager(this);
        }
    }
}
