package com.google.mlkit.vision.text.korean;

import com.google.mlkit.vision.text.TextRecognizerOptionsInterface;

import java.util.concurrent.Executor;

/**
 * Stand-in for ML Kit's KoreanTextRecognizerOptions (text-recognition-korean is not served here):
 * asks the served text recognition for Latin and Korean script. The Korean model itself is not
 * on this host, so recognition with these options fails as a missing model does.
 */
public class KoreanTextRecognizerOptions implements TextRecognizerOptionsInterface {
    public int getLoggingEventId() {
        return 0;
    }

    public int getLoggingLanguageOption() {
        return LATIN_AND_KOREAN;
    }

    public String getConfigLabel() {
        return "ko";
    }

    public String getLanguageHint() {
        return "ko";
    }

    public String getLoggingLibraryName() {
        return "text-recognition-korean";
    }

    public String getLoggingLibraryNameForOptionalModule() {
        return "text-recognition-korean";
    }

    public String getModuleId() {
        return "text-recognition-korean";
    }

    public Executor getExecutor() {
        return null;
    }

    public boolean getIsThickClient() {
        return false;
    }

    public static class Builder {
        public KoreanTextRecognizerOptions build() {
            return new KoreanTextRecognizerOptions();
        }
    }
}
