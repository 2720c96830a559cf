/*
 * Help tab: the layout is inflated and bound in onCreateView, the title is set in onViewCreated,
 * and each of four entries opens a fixed help page in SimpleBrowserActivity.
 */
package org.dy.project2.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.R;
import org.dy.project2.base.activity.SimpleBrowserActivity;
import org.dy.project2.base.fragment.FullScreenFragment;
import org.dy.project2.widget.CommonTitleView;

/**
 * 作用：帮助界面
 */

public class HelpFragment extends FullScreenFragment {
    @BindView(R.id.view_title)
    CommonTitleView commonTitleView;
    /**
     * Holds the inflated root; nothing else in this class reads it.
     */
    private View view;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null parent, the container's layout parameters do not apply to the root.
        view = inflater.inflate(R.layout.fragment_help, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    private void initView() {
        commonTitleView.setTitleText("帮助");
    }

    /**
     * One handler serves all four entries. The view id picks the page, numbered 1 to 4 in the
     * order use, about, question, connect.
     */
    @OnClick({R.id.view_use, R.id.view_about, R.id.view_question, R.id.view_connect})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_use:
                // Every entry passes true as the third argument; SimpleBrowserActivity decides
                // what that flag does.
                SimpleBrowserActivity.actionStart(getActivity(), "http://www.helpsite.example/Androidapi/help-1.html", true);
                break;
            case R.id.view_about:
                SimpleBrowserActivity.actionStart(getActivity(), "http://www.helpsite.example/Androidapi/help-2.html", true);
                break;
            case R.id.view_question:
                SimpleBrowserActivity.actionStart(getActivity(), "http://www.helpsite.example/Androidapi/help-3.html", true);
                break;
            case R.id.view_connect:
                SimpleBrowserActivity.actionStart(getActivity(), "http://www.helpsite.example/Androidapi/help-4.html", true);
                break;
        }
    }
}
