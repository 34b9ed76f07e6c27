// Stand-in for com.jiajia.mvp.utils.ToastUtils of the MVP base library, which no registry serves here.
package com.jiajia.mvp.utils;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {

    public static void toastShort(Context context, String msg) {
        if (context != null && msg != null) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }

    public static void toastShort(Context context, int msgId) {
        if (context != null) {
            Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
        }
    }
}
