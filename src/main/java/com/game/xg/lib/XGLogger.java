/*
 * Holds the one Android log tag that the SDK glue code writes under.
 */
package com.game.xg.lib;

public class XGLogger {

    public static final String Tag = "XGSDK";
}
