// Small replacement, written for this project from its callers, for CBViewHolderCreator of the
// ConvenientBanner library (com.bigkoo:convenientbanner), which no registry here serves.
// Makes one page holder for each page of a ConvenientBanner.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<Holder> {
    Holder createHolder();
}
