/*
 * Static JNI bindings whose bodies live in a native library that is loaded when the class is first
 * used.
 */
package org.selvevel.vtxRequest;

/**
 * vtx协议
 */
public class VtxRequest {

    static {
        // Runs once, at class initialization; if the library cannot be found, System.loadLibrary
        // throws UnsatisfiedLinkError and none of the native methods below can be called.
        System.loadLibrary("vidonutils-jni");
    }

    public static native VtxResponse vtxRequest(String action,String uuid, int port,
                                             int timeOut, String data);

    public static native VtxResponse vtxMasterRequest(String action,int timeOut);

    public static native void setMasterOptions(String masterurl, String mApi,int timeout);

    public static native String getImageUrl(String url, String type, String value,String key,int width, int height);
}
