/*
 * Requests the list as soon as the screen is created and fills the ListView only on success. On
 * error the list stays empty, and the toast from GsonRequest is the only sign of it.
 */
package org.dy.project2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pingan.networklib.INetworkCallback;

import org.R;
import org.dy.project2.bean.response.ServerListResponse;
import org.dy.project2.manager.ApiManager;
import org.dy.project2.widget.CommonTitleView;

/**
 * 作用：服务器列表，点击的服务器作为结果返回
 */
public class ServerListActivity extends AppCompatActivity {
    /**
     * Shared key: LinkFragment reads the chosen Server back under it.
     */
    public static final String EXTRA_SERVER = "server";
    @BindView(R.id.view_title)
    CommonTitleView commonTitleView;
    @BindView(R.id.lv_server)
    ListView serverLv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_server_list);
        // Binding needs the content view set first, and the fields it fills are used right after.
        ButterKnife.bind(this);
        commonTitleView.setTitleText("选择服务器");
        serverLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds the response's Server objects, so the item is one of them;
                // being Serializable lets it travel in the result Intent.
                ServerListResponse.Server server = (ServerListResponse.Server) parent.getItemAtPosition(position);
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_SERVER, server));
                finish();
            }
        });
        ApiManager.getServerList(this, new INetworkCallback<ServerListResponse>() {
            @Override
            public void onSuccess(ServerListResponse response) {
                // ArrayAdapter labels each row with toString, which Server makes its name.
                serverLv.setAdapter(new ArrayAdapter<>(ServerListActivity.this, android.R.layout.simple_list_item_1, response.getServers()));
            }

            @Override
            public void onError(String errorMsg) {
            }
        });
    }
}
