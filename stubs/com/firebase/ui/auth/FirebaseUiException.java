package com.firebase.ui.auth;

/** Stand-in for FirebaseUI Auth's FirebaseUiException: a sign-in error with its ErrorCodes code. */
public class FirebaseUiException extends Exception {
    private final int errorCode;

    public FirebaseUiException(int errorCode) {
        super("Sign-in error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
