package com.google.mlkit.nl.languageid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.EnumMap;
import java.util.Map;

/**
 * Stand-in for ML Kit's LanguageIdentifier (language-id is not served here), which
 * LanguageIdentification.getClient() gives. No language model here, so the language is told by
 * the script of the text (kana make Han text Japanese); "und" where the script does not tell, as
 * for Latin text.
 */
public final class LanguageIdentifier {
    private static final Map<Character.UnicodeScript, String> SCRIPTS = new EnumMap<>(Character.UnicodeScript.class);

    static {
        SCRIPTS.put(Character.UnicodeScript.HIRAGANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.KATAKANA, "ja");
        SCRIPTS.put(Character.UnicodeScript.HANGUL, "ko");
        SCRIPTS.put(Character.UnicodeScript.HAN, "zh");
        SCRIPTS.put(Character.UnicodeScript.CYRILLIC, "ru");
        SCRIPTS.put(Character.UnicodeScript.GREEK, "el");
        SCRIPTS.put(Character.UnicodeScript.ARABIC, "ar");
        SCRIPTS.put(Character.UnicodeScript.HEBREW, "he");
        SCRIPTS.put(Character.UnicodeScript.THAI, "th");
        SCRIPTS.put(Character.UnicodeScript.DEVANAGARI, "hi");
    }

    public Task<String> identifyLanguage(String text) {
        String language = "und";
        for (int codePoint : text.codePoints().toArray()) {
            String found = SCRIPTS.get(Character.UnicodeScript.of(codePoint));
            if (found != null && (language.equals("und") || found.equals("ja"))) {
                language = found;
            }
        }
        return Tasks.forResult(language);
    }
}
