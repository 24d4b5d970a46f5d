/*
 * Defines the system tag that records, per VM instance, which VirtIO driver it boots with, keyed
 * by a named token.
 */
package org.fenlario.compute.vm.virtio;

import org.fenlario.header.tag.TagDefinition;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.tag.PatternedSystemTag;

@TagDefinition
public class MevocoVirtIOSystemTags {
    public static final String VIRTIO_DRIVER_TOKEN = "virtIODriver";
    /**
     * The format call builds the pattern bootWithVirtIODriver::{virtIODriver}. Its braced part is
     * the value that is read and filled through VIRTIO_DRIVER_TOKEN.
     */
    public static PatternedSystemTag BOOT_WITH_VIRTIO_DRIVER = new PatternedSystemTag(
            String.format("bootWithVirtIODriver::{%s}", VIRTIO_DRIVER_TOKEN),
            VmInstanceVO.class
    );
}
