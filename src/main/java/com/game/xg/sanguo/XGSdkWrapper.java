/*
 * Bridges a Cocos2d-x JavaScript game to a channel SDK for init, login, account switching, logout,
 * payment, role reporting and exit. initWithActivity must run first: it stores the activity
 * weakly, registers the init, login, logout, switch-account, pay and exit notifiers, and then
 * starts SDK init from manifest metadata. Requests from the game run SDK calls on the UI thread.
 * The notifiers turn most outcomes into small JSON strings with a code of 0 or -1 and pass them to
 * the matching sdk*Callback method. Those methods move to the GL thread and evaluate
 * XG.SDKCallback.instance.<name>('<json>') through the JavaScript bridge, while activity lifecycle
 * events are forwarded to the SDK.
 */
package com.game.xg.sanguo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.game.xg.lib.BaseUtils;
import com.game.xg.lib.R;
import com.game.xg.lib.XGLogger;
import com.game.xg.lib.core.XGSDKInterface;
import com.game.xg.lib.core.XGSDKManager;
import com.yisanyouxiaomi.BaseCallBack;
import com.yisanyouxiaomi.Extend;
import com.yisanyouxiaomi.Payment;
import com.yisanyouxiaomi.Platform;
import com.yisanyouxiaomi.Sdk;
import com.yisanyouxiaomi.User;
import com.yisanyouxiaomi.entity.GameRoleInfo;
import com.yisanyouxiaomi.entity.OrderInfo;
import com.yisanyouxiaomi.entity.UserInfo;
import com.yisanyouxiaomi.notifier.ExitNotifier;
import com.yisanyouxiaomi.notifier.InitNotifier;
import com.yisanyouxiaomi.notifier.LoginNotifier;
import com.yisanyouxiaomi.notifier.LogoutNotifier;
import com.yisanyouxiaomi.notifier.PayNotifier;
import com.yisanyouxiaomi.notifier.SwitchAccountNotifier;

import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton reached through getInstance, and also registered with XGSDKManager as the
 * XGSDKInterface implementation in init.
 */
public class XGSdkWrapper implements XGSDKInterface {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static XGSdkWrapper instance = null;

    /**
     * Weak so the static singleton does not hold the activity itself; it stays null until
     * initWithActivity, so any getActivity call before then throws NullPointerException.
     */
    private WeakReference<XGAppActivity> activityRef = null;
    private Bundle savedBundle;

    /**
     * Registers the SDK notifiers; initWithActivity calls it before initSdk so the init outcome
     * already has a listener when the SDK reports it.
     */
    private void setupNotifiers() {
        // Read once and captured by the login notifier to decide whether a failed or cancelled
        // login starts another login.
        final String channelId= BaseUtils.getMetaValue(getActivity(),"game_channel_id");
        Platform.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                Log.d(XGLogger.Tag, "渠道初始化成功回调");

                // After a successful init, extension function 500 is called only if the platform
                // reports it supported, and its reply is only logged.
                if (Extend.getInstance().isFunctionSupported(500)) {

                    Extend.getInstance().callFunctionWithParamsCallBack(getActivity(), 500, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... obj) {
                            // A usable reply is exactly one String argument; anything else is
                            // logged as an error.
                            if (obj != null && obj.length ==1 && obj[0] instanceof String) {
                                Log.d(XGLogger.Tag,"华为相关接口---" + obj[0]);
                            }else {
                                //返回数据获取失败，请检查代码
                                Log.e(XGLogger.Tag,"华为相关接口---获取信息失败");
                            }
                        }

                        @Override
                        public void onFailed(Object... obj) {
                            //接口调用失败，请检查代码
                            Log.e(XGLogger.Tag,"华为相关接口---onFailed");
                        }
                    });
                }

                // Init success reaches the game through reportChannelId, which adds the channel id
                // to the payload.
                reportChannelId();
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.d(XGLogger.Tag, "渠道初始化失败回调" + code);
                Log.d(XGLogger.Tag, "渠道初始化失败回调\n" + msg);
                // Unlike the success path, the raw code string itself is passed as the init
                // callback argument rather than a JSON object.
                sdkInitCallback(code);
            }
        });

        Platform.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(XGLogger.Tag, "登陆成功");

                if (userInfo != null) {
                    String uid = userInfo.getUID();
                    String token = userInfo.getToken();
                    String userName  = userInfo.getUserName();

                    Log.w(XGLogger.Tag, "sdk登录成功,userid = " + uid + "，userName = " + userInfo.getUserName());

                    // A callback reaches the game only when both token and uid are non-empty; a
                    // null userInfo or a blank token or uid sends no login callback at all.
                    if (null != token && !token.equals("") && null != uid && !uid.equals("")) {
                        try {
                            // Payload holds code 0 plus userId, username and token.
                            JSONObject object = new JSONObject();
                            object.put("code", 0);
                            object.put("userId", uid);
                            object.put("username", userName);
                            object.put("token", token);

                            sdkLoginCallback(object.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.e(XGLogger.Tag, "sdk登录回调：登录失败");
                Log.e(XGLogger.Tag, "sdk登录回调：登录失败message\n" + code);
                Log.e(XGLogger.Tag, "sdk登录回调：登录失败trace\n" + msg);

                // Failure and cancel both report {"code":-1}, without the SDK's code or message.
                JSONObject object = new JSONObject();
                try {
                    object.put("code", -1);
                    sdkLoginCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                //这两个渠道不自动重新登录
                if (!channelId.equals("26071849") && !channelId.equals("10989844")) {
                    Log.d(XGLogger.Tag, "re-login");
                    sdkLogin(null);
                }

            }

            @Override
            public void onCancel() {
                Log.e(XGLogger.Tag, "sdk登录回调：登录取消");
                JSONObject object = new JSONObject();
                try {
                    object.put("code", -1);
                    sdkLoginCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (!channelId.equals("26071849") && !channelId.equals("10989844")) {
                    Log.d(XGLogger.Tag, "re-login");
                    sdkLogin(null);
                }
            }
        });

        // Only logout success reaches the game; a failed logout is just logged.
        Platform.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.i(XGLogger.Tag, "sdk注销回调：注销成功");
                notifyLogoutSuccess();
            }

            @Override
            public void onFailed(String code, String msg) {
                Log.i(XGLogger.Tag, "sdk注销回调：注销失败");
            }
        });

        // Cancel is only logged, failure is reported through the login callback with code -1, and
        // success goes to the switch-account callback.
        Platform.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {
                Log.e(XGLogger.Tag, "切换帐号switchaccount取消");
            }
            @Override
            public void onFailed(String code, String msg) {
                Log.e(XGLogger.Tag, "切换帐号switchaccount失败");
                JSONObject object = new JSONObject();
                try {
                    object.put("code", -1);
                    sdkLoginCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.e(XGLogger.Tag, "切换帐号switchaccount成功");
                if(userInfo!=null){
                    String uid = userInfo.getUID();
                    String token = userInfo.getToken();
                    String userName  = userInfo.getUserName();

                    Log.w(XGLogger.Tag, "sdk登录成功,userid = " + uid + "，userName = " + userInfo.getUserName());

                    // Same non-empty token and uid rule as login success; otherwise no callback is
                    // sent.
                    if(null != token &&!token.equals("")
                            &&null != uid && !uid.equals("")
                            ){
                        try {
                            JSONObject object = new JSONObject();
                            object.put("code", 0);
                            object.put("username", userName);
                            object.put("userId", uid);
                            object.put("token", token);

                            sdkSwitchAccountCallback(object.toString());
                        } catch (JSONException jsonException) {
                            jsonException.printStackTrace();
                        }
                    }
                }
            }
        });

        // Payment outcomes reduce to a code: success sends 0, failure and cancel both send -1, and
        // order, product and custom info are not passed on to the game.
        Platform.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String order, String productid,String custominfo) {

                try {
                    JSONObject object = new JSONObject();
                    Log.i(XGLogger.Tag, "sdk支付回调：支付成功");
                    object.put("code", 0);
                    sdkPayCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailed(String order, String desc,String custominfo) {
                Log.e(XGLogger.Tag, "sdk支付回调：支付失败");
                try {

                    JSONObject object = new JSONObject();
                    Log.i(XGLogger.Tag, "sdk支付回调：支付失败");
                    object.put("code", -1);
                    sdkPayCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String order) {
                Log.e(XGLogger.Tag, "sdk支付回调：支付取消");
                try {
                    JSONObject object = new JSONObject();
                    Log.i(XGLogger.Tag, "sdk支付回调：支付取消");
                    object.put("code", -1);
                    sdkPayCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });

        // Reached after Sdk.exit once the SDK confirms exit; a failed exit does nothing, so the
        // game keeps running.
        Platform.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {

                getActivity().finish();
                // finish alone leaves the process alive; System.exit ends it right after.
                System.exit(0);
            }
            @Override
            public void onFailed(String code, String msg) {

            }
        });
    }

    /**
     * Starts SDK init on the UI thread from the ProductCode and ProductKey manifest metadata.
     */
    private void initSdk() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                String code = BaseUtils.getMetaValue(getActivity(),"ProductCode");
                String key = BaseUtils.getMetaValue(getActivity(),"ProductKey");

                // Every "quick" substring is removed, so "quick123" becomes "123".
                String pcode = code.replace("quick","");
                String pKey = key.replace("quick","");

                // If either value ends up empty, init is skipped and no init callback, success or
                // failure, is ever sent to the game.
                if(TextUtils.isEmpty(pcode) ||  TextUtils.isEmpty(pKey)){

                    return;
                }
                Log.d(XGLogger.Tag, "初始化参数pcode----" + pcode);
                Log.d(XGLogger.Tag, "初始化参数pKey----" + pKey);

                // The outcome arrives through the InitNotifier registered in setupNotifiers.
                Sdk.getInstance().init(getActivity(),pcode,pKey);
            }
        });
    }

    /**
     * 初始化成功后，将渠道号回调给游戏
     */
    private void reportChannelId(){
        //获取渠道标识
        PackageManager packageManager = getActivity().getPackageManager();

        // The lookup result is not used; if it throws NameNotFoundException the catch below logs
        // it and no init callback is sent.
        try {
            packageManager.getApplicationInfo(getActivity().getPackageName(),PackageManager.GET_META_DATA);

            String channelId = BaseUtils.getMetaValue(getActivity(),"game_channel_id");

            // Metadata "quick10001" is reported as channelId "10001".
            channelId = channelId.replace("quick","");

            Log.d(XGLogger.Tag, "ChannelId:" + channelId);
            // Both branches send the same {"code":0,"channelId":...} payload to sdkInitCallback.
            if (null != channelId) {
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", 0);
                    object.put("channelId", channelId);

                    sdkInitCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    JSONObject object = new JSONObject();
                    object.put("code", 0);
                    object.put("channelId", channelId);

                    sdkInitCallback(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends {"code":0} to the game's logout callback; only the logout notifier's success handler
     * calls it.
     */
    private void notifyLogoutSuccess() {

        try {
            JSONObject object = new JSONObject();
            object.put("code", 0);

            sdkLogoutCallback(object.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static XGSdkWrapper getInstance() {
        if (instance == null) {
            instance = new XGSdkWrapper();
        }
        return instance;
    }

    /**
     * 转义后放入 JS 单引号字符串中
     */
    private static String escapeForJs(String value) {
        // Null passes through; String.format then prints it as the text null inside the quotes.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first so the backslashes added for quotes and line breaks are
        // not doubled again; a'b\c becomes a\'b\\c.
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }

    /**
     * Runs extension function id with params on the UI thread; an unsupported id is dropped with
     * no callback.
     */
    @Override
    public void OpenYapp(final int id, final String params) {
        Log.d(XGLogger.Tag, "XGSDKWrapper OpenYapp, get id:" + id);
        Log.d(XGLogger.Tag, "XGSDKWrapper OpenYapp, get params:" + params);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Support is checked at run time on the UI thread, not when the request arrives.
                if (Extend.getInstance().isFunctionSupported(id)) {

                    Extend.getInstance().callFunctionWithParams(getActivity(), id, params);
                }
            }
        });
    }

    /**
     * Uses the SDK's own exit flow when the platform provides an exit dialog; otherwise asks
     * through a local dialog first.
     */
    public void showExitDialog() {
        boolean supportsExitDialog = isSupportExitDialog();
        Log.d(XGLogger.Tag, "isSupportExitDialog():" + supportsExitDialog);
        if (supportsExitDialog) {
            Sdk.getInstance().exit(getActivity());
        } else {
            Log.d(XGLogger.Tag, "show custom exit alert dialog!");
            // The dialog cannot be dismissed by back or an outside touch; the positive button,
            // labelled cancel, only closes it, and the neutral button, labelled ok, starts
            // Sdk.exit.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.text_exit_game);
            builder.setMessage(R.string.text_exit_game_desc);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.text_button_cancel, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            builder.setNeutralButton(R.string.text_button_ok, new DialogInterface
                    .OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Actual shutdown happens later in the ExitNotifier success handler.
                    Sdk.getInstance().exit(getActivity());
                }
            });
            builder.show();
        }
    }

    /**
     * Returns null once the weakly held activity has been garbage collected.
     */
    public XGAppActivity getActivity() {
        return activityRef.get();
    }

    /**
     * Must run before any other wrapper call that touches the activity. The weak reference is
     * stored first because setupNotifiers and initSdk both call getActivity, and notifiers are
     * registered before initSdk so the init outcome has a listener.
     */
    public void initWithActivity(XGAppActivity activity) {
        Log.d(XGLogger.Tag, "XGSDKWrapper init");

        activityRef = new WeakReference<XGAppActivity>(activity);
        // Portrait orientation is declared to the platform before the SDK's onCreate.
        Platform.getInstance().setIsLandScape(false);
        Sdk.getInstance().onCreate(activity);
        setupNotifiers();
        initSdk();
    }

    /**
     * Only registers this wrapper with XGSDKManager; the SDK setup itself happens in
     * initWithActivity.
     */
    @Override
    public void init(Context context) {
        XGSDKManager.init(this, context);
    }

    @Override
    public boolean isInstallYapp(int id) {

        Log.d(XGLogger.Tag, "XGSDKWrapper isInstallYapp ,channleid:" + id);

        // Returns true only if the function is supported and its reply is exactly "true"; any
        // other reply, such as "false" or "", gives false.
        if (Extend.getInstance().isFunctionSupported(id)) {

            String result = Extend.getInstance().callFunction(getActivity(), id);
            Log.i(XGLogger.Tag, "get return value:" + result);

            if (result.equals("true") && !TextUtils.isEmpty(result)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isSupportAccountCenter() {
        // Account center is reported as unsupported in every case.
        return false;
    }

    /**
     * showExitDialog uses this to choose between the SDK's exit flow and the local dialog.
     */
    @Override
    public boolean isSupportExitDialog() {
        return Platform.getInstance().isShowExitDialog();
    }

    public void handleLowMemory() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onLowMemory");
    }

    public void setSavedBundle(Bundle bundle) {
        savedBundle = bundle;
    }

    /**
     * Forwards activity results so SDK screens started for a result receive them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onActivityResult");
        Sdk.getInstance().onActivityResult(getActivity(), requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onBackPressed");
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onConfigurationChanged");

    }

    /**
     * The process ends here right after the SDK is told about destruction.
     */
    @Override
    public void onDestroy() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onDestroy");
        Sdk.getInstance().onDestroy(getActivity());
        System.exit(0);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onNewIntent");
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void onPause() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onPause");
        Sdk.getInstance().onPause(getActivity());
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onRequestPermissionsResult");
    }

    @Override
    public void onRestart() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onRestart");
        Sdk.getInstance().onRestart(getActivity());
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onRestoreInstanceState");
    }

    @Override
    public void onResume() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onResume");
        Sdk.getInstance().onResume(getActivity());
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(XGLogger.Tag, "XGSDKWrapper onSaveInstanceState");
    }

    @Override
    public void onStart() {
        Sdk.getInstance().onStart(getActivity());
        Log.d(XGLogger.Tag, "XGSDKWrapper onStart");

    }

    @Override
    public void onStop() {
        Log.d(XGLogger.Tag, "XGSDKWrapper onStop");
        Sdk.getInstance().onStop(getActivity());

    }

    /**
     * Only logs; SDK init is started by initWithActivity instead.
     */
    @Override
    public void sdkInit(final String params) {
        Log.d(XGLogger.Tag, "XGSDKWrapper sdkInit");
    }

    /**
     * Receives JSON from reportChannelId on success, or the raw failure code from the init
     * notifier.
     */
    @Override
    public void sdkInitCallback(final String result) {

        // Calls into the JavaScript bridge are made on the GL thread, where the Cocos2d-x JS
        // engine runs; every *Callback method here follows this pattern.
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper sdkInitCallback:" + result);
                // Result {"code":0,"channelId":"10001"} becomes
                // XG.SDKCallback.instance.sdkInitCallback('{"code":0,"channelId":"10001"}').
                String script = String.format("XG.SDKCallback.instance.sdkInitCallback('%s')",
                        escapeForJs(result));
                Log.d(XGLogger.Tag, "SDKCallback script:" + script);

                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Opens the SDK login on the UI thread; params is ignored, so the notifiers' own re-login call
     * passes null, and the result arrives through the LoginNotifier.
     */
    @Override
    public void sdkLogin(String params) {
        Log.d(XGLogger.Tag, "XGSDKWrapper sdkLogin");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().login(getActivity());
            }
        });
    }

    /**
     * Receives JSON from the login notifier and from switch-account failure.
     */
    @Override
    public void sdkLoginCallback(final String result) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper sdkLoginCallback:" + result);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("XG" +
                                ".SDKCallback.instance.sdkLoginCallback('%s')",
                        escapeForJs(result)));
            }
        });
    }

    /**
     * The result arrives through the LogoutNotifier, and only success reaches the game.
     */
    @Override
    public void sdkLogout(String params) {
        Log.d(XGLogger.Tag, "XGSDKWrapper sdkLogout");
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                User.getInstance().logout(getActivity());
            }
        });
    }

    @Override
    public void sdkLogoutCallback(final String result) {
            getActivity().runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(XGLogger.Tag, "XGSDKWrapper sdkLogoutCallback:" + result);
                    Cocos2dxJavascriptJavaBridge.evalString(String.format("XG" +
                                    ".SDKCallback.instance.sdkLogoutCallback('%s')",
                            escapeForJs(result)));
                }
            });

    }

    /**
     * Expects a JSON object with role and order fields; the outcome arrives later through the
     * PayNotifier.
     */
    @Override
    public void sdkPay(final String json) {
        Log.d(XGLogger.Tag, "XGSDKWrapper sdkPay:" + json);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Malformed JSON throws here and is caught below, so no payment starts and no
                    // pay callback is sent.
                    JSONObject object = new JSONObject(json);

                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    // Missing role keys become empty strings.
                    gameRoleInfo.setServerID(object.optString("serverId", ""));
                    gameRoleInfo.setServerName(object.optString("userServer", ""));
                    gameRoleInfo.setGameRoleName(object.optString("userRoleName", ""));
                    gameRoleInfo.setGameRoleID(object.optString("userRoleId", ""));
                    gameRoleInfo.setGameUserLevel(object.optString("userLevel", ""));
                    gameRoleInfo.setVipLevel(object.optString("vipLevel", ""));
                    gameRoleInfo.setGameBalance(object.optString("balance", ""));
                    gameRoleInfo.setPartyName(object.optString("partyName", ""));
                    gameRoleInfo.setRoleCreateTime(object.optString("createTime", ""));

                    OrderInfo orderInfo = new OrderInfo();
                    orderInfo.setCpOrderID(object.optString("orderId", ""));
                    orderInfo.setGoodsName(object.optString("productName", ""));
                    // Missing count becomes 0 and missing amount 0.0; {"orderId":"A1","amount":6}
                    // gives count 0 and amount 6.0.
                    orderInfo.setCount(object.optInt("count", 0));
                    orderInfo.setAmount(object.optDouble("amount", 0));
                    orderInfo.setGoodsID(object.optString("productId", ""));
                    orderInfo.setGoodsDesc(object.optString("productDesc", ""));
                    orderInfo.setExtrasParams(object.optString("extrasParams", ""));

                    Payment.getInstance().pay(getActivity(), orderInfo, gameRoleInfo);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sdkPayCallback(final String result) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper sdkPayCallback:" + result);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("XG.SDKCallback.instance" +
                        ".sdkPayCallback('%s')", escapeForJs(result)));
            }
        });
    }

    /**
     * Reports role data to the SDK on the UI thread; its keys differ from sdkPay's (serverName,
     * userRoleLevel and userRoleBalance here), and missing keys default to "0" or "default".
     */
    @Override
    public void sdkSubmitInfo(final String json) {
        Log.d(XGLogger.Tag, "XGSDKWrapper sdkSubmitInfo:" + json);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JSONObject object = new JSONObject(json);
                    GameRoleInfo gameRoleInfo = new GameRoleInfo();
                    gameRoleInfo.setServerID(object.optString("serverId", "0"));
                    gameRoleInfo.setServerName(object.optString("serverName", "default"));
                    gameRoleInfo.setGameRoleName(object.optString("userRoleName", "default"));
                    gameRoleInfo.setGameRoleID(object.optString("userRoleId", "0"));
                    gameRoleInfo.setGameBalance(object.optString("userRoleBalance", "0"));
                    gameRoleInfo.setVipLevel(object.optString("vipLevel", "default"));
                    gameRoleInfo.setGameUserLevel(object.optString("userRoleLevel", "0"));
                    gameRoleInfo.setPartyName(object.optString("partyName", "default"));
                    gameRoleInfo.setRoleCreateTime(object.optString("roleCreateTime", "default"));
                    gameRoleInfo.setPartyId(object.optString("partyId", ""));
                    gameRoleInfo.setGameRoleGender(object.optString("gameRoleGender", "0"));
                    gameRoleInfo.setGameRolePower(object.optString("gameRolePower", "0"));
                    // optString returns a value that is present but empty as it stands, so these
                    // two fields also map an empty string to their default; "partyRoleId":""
                    // becomes "0".
                    String partyRoleId = object.optString("partyRoleId","0");
                    gameRoleInfo.setPartyRoleId(TextUtils.isEmpty(partyRoleId) ? "0" : partyRoleId);
                    String partyRoleName = object.optString("partyRoleName","default");
                    gameRoleInfo.setPartyRoleName(TextUtils.isEmpty(partyRoleName) ? "default" : partyRoleName);
                    gameRoleInfo.setProfessionId(object.optString("professionId", "0"));
                    gameRoleInfo.setProfession(object.optString("profession", "default"));
                    // The friend list is always the fixed text 无.
                    gameRoleInfo.setFriendlist("无");

                    // isCreateRole, default false, becomes the flag passed to setGameRoleInfo; the
                    // two branches differ only in that value.
                    boolean isCreate = object.optBoolean("isCreateRole", false);
                    Log.d(XGLogger.Tag, "判断是否创建：" + isCreate);
                    if (isCreate) {
                        User.getInstance().setGameRoleInfo(getActivity(), gameRoleInfo, true);
                    } else {
                        User.getInstance().setGameRoleInfo(getActivity(), gameRoleInfo, false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void sdkSubmitInfoCallback(final String result) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper sdkSubmitInfoCallback:" + result);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("XG.SDKCallback.instance" +
                                ".sdkSubmitInfoCallback('%s')",
                        escapeForJs(result)));
            }
        });
    }

    /**
     * Receives switch-account success JSON from the SwitchAccountNotifier.
     */
    @Override
    public void sdkSwitchAccountCallback(final String result) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper sdkSwitchAccountCallback:" + result);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("XG" +
                                ".SDKCallback.instance.sdkSwitchAccountCallback('%s')",
                        escapeForJs(result)));
            }
        });
    }

    @Override
    public void showAccountCenter() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                isSupportAccountCenter();
            }
        });
    }

    /**
     * Takes the same path as showExitDialog.
     */
    @Override
    public void showExitGameDialog() {
        showExitDialog();
    }

    @Override
    public void showServiceDialog() {

    }

    /**
     * The JavaScript method called here is onShowServiceDialogCallback, not
     * showServiceDialogCallback.
     */
    @Override
    public void showServiceDialogCallback(final String result) {
        getActivity().runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Log.d(XGLogger.Tag, "XGSDKWrapper showServiceDialogCallback:" + result);
                Cocos2dxJavascriptJavaBridge.evalString(String.format("XG.SDKCallback.instance" +
                        ".onShowServiceDialogCallback('%s')", escapeForJs(result)));
            }
        });
    }
}
