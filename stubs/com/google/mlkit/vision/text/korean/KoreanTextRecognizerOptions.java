package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.ScriptTextRecognizerOptions;

/**
 * Stand-in for ML Kit's KoreanTextRecognizerOptions (text-recognition-korean is not served here):
 * asks the served text recognition for Latin and Korean script (see ScriptTextRecognizerOptions).
 */
public class KoreanTextRecognizerOptions extends ScriptTextRecognizerOptions {
    KoreanTextRecognizerOptions() {
        super("ko", LATIN_AND_KOREAN);
    }

    public static class Builder {
        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
