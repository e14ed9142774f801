package com.oblatix.footballlotterymaster.event;

/**
 * Posted on logout (MyAccountActivity); MineFragment clears the count on its my-forecasts item.
 */
public class LogoutEvent {
}
