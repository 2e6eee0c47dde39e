/*
 * Reports whether an HTTP proxy is configured. The system's default proxy is checked first, then
 * the JVM's proxy properties.
 */
package com.dorsalia.xk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.ProxyInfo;
import android.text.TextUtils;

public class ProxyUtil {

    /** True when the device has an HTTP proxy set. */
    public static boolean isCheckProxy(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        ProxyInfo proxy = manager == null ? null : manager.getDefaultProxy();
        if (proxy != null && !TextUtils.isEmpty(proxy.getHost())) {
            return true;
        }
        String host = System.getProperty("http.proxyHost");
        String port = System.getProperty("http.proxyPort");
        // Both properties must be non-empty, and a port of "-1" counts as no proxy: host "proxy"
        // with port "8080" returns true, with port "-1" false.
        return !TextUtils.isEmpty(host) && !TextUtils.isEmpty(port) && !"-1".equals(port);
    }
}
