package com.oblatix.footballlotterymaster.event;

/**
 * Posted when a quiz bet is confirmed in GuessDialog; the quiz screen submits the bet.
 */
public class BetConfirmedEvent {
}
