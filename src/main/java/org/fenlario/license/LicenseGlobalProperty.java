/*
 * Exposes three license settings as static fields, each bound by annotation to a named global
 * property with a textual default. CUBE_TEST_MODE is a boxed Boolean; the others are a String and
 * a primitive boolean.
 */
package org.fenlario.license;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class LicenseGlobalProperty {
    @GlobalProperty(name = "license.privateKeyPath", defaultValue = "default")
    public static String PRIVATE_KEY_PATH;

    @GlobalProperty(name="cube.license.test.mode", defaultValue="false")
    public static Boolean CUBE_TEST_MODE;

    @GlobalProperty(name = "license.upgradeLicenseRecords", defaultValue = "false")
    public static boolean UPGRADE_LICENSE_RECORDS;
}
