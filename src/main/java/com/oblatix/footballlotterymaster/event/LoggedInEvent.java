package com.oblatix.footballlotterymaster.event;

/**
 * Posted after a login or register; FollowListFragment reloads its list.
 */
public class LoggedInEvent {
}
