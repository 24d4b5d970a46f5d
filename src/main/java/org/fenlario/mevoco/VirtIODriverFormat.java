package org.fenlario.mevoco;

/**
 * NONE means no driver media is needed. VFD and ISO name the media format.
 */
public enum VirtIODriverFormat {
    /**
     * virtio driver iso is not needed
     * */
    NONE,

    /**
     * Format of virtio driver is vfd
     * */
    VFD,

    /**
     * Format of virtio driver is iso
     * */
    ISO
}
