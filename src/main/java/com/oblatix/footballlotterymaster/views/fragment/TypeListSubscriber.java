/*
 * Stores a successful reply's section types on IndexFragment and has the header widget build
 * section entries from them, wired to sectionItemListener.
 */
package com.oblatix.footballlotterymaster.views.fragment;

import com.oblatix.footballlotterymaster.entity.HttpResult;
import com.oblatix.footballlotterymaster.model.TypeList;

import rx.Subscriber;

class TypeListSubscriber extends Subscriber{

    final IndexFragment indexFragment;

    TypeListSubscriber(IndexFragment indexFragment) {
        this.indexFragment = indexFragment;
    }

    @Override
    public void onNext(Object o) {
        handleTypeList((HttpResult<TypeList>) o);
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so typeList keeps its earlier value.
     */
    @Override
    public void onError(Throwable e) {

    }

    public void handleTypeList(final HttpResult<TypeList> result){
        if(result.header.retResult.retCode == 0){
            // IndexSectionClickListener reads this typeList by the tapped position, so section
            // taps depend on this reply having arrived.
            indexFragment.typeList = result.body.typeList;
            indexFragment.headerWidget.setTypeResults(indexFragment.typeList,indexFragment.headerView,indexFragment.inflater,
                    indexFragment.sectionItemListener);
        }
    }

}
