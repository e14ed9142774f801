package com.oblatix.footballlotterymaster.event;

/**
 * Posted when the password was changed (LogoutSubscriber); MyAccountActivity closes.
 */
public class PasswordChangedEvent {
}
