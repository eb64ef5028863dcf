/*
 * Photo category bean that starts with an empty children list.
 */
package com.dorrorex.bean;

import java.util.ArrayList;

public class PhotoCategoryBean extends FileBean {
    public PhotoCategoryBean() {
        this.children = new ArrayList();
    }
}
