/*
 * Plain holder of three public string fields, each marked @Keep so code shrinkers retain it.
 */
package com.uc.browser.business.faceact.myalbum;

import androidx.annotation.Keep;

@Keep
public class FaceChangeVideoExtraInfo {

    @Keep
    public String mFaceImgPath;

    @Keep
    public String mStarImgPath;

    @Keep
    public String mStarName;
}
