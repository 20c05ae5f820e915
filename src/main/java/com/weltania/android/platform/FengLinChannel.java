/*
 * Connects the generic channel operations to the KyzhLib SDK. Most on* overrides log, make one
 * asynchronous KyzhLib call, and pass that call's success or error to the matching superclass
 * result method. onInit hands KyzhLib the AppId, LoginKey and PayKey parameters. The only state
 * kept between calls is the last pushed role: onPayment prefers its role id, and a successful
 * logout clears it. The constructor registers the instance as its own lifecycle listener, and
 * those callbacks only log.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.utils.BRJson;
import com.weltania.android.utils.BRLogger;
import com.weltania.android.utils.BRUtils;
import com.kyzh.sdk2.init.KyzhLib;
import com.kyzh.sdk2.listener.AccountListener;
import com.kyzh.sdk2.listener.GuestLoginListener;
import com.kyzh.sdk2.listener.InitListener;
import com.kyzh.sdk2.listener.LogoutListener;
import com.kyzh.sdk2.listener.PayListener;

import java.util.Arrays;

/**
 * Channel adapter that forwards the platform calls to KyzhLib and reports each outcome through the
 * matching WeltaNiaChannel callback.
 */
public class FengLinChannel extends WeltaNiaChannel implements BRLifecycleListener {
    /**
     * Last role passed to onUpRole; null before a role is pushed and after logout.
     */
    private WeltaNiaRole mWeltaNiaRole;

    //region constants
    final static String FLAG = "fenglin";
    final static String TAG = "风林";
    //endregion

    //region init
    public FengLinChannel() {
        // Registers this instance for the BRLifecycleListener callbacks it implements in the
        // region at the end of the class.
        addOnLifecycleListener(this);
        BRLogger.d("WELTANIA.CHANNEL: %s", TAG);
    }

    @Override
    protected void setSdkCode(String flag, String flagName) {
        // Both arguments are ignored, so the code is always "fenglin" and the name always
        // "fenglin_sdk".
        super.setSdkCode(FLAG, FLAG+"_"+"sdk" /*渠道标示+"_"+sdk*/);
    }
    //endregion

    @Override
    public void onInit(WeltaNiaState sdkState) {
        BRLogger.d("onInit...start...");

        // A missing key becomes an empty string, and init still goes ahead with it.
        String AppId = getParams("AppId","");
        String LoginKey = getParams("LoginKey","");
        String PayKey = getParams("PayKey","");
        // The result arrives through the listener, so onInit returns before initialisation
        // finishes.
        KyzhLib.init(getActivity(), AppId,LoginKey,PayKey,true,true, new InitListener() {
            @Override
            public void success() {
                // The FengLinChannel.super qualifier is needed inside the anonymous listener to
                // reach the superclass method, because a bare super there would refer to the
                // listener's own superclass.
                FengLinChannel.super.onInitSuccess();
            }

            @Override
            public void error() {
                // KyzhLib's error callback carries no detail, so the failure is reported with an
                // empty message.
                FengLinChannel.super.onInitFailure("");
            }
        });
        BRLogger.d("onInit....end....");
    }

    @Override
    public void onLogin(boolean sdkLogin) {
        BRLogger.d("onLogin...start...%s", String.valueOf(sdkLogin));

        // The sdkLogin flag is only logged, and every call starts a KyzhLib login.
        KyzhLib.startLogin(new AccountListener() {
            @Override
            public void success(String account, String token) {
                Log.e("success: ",account);
                // Only the token is forwarded; the account is logged and then dropped.
                FengLinChannel.super.onLoginSuccess(token);
            }

            @Override
            public void error(String msg) {
                Log.e("success: ",msg);
                FengLinChannel.super.onLoginFailure(msg);
            }
        });

        BRLogger.d("onLogin....end....");
    }

    @Override
    public void onUpRole(WeltaNiaState opType, WeltaNiaRole role) {
        BRLogger.d("onUpRole...start...%s", BRJson.toJson(role));
        // The role is stored before the push completes, so later payments use its id even if
        // KyzhLib reports an error for this push.
        this.mWeltaNiaRole = role;
       // Each field goes through fmtNull before it reaches KyzhLib, and both listener branches
       // report the same role object that was pushed.
       KyzhLib.pushRoleInfo(
                BRUtils.fmtNull(role.getRoleName()),         //角色名称
                BRUtils.fmtNull(role.getRoleId()),           //角色ID
                BRUtils.fmtNull(role.getRoleLevel()),        //角色等级
                BRUtils.fmtNull(role.getRolePower()),        //角色战力
                BRUtils.fmtNull(role.getServerId()),         //服务器ID
                BRUtils.fmtNull(role.getServerName()),       //服务器名称
                new GuestLoginListener() {
                    @Override
                    public void success() {
                        FengLinChannel.super.onUpRoleSuccess(role);
                    }

                    @Override
                    public void error(String msg) {
                        FengLinChannel.super.onUpRoleFailure(role);
                    }
                }
        );

        BRLogger.d("onUpRole....end....");
    }

    @Override
    public void onPayment(WeltaNiaPay pay) {
        BRLogger.d("onPayment...start...%s", BRJson.toJson(pay));
        // Example: after a role with id "r1" is pushed, a payment carrying "r2" is sent with "r1".
        // Before any push, or after a successful logout, the payment's own role id is used.
        String roleId = mWeltaNiaRole != null ? mWeltaNiaRole.getRoleId() : pay.getRoleId();
        // The order number is passed in two argument positions. The price is divided by 100 before
        // formatting, so a product price of 600 is sent as 6.
        KyzhLib.startPay(getActivity(),
                BRUtils.fmtNull(pay.getOrderNum()),
                BRUtils.fmtNull(pay.getServerId()),
                BRUtils.fmtNull(BRUtils.fmtFloat(pay.getProductPrice()) / 100),
                BRUtils.fmtNull(roleId),
                BRUtils.fmtNull(pay.getOrderNum()),
                new PayListener() {
                    @Override
                    public void success(String s) {
                        // The string KyzhLib returns is ignored, and the original pay object is
                        // reported.
                        FengLinChannel.super.onPaymentSuccess(pay);
                    }

                    @Override
                    public void error(String msg) {
                        FengLinChannel.super.onPaymentFailure(pay);
                    }
                });

        BRLogger.d("onPayment....end....");
    }

    @Override
    public void onLogout(WeltaNiaState outType) {
        BRLogger.d("onLogout...start...");
        KyzhLib.logOut(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: " );
                // The role is cleared only when logout succeeds, so a failed logout keeps its id
                // for payments.
                mWeltaNiaRole = null;
                FengLinChannel.super.onLogoutSuccess();
            }

            @Override
            public void error(String msg) {
                FengLinChannel.super.onLogoutFailure();
            }
        });


        BRLogger.d("onLogout....end....");
    }

    @Override
    public void onExit() {
        BRLogger.d("onExit...start...");
        // Exit works through this listener: success reports the exit, and error reports it as
        // cancelled.
        KyzhLib.setChangeAmountListener(new LogoutListener() {
            @Override
            public void success() {
                Log.e("TAG", "success: " );
                FengLinChannel.super.onExitSuccess();
            }

            @Override
            public void error(String msg) {
                Log.e("TAG", "success: " );
                FengLinChannel.super.onExitCancel();
            }
        });
        BRLogger.d("onExit....end....");
    }

    @Override
    public void onFloating(boolean visible) {
        BRLogger.d("onFloating...start...%s", String.valueOf(visible));

        // Nothing is reported back to the superclass for either branch.
        if (visible) {
            KyzhLib.openFloatingView(getActivity());
        } else {
            KyzhLib.closeFloatingView(getActivity());
        }
    }

    //region BRLifecycleListener
    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // Each lifecycle callback in this region only logs and never touches KyzhLib or the stored
        // role.
        BRLogger.d("onActivityCreated...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        BRLogger.d("onActivityStarted...start...%s", activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        BRLogger.d("onActivityResumed...start...%s", activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        BRLogger.d("onActivityPaused...start...%s", activity);
    }

    @Override
    public void onActivityStopped(Activity activity) {
        BRLogger.d("onActivityStopped...start...%s", activity);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        BRLogger.d("onActivitySaveInstanceState...start...%s...%s", activity, bundle);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        BRLogger.d("onActivityDestroyed...start...%s", activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Arrays.toString puts the array contents in the log instead of the array references.
        BRLogger.d("onRequestPermissionsResult...start...%d...%s...%s", requestCode, Arrays.toString(permissions), Arrays.toString(grantResults));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        BRLogger.d("onActivityResult...start...%d...%d...%s", requestCode, resultCode, data);
    }

    @Override
    public void onConfiguration(Configuration configuration) {
        BRLogger.d("onConfiguration...start...%s", configuration);
    }
    //endregion
}
