/*
 * Shows the name of each TableDataEntity in the title view of item_ui; it starts with no items.
 */
package com.lorsalin.excelphone.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.entity.TableDataEntity;

public class TableListAdapter extends BaseQuickAdapter<TableDataEntity, BaseViewHolder> {
    public TableListAdapter() {
        super(R.layout.item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, TableDataEntity item) {
        holder.setText(R.id.title, item.getName());
    }
}
