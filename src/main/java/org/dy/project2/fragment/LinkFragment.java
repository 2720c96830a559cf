/*
 * Two round trips go through the host activity. Tapping the server text opens ServerListActivity
 * for a result; tapping connect, once a server is chosen, asks for VPN consent when needed. Both
 * results come back through onActivityResult, which stores and shows the chosen Server or starts
 * CharonVpnService with its address.
 */
package org.dy.project2.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.VpnService;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.R;
import org.dy.project2.activity.ServerListActivity;
import org.dy.project2.base.fragment.FullScreenFragment;
import org.dy.project2.bean.response.ServerListResponse;
import org.dy.project2.widget.CommonTitleView;
import org.strongswan.android.logic.CharonVpnService;

/**
 * 作用：选择服务器并连接VPN. MainActivity hands its results to onActivityResult.
 */
public class LinkFragment extends FullScreenFragment implements View.OnClickListener {
    /**
     * These go straight to the activity's startActivityForResult, so they must differ from any
     * codes the activity uses for itself.
     */
    private static final int REQUEST_SERVER = 1;
    private static final int REQUEST_VPN = 2;
    private TextView serverTv;
    /**
     * Null until a list result arrives; connect does nothing while it is null.
     */
    private ServerListResponse.Server server;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_link, container, false);
        ((CommonTitleView) view.findViewById(R.id.view_title)).setTitleText("连接");
        serverTv = view.findViewById(R.id.tv_server);
        serverTv.setOnClickListener(this);
        view.findViewById(R.id.btn_connect).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_server) {
            getActivity().startActivityForResult(new Intent(getActivity(), ServerListActivity.class), REQUEST_SERVER);
        } else if (server != null) {
            // A null intent means the user has already allowed this app's VPN.
            Intent intent = VpnService.prepare(getActivity());
            if (intent != null) {
                getActivity().startActivityForResult(intent, REQUEST_VPN);
            } else {
                // Reuses the consent branch, so both paths start the service the same way.
                onActivityResult(REQUEST_VPN, Activity.RESULT_OK, null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled list or refused consent changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_SERVER) {
            // Example: picking the second of two listed servers stores that Server here and puts
            // its name in the text view.
            server = (ServerListResponse.Server) data.getSerializableExtra(ServerListActivity.EXTRA_SERVER);
            serverTv.setText(server.getName());
        } else if (requestCode == REQUEST_VPN) {
            Intent intent = new Intent(getActivity(), CharonVpnService.class);
            // server is set by now, since onClick reaches the consent step only with a chosen
            // server.
            intent.putExtra(CharonVpnService.EXTRA_ADDRESS, server.getAddress());
            getActivity().startService(intent);
        }
    }
}
