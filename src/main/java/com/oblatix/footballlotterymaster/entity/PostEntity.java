/*
 * Generic request envelope that pairs a PostHeader with a body of type T.
 */
package com.oblatix.footballlotterymaster.entity;

import com.oblatix.footballlotterymaster.model.PostHeader;

public class PostEntity<T> {
    public PostHeader header;
    public T body;
}
