// Small replacement, written for this project from its callers, for Holder of the ConvenientBanner
// library (com.bigkoo:convenientbanner), which no registry here serves.
// One banner page: builds the page's view, then fills it with the data at that position.
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
