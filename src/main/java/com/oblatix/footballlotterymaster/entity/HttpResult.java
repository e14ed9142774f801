/*
 * Generic reply envelope that pairs a ResponseHeader with a body of type T.
 */
package com.oblatix.footballlotterymaster.entity;

import com.oblatix.footballlotterymaster.model.ResponseHeader;

public class HttpResult<T> {
    public ResponseHeader header;
    public T body;
}
