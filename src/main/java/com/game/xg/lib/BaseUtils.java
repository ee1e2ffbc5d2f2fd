/*
 * Reads one manifest meta-data entry of the running app as text and returns an empty string, never
 * null, when the entry, the whole meta-data bundle or the package lookup is missing.
 */
package com.game.xg.lib;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

public class BaseUtils {

    /**
     * 读取 application 的 meta-data，没有时返回 ""
     */
    public static String getMetaValue(Context context, String name) {
        try {
            // Without the GET_META_DATA flag, the returned ApplicationInfo carries no metaData
            // bundle, so every key would come back empty.
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = applicationInfo.metaData;
            // A numeric android:value is stored as an Integer, so it is read with get, not
            // getString. Example: "20001" comes back as the text 20001.
            Object value = metaData == null ? null : metaData.get(name);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // A failed package lookup is logged with the key and then treated like a missing
            // entry.
            Log.e(XGLogger.Tag, "BaseUtils getMetaValue failed:" + name, e);
            return "";
        }
    }
}
