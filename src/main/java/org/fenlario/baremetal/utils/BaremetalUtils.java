/*
 * Static helpers for bare-metal provisioning: they check and compare IPv4 addresses, netmasks and
 * MAC addresses, read a NIC's address and mask, test IPMI reachability, find the PXE server
 * address in a kickstart file, and hash passwords. The shell-backed methods return fixed values
 * when CoreGlobalProperty.UNIT_TEST_ON is set. Otherwise they wrap each caller argument with
 * shellQuote and run the command through ShellUtils. The numeric comparisons share ipToInt, which
 * throws NumberFormatException on non-numeric parts, so validate inputs first.
 */
package org.fenlario.baremetal.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.codec.digest.Crypt;
import org.fenlario.core.CoreGlobalProperty;
import org.fenlario.utils.ShellResult;
import org.fenlario.utils.ShellUtils;

public class BaremetalUtils {

    private static Long ipToInt(String addr) {
        final String[] addrArray = addr.split("\\.");
        long num = 0;
        for (int i = 0; i < addrArray.length;i++) {
             int power = 3 - i;
             num += ((Integer.parseInt(addrArray[i]) % 256 * Math.pow(256, power)));
        }
        return num;
    }

    // wraps an argument in single quotes so the shell takes it literally
    private static String shellQuote(final String arg) {
        // Each embedded quote becomes '\'' (close, escaped quote, reopen), so it's turns into
        // 'it'\''s'; a null argument becomes the text null.
        return "'" + String.valueOf(arg).replace("'", "'\\''") + "'";
    }

    /**
     * Accepts exactly six two-digit hex pairs joined by '-', ',' or ':' in any mix and either
     * case; null or empty gives false.
     */
    public static boolean isValidMacAddress(final String macAddress) {
        if(macAddress != null && !macAddress.isEmpty()
                && macAddress.matches("^([A-Fa-f0-9]{2}[-,:]){5}[A-Fa-f0-9]{2}$"))
            return true;

        return false;
    }

    public static boolean isValidIpAddress(final String ipAddress) {
            if (ipAddress != null && !ipAddress.isEmpty()
                    && ipAddress.matches("((\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3})"))
                return true;

            return false;
    }

    public static boolean isValidNetmask(final String netmask) {
        if (!isValidIpAddress(netmask))
            return false;

        boolean zero = false;
        for(String part : netmask.split("\\.")){
            // The binary digits are reparsed as a decimal number only so %08d can left-pad them to
            // 8 characters, e.g. 5 gives 101, then 00000101.
            String bin = String.format("%08d",Integer.parseInt(Integer.toBinaryString(Integer.parseInt(part))));
            for (int i = 0; i < bin.length(); i++) {
                if ( zero && bin.charAt(i) == '1') {
                    return false;
                } else if (!zero && bin.charAt(i) == '0') {
                    zero = true;
                }
            }
        }

        return true;
    }

    public static boolean isBelongToSameSubnet(final String addr1, final String addr2, final String mask) {
        byte[] addr1Byte = new byte[]{};
        byte[] addr2Byte = new byte[]{};
        byte[] maskByte = new byte[]{};

        try {
            addr1Byte = InetAddress.getByName(addr1).getAddress();
            addr2Byte = InetAddress.getByName(addr2).getAddress();
            maskByte = InetAddress.getByName(mask).getAddress();
        } catch (UnknownHostException e){
            e.printStackTrace();
            // If resolution fails, the method reports that the addresses are not in the same subnet.
            return false;
        }

        for (int i = 0; i < addr1Byte.length; i++)
        {
            if ((addr1Byte[i] & maskByte[i]) != (addr2Byte[i] & maskByte[i]))
            {
                return false;
            }
        }

        return true;
    }

    public static boolean isNetmaskAContainsB(String nmA, String nmB){
        final long aLong = ipToInt(nmA);

        final long bLong = ipToInt(nmB);

        if (aLong <= bLong)
            return true;
        else
            return false;
    }

    public static boolean isStartLargerThanStop(String start, String stop){
        long startLong, stopLong;
        startLong = ipToInt(start);
        stopLong = ipToInt(stop);

        if (startLong > stopLong)
            return true;
        else
            return false;
    }

    /**
     * Runs ipmitool's power status query over lanplus and reports reachable exactly when it exits
     * with 0, ignoring output; under unit tests it returns true without running anything.
     */
    public static boolean isIpmiServerReachable(final String ipmiAddress, final String ipmiPort, final String ipmiUsername, final String ipmiPassword) {
        if (CoreGlobalProperty.UNIT_TEST_ON){
            return true;
        } else {
            final StringBuilder cmd = new StringBuilder().append("ipmitool -I lanplus -H ").append(shellQuote(ipmiAddress))
                    .append(" -p ").append(shellQuote(ipmiPort)).append(" -U ").append(shellQuote(ipmiUsername)).append(" -P ").append(shellQuote(ipmiPassword))
                    .append(" power status");

            final ShellResult srst = ShellUtils.runAndReturn(cmd.toString());
            if (srst.getRetCode() == 0)
                return true;
            else
                return false;
        }
    }

    public static String getNicIp(final String nic) {
        String rst = null;
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            rst = "192.168.0.1";
        } else {
            // Keeps inet lines but not inet6, takes the address/prefix field and cuts off the
            // prefix; several IPv4 addresses come back newline-separated.
            final String cmd = String.format("ip addr show %s | grep inet | grep -v inet6 | awk '{ print $2 }' | awk -F '/' '{ print $1 }'", shellQuote(nic));

            final ShellResult srst = ShellUtils.runAndReturn(cmd);
            // Any stderr output yields an empty string rather than partial output.
            if (srst.getStderr().equals(""))
                rst = srst.getStdout().trim();
            else
                rst = "";
        }
        return rst;
    }

    public static String getNicNm(final String nic) {
        String rst = null;
        if (CoreGlobalProperty.UNIT_TEST_ON) {
            rst = "255.255.255.0";
        } else {
            final String cmd = String.format("ip addr show %s | grep inet | grep -v inet6 | awk '{ print $2 }' | awk -F '/' '{ print $2 }'", shellQuote(nic));

            final ShellResult srst = ShellUtils.runAndReturn(cmd);
            if (srst.getStderr().equals("") && !srst.getStdout().trim().isEmpty()) {
                final int prefix = Integer.parseInt(srst.getStdout().trim().split("\\s+")[0]);
                final int mask = 0xffffffff << (32 - prefix);
                final byte[] bytes = new byte[]{
                        (byte) (mask >>> 24), (byte) (mask >> 16 & 0xff), (byte) (mask >> 8 & 0xff), (byte) (mask & 0xff)};

                InetAddress netAddr = null;
                try {
                    netAddr = InetAddress.getByAddress(bytes);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                }
                rst = netAddr.getHostAddress();
            } else {
                rst = "";
            }
        }
        return rst;
    }

    public static String getPxeServerIp() {
        String ipPattern = "(?<=url --url=ftp://)(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}(?=\\/)";
        Pattern pattern = Pattern.compile(ipPattern);
        File zs_host_ks = new File("/var/lib/zstack/baremetal/ftp/ks/zs_host_ks.cfg");
        if (zs_host_ks.exists() && zs_host_ks.isFile()) {
            String line = null;
            try (BufferedReader br = new BufferedReader(new FileReader(zs_host_ks))) {
                // The first matching line wins; a missing file, no match or a read error all give
                // an empty string.
                while ((line = br.readLine()) != null) {
                    Matcher matcher = pattern.matcher(line);
                    if (matcher.find())
                        return matcher.group();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            return "";
        } else {
            return "";
        }
    }

    public static String ipToHostname(final String ip) {
        return ip.replace(".", "-");
    }

    public static String getEncryptedPassword(final String password) {
        new Crypt();
        // Without a salt, commons-codec's Crypt picks a random one and uses SHA-512, so the same
        // password hashes differently on each call.
        return Crypt.crypt(password);
    }
}
