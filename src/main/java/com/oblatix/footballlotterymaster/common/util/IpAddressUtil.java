/*
 * Walks the network interfaces and their addresses in the order the system lists them and returns
 * the first match, so with several active networks the result depends on that order.
 */
package com.oblatix.footballlotterymaster.common.util;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class IpAddressUtil {

    /**
     * The device's first non-loopback IPv4 address (sent as ip_addr), or "" when it has none.
     */
    public static String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    // IPv6 and loopback addresses are skipped.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException e) {
            // A SocketException is printed and the method falls back to the empty string.
            e.printStackTrace();
        }
        return "";
    }
}
