/*
 * Binds a recommended article to item_ui: its title in the title view and its cover image, loaded
 * by Glide from imgUrl into the cover view. It starts with no items.
 */
package com.lorsalin.excelphone.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.lorsalin.excelphone.R;
import com.lorsalin.excelphone.entity.CourseItemVO;

import com.bumptech.glide.Glide;

public class CourseAdapter extends BaseQuickAdapter<CourseItemVO, BaseViewHolder> {
    public CourseAdapter() {
        super(R.layout.item_ui);
    }

    @Override
    protected void convert(BaseViewHolder holder, CourseItemVO item) {
        holder.setText(R.id.title, item.getTitle());
        Glide.with(getContext()).load(item.getImgUrl()).into(holder.<ImageView>getView(R.id.cover));
    }
}
