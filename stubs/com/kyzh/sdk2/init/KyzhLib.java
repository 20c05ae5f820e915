/*
 * Answers each call at once through its listener, using three static fields (app id, account, paid
 * flag) that keep their values between calls. Tests switch the payment outcome with setPaid, and
 * the floating view is a plain tagged view added to the decor.
 */
package com.kyzh.sdk2.init;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.UUID;

/** Plain stand-in for KyzhLib, the channel's sign-in and billing SDK. */
public class KyzhLib {
    public static final String FLOATING_TAG = "kyzh_floating";
    private static String sAppId = "";
    private static String sAccount;
    private static boolean sPaid;

    public static void init(Activity activity, String appId, String loginKey, String payKey, boolean landscape, boolean debug, InitListener listener) {
        sAppId = appId;
        if (appId.isEmpty()) {
            listener.error();
        } else {
            listener.success();
        }
    }

    public static void startLogin(AccountListener listener) {
        if (sAppId.isEmpty()) {
            listener.error("not initialized");
            return;
        }
        sAccount = "player_" + sAppId;
        listener.success(sAccount, UUID.randomUUID().toString());
    }

    public static void pushRoleInfo(String roleName, String roleId, String roleLevel, String rolePower, String serverId, String serverName, GuestLoginListener listener) {
        if (roleId.isEmpty()) {
            listener.error("no role id");
        } else {
            listener.success();
        }
    }

    public static void setPaid(boolean paid) {
        sPaid = paid;
    }

    public static void startPay(Activity activity, String orderNum, String serverId, String amount, String roleId, String extra, PayListener listener) {
        Log.d("KyzhLib", String.join(" ", orderNum, serverId, amount, roleId, extra));
        if (sPaid) {
            listener.success(orderNum);
        } else {
            listener.error("unpaid");
        }
    }

    public static void logOut(LogoutListener listener) {
        if (sAccount == null) {
            listener.error("not logged in");
            return;
        }
        sAccount = null;
        listener.success();
    }

    public static void setChangeAmountListener(LogoutListener listener) {
        if (sAccount != null) {
            listener.success();
        } else {
            listener.error("not logged in");
        }
    }

    public static void openFloatingView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if (decor.findViewWithTag(FLOATING_TAG) == null) {
            View view = new View(activity);
            view.setTag(FLOATING_TAG);
            view.setBackgroundColor(0xFF2E7D32);
            decor.addView(view, 96, 96);
        }
    }

    public static void closeFloatingView(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.removeView(decor.findViewWithTag(FLOATING_TAG));
    }
}
