package com.firebase.ui.auth;

import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

/**
 * Stand-in for FirebaseUI Auth's IdpResponse: reads a sign-in result. A result that names a user
 * ("uid") signs that user in to the FirebaseAuth stand-in; one with "error_code" carries that error.
 */
public class IdpResponse {
    public static final String EXTRA_UID = "uid";
    public static final String EXTRA_ERROR_CODE = "error_code";

    private final FirebaseUiException error;

    private IdpResponse(FirebaseUiException error) {
        this.error = error;
    }

    public static IdpResponse fromResultIntent(Intent resultIntent) {
        if (resultIntent == null) {
            return null;
        }
        String uid = resultIntent.getStringExtra(EXTRA_UID);
        if (uid != null) {
            FirebaseAuth.getInstance().updateCurrentUser(new FirebaseUser(uid));
            return new IdpResponse(null);
        }
        return new IdpResponse(new FirebaseUiException(
                resultIntent.getIntExtra(EXTRA_ERROR_CODE, ErrorCodes.UNKNOWN_ERROR)));
    }

    public FirebaseUiException getError() {
        return error;
    }
}
