/*
 * Builds the intent action strings that VpnServiceLauncher puts on intents for the
 * TrafficInterceptorManager service. Each action is the calling app's package name, then
 * ".ServiceActions", then a fixed suffix, so the actions differ from one package to another; for a
 * package "app.demo", connectAction yields "app.demo.ServiceActions.CONNECT". Sender and receiver
 * must build each string the same way, including the leading underscore that most suffixes carry
 * and a few do not.
 */
package app.service;

import android.content.Context;

public class ServiceActions {
    public static String connectAction(Context ctx) {
        return ctx.getPackageName() + ".ServiceActions.CONNECT";
    }

    public static String disconnectAction(Context ctx) {
        return ctx.getPackageName() + ".ServiceActions.DISCONNECT";
    }

    public static String getSafeDnsStatusAction(Context ctx) {
        // This suffix starts with "ACTION_" and has no leading underscore, like setSafeDnsAction
        // and restartAction, so it never equals a "._ACTION_" string with the same words.
        return ctx.getPackageName() + ".ServiceActions" + ".ACTION_GET_SAFE_DNS_STATUS";
    }

    public static String saseStatusResultAction(Context context) {
        // VpnServiceLauncher.getSaseStatus sends this "_RESULT" action as its request, so both
        // sides must agree on this exact string.
        return context.getPackageName() + ".ServiceActions" + "._ACTION_GET_SASE_STATUS_RESULT";
    }

    public static String wgStatusAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_GET_WG_STATUS";
    }

    public static String wgStatusResultAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_GET_WG_STATUS_RESULT";
    }

    public static String rebindAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_REBIND";
    }

    public static String setupProxyRulesAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_SETUP_PROXY_RULES";
    }

    public static String setupWgAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_SETUP_WG";
    }

    public static String setupWgResultAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_SETUP_WG_RESULT";
    }

    public static String setSafeDnsAction(Context ctx) {
        return ctx.getPackageName() + ".ServiceActions" + ".ACTION_SET_SAFE_DNS";
    }

    public static String startSaseAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_START_SASE";
    }

    public static String startWgAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_START_WG";
    }

    public static String startWgResultAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_START_WG_RESULT";
    }

    public static String stopSaseAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_STOP_SASE";
    }

    public static String stopWgAction(Context context) {
        return context.getPackageName() + ".ServiceActions" + "._ACTION_STOP_WG";
    }

    public static String restartAction(Context ctx) {
        return ctx.getPackageName() + ".ServiceActions" + ".ACTION_RESTART";
    }
}
