/*
 * Both delivery paths run where Volley delivers, by default the main thread, which the toast
 * needs. A parsed object reaches the optional HandlerResponseListener before the INetworkCallback,
 * and an error becomes one of four string resources according to its Volley type. One static Gson
 * parses for every request. The error path reads its context from VolleyManager, so that singleton
 * must be initialised before any error arrives.
 */
package com.pingan.networklib;

import android.net.Uri;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Sends the params as a GET's query or a POST's form and parses the answer into clazz. An error
 * shows its text and hands it to the callback.
 */
public class GsonRequest<T> extends Request<T> {
    private static final Gson gson = new Gson();
    private final Class<T> clazz;
    private final Map<String, String> params = new HashMap<>();
    private final INetworkCallback<T> callback;
    /**
     * Null unless set; deliverResponse then goes straight to the callback.
     */
    private HandlerResponseListener<T> handlerResponseListener;

    public GsonRequest(int method, String url, Map<String, String> headers, Class<T> clazz, List<ApiParam> apiParams, INetworkCallback<T> callback) {
        // The query must be built inside the super call, hence the static helper. A non-GET keeps
        // the URL as given. Volley gets no error listener because deliverError is overridden.
        super(method, method == Method.GET ? withQuery(url, apiParams) : url, null);
        this.clazz = clazz;
        this.callback = callback;
        // The map fills for GET too, but Volley sends no body for GET. A repeated key keeps only
        // its last value here, while the query keeps every copy.
        for (ApiParam apiParam : apiParams) {
            params.put(apiParam.getKey(), apiParam.getValue());
        }
    }

    /**
     * Example: "/p" with pairs (q, "x y") and (n, "1") gives "/p?q=x%20y&n=1", each value
     * percent-encoded by Uri.Builder; an empty list adds nothing.
     */
    private static String withQuery(String url, List<ApiParam> apiParams) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (ApiParam apiParam : apiParams) {
            builder.appendQueryParameter(apiParam.getKey(), apiParam.getValue());
        }
        return builder.toString();
    }

    public void setHandlerResponseListener(HandlerResponseListener<T> handlerResponseListener) {
        this.handlerResponseListener = handlerResponseListener;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded as UTF-8 whatever charset the headers name; the cache entry
            // comes from the response headers.
            String json = new String(response.data, StandardCharsets.UTF_8);
            return Response.success(gson.fromJson(json, clazz), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonSyntaxException e) {
            // Only malformed JSON is caught, as a ParseError that deliverError shows as the
            // unknown-error text; an empty body parses to null and is delivered as a success.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // The listener runs first, so whatever it stores is in place before the callback reacts.
        if (handlerResponseListener != null) {
            handlerResponseListener.onHandlerResponse(response);
        }
        callback.onSuccess(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        // Fallback for anything else, such as a ParseError. A NoConnectionError is a NetworkError
        // and gets the network text; a 401 or 403 arrives as AuthFailureError and shares the
        // server text.
        int resId = R.string.unknow_error;
        if (error instanceof TimeoutError) {
            resId = R.string.network_timeout_error;
        } else if (error instanceof NetworkError) {
            resId = R.string.network_error;
        } else if (error instanceof ServerError || error instanceof AuthFailureError) {
            resId = R.string.server_error;
        }
        String errorMsg = VolleyManager.getInstance().getContext().getString(resId);
        Toast.makeText(VolleyManager.getInstance().getContext(), errorMsg, Toast.LENGTH_SHORT).show();
        callback.onError(errorMsg);
    }

    /** Gets the answer before the callback, to keep what it carries. */
    public interface HandlerResponseListener<T> {
        void onHandlerResponse(T response);
    }
}
