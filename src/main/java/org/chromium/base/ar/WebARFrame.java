/*
 * Mutable holder for one AR frame: raw bytes, a result string and a frame id, plus an optional
 * extension function name and its parameters. All fields are public and can be changed after
 * construction.
 */
package org.chromium.base.ar;

public class WebARFrame {
    public byte[]  mData;
    public String  mExtParams;
    public String  mExtFunc;
    public String  mResult;
    public int     mFrameId;

    public WebARFrame(String extFunc, String extParams, byte[] data,
                      String result, int frameId) {
        mExtFunc   = extFunc;
        mExtParams = extParams;
        mData      = data;
        mResult    = result;
        mFrameId   = frameId;
    }

    /**
     * Use this form for frames that have no extension call; it leaves mExtFunc and mExtParams
     * null.
     */
    public WebARFrame(byte[] data, String result, int frameId){
        mData      = data;
        mResult    = result;
        mFrameId   = frameId;
        mExtFunc   = null;
        mExtParams = null;
    }
}
