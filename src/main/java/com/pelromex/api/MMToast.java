/*
 * Shows short toasts through one reused Toast, so a new message replaces the current text instead
 * of stacking another toast.
 */
package com.pelromex.api;

import android.widget.Toast;

import com.pelromex.ftvnews.MMApplication;

public class MMToast {

    private static Toast mToast;

    private MMToast() {
    }

    public static void showTextToast(String text) {
        if (mToast == null) {
            mToast = Toast.makeText(MMApplication.getAppContext(), text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
        }
        mToast.show();
    }
}
