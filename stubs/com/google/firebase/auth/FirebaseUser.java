package com.google.firebase.auth;

/** Stand-in for Firebase Authentication's FirebaseUser: a signed-in user's id. */
public class FirebaseUser {
    private final String uid;

    public FirebaseUser(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
