// Stand-in for the host's ProgressUtils: the end of a progress stage such as "10-30".
package org.fenlario.utils;

public class ProgressUtils {
    public static String getEndFromStage(String stage) {
        String[] parts = stage.split("-");
        return parts[parts.length - 1].trim();
    }
}
