/*
 * Builds a row view by inflating mine_account_item into itself and filling its name and detail
 * text views from XML attributes. After construction, the setters replace either text and
 * getDetail reads the detail text back as a String.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppResources.Styleables;
import com.oblatix.xiongmaocaiqiu.R;

public class AccountItem extends RelativeLayout  {
    private TextView nameView;
    private TextView detailView;

    public AccountItem(Context context) {
        this(context, null);
    }

    public AccountItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this as root and attachToRoot true, the layout's views become children of this
        // RelativeLayout, and the returned view is this item.
        View view=LayoutInflater.from(context).inflate(R.layout.mine_account_item,this,true);

        nameView = (TextView) view.findViewById(R.id.tv_name);
        detailView = (TextView) view.findViewById(R.id.tv_detail);
        TypedArray ta=context.obtainStyledAttributes(attrs, Styleables.AccountItem);

        // Styleable index 0 fills the name and index 1 the detail; an unset attribute reads as
        // null, so the layout's own text stays.
        CharSequence text=ta.getText(0);
        if (text!=null){
            nameView.setText(text);
        }
        text=ta.getText(1);
        if (text!=null){
            detailView.setText(text);
        }
        ta.recycle();
    }


    public void setName(String name) {
        nameView.setText(name);
    }



    public void setDetail(String value){
        detailView.setText(value);
    }
    public String getDetail(){
        return detailView.getText().toString();
    }


}
