/*
 * Connects VideoCourseFragment's topBar and list fields to views found by id in the inflated
 * layout, and clears them again in unbind.
 */
package com.lorsalin.excelphone.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lorsalin.excelphone.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class VideoCourseFragment_ViewBinding implements Unbinder {

	private VideoCourseFragment target;

	public VideoCourseFragment_ViewBinding(VideoCourseFragment target, View source) {
		this.target = target;
		// findRequiredViewAsType fails with the quoted field name if the layout lacks this id.
		target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", QMUITopBarLayout.class);
		target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
	}

	/**
	 * Clears topBar and list, so that the fragment keeps no destroyed views.
	 */
	@Override
	public void unbind() {
		target.topBar = null;
		target.list = null;
	}
}
