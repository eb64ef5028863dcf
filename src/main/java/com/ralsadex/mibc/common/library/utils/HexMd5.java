/*
 * Computes MD5 hex digests, keeping one MessageDigest per thread so concurrent callers don't share
 * digest state.
 */
package com.ralsadex.mibc.common.library.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HexMd5 {
    
    private static final String[] HEX_DIGITS = { "0", "1", "2", "3", "4", "5", "6",
            "7", "8", "9", "a", "b", "c", "d", "e", "f" };
    /**
     * initialValue runs on each thread's first get. digest() resets the instance after every call,
     * so reuse within a thread starts clean.
     */
    private static ThreadLocal<MessageDigest> digestHolder = new ThreadLocal(){
        protected MessageDigest createMd5() {
            try {
                return MessageDigest.getInstance("MD5");
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException("no md5 algorythm found");
            }
        }
        protected java.lang.Object initialValue() {
            return createMd5();
        }
    } ;
    
    /**
     * Maps the signed byte to 0..255 and splits it into high and low nibbles, using the lowercase
     * table. Example: -1 becomes 255, giving "ff"; 26 gives d1=1, d2=10, which is "1a" when
     * upperCase is true.
     */
    private static String byteToHex(byte b, boolean upperCase) {
        int n = b;
        if (n < 0)
            n = 256 + n;
        int d1 = n / 16;
        int d2 = n % 16;
        if(upperCase)
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
        else
            return HEX_DIGITS[d2] + HEX_DIGITS[d1];
    }

    

    
    /**
     * A null encoding uses the platform default charset. An unsupported encoding or a null message
     * is rethrown wrapped in a RuntimeException.
     */
    public static String hashString(String message, String thisDefaultEncoding) {
        try {
            message = new String(message);
            MessageDigest digest = digestHolder.get();          
        
            if(thisDefaultEncoding == null){
                return bytesToHex(digest.digest(message.getBytes()));
            }
            else
                return bytesToHex(digest.digest(message.getBytes(thisDefaultEncoding)));
            
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
    
    /**
     * Always passes true, so each byte gives high nibble then low, and 16 digest bytes give 32
     * characters.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuffer md5str = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            md5str.append(byteToHex(bytes[i],true));
        }
        return md5str.toString();
    }
}
