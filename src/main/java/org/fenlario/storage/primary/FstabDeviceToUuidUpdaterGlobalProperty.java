/*
 * Declares two static boolean switches marked as global properties, both defaulting to "false";
 * the non-blocking mount options extension reads both to decide whether to run.
 */
package org.fenlario.storage.primary;

import org.fenlario.core.GlobalProperty;
import org.fenlario.core.GlobalPropertyDefinition;

@GlobalPropertyDefinition
public class FstabDeviceToUuidUpdaterGlobalProperty {

    @GlobalProperty(name = "fstabDeviceToUuidUpdater", defaultValue = "false")
    public static boolean FSTAB_DEVICE_TO_UUID_UPDATER;

    @GlobalProperty(name = "fstabNonBlockingMountOptionsUpdater", defaultValue = "false")
    public static boolean FSTAB_NON_BLOCKING_MOUNT_OPTIONS_UPDATER;
}
