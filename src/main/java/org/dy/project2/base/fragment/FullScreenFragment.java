/*
 * Empty Fragment base that LinkFragment and PkgFragment extend.
 */
package org.dy.project2.base.fragment;

import android.support.v4.app.Fragment;

public class FullScreenFragment extends Fragment {
}
