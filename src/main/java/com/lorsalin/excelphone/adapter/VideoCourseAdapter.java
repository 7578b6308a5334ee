/*
 * Binds a cloud FileEntry to item_ui: its title, the file name without extension, and the cover
 * image Glide loads from the path the caller assigned.
 */
package com.lorsalin.excelphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.cloud.FileEntry;

import com.bumptech.glide.Glide;

public class VideoCourseAdapter extends BaseQuickAdapter<FileEntry, BaseViewHolder> {
    public VideoCourseAdapter() {
        super(R.layout.item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileEntry item) {
        holder.setText(R.id.title, item.getTitle());
        Glide.with(getContext()).load(item.getPath()).into(holder.<ImageView>getView(R.id.cover));
    }
}
