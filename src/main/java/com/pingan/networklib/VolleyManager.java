/*
 * Process-wide holder of the Volley queue, the application context and one retry policy shared by
 * all requests. init must run before addRequest and before any GsonRequest error is delivered.
 */
package com.pingan.networklib;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.Volley;

public class VolleyManager {
    private static VolleyManager instance;
    private Context context;
    private RequestQueue requestQueue;
    private DefaultRetryPolicy retryPolicy;

    public static synchronized VolleyManager getInstance() {
        if (instance == null) {
            instance = new VolleyManager();
        }
        return instance;
    }

    void init(Context context, BaseHttpStack stack, int timeoutMs) {
        // Storing the application context keeps the singleton from holding on to an activity
        // passed in.
        this.context = context.getApplicationContext();
        requestQueue = Volley.newRequestQueue(this.context, stack);
        // Zero retries: each request gets a single attempt lasting timeoutMs, so the backoff
        // multiplier never comes into play.
        retryPolicy = new DefaultRetryPolicy(timeoutMs, 0, 1f);
    }

    Context getContext() {
        return context;
    }

    public void addRequest(Request<?> request, Object tag) {
        request.setTag(tag);
        request.setRetryPolicy(retryPolicy);
        requestQueue.add(request);
    }
}
