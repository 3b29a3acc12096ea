/*
 * Declares native entry points into code outside the JVM for purchases, results and indexed
 * strings, and keeps the Handler given to init in a static field.
 */
package com.bravoro.jdtw;

import android.os.Handler;

public class NTJniHelper {
    public static native void  goShop(String item);
    
    public static native void  jniResult(int target ,int acode);
    
    public static native void  goShopdaoju(int pid ,String key);
    
    public static native String getStringFromSOFile(int nIndex);
    
    private static Handler mHandler = null;
    
    public static void init(Handler handler){
        mHandler = handler;
    }
    
    public static void jniRequest(int nCommand, int nParam1, int nParam2){
    }
}
