/*
 * Account record holding a user id, an order id, a count of remaining AI tokens and a blocked
 * flag, each with a getter and a setter.
 */
package com.jalsabex.gipityaichatbot.data;

public class User {
    private String Uid;
    private String OrderID;
    private int aiTokens;
    private boolean appBlocked;
    /**
     * Token allowance given by the one-argument constructor.
     */
    private static final int MAX_AI_TOKENS_FREE = 300;

    /**
     * Leaves every field at its Java default: null strings, zero tokens and not blocked.
     */
    public User () {}

    /**
     * A new account starts with the order id "free", 300 tokens and not blocked.
     */
    public User(String u_id) {
        this.Uid = u_id;
        this.OrderID = "free";
        this.appBlocked = false;
        this.aiTokens = MAX_AI_TOKENS_FREE;
    }

    /**
     * Only the id and the order id are set; the other parameters are not stored, so tokens stay at
     * 0 and blocked stays false.
     */
    public User(String u_id, int perm_Vis, int opt_Vb, int opt_audio, int maxStops) {
        this.Uid = u_id;
        this.OrderID = "free";
    }

    public void setUid(String u_id) {
        this.Uid = u_id;
    }

    public String getUid(){
        return this.Uid;
    }

    public String getOrderID(){
        return this.OrderID;
    }

    public void setOrderID(String orderID) {
        this.OrderID = orderID;
    }

    public int getAiTokens() {
        return aiTokens;
    }

    public void setAiTokens(int aiTokens) {
        this.aiTokens = aiTokens;
    }

    public boolean isAppBlocked() {
        return appBlocked;
    }

    public void setAppBlocked(boolean appBlocked) {
        this.appBlocked = appBlocked;
    }
}
