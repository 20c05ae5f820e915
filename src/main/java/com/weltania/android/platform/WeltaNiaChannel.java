/*
 * Base of a channel adapter. attach stores the activity, the string parameters and the game's
 * listener. Subclasses implement the abstract actions and report each outcome through the
 * protected helpers, which send a callback name and a payload to that listener. attach registers
 * the lifecycle listeners a subclass has added with the Application, so they must be added before
 * attach. getParams and every helper throw before attach, because the map and the listener are
 * still null.
 */
package com.weltania.android.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.bean.WeltaNiaState;
import com.weltania.android.event.BRLifecycleListener;
import com.weltania.android.event.WeltaNiaListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Base of the channel adapters. */
public abstract class WeltaNiaChannel {
    /**
     * Dispatch follows the order of addition. A listener added after attach still gets the three
     * forwarded calls but never gets activity lifecycle callbacks.
     */
    private final List<BRLifecycleListener> mLifecycleListeners = new ArrayList<>();
    private Activity mActivity;
    private Map<String, String> mParams;
    private WeltaNiaListener mListener;
    private String mSdkFlag;
    private String mSdkName;

    public void attach(Activity activity, Map<String, String> params, WeltaNiaListener listener) {
        mActivity = activity;
        mParams = params;
        mListener = listener;
        // Missing keys give empty strings. A subclass can replace both values through setSdkCode;
        // the test sets Flag to other and still reads fenglin.
        setSdkCode(getParams("Flag", ""), getParams("FlagName", ""));
        for (BRLifecycleListener l : mLifecycleListeners) {
            // Registration is on the Application, so these listeners receive callbacks for every
            // activity of the app, not just this one.
            activity.getApplication().registerActivityLifecycleCallbacks(l);
        }
    }

    protected void setSdkCode(String flag, String flagName) {
        mSdkFlag = flag;
        mSdkName = flagName;
    }

    public String getSdkFlag() {
        return mSdkFlag;
    }

    public String getSdkName() {
        return mSdkName;
    }

    protected void addOnLifecycleListener(BRLifecycleListener listener) {
        mLifecycleListeners.add(listener);
    }

    protected Activity getActivity() {
        return mActivity;
    }

    protected String getParams(String key, String defValue) {
        // A key that is present with a null value returns null, not defValue.
        return mParams.getOrDefault(key, defValue);
    }

    public abstract void onInit(WeltaNiaState sdkState);

    public abstract void onLogin(boolean sdkLogin);

    public abstract void onUpRole(WeltaNiaState opType, WeltaNiaRole role);

    public abstract void onPayment(WeltaNiaPay pay);

    public abstract void onLogout(WeltaNiaState outType);

    public abstract void onExit();

    public abstract void onFloating(boolean visible);

    public void dispatchRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (BRLifecycleListener l : mLifecycleListeners) {
            l.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        for (BRLifecycleListener l : mLifecycleListeners) {
            l.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void dispatchConfiguration(Configuration configuration) {
        for (BRLifecycleListener l : mLifecycleListeners) {
            l.onConfiguration(configuration);
        }
    }

    /**
     * The callback string is the helper's own name. Changing it changes what the game matches on;
     * the test's listener keys its map by this name.
     */
    private void result(String callback, Object data) {
        mListener.onResult(callback, data);
    }

    protected void onInitSuccess() {
        result("onInitSuccess", null);
    }

    protected void onInitFailure(String msg) {
        result("onInitFailure", msg);
    }

    protected void onLoginSuccess(String token) {
        result("onLoginSuccess", token);
    }

    protected void onLoginFailure(String msg) {
        result("onLoginFailure", msg);
    }

    protected void onUpRoleSuccess(WeltaNiaRole role) {
        result("onUpRoleSuccess", role);
    }

    protected void onUpRoleFailure(WeltaNiaRole role) {
        result("onUpRoleFailure", role);
    }

    protected void onPaymentSuccess(WeltaNiaPay pay) {
        result("onPaymentSuccess", pay);
    }

    protected void onPaymentFailure(WeltaNiaPay pay) {
        result("onPaymentFailure", pay);
    }

    protected void onLogoutSuccess() {
        result("onLogoutSuccess", null);
    }

    protected void onLogoutFailure() {
        result("onLogoutFailure", null);
    }

    protected void onExitSuccess() {
        result("onExitSuccess", null);
    }

    protected void onExitCancel() {
        result("onExitCancel", null);
    }
}
