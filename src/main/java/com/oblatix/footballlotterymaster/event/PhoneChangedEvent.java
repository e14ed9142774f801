package com.oblatix.footballlotterymaster.event;

/**
 * Posted when the phone number was changed (EnterVerifyActivity); the account screens close.
 */
public class PhoneChangedEvent {
}
