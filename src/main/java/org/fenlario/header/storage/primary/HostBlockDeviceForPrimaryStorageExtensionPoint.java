/*
 * Extension hook returning a list of block device strings for the given pmiUuid.
 */
package org.fenlario.header.storage.primary;

import java.util.List;

public interface HostBlockDeviceForPrimaryStorageExtensionPoint {
    List<String> getBlockDevicesForPrimaryStorage( String pmiUuid);
}
