package com.google.mlkit.vision.text.japanese;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit's JapaneseTextRecognizerOptions (text-recognition-japanese is not served here):
 * asks the served text recognition for Latin and Japanese script. The Japanese model itself is not
 * on this host, so recognition with these options fails as a missing model does.
 */
public class JapaneseTextRecognizerOptions implements TextRecognizerOptionsInterface {
    public int getLoggingEventId() {
        return 0;
    }

    public int getLoggingLanguageOption() {
        return LATIN_AND_JAPANESE;
    }

    public String getConfigLabel() {
        return "ja";
    }

    public String getLanguageHint() {
        return "ja";
    }

    public String getLoggingLibraryName() {
        return "text-recognition-japanese";
    }

    public String getLoggingLibraryNameForOptionalModule() {
        return "text-recognition-japanese";
    }

    public String getModuleId() {
        return "text-recognition-japanese";
    }

    public Executor getExecutor() {
        return null;
    }

    public boolean getIsThickClient() {
        return false;
    }

    public static class Builder {
        public JapaneseTextRecognizerOptions build() {
            return new JapaneseTextRecognizerOptions();
        }
    }
}
