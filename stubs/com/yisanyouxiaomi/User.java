// Stand-in for the channel SDK's User (the channel's sign-in service is not rebuilt): login only
// logs under TAG, and the result comes from whoever calls the LoginNotifier; logout succeeds.
package com.yisanyouxiaomi;

import android.app.Activity;
import android.util.Log;

import com.yisanyouxiaomi.entity.GameRoleInfo;

public class User {

    public static final String TAG = "ChannelUser";

    private static User instance = null;

    private GameRoleInfo gameRoleInfo;
    private boolean isCreateRole;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        Log.d(TAG, "login");
    }

    public void logout(Activity activity) {
        Log.d(TAG, "logout");
        Platform.getInstance().getLogoutNotifier().onSuccess();
    }

    public void setGameRoleInfo(Activity activity, GameRoleInfo gameRoleInfo, boolean isCreateRole) {
        this.gameRoleInfo = gameRoleInfo;
        this.isCreateRole = isCreateRole;
    }

    public GameRoleInfo getGameRoleInfo() {
        return gameRoleInfo;
    }

    public boolean isCreateRole() {
        return isCreateRole;
    }
}
