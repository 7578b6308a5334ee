/*
 * Lists cloud files by title only, the file name without its extension, in the title view of
 * item_ui.
 */
package com.lorsalin.excelphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.cloud.FileEntry;

public class VideoListAdapter extends BaseQuickAdapter<FileEntry, BaseViewHolder> {
    public VideoListAdapter() {
        super(R.layout.item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, FileEntry item) {
        holder.setText(R.id.title, item.getTitle());
    }
}
