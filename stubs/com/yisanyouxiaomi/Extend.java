// Stand-in for the channel SDK's Extend (the channel's service is not rebuilt): it supports no
// function until a test registers one with its result.
package com.yisanyouxiaomi;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class Extend {

    private static Extend instance = null;

    private final Map<Integer, String> functions = new HashMap<Integer, String>();
    private int calledId;
    private String calledParams;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public void registerFunction(int funcType, String result) {
        functions.put(funcType, result);
    }

    public boolean isFunctionSupported(int funcType) {
        return functions.containsKey(funcType);
    }

    public String callFunction(Activity activity, int funcType) {
        return functions.get(funcType);
    }

    public void callFunctionWithParams(Activity activity, int funcType, String params) {
        calledId = funcType;
        calledParams = params;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int funcType, BaseCallBack callBack) {
        callBack.onSuccess(functions.get(funcType));
    }

    public int getCalledId() {
        return calledId;
    }

    public String getCalledParams() {
        return calledParams;
    }
}
