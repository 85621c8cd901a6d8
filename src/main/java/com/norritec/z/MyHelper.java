/*
 * Declares static native methods implemented in the myhelper library, plus a static block that
 * loads that library. No logic is written in Java here. Callers such as Activity_e in this package
 * pass in an R2 and read its fields afterward.
 */
package com.norritec.z;

import android.app.Activity;
import android.content.Context;

public abstract class MyHelper {
    static {
        // Runs once, when MyHelper is first initialized. If the library can't be loaded, the
        // UnsatisfiedLinkError reaches that first caller, and later uses fail with
        // NoClassDefFoundError.
        System.loadLibrary("myhelper");
    }

    public static native void a(Context ctx, String key, String val, R2 rec);

    public static native void b(Context ctx, String key, String val, R2 rec);

    public static native void c(String key, String val, R2 rec);

    public static native void d(String key, String val, R2 rec);

    public static native void e(String key, String val, R2 rec);

    public static native void f(String key, String val);

    public static native void g(Context ctx, String key, int code, Activity activity, R2 rec);

    public static native int h(R2 rec);

    public static native void k(Context ctx, Activity activity, int code);
    public static native void n(Context ctx, String key, boolean flag, String s1, String s2, R2 rec);
    public static native void o(Context ctx, String key, String val, R2 rec);
    public static native void p(Context ctx, String key, boolean b1, String s1, boolean b2, String s2, R2 rec, int flag, boolean b3);
    public static native void p2(Context ctx, String key, boolean b1, String s1, boolean b2, String s2, R2 rec, int flag, boolean b3, String s3, String s4);
    public static native void q(Context ctx, String key, boolean b1, String s1, boolean b2, String s2, String s3, R2 rec, int flag, boolean b3);

    public static native void r(Context ctx, String key, String s1, String s2, R2 rec);
    public static native void s(Context ctx, String key, String s1, String s2, R2 rec);

    public static native void t(Context ctx, Activity activity, int code);

}
