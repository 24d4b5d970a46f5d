// Stand-in for the host's NetworkUtils: netmask, address and host-name helpers.
package org.fenlario.utils.network;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.regex.Pattern;

public class NetworkUtils {
    private static final Pattern IPV4 = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static final Pattern HOSTNAME = Pattern.compile("^(?=.{1,253}$)([a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?)(\\.[a-zA-Z0-9]([a-zA-Z0-9\\-]{0,61}[a-zA-Z0-9])?)*$");

    public static boolean isIpv4Address(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public static boolean isHostname(String name) {
        return name != null && !isIpv4Address(name) && HOSTNAME.matcher(name).matches();
    }

    /** "255.255.255.0" gives 24. */
    public static int getPrefixLengthFromNetmask(String netmask) {
        int n = 0;
        for (String part : netmask.split("\\.")) {
            n += Integer.bitCount(Integer.parseInt(part));
        }
        return n;
    }

    /** 24 gives "255.255.255.0". */
    public static String convertNetmask(int prefixLength) {
        long mask = prefixLength == 0 ? 0 : (0xFFFFFFFFL << (32 - prefixLength)) & 0xFFFFFFFFL;
        return String.format("%d.%d.%d.%d", (mask >> 24) & 0xFF, (mask >> 16) & 0xFF, (mask >> 8) & 0xFF, mask & 0xFF);
    }

    public static boolean isHostReachable(String ip, int port, int timeoutMs) {
        try (Socket s = new Socket()) {
            s.connect(new InetSocketAddress(ip, port), timeoutMs);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
