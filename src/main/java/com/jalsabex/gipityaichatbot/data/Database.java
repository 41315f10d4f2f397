package com.jalsabex.gipityaichatbot.data;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * The user's record in the Firestore collection "users", keyed by uid, and the user that this
 * run works with.
 */
public class Database {

    private static final String USERS = "users";
    private static User user;

    public static boolean isUserLogged() {
        return FirebaseAuth.getInstance().getCurrentUser() != null;
    }

    /**
     * Reads the signed-in user's record; the listener gets the document.
     */
    public static void retrieveUserData(OnCompleteListener<DocumentSnapshot> listener) {
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        FirebaseFirestore.getInstance().collection(USERS).document(uid).get().addOnCompleteListener(listener);
    }

    public static void setUser(User u) {
        user = u;
    }

    public static User getUser() {
        return user;
    }

    public static void updateUser(User u) {
        FirebaseFirestore.getInstance().collection(USERS).document(u.getUid()).set(u);
    }
}
