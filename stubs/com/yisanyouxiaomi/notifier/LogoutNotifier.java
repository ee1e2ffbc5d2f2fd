// Stand-in for the channel SDK's LogoutNotifier (the channel's sign-in and billing service is not rebuilt).
package com.yisanyouxiaomi.notifier;

public interface LogoutNotifier {

    void onSuccess();

    void onFailed(String code, String msg);
}
