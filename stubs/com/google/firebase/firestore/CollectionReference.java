package com.google.firebase.firestore;

/** Stand-in for Firestore's CollectionReference: names the documents of one collection. */
public class CollectionReference {
    private final FirebaseFirestore store;
    private final String path;

    CollectionReference(FirebaseFirestore store, String path) {
        this.store = store;
        this.path = path;
    }

    public DocumentReference document(String documentPath) {
        return new DocumentReference(store, path + "/" + documentPath, documentPath);
    }
}
