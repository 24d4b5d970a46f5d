/*
 * Driver medium choices: none, a virtual floppy image, or an ISO image.
 */
package org.fenlario.compute.vm.virtio;

public enum VirtIODriverFormat {
    NONE,
    VFD,
    ISO
}
