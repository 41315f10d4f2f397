package com.google.mlkit.nl.translate;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * Stand-in for ML Kit's Translator: there is no translation model here, so text in another
 * language than the target comes back as it is, marked with the target code ("[es] text").
 */
public class Translator {
    private final TranslatorOptions options;

    Translator(TranslatorOptions options) {
        this.options = options;
    }

    public Task<Void> downloadModelIfNeeded() {
        return Tasks.forResult(null);
    }

    public Task<String> translate(String text) {
        if (options.targetLanguage.equals(options.sourceLanguage)) {
            return Tasks.forResult(text);
        }
        return Tasks.forResult("[" + options.targetLanguage + "] " + text);
    }
}
