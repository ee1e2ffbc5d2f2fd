// Stand-in for the channel SDK's ExitNotifier (the channel's sign-in and billing service is not rebuilt).
package com.yisanyouxiaomi.notifier;

public interface ExitNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
