/*
 * Opens SectionListActivity for a tapped section on the index page. It passes the type's id, name
 * and description from IndexFragment's typeList along with a pos value derived from the tapped
 * position.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.oblatix.footballlotterymaster.views.activity.SectionListActivity;

class IndexSectionClickListener implements AdapterView.OnItemClickListener{

    final IndexFragment indexFragment;

    IndexSectionClickListener(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // These defaults go out for any position outside 0 to 4: a type_id of -1, a pos of -1, and
        // an empty name and description.
        int typeId = -1;
        int pos = -1;
        String typeName = "";
        String typeDesc = "";
        switch (position) {
            case 0:
                // typeList is indexed by the tapped position, so a tap beyond its size throws.
                typeId = indexFragment.typeList.get(position).typeId;
                typeName = indexFragment.typeList.get(position).typeName;
                typeDesc = indexFragment.typeList.get(position).typeDesc;
                // Every handled position maps to pos = position + 4, so tapping row 2 sends pos 6.
                pos = 4;
                break;
            case 1:
                typeId = indexFragment.typeList.get(position).typeId;
                typeName = indexFragment.typeList.get(position).typeName;
                typeDesc = indexFragment.typeList.get(position).typeDesc;
                pos = 5;
                break;
            case 2:
                typeId = indexFragment.typeList.get(position).typeId;
                typeName = indexFragment.typeList.get(position).typeName;
                typeDesc = indexFragment.typeList.get(position).typeDesc;
                pos = 6;
                break;
            case 3:
                typeId = indexFragment.typeList.get(position).typeId;
                typeName = indexFragment.typeList.get(position).typeName;
                typeDesc = indexFragment.typeList.get(position).typeDesc;
                pos = 7;
                break;
            case 4:
                typeId = indexFragment.typeList.get(position).typeId;
                typeName = indexFragment.typeList.get(position).typeName;
                typeDesc = indexFragment.typeList.get(position).typeDesc;
                pos = 8;
                break;
            default:
                break;
        }
        // The activity is started on every tap, including the default case.
        indexFragment.startActivity(new Intent(indexFragment.getActivity(), SectionListActivity.class)
                .putExtra("type_id", typeId).putExtra("typeName", typeName)
                .putExtra("typeDesc", typeDesc)
                .putExtra("pos", pos));
    }
}
