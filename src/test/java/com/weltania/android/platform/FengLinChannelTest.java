/*
 * Robolectric tests that drive FengLinChannel against the KyzhLib stub. setUp creates a resumed
 * activity, attaches the channel with an AppId and records every outcome in results, keyed by
 * callback name. Each name keeps only its latest payload. KyzhLib keeps its state in static fields
 * that setUp never resets, so a test that depends on that state first calls onInit and onLogin
 * itself.
 */
package com.weltania.android.platform;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

import com.kyzh.sdk2.init.KyzhLib;
import com.weltania.android.bean.WeltaNiaPay;
import com.weltania.android.bean.WeltaNiaRole;
import com.weltania.android.utils.BRLogger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FengLinChannelTest {
    private final Map<String, Object> results = new HashMap<>();
    private final Map<String, String> params = new HashMap<>();
    /**
     * The role id r7 differs from the order's r1, which lets the payment test see where each id
     * ends up.
     */
    private final WeltaNiaRole role = new WeltaNiaRole("Hero", "r7", "9", "90", "s1", "S1");
    private ActivityController<Activity> controller;
    private FengLinChannel channel;

    @Before
    public void setUp() {
        params.put("AppId", "1001");
        // Set to other so that sdkCodeIsFengLin shows the subclass replaces the flag that attach
        // reads.
        params.put("Flag", "other");
        controller = Robolectric.buildActivity(Activity.class).setup();
        channel = new FengLinChannel();
        channel.attach(controller.get(), params, results::put);
    }

    @Test
    public void initNeedsAppId() {
        channel.onInit(null);
        assertTrue(results.containsKey("onInitSuccess"));
        // AppId is read at init time, so removing it after attach still takes effect. The failure
        // payload is an empty string.
        params.remove("AppId");
        channel.onInit(null);
        assertEquals("", results.get("onInitFailure"));
    }

    @Test
    public void loginNeedsInit() {
        channel.onInit(null);
        channel.onLogin(true);
        assertNotNull(results.get("onLoginSuccess"));
        params.remove("AppId");
        // The stub stores whatever app id init receives, so an empty one makes the next startLogin
        // report an error.
        channel.onInit(null);
        channel.onLogin(true);
        assertTrue(results.containsKey("onLoginFailure"));
    }

    @Test
    public void rolePushNeedsRoleId() {
        channel.onUpRole(null, role);
        assertSame(role, results.get("onUpRoleSuccess"));
        // Passing a null id to the stub's isEmpty would throw, so the expected failure shows the
        // channel handles the null itself.
        WeltaNiaRole noId = new WeltaNiaRole("Hero", null, "9", "90", "s1", "S1");
        channel.onUpRole(null, noId);
        assertSame(noId, results.get("onUpRoleFailure"));
    }

    @Test
    public void paymentIsUnpaidUnlessAllowed() {
        channel.onInit(null);
        channel.onLogin(false);
        channel.onUpRole(null, role);
        WeltaNiaPay pay = new WeltaNiaPay("o1", "s1", "r1", "600");
        channel.onPayment(pay);
        // The paid flag starts false, so the first payment fails.
        assertSame(pay, results.get("onPaymentFailure"));
        // Payment still succeeds after logout, so login is not checked for it.
        channel.onLogout(null);
        KyzhLib.setPaid(true);
        channel.onPayment(pay);
        // Reset before the assert, so a failing assert cannot leave the static flag on for other
        // tests.
        KyzhLib.setPaid(false);
        assertSame(pay, results.get("onPaymentSuccess"));
        // The stub logs order, server, amount, role id and extra, separated by spaces. The pattern
        // needs amount 6.0 (600 cents divided by 100), then r7 from the pushed role, with the
        // order's r1 later in extra.
        assertTrue(ShadowLog.getLogsForTag("KyzhLib").toString().matches("(?s).* 6.0 r7 .* r1 .*"));
    }

    @Test
    public void logoutNeedsLogin() {
        channel.onInit(null);
        channel.onLogin(false);
        channel.onLogout(null);
        assertTrue(results.containsKey("onLogoutSuccess"));
        // The first logout cleared the stub's account, so this second one fails.
        channel.onLogout(null);
        assertTrue(results.containsKey("onLogoutFailure"));
    }

    @Test
    public void exitWhileLoggedInElseCancel() {
        channel.onInit(null);
        channel.onLogin(false);
        channel.onExit();
        assertTrue(results.containsKey("onExitSuccess"));
        channel.onLogout(null);
        // Exit succeeds only while the stub holds an account, so after logout the same call gives
        // onExitCancel.
        channel.onExit();
        assertTrue(results.containsKey("onExitCancel"));
    }

    @Test
    public void floatingViewShowsAndHides() {
        View decor = controller.get().getWindow().getDecorView();
        channel.onFloating(true);
        assertNotNull(decor.findViewWithTag(KyzhLib.FLOATING_TAG));
        channel.onFloating(false);
        assertNull(decor.findViewWithTag(KyzhLib.FLOATING_TAG));
    }

    @Test
    public void activityCallbacksReachChannel() {
        // Pause, stop and destroy reach the channel only because attach registered its listeners
        // with the Application. The log must show them, then the three dispatched calls, in this
        // order.
        controller.pause().stop().destroy();
        channel.dispatchActivityResult(1, 2, null);
        channel.dispatchRequestPermissionsResult(3, new String[]{"p"}, new int[]{0});
        channel.dispatchConfiguration(new Configuration());
        assertTrue(ShadowLog.getLogsForTag(BRLogger.TAG).toString().matches(
                "(?s).*Paused.*Stopped.*Destroyed.*onActivityResult.*onRequestPermissions.*onConfiguration.*"));
    }

    @Test
    public void sdkCodeIsFengLin() {
        assertEquals("fenglin", channel.getSdkFlag());
        assertEquals("fenglin_sdk", channel.getSdkName());
    }
}
