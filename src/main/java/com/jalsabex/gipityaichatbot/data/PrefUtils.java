package com.jalsabex.gipityaichatbot.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PrefUtils {

    /**
     * The time stamp put on a chat message: the current hour and minute, for example "14:05".
     */
    public static String getTime() {
        return new SimpleDateFormat("HH:mm", Locale.getDefault()).format(new Date());
    }
}
