/*
 * Extension interface whose single method receives a resize-volume agent command, the volume
 * inventory and a host UUID.
 */
package org.fenlario.header.host;

import org.fenlario.compute.host.MevocoKVMAgentCommands;
import org.fenlario.header.volume.VolumeInventory;

public interface KVMHostResizeVolumeExtensionPoint {
    void beforeKvmHostResizeVolume(MevocoKVMAgentCommands.ResizeVolumeCmd cmd, VolumeInventory volume, String hostUuid);
}
