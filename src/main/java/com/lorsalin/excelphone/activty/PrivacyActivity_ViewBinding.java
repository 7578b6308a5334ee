/*
 * Assigns PrivacyActivity's webView and topBar fields from views found by id under source;
 * findRequiredViewAsType throws when an id is missing or the view has another type, and unbind
 * clears nothing.
 */
package com.lorsalin.excelphone.activty;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.excelphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PrivacyActivity_ViewBinding implements Unbinder {

    public PrivacyActivity_ViewBinding(PrivacyActivity target, View source) {
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
