/*
 * Declares native entry points for loading, unloading, saving and reloading data by path or name,
 * and for counting, selecting, creating, deleting, reading and updating items. Every text argument
 * and the string result are byte arrays, not Strings. All work happens in the native library, and
 * the class holds no Java state.
 */
package com.MelvaLor.jnibridge;

public class DataMgrBridge 
{
    public native boolean native_load(byte[] path);
    
    public native boolean native_unload(byte[] name);
    
    public native boolean native_loadAll();
    
    public native boolean native_saveAll();
    
    public native boolean native_save(byte[] path);
    
    public native boolean native_reload(byte[] path);	

    public native int native_getItemCount(byte[] path, int selectValue);

    public native int native_selectInt(byte[] path, int selectValue, byte[] valueRow, int selectResult);

    public native int native_selectString(byte[] path, int selectValue, byte[] valueRow, byte[] selectResult);
	
    public native boolean native_deleteItem(byte[] path, int selectValue);
    
    public native int native_getItemId(byte[] path, int selectValue, int index);
        
    public native int native_createItem(byte[] path, int selectValue);
    
    public native int native_getItemInt(byte[] path, byte[] valueRow, int selectValue);
    
    public native byte[] native_getItemString(byte[] path, byte[] valueRow, int selectValue);
        
    public native boolean native_updateItemInt(byte[] path, byte[] valueRow, int selectValue, int newValue);
        
    /**
     * The argument order here differs from native_updateItemInt: the new value comes before
     * selectValue.
     */
    public native boolean native_updateItemString(byte[] path, byte[] valueRow, byte[] newValue, int selectValue);
}
