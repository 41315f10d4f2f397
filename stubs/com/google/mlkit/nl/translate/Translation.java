package com.google.mlkit.nl.translate;

/** Stand-in for ML Kit's on-device Translation (translate is not served here). */
public final class Translation {
    public static Translator getClient(TranslatorOptions options) {
        return new Translator(options);
    }
}
