/*
 * WebView subclass that only passes its context to WebView.
 */
package com.norlelor.stonetablet_ex;

import android.content.Context;
import android.webkit.WebView;

final class MyWebView extends WebView {
    public MyWebView(Context c) {
   		super(c);
    }
}
