package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.ScriptTextRecognizerOptions;

/**
 * Stand-in for ML Kit's JapaneseTextRecognizerOptions (text-recognition-japanese is not served here):
 * asks the served text recognition for Latin and Japanese script (see ScriptTextRecognizerOptions).
 */
public class JapaneseTextRecognizerOptions extends ScriptTextRecognizerOptions {
    JapaneseTextRecognizerOptions() {
        super("ja", LATIN_AND_JAPANESE);
    }

    public static class Builder {
        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
