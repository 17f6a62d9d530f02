/*
 * Keeps process-wide static state for a singleton: one instance, an app context, an initialized
 * flag, a provider, three callback slots, a lock, a handler thread with its handler, and four
 * cached strings. Every method is native, so no Java line here reads or writes these fields.
 */
package com.bun.miitmdid.supplier.identifier;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

public class IdSupplierManager {
    private static IdSupplierManager instance = null;
    private static Context appContext;
    private static boolean initialized = false;

    private static IdProvider provider = null;

    private static IdCallback oaidCallback = null;
    private static IdCallback vaidCallback = null;
    private static IdCallback aaidCallback = null;

    private static Object lock = new Object();
    /**
     * Both start null; a Handler built on this thread needs the thread started first, so that its
     * Looper exists.
     */
    private static HandlerThread handlerThread = null;
    private static Handler handler = null;

    /**
     * No Java code assigns the four caches after this null start.
     */
    private static String cachedOaid = null;
    private static String cachedVaid = null;
    private static String cachedAaid = null;
    private static String cachedUdid = null;

    /**
     * Private, so no other class can create an instance.
     */
    private IdSupplierManager() {
    }

    // All behaviour lives in native code, which binds these methods by name.
    public static native IdSupplierManager a(Context ctx);

    public static native String a(String property, String defaultValue);

    private static native void a(Context context, int callbackId, String oaid);

    private native void b(int key, String value);

    static native String access$2700(String key);

    public static native void c();

    static native IdProvider access$2800();

    static native Object access$2900();

    private static native void f();

    public native String a(String key);

    public native void a(int key, String value);

    public native boolean a();

    public native String b();

    public native String b(String key);
}
