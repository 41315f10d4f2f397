package com.google.mlkit.vision.text;

import java.util.concurrent.Executor;

/**
 * Part of the stand-ins for ML Kit's Japanese and Korean TextRecognizerOptions (their libraries
 * are not served here): options that ask the served text recognition for Latin and one more
 * script. The script's model itself is not on this host, so recognition with them fails as a
 * missing model does.
 */
public abstract class ScriptTextRecognizerOptions implements TextRecognizerOptionsInterface {
    private final String language;
    private final int languageOption;

    protected ScriptTextRecognizerOptions(String language, int languageOption) {
        this.language = language;
        this.languageOption = languageOption;
    }

    public int getLoggingEventId() {
        return 0;
    }

    public int getLoggingLanguageOption() {
        return languageOption;
    }

    public String getConfigLabel() {
        return language;
    }

    public String getLanguageHint() {
        return language;
    }

    public String getLoggingLibraryName() {
        return "text-recognition-" + language;
    }

    public String getLoggingLibraryNameForOptionalModule() {
        return getLoggingLibraryName();
    }

    public String getModuleId() {
        return getLoggingLibraryName();
    }

    public Executor getExecutor() {
        return null;
    }

    public boolean getIsThickClient() {
        return false;
    }
}
