/*
 * Describes one row of a city list: a letter heading, a real city, or a placeholder entry. mType
 * picks which of these it is. MAX_TYPE_COUNT equals the number of type constants, 3. Fields are
 * public and also reachable through plain getters and setters. toString shows only the name and
 * the code.
 */
package com.uc.ark.proxy.location;

public class CityItem {

    public static final int TYPE_FAKE_CITY = 0;
    public static final int TYPE_LETTER = 1;
    public static final int TYPE_CITY_ITEM = 2;
    /**
     * Any new type constant must stay below this count, since the three existing ones are numbered
     * 0 to 2.
     */
    public static final int MAX_TYPE_COUNT = 3;
    public String mLetter;
    public String mName;
    public String mCode;
    public int mType;
    public String mAdapter;

    public String getAdapter() {
        return mAdapter;
    }

    public String getCode() {
        return mCode;
    }

    public String getLetter() {
        return mLetter;
    }

    public String getName() {
        return mName;
    }

    public int getType() {
        return mType;
    }

    public void setAdapter(String adapter) {
        mAdapter = adapter;
    }

    public void setCode(String code) {
        mCode = code;
    }

    public void setLetter(String letter) {
        mLetter = letter;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public void setType(int type) {
        // The value is stored without checking it against the type constants.
        mType = type;
    }

    @Override
    public String toString() {
        return "CityItem{" +
                "mName='" + mName + '\'' +
                ", mCode='" + mCode + '\'' +
                '}';
    }
}
