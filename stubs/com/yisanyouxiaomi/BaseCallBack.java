// Stand-in for the channel SDK's BaseCallBack (the channel's sign-in and billing service is not rebuilt).
package com.yisanyouxiaomi;

public interface BaseCallBack {

    void onSuccess(Object... obj);

    void onFailed(Object... obj);
}
