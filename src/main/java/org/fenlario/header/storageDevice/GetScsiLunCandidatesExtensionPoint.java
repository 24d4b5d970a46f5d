/*
 * Filter hook taking a VM and candidate SCSI LUNs and returning the filtered list.
 */
package org.fenlario.header.storageDevice;

import java.util.List;

import org.fenlario.header.vm.VmInstanceInventory;

public interface GetScsiLunCandidatesExtensionPoint {
    List<ScsiLunVO> filterGetScsiLunCandidates(VmInstanceInventory vm, List<ScsiLunVO> candidates);
}
