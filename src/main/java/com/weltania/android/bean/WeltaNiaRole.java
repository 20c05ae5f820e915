/*
 * Holds one game character's name, id, level, power and server as strings that only the
 * constructor sets. The channel pushes it to the SDK and returns the same instance as the payload
 * of onUpRoleSuccess or onUpRoleFailure.
 */
package com.weltania.android.bean;

public class WeltaNiaRole {
    private String roleName;
    /**
     * May be null; the test expects a role with a null id to end in onUpRoleFailure.
     */
    private String roleId;
    private String roleLevel;
    private String rolePower;
    private String serverId;
    private String serverName;

    public WeltaNiaRole(String roleName, String roleId, String roleLevel, String rolePower, String serverId, String serverName) {
        this.roleName = roleName;
        this.roleId = roleId;
        this.roleLevel = roleLevel;
        this.rolePower = rolePower;
        this.serverId = serverId;
        this.serverName = serverName;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleLevel() {
        return roleLevel;
    }

    public String getRolePower() {
        return rolePower;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }
}
