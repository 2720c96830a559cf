/*
 * Each delegate owns one ProgressDialog built for its context. showLoadingDialog and
 * dismissLoadingDialog only forward to it, so the owner must pair them around the work.
 */
package org.dy.project2.widget;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    /**
     * A spinner with the message, which the user cannot cancel.
     */
    public static class LoadingDialogDelegate {
        private final ProgressDialog dialog;

        public LoadingDialogDelegate(Context context, String message) {
            dialog = new ProgressDialog(context);
            dialog.setMessage(message);
            dialog.setCancelable(false);
        }

        public void showLoadingDialog() {
            dialog.show();
        }

        public void dismissLoadingDialog() {
            dialog.dismiss();
        }
    }
}
