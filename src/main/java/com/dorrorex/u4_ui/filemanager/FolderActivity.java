/*
 * Has the same behaviour as FileManagerActivity under a separate activity class.
 */
package com.dorrorex.u4_ui.filemanager;

public class FolderActivity extends FileManagerActivity {
}
