/*
 * Music category entry of type 4 whose key hashes its category type and name.
 */
package com.dorrorex.bean;

public class MusicCategoryBean extends FileBean {
    public int musicCategoryType;
    public AudioBean representativeAudio;

    public MusicCategoryBean() {
        this.type = 4;
    }

    @Override
    public final int hashKey() {
        return ("MusicCategoryBean_categoryType_" + musicCategoryType + "_name_" + name).hashCode();
    }

    /**
     * Builds the same string as hashKey: type 1 and "Rock" hash
     * "MusicCategoryBean_categoryType_1_name_Rock".
     */
    public static int musicCategoryHash(int musicCategoryType, String name) {
        return ("MusicCategoryBean_categoryType_" + musicCategoryType + "_name_" + name).hashCode();
    }
}
