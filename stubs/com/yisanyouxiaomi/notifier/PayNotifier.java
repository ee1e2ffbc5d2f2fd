// Stand-in for the channel SDK's PayNotifier (the channel's sign-in and billing service is not rebuilt).
package com.yisanyouxiaomi.notifier;

public interface PayNotifier {

    void onSuccess(String order, String productId, String customInfo);

    void onCancel(String order);

    void onFailed(String order, String desc, String customInfo);
}
