// Small replacement, written for this project from its callers, for SwipeMenuCreator of the
// SwipeMenuListView library (com.baoyz.swipemenulistview), which no registry here serves.
// Fills the menu of one list row (called once for each row view the list makes).
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
