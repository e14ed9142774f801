package com.oblatix.footballlotterymaster.model;

/**
 * 公告
 */
public class Notice {
    /**
     * 公告
     */
    public String notice;
}
