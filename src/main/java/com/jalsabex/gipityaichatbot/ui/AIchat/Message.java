package com.jalsabex.gipityaichatbot.ui.AIchat;

/**
 * One chat message: who sent it to whom, its text, its time stamp and, for a photo message, the
 * photo's address (null for text). Kept in the prefs as Gson JSON.
 */
public class Message {

    private String sender_id;
    private String receiver_id;
    private String message;
    private String timestamp;
    private String photoUrl;

    public Message(String sender_id, String receiver_id, String message) {
        this.sender_id = sender_id;
        this.receiver_id = receiver_id;
        this.message = message;
    }

    public String getSender_id() {
        return sender_id;
    }

    public String getMessage() {
        return message;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
