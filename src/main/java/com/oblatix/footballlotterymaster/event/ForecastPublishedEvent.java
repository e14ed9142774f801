package com.oblatix.footballlotterymaster.event;

/**
 * Posted when a forecast has been published (PublishSubscriber); the release steps close.
 */
public class ForecastPublishedEvent {
}
