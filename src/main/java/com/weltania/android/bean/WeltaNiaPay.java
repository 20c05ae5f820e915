/*
 * Holds one purchase order as four strings that only the constructor sets, since there are no
 * setters. The channel passes the same instance back as the payload of its payment success or
 * failure callback, so the game can tell which order finished.
 */
package com.weltania.android.bean;

/** The game's order; productPrice is in cents. */
public class WeltaNiaPay {
    private String orderNum;
    private String serverId;
    private String roleId;
    private String productPrice;

    public WeltaNiaPay(String orderNum, String serverId, String roleId, String productPrice) {
        this.orderNum = orderNum;
        this.serverId = serverId;
        this.roleId = roleId;
        this.productPrice = productPrice;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getProductPrice() {
        return productPrice;
    }
}
