// Stand-in for the host's GetCpuRangeMethod: reads CPU pin strings such as "0-3,^2,8".
package org.fenlario.utils.string;

public class GetCpuRangeMethod {
    /** The largest CPU id named in the pin string, or -1 if it names none or is malformed. */
    public static int getMaxCpuIdInString(String pin) {
        if (pin == null || pin.trim().isEmpty()) {
            return -1;
        }
        int max = -1;
        try {
            for (String part : pin.split(",")) {
                String p = part.trim();
                if (p.startsWith("^")) {
                    continue;
                }
                for (String n : p.split("-")) {
                    max = Math.max(max, Integer.parseInt(n.trim()));
                }
            }
        } catch (NumberFormatException e) {
            return -1;
        }
        return max;
    }
}
