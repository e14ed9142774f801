/*
 * Holds the Expert by reference, so receivers get the sender's instance rather than a copy.
 */
package com.oblatix.footballlotterymaster.event;

import com.oblatix.footballlotterymaster.model.Expert;

/**
 * An expert's changed profile; ExpertFragment updates the matching row.
 */
public class ExpertEvent {
    public final Expert expert;

    public ExpertEvent(Expert expert) {
        this.expert = expert;
    }
}
