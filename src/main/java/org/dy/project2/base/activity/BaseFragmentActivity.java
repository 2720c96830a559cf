/*
 * Each startFragment call makes one transaction. It hides the fragment from the previous call,
 * shows the new one if already added or adds it otherwise, and optionally pushes the step on the
 * back stack under the same class-name tag.
 */
package org.dy.project2.base.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import org.R;

/**
 * Shows one fragment at a time in fl_container, each added once under its class name.
 */
public class BaseFragmentActivity extends AppCompatActivity {
    private Fragment currentFragment;

    public Fragment findFragmentByTag(String tag) {
        return getSupportFragmentManager().findFragmentByTag(tag);
    }

    public void startFragment(Fragment fragment, boolean addToBackStack) {
        // Two instances of one class would share this tag, so findFragmentByTag cannot tell them
        // apart.
        String tag = fragment.getClass().getName();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_container, fragment, tag);
        }
        if (addToBackStack) {
            transaction.addToBackStack(tag);
        }
        // commit runs later on the main thread and throws once the activity's state is saved;
        // findFragmentByTag sees a newly added fragment only after that run, though
        // currentFragment changes at once.
        transaction.commit();
        currentFragment = fragment;
    }
}
