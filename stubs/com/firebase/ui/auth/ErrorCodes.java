package com.firebase.ui.auth;

/** Stand-in for FirebaseUI Auth's ErrorCodes: the sign-in error codes that the app tells apart. */
public final class ErrorCodes {
    public static final int UNKNOWN_ERROR = 0;
    public static final int NO_NETWORK = 1;
}
