/*
 * Twin of PairEvent and PointEvent; as a separate class, it reaches only EventBus subscribers
 * declared for RangeEvent.
 */
package com.oblatix.footballlotterymaster.event;

/**
 * Payment confirmed in DetailsPayActivity for a forecast of the home feed (IndexFragment buys it).
 */
public class RangeEvent {
    /** Position of the forecast in the receiver's list. */
    public final int first;
    /** Chosen free-view voucher id (0 for none), passed on to BuyQuery. */
    public final int second;

    public RangeEvent(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
