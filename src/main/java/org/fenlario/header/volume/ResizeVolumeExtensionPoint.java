package org.fenlario.header.volume;

import org.fenlario.header.core.Completion;

/**
 * Lets modules take part in a volume resize: decide whether the volume is snapshotted first, and
 * prepare before the size changes.
 */
public interface ResizeVolumeExtensionPoint {
    boolean snapshotBeforeResizeVolume(String installPath, VolumeType type);

    void beforeResizeVolume(VolumeVO volume, long size, VolumeType type, ResizeVolumeStruct struct, Completion completion);
}
