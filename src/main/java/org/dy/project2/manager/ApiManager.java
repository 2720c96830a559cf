/*
 * Sends the app's account and server-list requests to fixed server endpoints. Each method builds a
 * list of named parameters and wraps it in a GsonRequest typed to the expected response class. It
 * then queues the request on the shared VolleyManager instance under the caller's tag. Results
 * parsed into UserInfo or ServerListResponse reach the caller through the INetworkCallback. Login
 * and register also attach a HandlerResponseListener.
 */
package org.dy.project2.manager;

import android.provider.Settings;
import android.util.Log;

import com.android.volley.Request;
import com.pingan.networklib.ApiParam;
import com.pingan.networklib.GsonRequest;
import com.pingan.networklib.INetworkCallback;
import com.pingan.networklib.VolleyManager;

import java.util.ArrayList;
import java.util.List;

import org.dy.project2.App;
import org.dy.project2.bean.UserInfo;
import org.dy.project2.bean.response.ServerListResponse;
import org.dy.project2.utils.URLConfiguration;

public class ApiManager {
    /**
     * Posts the user name and password as the two parameters "username" and "password"; the parsed
     * UserInfo goes to the callback.
     */
    public static void login(String userName, String pass, Object tag, final GsonRequest.HandlerResponseListener<UserInfo> handlerResponseListener, final INetworkCallback<UserInfo> iNetworkCallback) {
        String url = URLConfiguration.LOGIN;
        Class<UserInfo> classType = UserInfo.class;
        List<ApiParam> apiParamList = new ArrayList<>();
        ApiParam nameParam = new ApiParam("username", userName);
        ApiParam passParam = new ApiParam("password", pass);
        apiParamList.add(nameParam);
        apiParamList.add(passParam);
        GsonRequest<UserInfo> gsonRequest = new GsonRequest<UserInfo>(Request.Method.POST, url, null, classType, apiParamList, iNetworkCallback);
        // The listener is set before the request is queued, so it is in place before any response
        // can come back.
        gsonRequest.setHandlerResponseListener(handlerResponseListener);
        // Queuing starts the request and returns at once; the result only ever arrives through the
        // callbacks.
        VolleyManager.getInstance().addRequest(gsonRequest, tag);
    }

    public static void register(Object tag, final GsonRequest.HandlerResponseListener<UserInfo> handlerResponseListener, final INetworkCallback<UserInfo> iNetworkCallback) {
        String url = URLConfiguration.REGISTER;
        Class<UserInfo> classType = UserInfo.class;
        List<ApiParam> apiParamList = new ArrayList<>();
        // The device is identified by its Android ID
        String android_id = Settings.Secure.getString(App.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.i("dd", "uuid: " + android_id);
        // The Android ID is the only parameter, sent under the key "UUID".
        ApiParam uuidParam = new ApiParam("UUID", android_id);
        apiParamList.add(uuidParam);
        // Unlike login, registration uses GET.
        GsonRequest<UserInfo> gsonRequest = new GsonRequest<UserInfo>(Request.Method.GET, url, null, classType, apiParamList, iNetworkCallback);
        gsonRequest.setHandlerResponseListener(handlerResponseListener);
        VolleyManager.getInstance().addRequest(gsonRequest, tag);
    }

    public static void getServerList(Object tag, final INetworkCallback<ServerListResponse> iNetworkCallback) {
        String url = URLConfiguration.SERVER;
        Class<ServerListResponse> classType = ServerListResponse.class;
        List<ApiParam> apiParamList = new ArrayList<>();
        // The parameter list is empty, and no HandlerResponseListener is set, so only the callback
        // sees the result.
        GsonRequest<ServerListResponse> gsonRequest = new GsonRequest<ServerListResponse>(Request.Method.GET, url, null, classType, apiParamList, iNetworkCallback);
        VolleyManager.getInstance().addRequest(gsonRequest, tag);
    }
}
