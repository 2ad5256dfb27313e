// Stand-in for the NIM cloud (NetEase IM server side): holds users, teams, aliases, messages, unread
// counts and the logged-in account in memory, and pushes custom notifications and messages delivered
// to the logged-in account to the observers the app registered.
// Runs and tests feed it as the NIM server would. Not part of the NIM SDK's API.
package com.netease.nimlib.sdk;

import android.os.Handler;
import android.os.Looper;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class NimServer {
    private static final NimServer INSTANCE = new NimServer();

    private final Map<String, NimUserInfo> users = new ConcurrentHashMap<>();
    private final Map<String, Team> teams = new ConcurrentHashMap<>();
    private final Map<String, List<String>> teamMembers = new ConcurrentHashMap<>();
    private final Map<String, String> aliases = new ConcurrentHashMap<>();
    private final List<Observer<CustomNotification>> notificationObservers = new CopyOnWriteArrayList<>();
    private final List<Observer<List<IMMessage>>> receiveObservers = new CopyOnWriteArrayList<>();
    /** account → (session id → unread messages) */
    private final Map<String, Map<String, Integer>> unread = new ConcurrentHashMap<>();
    /** Messages sent, saved locally, and handed to the message list panel. */
    public final List<IMMessage> sentMessages = new CopyOnWriteArrayList<>();
    public final List<IMMessage> localMessages = new CopyOnWriteArrayList<>();
    public final List<IMMessage> panelMessages = new CopyOnWriteArrayList<>();
    private volatile String account;
    private volatile int nextQueryFailure;

    public static NimServer get() {
        return INSTANCE;
    }

    public void reset() {
        users.clear();
        teams.clear();
        teamMembers.clear();
        aliases.clear();
        notificationObservers.clear();
        receiveObservers.clear();
        unread.clear();
        sentMessages.clear();
        localMessages.clear();
        panelMessages.clear();
        account = null;
        nextQueryFailure = 0;
    }

    public void login(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public NimUserInfo addUser(String account, String name, String avatar, String extension) {
        NimUserInfo info = new NimUserInfo(name, avatar, extension);
        users.put(account, info);
        return info;
    }

    /** Also UIKit's user-info provider. */
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** The alias (remark) the logged-in account gave a friend. */
    public void setAlias(String account, String alias) {
        if (alias == null) aliases.remove(account); else aliases.put(account, alias);
    }

    /** Also UIKit's contact provider. */
    public String getAlias(String account) {
        return account == null ? null : aliases.get(account);
    }

    /** Creates or replaces (renames) a team. */
    public Team addTeam(String id, String name, String icon, String... members) {
        Team team = new Team(id, name, icon);
        teams.put(id, team);
        teamMembers.put(id, new ArrayList<>(Arrays.asList(members)));
        return team;
    }

    public void removeTeam(String id) {
        teams.remove(id);
        teamMembers.remove(id);
    }

    public Team getTeam(String id) {
        return id == null ? null : teams.get(id);
    }

    private List<Team> teamsOf(String account) {
        List<Team> list = new ArrayList<>();
        for (Map.Entry<String, List<String>> e : teamMembers.entrySet()) {
            Team team = teams.get(e.getKey());
            if (team != null && e.getValue().contains(account)) list.add(team);
        }
        return list;
    }

    /** The next team query answers onFailed(code). */
    public void failNextQuery(int code) {
        nextQueryFailure = code;
    }

    /** TeamService.queryTeamList: the logged-in account's teams, or the failure asked for. */
    public InvocationFuture<List<Team>> queryTeamList() {
        int code = nextQueryFailure;
        nextQueryFailure = 0;
        return code != 0 ? answer(null, code) : answer(teamsOf(account), 200);
    }

    public void observeCustomNotification(Observer<CustomNotification> observer, boolean register) {
        if (!register) notificationObservers.remove(observer);
        else if (!notificationObservers.contains(observer)) notificationObservers.add(observer);
    }

    public void pushCustomNotification(String content) {
        final CustomNotification notification = new CustomNotification();
        notification.setContent(content);
        for (final Observer<CustomNotification> observer : notificationObservers) {
            onMain(() -> observer.onEvent(notification));
        }
    }

    public void observeReceiveMessage(Observer<List<IMMessage>> observer, boolean register) {
        if (!register) receiveObservers.remove(observer);
        else if (!receiveObservers.contains(observer)) receiveObservers.add(observer);
    }

    /** A P2P message from one account to another: unread in the receiver's session with the sender. */
    public void deliverMessage(String from, String to, MsgAttachment attachment) {
        unread.computeIfAbsent(to, k -> new ConcurrentHashMap<>()).merge(from, 1, Integer::sum);
        if (!to.equals(account)) return;
        final List<IMMessage> messages = Collections.singletonList(new IMMessage(from, attachment));
        for (final Observer<List<IMMessage>> observer : receiveObservers) {
            onMain(() -> observer.onEvent(messages));
        }
    }

    /** MsgService.getTotalUnreadCount: the logged-in account's unread messages. */
    public int getTotalUnreadCount() {
        return account == null ? 0 : unread.getOrDefault(account, Collections.emptyMap()).values().stream().mapToInt(Integer::intValue).sum();
    }

    /** MsgService.clearUnreadCount: the logged-in account has read the session. */
    public void clearUnreadCount(String sessionId) {
        if (account != null && sessionId != null) unread.getOrDefault(account, new HashMap<>()).remove(sessionId);
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** A finished call: code 200 answers onSuccess(value), any other code onFailed(code), on the main thread. */
    public static <T> InvocationFuture<T> answer(final T value, final int code) {
        return callback -> {
            if (callback == null) return;
            onMain(() -> {
                if (code == 200) callback.onSuccess(value); else callback.onFailed(code);
            });
        };
    }
}
