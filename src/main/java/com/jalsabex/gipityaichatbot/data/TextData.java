/*
 * Holds one text entry: its raw value, an integer type, a translated value with its language, and
 * a color string, all read and written through plain getters and setters.
 */
package com.jalsabex.gipityaichatbot.data;

public class TextData {

    private String value;
    private String translatedValue;
    private String translatedLang;
    private String colorValue;
    private int type;

    /**
     * The string fields start empty rather than null and the type starts at 0, so a fresh instance
     * returns no null.
     */
    public TextData(){
        this.value = "";
        this.translatedValue = "";
        this.translatedLang = "";
        this.colorValue = "";
        this.type = 0;
    }

    /**
     * Only value and type are supplied; the translation, language and color start empty.
     */
    public TextData(String v, int t){
        this.value = v;
        this.type = t;
        this.translatedValue = "";
        this.translatedLang = "";
        this.colorValue = "";
    }

    public String getValue(){
        return this.value;
    }

    public void setValue(String text) {this.value = text;}

    public int getType(){
        return this.type;
    }

    public void setType(int text) {this.type = text;}

    public String getTranslatedValue(){
        return this.translatedValue;
    }

    public void setTranslatedValue(String text) {this.translatedValue = text;}

    public String getTranslatedLang(){
        return this.translatedLang;
    }

    public void setTranslatedLang(String text) {this.translatedLang = text;}

    public String getColorValue(){
        return this.colorValue;
    }

    public void setColorValue(String text) {this.colorValue = text;}

}
