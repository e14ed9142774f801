/*
 * Same fields as PairEvent and RangeEvent; EventBus dispatches by event class, so only subscribers
 * of PointEvent receive it.
 */
package com.oblatix.footballlotterymaster.event;

/**
 * Payment confirmed in DetailsPayActivity for a forecast of an expert's list (ExpertDetailActivity buys it).
 */
public class PointEvent {
    /** Position of the forecast in the receiver's list. */
    public final int first;
    /** Chosen free-view voucher id (0 for none), passed on to BuyQuery. */
    public final int second;

    public PointEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
