/*
 * Robolectric tests that drive the channel adapter only through XGSDKManager's static entry
 * points. They act out the channel's side by calling the notifiers the adapter registered on
 * Platform. Results are checked in two ways: by reading back the script strings logged under
 * Cocos2dxJavascriptJavaBridge.TAG and the channel calls logged under User.TAG, and by reading the
 * orders and roles that Payment and User kept. Before each test, a security manager turns
 * System.exit into ExitTrapped, so exit paths can be asserted without ending the JVM. After each
 * test, that manager is removed and the exit-dialog flag is cleared again.
 */
package com.game.xg.lib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Looper;

import com.game.xg.sanguo.XGAppActivity;
import com.game.xg.sanguo.XGAppActivityTest;
import com.yisanyouxiaomi.Extend;
import com.yisanyouxiaomi.Payment;
import com.yisanyouxiaomi.Platform;
import com.yisanyouxiaomi.Sdk;
import com.yisanyouxiaomi.User;
import com.yisanyouxiaomi.entity.GameRoleInfo;
import com.yisanyouxiaomi.entity.OrderInfo;
import com.yisanyouxiaomi.entity.UserInfo;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.security.Permission;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XGSDKManagerTest {

    /**
     * Prefix of every script string the adapter sends; the method name and its single-quoted
     * argument follow it.
     */
    private static final String CALLBACK = "XG.SDKCallback.instance.";

    /**
     * A SecurityException is what checkExit may throw, so System.exit lets it through to the
     * test's catch block.
     */
    static class ExitTrapped extends SecurityException {
    }

    private SecurityManager previous;

    @Before
    @SuppressWarnings("removal")
    public void trapExit() {
        previous = System.getSecurityManager();
        // SecurityManager is deprecated for removal, hence the suppressed warnings; newer JDKs
        // refuse setSecurityManager unless the JVM was started to allow it.
        System.setSecurityManager(new SecurityManager() {
            // The permission checks are left empty, so installing this manager changes nothing but
            // exiting.
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkPermission(Permission permission, Object context) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitTrapped();
            }
        });
    }

    @After
    @SuppressWarnings("removal")
    public void restore() {
        System.setSecurityManager(previous);
        // exitDialogConfirmsThroughChannelSdk switches the channel's own exit dialog on, and this
        // puts the default back for the next test.
        Platform.getInstance().setShowExitDialog(false);
    }

    /** Starts the app, with one meta-data value of the manifest replaced when key is not null. */
    private XGAppActivity start(String key, Object value) {
        // Edits, in place, the meta-data that Robolectric parsed from the manifest for the app's
        // package, so the activity built below reads the changed value during onCreate.
        Bundle metaData = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo("com.game.xg.sanguo").applicationInfo.metaData;
        // An Integer goes in with putInt, as a numeric android:value would be stored; any other
        // value with a key is stored as a String. With both key and value null, the manifest stays
        // as it is.
        if (value instanceof Integer) {
            metaData.putInt(key, (Integer) value);
        } else if (key != null) {
            metaData.putString(key, (String) value);
        }
        // setup runs create, start, postCreate, resume and visible, so everything onCreate starts
        // has run before start returns.
        return Robolectric.buildActivity(XGAppActivity.class).setup().get();
    }

    /**
     * All script strings sent so far, oldest first.
     */
    private static List<String> scripts() {
        return XGAppActivityTest.logs(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static String lastScript() {
        List<String> scripts = scripts();
        return scripts.get(scripts.size() - 1);
    }

    /**
     * Counts channel login calls, which User.login logs as the message "login".
     */
    private static int logins() {
        return Collections.frequency(XGAppActivityTest.logs(User.TAG), "login");
    }

    private static UserInfo user(String uid, String token, String userName) {
        UserInfo userInfo = new UserInfo();
        userInfo.setUID(uid);
        userInfo.setToken(token);
        userInfo.setUserName(userName);
        return userInfo;
    }

    @Test
    public void loginReportsUserAndRetriesOnFailure() {
        start(null, null);
        XGSDKManager.sdkLogin("");
        assertEquals(1, logins());

        // The user name's quote and backslash reach the script escaped.
        Platform.getInstance().getLoginNotifier().onSuccess(user("u1", "t1", "it's a\\b"));
        assertEquals(CALLBACK + "sdkLoginCallback('{\"code\":0,\"userId\":\"u1\",\"username\":\"it\\'s a\\\\\\\\b\",\"token\":\"t1\"}')",
                lastScript());

        int sent = scripts().size();
        // A success whose token is empty sends nothing to the script.
        Platform.getInstance().getLoginNotifier().onSuccess(user("u1", "", "name"));
        assertEquals(sent, scripts().size());

        // A failure and a cancel each send code -1 and start one more channel login, which takes
        // the count from 1 to 2 and then to 3.
        Platform.getInstance().getLoginNotifier().onFailed("-1", "failed");
        assertEquals(CALLBACK + "sdkLoginCallback('{\"code\":-1}')", lastScript());
        assertEquals(2, logins());
        Platform.getInstance().getLoginNotifier().onCancel();
        assertEquals(CALLBACK + "sdkLoginCallback('{\"code\":-1}')", lastScript());
        assertEquals(3, logins());
    }

    @Test
    public void loginIsNotRetriedOnTheTwoChannels() {
        start("game_channel_id", 26071849);
        Platform.getInstance().getLoginNotifier().onFailed("-1", "failed");
        assertEquals(CALLBACK + "sdkLoginCallback('{\"code\":-1}')", lastScript());

        // Each start registers fresh notifiers, so the cancel below goes to the adapter built for
        // the second channel id.
        start("game_channel_id", 10989844);
        Platform.getInstance().getLoginNotifier().onCancel();
        // The zero covers both starts: neither the failure on the first channel id nor the cancel
        // on the second started another login.
        assertEquals(0, logins());
    }

    @Test
    public void logoutAndAccountSwitchReachTheScript() {
        start(null, null);
        XGSDKManager.sdkLogout("");
        // User.logout reports success through the logout notifier at once, so the script hears
        // code 0 straight away.
        assertEquals(CALLBACK + "sdkLogoutCallback('{\"code\":0}')", lastScript());

        Platform.getInstance().getSwitchAccountNotifier().onSuccess(user("u2", "t2", "n2"));
        // The switch-account JSON lists username before userId, unlike the login result.
        assertEquals(CALLBACK + "sdkSwitchAccountCallback('{\"code\":0,\"username\":\"n2\",\"userId\":\"u2\",\"token\":\"t2\"}')",
                lastScript());
        Platform.getInstance().getSwitchAccountNotifier().onFailed("-1", "failed");
        // A failed account switch is reported through sdkLoginCallback, not
        // sdkSwitchAccountCallback.
        assertEquals(CALLBACK + "sdkLoginCallback('{\"code\":-1}')", lastScript());
    }

    @Test
    public void payHandsOnOrderAndReportsResult() {
        start(null, null);
        XGSDKManager.sdkPay("{\"orderId\":\"o1\",\"productName\":\"gems\",\"amount\":6,"
                + "\"userServer\":\"s1\",\"userRoleId\":\"r1\"}");

        // The JSON fields are mapped as follows: orderId goes to cpOrderID, productName to
        // goodsName, amount to the double amount, userServer to serverName and userRoleId to
        // gameRoleID. count stays 0, and goodsID and serverID are set to empty strings.
        OrderInfo order = Payment.getInstance().getOrderInfo();
        assertEquals("o1", order.getCpOrderID());
        assertEquals("gems", order.getGoodsName());
        assertEquals(6.0, order.getAmount(), 0);
        assertEquals(0, order.getCount());
        assertEquals("", order.getGoodsID());
        GameRoleInfo role = Payment.getInstance().getGameRoleInfo();
        assertEquals("s1", role.getServerName());
        assertEquals("r1", role.getGameRoleID());
        assertEquals("", role.getServerID());
        // Payment.pay reports every order as failed ("unpaid") as soon as it is called, so the
        // first result is code -1.
        assertEquals(CALLBACK + "sdkPayCallback('{\"code\":-1}')", lastScript());

        // Only this explicit success call turns the result into code 0.
        Platform.getInstance().getPayNotifier().onSuccess("o1", "gems", "");
        assertEquals(CALLBACK + "sdkPayCallback('{\"code\":0}')", lastScript());

        int sent = scripts().size();
        // Text that is not valid JSON is dropped without any script call.
        XGSDKManager.sdkPay("{not json");
        assertEquals(sent, scripts().size());
    }

    @Test
    public void submitInfoHandsOnRoleWithDefaults() {
        start(null, null);
        XGSDKManager.sdkSubmitInfo("{\"serverId\":\"7\",\"userRoleName\":\"\",\"partyRoleId\":\"\","
                + "\"partyRoleName\":\"\",\"isCreateRole\":true}");

        GameRoleInfo role = User.getInstance().getGameRoleInfo();
        assertEquals("7", role.getServerID());
        // Absent or empty fields get filled in. A missing serverName and an empty partyRoleName
        // become "default", and a missing userRoleId and an empty partyRoleId become "0". An empty
        // userRoleName stays empty.
        assertEquals("default", role.getServerName());
        assertEquals("", role.getGameRoleName());
        assertEquals("0", role.getGameRoleID());
        assertEquals("0", role.getPartyRoleId());
        assertEquals("default", role.getPartyRoleName());
        assertTrue(User.getInstance().isCreateRole());

        // Without isCreateRole in the JSON, the role is reported as not newly created.
        XGSDKManager.sdkSubmitInfo("{}");
        assertFalse(User.getInstance().isCreateRole());
    }

    @Test
    public void exitDialogConfirmsThroughChannelSdk() {
        XGAppActivity activity = start(null, null);
        // With the channel offering no exit dialog, the game shows its own AlertDialog.
        XGSDKManager.showExitGameDialog();

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ShadowAlertDialog shadow = shadowOf(dialog);
        // The title reads "Exit game" and the message asks whether to leave the game. The positive
        // button carries the cancel label and the neutral button carries the confirm label.
        assertEquals("退出游戏", shadow.getTitle().toString());
        assertEquals("确定要离开游戏吗？", shadow.getMessage().toString());
        assertEquals("取消", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals("确定", dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getText().toString());
        try {
            dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
            // Idling the main looper runs the work the click posted; the test fails if that work
            // returns without exiting.
            shadowOf(Looper.getMainLooper()).idle();
            fail("exit expected");
        } catch (ExitTrapped expected) {
            // The activity is already finishing by the time System.exit is reached.
            assertTrue(activity.isFinishing());
        }

        Platform.getInstance().setShowExitDialog(true);
        assertTrue(XGSDKManager.isSupportExitDialog());
        try {
            // Once the channel offers its own dialog, the game shows none: Sdk.exit reports
            // success through the exit notifier, and the exit follows at once.
            XGSDKManager.showExitGameDialog();
            fail("exit expected");
        } catch (ExitTrapped expected) {
            // No new dialog appeared; the latest is still the first one.
            assertEquals(dialog, ShadowAlertDialog.getLatestDialog());
        }
    }

    @Test
    public void extensionCallsNeedSupportedId() {
        start(null, null);
        Extend.getInstance().registerFunction(601, "true");
        Extend.getInstance().registerFunction(602, "false");
        // isInstallYapp passes on the registered result text, true for "true" and false for
        // "false", and it is false for an id that was never registered.
        assertTrue(XGSDKManager.isInstallYapp(601));
        assertFalse(XGSDKManager.isInstallYapp(602));
        assertFalse(XGSDKManager.isInstallYapp(603));

        XGSDKManager.OpenYapp(602, "p");
        XGSDKManager.OpenYapp(603, "q");
        // OpenYapp passed on id 602, which is registered even though its result is "false", and
        // dropped the call for the unregistered id 603.
        assertEquals(602, Extend.getInstance().getCalledId());
        assertEquals("p", Extend.getInstance().getCalledParams());
    }

    @Test
    public void initIsSkippedWithoutProductCodeAndFailureSendsBareCode() {
        start("ProductCode", "quick");
        // With ProductCode set to "quick", start sends nothing to the script, whereas the
        // unchanged manifest sends an init result.
        assertEquals(Collections.emptyList(), scripts());

        Platform.getInstance().getInitNotifier().onFailed("-2", "failed");
        // The init notifier is registered anyway, and a failure reaches the script as the bare
        // code in quotes, not as JSON.
        assertEquals(Collections.singletonList(CALLBACK + "sdkInitCallback('-2')"), scripts());
    }
}
