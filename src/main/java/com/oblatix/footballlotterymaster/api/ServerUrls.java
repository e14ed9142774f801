/*
 * Holds static constants fixed when the class loads; IMAGE_URL is built from PRIMARY_SERVER at
 * that moment, so later property changes reach neither.
 */
package com.oblatix.footballlotterymaster.api;

/**
 * Server base URL, image prefix and page size. The base URL comes from the "server.url" system
 * property and must end in '/', or Retrofit rejects it.
 */
public class ServerUrls {
    public static final String PRIMARY_SERVER = System.getProperty("server.url", "http://localhost:18080/");
    public static final String IMAGE_URL = PRIMARY_SERVER + "img/";
    public static final int PAGE_SIZE = 10;
}
