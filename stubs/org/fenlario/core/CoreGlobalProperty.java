// Stand-in for the host's core start-time settings.
package org.fenlario.core;

@GlobalPropertyDefinition
public class CoreGlobalProperty {
    /** The host's unit-test switch: off. */
    @GlobalProperty(name = "unitTestOn", defaultValue = "false")
    public static boolean UNIT_TEST_ON;
}
