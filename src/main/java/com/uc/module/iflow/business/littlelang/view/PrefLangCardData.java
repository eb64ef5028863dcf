/*
 * Content entity carrying the preferred language and tip text for the language card, tagged with
 * card type 1726 and a fixed article id.
 */
package com.uc.module.iflow.business.littlelang.view;

import com.uc.ark.data.biz.ContentEntity;

public class PrefLangCardData extends ContentEntity {

    private static final String HARDCODE_ID = "PrefLangCardData";

    /**
     * 偏好语言
     */
    private String prefLang;

    /**
     * 气泡提示语
     */
    private String langTips;

    public PrefLangCardData(String prefLang, String langTips) {
        setPrefLang(prefLang);
        setLangTips(langTips);
        // Every instance gets this same article id, whatever its language.
        setArticleId(HARDCODE_ID);
        setCardType(1726);
    }

    public String getLangTips() {
        return langTips;
    }

    public String getPrefLang() {
        return prefLang;
    }

    public void setLangTips(String langTips) {
        this.langTips = langTips;
    }

    public void setPrefLang(String prefLang) {
        this.prefLang = prefLang;
    }
}
