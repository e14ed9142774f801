package com.oblatix.footballlotterymaster.ui.widget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.oblatix.footballlotterymaster.model.Category;
import com.oblatix.xiongmaocaiqiu.R;

/**
 * Adapter over the owner's categories; a null list gives an empty grid.
 */
class CategoryAdapter extends BaseAdapter {
    final CategoryGridView owner;

    CategoryAdapter(CategoryGridView categorygridview) {
        owner = categorygridview;
    }

    public Category getCategory(int i) {
        return (Category) owner.categories.get(i);
    }

    @Override
    public int getCount() {
        return owner.categories != null ? owner.categories.size() : 0;
    }

    @Override
    public long getItemId(int i) {
        // Item ids are just positions.
        return (long) i;
    }

    @Override
    public Object getItem(int i) {
        return getCategory(i);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        CategoryGridView.ViewHolder viewholder;
        // Inflated against the grid without attaching, so the grid's layout params apply.
        if (view == null) {
            view = owner.inflater.inflate(R.layout.index_category_area_item, viewgroup, false);
            viewholder = new CategoryGridView.ViewHolder(view);
        } else {
            viewholder = (CategoryGridView.ViewHolder) view.getTag();
        }
        Category category = getCategory(i);
        if (category.icon.length() > 0)
            owner.iconUrl = (new StringBuilder(String.valueOf(com.oblatix.footballlotterymaster.api.ServerUrls.IMAGE_URL))).append(category.icon).toString();
        else
            owner.iconUrl = null;
        com.bumptech.glide.Glide.with(owner.fragment).load(owner.iconUrl).dontAnimate().into(viewholder.iconView);
        viewholder.nameView.setText(category.name);
        return view;
    }
}
