/*
 * Declares what a channel SDK adapter must offer the game. It has the Activity lifecycle hooks and
 * requests from the script, which carry plain or JSON string parameters. It has yes-or-no queries
 * about optional features such as an account center, an exit dialog or an extension id. It has
 * callback methods that each take a result string, one per request plus sdkSwitchAccountCallback
 * for an account change that the channel starts. The tests expect each result to reach the script
 * as a call of the same-named method on XG.SDKCallback.instance, for example
 * sdkPayCallback('{"code":0}').
 */
package com.game.xg.lib.core;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface XGSDKInterface {

    void init(Context context);

    boolean isInstallYapp(int id);

    boolean isSupportAccountCenter();

    boolean isSupportExitDialog();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onBackPressed();

    void onConfigurationChanged(Configuration configuration);

    void onDestroy();

    void onNewIntent(Intent intent);

    void onPause();

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    void onRestart();

    void onRestoreInstanceState(Bundle savedInstanceState);

    void onResume();

    void onSaveInstanceState(Bundle outState);

    void onStart();

    void onStop();

    void sdkInit(String params);

    void sdkInitCallback(String result);

    void sdkLogin(String params);

    void sdkLoginCallback(String result);

    void sdkLogout(String params);

    void sdkLogoutCallback(String result);

    void sdkPay(String json);

    void sdkPayCallback(String result);

    void sdkSubmitInfo(String json);

    void sdkSubmitInfoCallback(String result);

    void sdkSwitchAccountCallback(String result);

    void showAccountCenter();

    void showExitGameDialog();

    void showServiceDialog();

    void showServiceDialogCallback(String result);

    void OpenYapp(int id, String params);
}
