/*
 * Sets up the index category grid: the constructor finds the GridView in a given view and attaches
 * a CategoryAdapter and the caller's item click listener. The adapter reads this object's
 * inflater, fragment and categories fields and uses iconUrl as per-row scratch space.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.model.Category;
import com.oblatix.xiongmaocaiqiu.R;

import java.util.ArrayList;

public class CategoryGridView {
    private GridView gridView;
    /**
     * Created during field initialisation, before the constructor body sets the fields it reads;
     * it reads them only when the grid asks for data.
     */
    BaseAdapter adapter = new CategoryAdapter(this);
    LayoutInflater inflater;
    Fragment fragment;
    ArrayList<Category> categories;
    String iconUrl;

    public CategoryGridView(LayoutInflater inflater, ArrayList<Category> categories, View view, AdapterView.OnItemClickListener clickListener, Fragment fragment) {
        this.inflater = inflater;
        this.categories = categories;
        this.fragment = fragment;
        gridView = (GridView) view.findViewById(R.id.index_gridView);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(clickListener);


    }

    /**
     * Caches a row's icon and name views and stores itself as the row view's tag, which getView
     * uses to recycle rows.
     */
    static class ViewHolder {
        public ImageView iconView;
        public TextView nameView;

        public ViewHolder(View view) {
            iconView = (ImageView) view.findViewById(R.id.iv_icon);
            nameView = (TextView) view.findViewById(R.id.tv_name);
            view.setTag(this);
        }
    }
}
