// Stand-in for the host's SizeUtils: size strings ("10G", "512M", "100") to bytes.
package org.fenlario.utils;

public class SizeUtils {
    public static long sizeStringToBytes(String size) {
        String s = size.trim().toUpperCase();
        if (s.endsWith("B") && s.length() > 1 && !Character.isDigit(s.charAt(s.length() - 2))) {
            s = s.substring(0, s.length() - 1);
        } else if (s.endsWith("B")) {
            return Long.parseLong(s.substring(0, s.length() - 1).trim());
        }
        char unit = s.charAt(s.length() - 1);
        long factor;
        switch (unit) {
            case 'K': factor = 1L << 10; break;
            case 'M': factor = 1L << 20; break;
            case 'G': factor = 1L << 30; break;
            case 'T': factor = 1L << 40; break;
            case 'P': factor = 1L << 50; break;
            default: return Long.parseLong(s);
        }
        return (long) (Double.parseDouble(s.substring(0, s.length() - 1).trim()) * factor);
    }
}
