/*
 * A file entry extended with the junk file group it is placed in.
 */
package com.dorrorex.junkclean.entity;

import com.dorrorex.bean.FileBean;

import z8.JunkFileGroup;

public class JunkFileBean extends FileBean {

    public JunkFileGroup group;
}
