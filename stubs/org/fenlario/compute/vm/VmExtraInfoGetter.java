// Stand-in for the host's reader of the extra settings of a VM kept in its system tags.
package org.fenlario.compute.vm;

public class VmExtraInfoGetter {
    private final String vmUuid;

    private VmExtraInfoGetter(String vmUuid) {
        this.vmUuid = vmUuid;
    }

    public static VmExtraInfoGetter New(String vmUuid) {
        return new VmExtraInfoGetter(vmUuid);
    }

    public boolean isVirtio() {
        return VmSystemTags.VIRTIO.hasTag(vmUuid);
    }
}
