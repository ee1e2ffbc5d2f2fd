/*
 * Robolectric tests of what starting the activity does. logs(tag) turns ShadowLog's captured
 * messages for a tag into an ordered list, and XGSDKManagerTest reuses it to read the script and
 * channel call records.
 */
package com.game.xg.sanguo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.yisanyouxiaomi.Sdk;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class XGAppActivityTest {

    public static List<String> logs(String tag) {
        List<String> messages = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void startSendsChannelIdToScript() {
        Robolectric.buildActivity(XGAppActivity.class).setup();

        // With the manifest unchanged, the only script call during setup is a successful init
        // result that carries the channel id as a quoted string.
        assertEquals(Arrays.asList("XG.SDKCallback.instance.sdkInitCallback('{\"code\":0,\"channelId\":\"20001\"}')"),
                logs(Cocos2dxJavascriptJavaBridge.TAG));
        // The channel Sdk's init is logged together with the product code it was given.
        assertTrue(logs(Sdk.TAG).contains("init 60318024"));
    }

    @Test
    public void lifecycleReachesChannelSdk() {
        // setup covers create, start and resume, and the chained pause, stop and restart add the
        // other hooks, so each should appear in the channel Sdk's log.
        Robolectric.buildActivity(XGAppActivity.class).setup().pause().stop().restart();

        assertTrue(logs(Sdk.TAG).containsAll(Arrays.asList(
                "onCreate", "onStart", "onResume", "onPause", "onStop", "onRestart")));
    }
}
