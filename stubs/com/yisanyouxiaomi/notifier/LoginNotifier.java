// Stand-in for the channel SDK's LoginNotifier (the channel's sign-in and billing service is not rebuilt).
package com.yisanyouxiaomi.notifier;

import com.yisanyouxiaomi.entity.UserInfo;

public interface LoginNotifier {

    void onSuccess(UserInfo userInfo);

    void onCancel();

    void onFailed(String code, String msg);
}
