package com.oblatix.footballlotterymaster.event;

/**
 * Asks MineFragment to refresh its message count.
 */
public class MessageRefreshEvent {
}
