package com.google.mlkit.nl.languageid;

/** Stand-in for ML Kit's LanguageIdentification (language-id is not served here): its client. */
public final class LanguageIdentification {

    public static LanguageIdentifier getClient() {
        return new LanguageIdentifier();
    }
}
