// Stand-in for the host's extension point that filters the VMs a volume can attach to.
package org.fenlario.header.volume;

import java.util.List;
import org.fenlario.header.vm.VmInstanceVO;

public interface VolumeGetAttachableVmExtensionPoint {
    List<VmInstanceVO> returnAttachableVms(VolumeInventory vol, List<VmInstanceVO> candidates);
}
