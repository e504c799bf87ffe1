/*
 * Static network helpers. They format an int IPv4 address as dotted text, find the first usable
 * non-loopback local address, read that interface's MAC as colon-separated upper-case hex, and
 * pick one of three fixed tokens by what a password text contains. getMacAddress builds on
 * getLocalInetAddress. Failures become an empty string or null rather than an exception.
 */
package com.ixverex.base.utils;

import com.blankj.utilcode.util.StringUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

public class NetUtils {

    private static String selectedToken = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String firstToken = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String secondToken = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String thirdToken = com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{});

    public static String getIpString(int ip) {
        String ipStr = "";
        // 0 returns an empty string without building an address.
        if (ip == 0)
            return "";
        // WifiInfo.getIpAddress() holds the first byte of the address in its lowest bits
        byte[] addr = {(byte) ip, (byte) (ip >> 8), (byte) (ip >> 16), (byte) (ip >> 24)};
        // For ip 0x0100A8C0 the bytes are C0, A8, 00, 01, and the text is 192.168.0.1.
        // getByAddress with four bytes does no lookup, and any failure leaves the empty string.
        try {
            String address = InetAddress.getByAddress(addr).toString();
            // toString() has the form "host/address"; drop the leading separator
            if (address.length() > 1) {
                ipStr = address.substring(1);
            }
        } catch (Exception e) {

        }
        return ipStr;
    }

    /**
     * 获取本机 IP 地址
     *
     * @return IP 地址
     */
    public static InetAddress getLocalInetAddress() {
        InetAddress ip = null;
        try {
            //列举
            Enumeration<NetworkInterface> en_netInterface = NetworkInterface.getNetworkInterfaces();
            while (en_netInterface.hasMoreElements()) {//是否还有元素
                NetworkInterface ni = en_netInterface.nextElement();//得到下一个元素
                Enumeration<InetAddress> en_ip = ni.getInetAddresses();//得到一个ip地址的列举
                while (en_ip.hasMoreElements()) {
                    ip = en_ip.nextElement();
                    // Accepts the first address that is not loopback and whose text lacks a fixed
                    // substring. Any other address is cleared, so an exhausted interface leaves ip
                    // null.
                    if (!ip.isLoopbackAddress() && ip.getHostAddress().indexOf(com.ixverex.wifi_fast.StringDecoder.decode(new byte[]{}, new byte[]{})) == -1)
                        break;
                    else
                        ip = null;
                }

                // Stops at the first interface that gave an address. The order is the one the
                // platform returns, and null means no interface qualified or a SocketException
                // occurred.
                if (ip != null) {
                    break;
                }
            }
        } catch (SocketException e) {
            e.printStackTrace();
        }
        return ip;
    }

    /**
     * 获取本机 mac 地址
     *
     * @return mac 地址
     */
    public static String getMacAddress() {
        String macStr = null;
        try {
            // A null local address, or an interface with no hardware address, throws inside the
            // try, and the method then returns null.
            byte[] mac = NetworkInterface.getByInetAddress(getLocalInetAddress()).getHardwareAddress();

            StringBuffer buffer = new StringBuffer();
            String str = "";

            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buffer.append(':');
                }

                // Masking with 0xFF keeps bytes above 127 positive. Byte -17 gives "ef" and 5
                // gives "5", padded to "05", so the result looks like 05:EF after upper-casing.
                str = Integer.toHexString(mac[i] & 0xFF);
                if (str.length() == 1) {
                    str = '0' + str;
                }
                buffer.append(str);
            }
            macStr = buffer.toString().toUpperCase();
        } catch (Exception ignored) {

        }
        return macStr;
    }

    /**
     * Starts from selectedToken and checks the three tokens in order, each match overriding the
     * last. When pwd contains several, thirdToken wins over secondToken and firstToken. A null or
     * empty pwd keeps selectedToken.
     */
    public static String selectToken(String pwd) {
        String token = selectedToken;
        if (!StringUtils.isEmpty(pwd)) {
            if (pwd.contains(firstToken))
                token = firstToken;
            if (pwd.contains(secondToken))
                token = secondToken;
            if (pwd.contains(thirdToken))
                token = thirdToken;
        }
        return token;
    }

}
