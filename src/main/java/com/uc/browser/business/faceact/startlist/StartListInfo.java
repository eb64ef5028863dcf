/*
 * Maps a response with code, data and msg keys through @FieldName annotations, with data carrying
 * the StartListData item list.
 */
package com.uc.browser.business.faceact.startlist;

import com.uc.business.cms.KeepAll;

import json.FieldName;

@KeepAll
public class StartListInfo {
    @FieldName(name = "code")
    private String code;

    /**
     * Unlike the list inside StartListData, this starts null, so getData can return null before it
     * is set or parsed.
     */
    @FieldName(name = "data")
    private StartListData data;

    @FieldName(name = "msg")
    private String msg;

    public String getCode() {
        return this.code;
    }

    public StartListData getData() {
        return this.data;
    }

    public String getMsg() {
        return this.msg;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(StartListData startListData) {
        this.data = startListData;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
