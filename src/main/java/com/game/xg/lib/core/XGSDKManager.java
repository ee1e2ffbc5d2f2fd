/*
 * Gives the script static entry points into the channel adapter. init stores one XGSDKInterface in
 * a static field, and every other method passes its arguments straight to that object and returns
 * its answer unchanged. init must run first: before it, or after init with null, every other call
 * throws a NullPointerException. A later init replaces the adapter for all further calls.
 */
package com.game.xg.lib.core;

import android.content.Context;
import android.util.Log;

import com.game.xg.lib.XGLogger;

/**
 * The game's script reaches Java only through static methods (jsb.reflection.callStaticMethod);
 * each one here hands the call on to the registered XGSDKInterface.
 */
public class XGSDKManager {

    /**
     * Written only by init and read by every forwarding method, so all script calls reach the most
     * recently registered adapter.
     */
    private static XGSDKInterface sdkInterface = null;

    public static void init(XGSDKInterface sdk, Context context) {
        Log.d(XGLogger.Tag, "XGSDKManager init");
        sdkInterface = sdk;
    }

    public static void sdkInit(String params) {
        sdkInterface.sdkInit(params);
    }

    public static void sdkLogin(String params) {
        sdkInterface.sdkLogin(params);
    }

    public static void sdkLogout(String params) {
        sdkInterface.sdkLogout(params);
    }

    public static void sdkPay(String json) {
        sdkInterface.sdkPay(json);
    }

    public static void sdkSubmitInfo(String json) {
        sdkInterface.sdkSubmitInfo(json);
    }

    public static void showAccountCenter() {
        sdkInterface.showAccountCenter();
    }

    public static void showExitGameDialog() {
        sdkInterface.showExitGameDialog();
    }

    public static void showServiceDialog() {
        sdkInterface.showServiceDialog();
    }

    public static boolean isSupportAccountCenter() {
        return sdkInterface.isSupportAccountCenter();
    }

    public static boolean isSupportExitDialog() {
        return sdkInterface.isSupportExitDialog();
    }

    public static boolean isInstallYapp(int id) {
        return sdkInterface.isInstallYapp(id);
    }

    public static void OpenYapp(int id, String params) {
        sdkInterface.OpenYapp(id, params);
    }
}
