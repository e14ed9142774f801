// Small replacement, written for this project from its callers, for OnItemClickListener of the
// ConvenientBanner library (com.bigkoo:convenientbanner), which no registry here serves.
// Told the position (index in the page list) of the banner page that was tapped.
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
