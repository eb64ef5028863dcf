/*
 * Per-instance panel options: a title and rows of package names to show.
 */
package com.uc.base.share.bean;

import java.util.ArrayList;

/**
 *
 *
 * 展示参数
 *
 */
public class DisplayParams {
    public CharSequence title;
    public ArrayList<String[]> multilinePackageList;
}
