// Stand-in for the host's DebugUtils: assertions and stack traces as text.
package org.fenlario.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.fenlario.header.exception.CloudRuntimeException;

public class DebugUtils {
    public static void Assert(boolean condition, String message) {
        if (!condition) {
            throw new CloudRuntimeException(message);
        }
    }

    public static String getStackTrace(Throwable t) {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }
}
