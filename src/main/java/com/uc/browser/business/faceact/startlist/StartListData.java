/*
 * Wraps the item list mapped from the JSON key "star_list". The constructor starts it as an empty
 * ArrayList, so getList returns non-null unless setList is given null.
 */
package com.uc.browser.business.faceact.startlist;

import com.uc.business.cms.KeepAll;

import java.util.ArrayList;
import java.util.List;

import json.FieldName;

@KeepAll
public class StartListData {
    @FieldName(name = "star_list")
    private List<StarItemData> list;

    public StartListData() {
        List<StarItemData> arrayList = new ArrayList<>();
        this.list = arrayList;
    }

    public List<StarItemData> getList() {
        return this.list;
    }

    public void setList(List<StarItemData> list) {
        this.list = list;
    }
}
