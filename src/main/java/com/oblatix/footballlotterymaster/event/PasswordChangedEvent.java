package com.oblatix.footballlotterymaster.event;

/**
 * Posted when the password was changed (AlterPasswordSubscriber); MyAccountActivity closes.
 */
public class PasswordChangedEvent {
}
