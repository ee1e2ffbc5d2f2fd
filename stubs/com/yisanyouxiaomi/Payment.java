// Stand-in for the channel SDK's Payment (the channel's billing service is not rebuilt): keeps the
// order and answers unpaid. Only a test's own call to the PayNotifier reports a paid order.
package com.yisanyouxiaomi;

import android.app.Activity;

import com.yisanyouxiaomi.entity.GameRoleInfo;
import com.yisanyouxiaomi.entity.OrderInfo;

public class Payment {

    private static Payment instance = null;

    private OrderInfo orderInfo;
    private GameRoleInfo gameRoleInfo;

    public static Payment getInstance() {
        if (instance == null) {
            instance = new Payment();
        }
        return instance;
    }

    public void pay(Activity activity, OrderInfo orderInfo, GameRoleInfo gameRoleInfo) {
        this.orderInfo = orderInfo;
        this.gameRoleInfo = gameRoleInfo;
        Platform.getInstance().getPayNotifier().onFailed(orderInfo.getCpOrderID(), "unpaid",
                orderInfo.getExtrasParams());
    }

    public OrderInfo getOrderInfo() {
        return orderInfo;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }
}
