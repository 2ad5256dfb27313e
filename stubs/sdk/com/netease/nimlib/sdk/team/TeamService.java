// Stand-in for the NIM SDK's TeamService: the logged-in account's teams on the in-process NimServer.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NimServer;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.List;

public class TeamService {
    public InvocationFuture<List<Team>> queryTeamList() {
        return NimServer.get().queryTeamList();
    }
}
