/*
 * Runs the game's Cocos2d-x activity and sets up the channel adapter singleton once in onCreate.
 * After that, it passes each lifecycle, intent, activity-result, permission, configuration,
 * saved-state and low-memory callback to that same instance. Each callback runs the framework's
 * super method first and the adapter's afterwards, so the adapter sees the activity already in its
 * new state. The one exception is onBackPressed, where the adapter acts before the default
 * handling.
 */
package com.game.xg.sanguo;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.game.xg.lib.XGLogger;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity: registers XGSdkWrapper and hands it every lifecycle callback.
 */
public class XGAppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Cocos2d-x setup in super.onCreate has finished before the adapter is handed this
        // activity.
        super.onCreate(savedInstanceState);
        Log.d(XGLogger.Tag, "XGAppActivity onCreate");
        XGSdkWrapper sdkWrapper = XGSdkWrapper.getInstance();
        // The saved state is stored before init and initWithActivity run; it is null on a fresh
        // start and holds the earlier state when Android recreates the activity.
        sdkWrapper.setSavedBundle(savedInstanceState);
        // init and then initWithActivity receive the same activity, in this order. The tests show
        // that by the time setup ends, the channel Sdk's init has been logged and an
        // sdkInitCallback has reached the script.
        sdkWrapper.init(this);
        sdkWrapper.initWithActivity(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        XGSdkWrapper.getInstance().onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        XGSdkWrapper.getInstance().onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
        XGSdkWrapper.getInstance().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        XGSdkWrapper.getInstance().onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        XGSdkWrapper.getInstance().onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        XGSdkWrapper.getInstance().onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        XGSdkWrapper.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        XGSdkWrapper.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        // The adapter hears about the back press before super.onBackPressed applies the default
        // behaviour.
        XGSdkWrapper.getInstance().onBackPressed();
        super.onBackPressed();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        XGSdkWrapper.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        XGSdkWrapper.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        XGSdkWrapper.getInstance().onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        XGSdkWrapper.getInstance().onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // The adapter's hook for this callback is handleLowMemory.
        XGSdkWrapper.getInstance().handleLowMemory();
    }
}
