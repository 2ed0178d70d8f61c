package com.evlevio.smarthome.viewer.bean.config;

/** The name of an identified subject in one language (a language id as ZJUtil.getCurLanguage gives). */
public class AiNameBean implements java.io.Serializable {
    private int languageid;
    private String aiName;

    public int getLanguageid() {
        return languageid;
    }

    public void setLanguageid(int languageid) {
        this.languageid = languageid;
    }

    public String getAiName() {
        return aiName;
    }

    public void setAiName(String aiName) {
        this.aiName = aiName;
    }
}
