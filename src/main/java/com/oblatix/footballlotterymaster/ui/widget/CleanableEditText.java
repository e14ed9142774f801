/*
 * An EditText that shows its right compound drawable as a clear button only while it has text, and
 * empties the field when a touch is released over that drawable. The focus listener and the text
 * watcher both set visibility through setClearDrawableVisible. startShake attaches a short shaking
 * animation.
 */
package com.oblatix.footballlotterymaster.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

public class CleanableEditText extends EditText {
    private Drawable clearDrawable;
    private boolean hasFocus;

    public CleanableEditText(Context context) {
        super(context);
        init();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
       super(context,attrs);
       init();
    }

    public CleanableEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init(){
        // Index 2 of getCompoundDrawables is the right drawable, kept so it can be removed and put
        // back; if none was set it is null and showing it adds nothing.
        clearDrawable=getCompoundDrawables()[2];
        setOnFocusChangeListener(new ClearFocusListener());
        addTextChangedListener(new ClearTextWatcher());
        setClearDrawableVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                // True when x falls between the start of the right drawable and the right padding,
                // e.g. width 300, total right padding 50 and padding 10 give 250 < x < 290. While
                // the drawable is hidden both paddings match, so no x qualifies.
                boolean onClearDrawable=event.getX()>getWidth()-getTotalPaddingRight()
                        && (event.getX() < (getWidth()- getPaddingRight()));
                if (onClearDrawable){
                    setText("");
                }
                break;

            default:
                break;
        }
        // The event still reaches EditText, so normal touch handling runs after a clear.
        return super.onTouchEvent(event);
    }
    protected void setClearDrawableVisible(boolean isVisible){
        Drawable right=isVisible? clearDrawable:null;
        setCompoundDrawables(getCompoundDrawables()[0],getCompoundDrawables()[1]
                ,right,getCompoundDrawables()[3]);
    }
    private class ClearFocusListener implements View.OnFocusChangeListener{

        @Override
        public void onFocusChange(View view, boolean focused) {
            hasFocus=focused;
            if (hasFocus){
                boolean isVisible=getText().toString().length()<1?false:true;
                setClearDrawableVisible(isVisible);
            }else{
                setClearDrawableVisible(false);
            }
        }
    }
    /**
     * A later setOnFocusChangeListener call replaces ClearFocusListener; the watcher alone then
     * governs the drawable.
     */
    private class ClearTextWatcher implements TextWatcher{

        @Override
        public void beforeTextChanged(CharSequence text, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Runs on every edit, including setText("") from a tap, which hides the drawable
            // again.
            boolean isVisible=getText().toString().length()<1?false:true;
            setClearDrawableVisible(isVisible);
        }
    }
    public void startShake(){
        this.setAnimation(createShakeAnimation(5));
    }
    /**
     * CycleInterpolator swings the 0-to-10 px offset through count sine cycles in 1000 ms, so
     * count 5 gives five shakes of 200 ms, up to 10 px each way diagonally.
     */
    public Animation createShakeAnimation(int count){
        Animation animation=new TranslateAnimation(0,10,0,10);
        animation.setInterpolator(new CycleInterpolator(count));
        animation.setDuration(1000);
        return animation;
    }
}
