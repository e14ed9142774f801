/*
 * Feeds a CategoryGridView's grid from the owner's category list, reading the owner's inflater,
 * fragment and list on each call rather than keeping copies.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.Category;
import com.oblatix.xiongmaocaiqiu.R;

class CategoryAdapter extends BaseAdapter {
    final CategoryGridView owner;

    CategoryAdapter(CategoryGridView gridView) {
        owner = gridView;
    }

    public Category getCategory(int position) {
        return owner.categories.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the grid shows no items.
        return owner.categories != null ? owner.categories.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CategoryGridView.ViewHolder holder;
        // A recycled view carries its ViewHolder as a tag, set in the ViewHolder constructor, so
        // only new views are inflated and searched.
        if (view == null) {
            view = owner.inflater.inflate(R.layout.index_category_area_item, parent, false);
            holder = new CategoryGridView.ViewHolder(view);
        } else {
            holder = (CategoryGridView.ViewHolder) view.getTag();
        }
        Category category = getCategory(position);
        // The URL is the server image base followed by the icon path, e.g. base + "a.png"; an
        // empty icon gives null. The value passes through the owner's shared iconUrl field,
        // overwritten for each row.
        if (category.icon.length() > 0)
            owner.iconUrl = com.oblatix.footballlotterymaster.api.ServerUrls.IMAGE_URL + category.icon;
        else
            owner.iconUrl = null;
        // Glide.with(fragment) ties the load to the fragment's lifecycle.
        com.bumptech.glide.Glide.with(owner.fragment).load(owner.iconUrl).dontAnimate().into(holder.iconView);
        holder.nameView.setText(category.name);
        return view;
    }
}
