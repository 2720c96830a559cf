/*
 * Home screen with a four-tab bottom bar. onClickBottombar maps each bar item to an index from 0
 * to 3. selectTab resets all icons to normal, records the previous index in the static
 * lastPosition, shows the selected icon, and passes a lazily obtained fragment to startFragment.
 * The drawable arrays and the switch share one index order: 0 link, 1 package, 2 help, 3 account.
 * Activity results are forwarded to the link fragment.
 */
package org.dy.project2.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import org.R;
import org.dy.project2.base.activity.BaseFragmentActivity;
import org.dy.project2.fragment.AccountFragment;
import org.dy.project2.fragment.HelpFragment;
import org.dy.project2.fragment.LinkFragment;
import org.dy.project2.fragment.PkgFragment;

/**
 * 作用：主页,包括四个功能模块
 */

public class MainActivity extends BaseFragmentActivity {
    private ImageView mHelpIv, mLinkIv, mPkgIv, mAccountIv;
    /**
     * Indexed by tab number, so the order must match the cases in selectTab and the icons in
     * resetTab.
     */
    private int[] normalDrawables = {R.mipmap.ic_link_normal, R.mipmap.ic_package_normal, R.mipmap.ic_help_normal, R.mipmap.ic_account_normal};
    private int[] selectedDrawables = {R.mipmap.ic_link_selected, R.mipmap.ic_package_selected, R.mipmap.ic_help_selected, R.mipmap.ic_account_selected};
    private LinkFragment linkFragment;
    private PkgFragment pkgFragment;
    private HelpFragment helpFragment;
    private AccountFragment accountFragment;
    /**
     * Index of the tab shown before the current one. It stays -1 after the first selectTab(0),
     * because mPosition starts at -1. It is static, so other classes such as AccountFragment can
     * read it, and it outlives this activity instance.
     */
    public static int lastPosition = -1;
    /**
     * Current tab index; its start value of -1 lets the first selectTab(0) pass the change check.
     */
    public int mPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        initView();
        selectTab(0);
    }

    private void initView() {
        mHelpIv = (ImageView) findViewById(R.id.iv_help);
        mLinkIv = (ImageView) findViewById(R.id.iv_link);
        mPkgIv = (ImageView) findViewById(R.id.iv_pkg);
        mAccountIv = (ImageView) findViewById(R.id.iv_account);
    }

    /**
     * Clicks on any view other than the four bar items fall through the switch and change nothing.
     */
    public void onClickBottombar(View v) {
        switch (v.getId()) {
            case R.id.ll_link:
                selectTab(0);
                break;
            case R.id.ll_pkg:
                selectTab(1);
                break;
            case R.id.ll_help:
                selectTab(2);
                break;
            case R.id.ll_account:
                selectTab(3);
                break;
        }
    }

    private void selectTab(int number) {
        // Reselecting the current tab returns early, so the fragment is not started again and
        // lastPosition keeps its value.
        if (mPosition != number) {
            resetTab();
            lastPosition = mPosition;
            mPosition = number;
            switch (mPosition) {
                case 0:
                    if (linkFragment == null) {
                        // Reuses any fragment already found under the class-name tag before
                        // creating a new one, so each tab keeps a single instance.
                        Fragment fragment = findFragmentByTag(LinkFragment.class.getName());
                        if (fragment == null) {
                            linkFragment = new LinkFragment();
                        } else {
                            linkFragment = (LinkFragment) fragment;
                        }
                    }
                    // For example, number 0 selects selectedDrawables[0], the selected link icon.
                    mLinkIv.setImageResource(selectedDrawables[number]);
                    startFragment(linkFragment, false);
                    break;
                case 1:
                    if (pkgFragment == null) {
                        Fragment fragment = findFragmentByTag(PkgFragment.class.getName());
                        if (fragment == null) {
                            pkgFragment = new PkgFragment();
                        } else {
                            pkgFragment = (PkgFragment) fragment;
                        }
                    }
                    mPkgIv.setImageResource(selectedDrawables[number]);
                    startFragment(pkgFragment, false);
                    break;
                case 2:
                    if (helpFragment == null) {
                        Fragment fragment = findFragmentByTag(HelpFragment.class.getName());
                        if (fragment == null) {
                            helpFragment = new HelpFragment();
                        } else {
                            helpFragment = (HelpFragment) fragment;
                        }
                    }
                    mHelpIv.setImageResource(selectedDrawables[number]);
                    startFragment(helpFragment, false);
                    break;
                case 3:
                    if (accountFragment == null) {
                        Fragment fragment = findFragmentByTag(AccountFragment.class.getName());
                        if (fragment == null) {
                            accountFragment = new AccountFragment();
                        } else {
                            accountFragment = (AccountFragment) fragment;
                        }
                    }
                    mAccountIv.setImageResource(selectedDrawables[number]);
                    startFragment(accountFragment, false);
                    break;
            }
        }
    }

    /**
     * 重置TAB图标
     */
    private void resetTab() {
        // Resets every tab, not only the previous one, so exactly one selected icon remains after
        // selectTab.
        mLinkIv.setImageResource(normalDrawables[0]);
        mPkgIv.setImageResource(normalDrawables[1]);
        mHelpIv.setImageResource(normalDrawables[2]);
        mAccountIv.setImageResource(normalDrawables[3]);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the link fragment receives results. The field is non-null here because onCreate
        // always selects tab 0 first.
        linkFragment.onActivityResult(requestCode,resultCode,data);
    }
}
