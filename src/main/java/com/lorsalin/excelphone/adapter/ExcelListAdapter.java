/*
 * Shows each Main1Model's name in the title view of item_ui; unlike the other adapters, it takes
 * its list when constructed.
 */
package com.lorsalin.excelphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.entity.Main1Model;

import java.util.List;

public class ExcelListAdapter extends BaseQuickAdapter<Main1Model, BaseViewHolder> {
    public ExcelListAdapter(List<Main1Model> data) {
        super(R.layout.item_ui, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, Main1Model item) {
        holder.setText(R.id.title, item.getName());
    }
}
