// Stand-in for the host's TagUtils: turns a tag format ("qos::{inbound}") into a SQL LIKE pattern.
package org.fenlario.utils;

public class TagUtils {
    public static String tagPatternToSqlPattern(String format) {
        return format.replaceAll("\\{[^}]*\\}", "%");
    }
}
