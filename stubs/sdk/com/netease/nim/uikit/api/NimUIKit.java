// Stand-in for the app maker's customised NIM UIKit entry point: the current account and the user-info
// and contact providers read the NIM stand-in (NimServer); the session starters open SessionActivity.
package com.netease.nim.uikit.api;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

public class NimUIKit {
    public static String getAccount() {
        return NimServer.get().getAccount();
    }

    /** Provides getAlias(account). */
    public static NimServer getContactProvider() {
        return NimServer.get();
    }

    /** Provides getUserInfo(account). */
    public static NimServer getUserInfoProvider() {
        return NimServer.get();
    }

    /** The customer-service account the shop's chats go to. */
    public static String getCustomerServiceId() {
        return "kefu";
    }

    /** The stand-in loads no images from OSS, so the url is not kept. */
    public static void setOssUrl(String url) {
    }

    public static void startP2PSession(Context context, String account) {
        startP2PSession(context, account, null);
    }

    public static void startP2PSession(Context context, String account, String goodId) {
        start(context, SessionTypeEnum.P2P, account, goodId);
    }

    public static void startTeamSession(Context context, String teamId) {
        start(context, SessionTypeEnum.Team, teamId, null);
    }

    private static void start(Context context, SessionTypeEnum type, String id, String goodId) {
        Intent intent = new Intent(context, SessionActivity.class)
                .putExtra(SessionActivity.EXTRA_TYPE, type.name())
                .putExtra(SessionActivity.EXTRA_ID, id)
                .putExtra(SessionActivity.EXTRA_GOOD_ID, goodId);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
