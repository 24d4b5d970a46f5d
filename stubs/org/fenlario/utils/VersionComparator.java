// Stand-in for the host's VersionComparator: compares dotted version strings number by number.
package org.fenlario.utils;

public class VersionComparator {
    private final String version;

    public VersionComparator(String version) {
        this.version = version;
    }

    public int compare(String other) {
        String[] a = version.trim().split("[.\\-]");
        String[] b = other.trim().split("[.\\-]");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            String x = i < a.length ? a[i] : "0";
            String y = i < b.length ? b[i] : "0";
            int c;
            try {
                c = Long.compare(Long.parseLong(x), Long.parseLong(y));
            } catch (NumberFormatException e) {
                c = x.compareTo(y);
            }
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
