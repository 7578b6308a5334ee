/*
 * Assigns MubanListActivity's list and topBar fields from views found by id under source;
 * findRequiredViewAsType throws when an id is missing or the view has another type, and unbind
 * clears nothing.
 */
package com.lorsalin.excelphone.activty;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.excelphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MubanListActivity_ViewBinding implements Unbinder {

    public MubanListActivity_ViewBinding(MubanListActivity target, View source) {
        target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
    }

    @Override
    public void unbind() {
    }
}
