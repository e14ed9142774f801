/*
 * A settings row that inflates mine_setting_item into itself and fills an icon, a name and a count
 * label from XML attributes. The setters later change the icon, the name and the count text, but
 * none of them changes whether the count label is visible.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.footballlotterymaster.AppResources.Styleables;
import com.oblatix.xiongmaocaiqiu.R;

public class MineItem extends RelativeLayout {
    private ImageView iconView;
    private TextView nameView;
    private TextView countView;

    public MineItem(Context context) {
        this(context, null);
    }

    public MineItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view=LayoutInflater.from(context).inflate(R.layout.mine_setting_item,this,true);
        iconView = (ImageView) view.findViewById(R.id.iv_icon);
        nameView = (TextView) view.findViewById(R.id.tv_name);
        countView = (TextView) view.findViewById(R.id.tv_count);
        TypedArray ta=context.obtainStyledAttributes(attrs,Styleables.MineItem);
        // Styleable indices: 1 is the icon, 0 the name, 2 whether the count shows (default false),
        // 3 its initial text.
        Drawable drawable=ta.getDrawable(1);
        if (drawable!=null){
            iconView.setImageDrawable(drawable);
        }
        CharSequence text=ta.getText(0);
        if (text!=null){
            nameView.setText(text);
        }
        boolean isVisible=ta.getBoolean(2,false);
        if (isVisible){
            countView.setVisibility(VISIBLE);
        }
        else {
            // INVISIBLE rather than GONE keeps the label's space, so the row's layout does not
            // shift.
            countView.setVisibility(INVISIBLE);
        }
        text=ta.getText(3);
        if (text!=null){
            countView.setText(text);
        }
        ta.recycle();
    }

    public void setIconResource(int resId) {
        iconView.setImageResource(resId);
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setCount(int count) {
        // Positive counts show as decimal text, e.g. 3 gives "3"; zero and negatives clear the
        // label.
        if (count>0){
            countView.setText("" + count);
        }
        else {
            countView.setText("");
        }

    }
    /**
     * Same rule as setCount: e.g. 0 or -2 clears the label.
     */
    public void setMessage(int value){
        if (value>0){
            countView.setText(""+value);
        }
        else{
            countView.setText("");
        }
    }
}
