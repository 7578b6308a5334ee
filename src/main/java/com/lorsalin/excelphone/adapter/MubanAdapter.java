/*
 * Binds a shop template to item_ui: its title in the title view and its cover image, loaded by
 * Glide into the cover view. It starts with no items.
 */
package com.lorsalin.excelphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.entity.MubanEntityVo;

import com.bumptech.glide.Glide;

public class MubanAdapter extends BaseQuickAdapter<MubanEntityVo, BaseViewHolder> {
    public MubanAdapter() {
        super(R.layout.item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, MubanEntityVo item) {
        holder.setText(R.id.title, item.getTitle());
        Glide.with(getContext()).load(item.getCover()).into(holder.<ImageView>getView(R.id.cover));
    }
}
