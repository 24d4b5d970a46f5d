package org.fenlario.header.storage.migration;

import java.util.List;
import java.util.Map;

import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.MigrateVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.volume.VolumeVO;

/**
 * Called around the KVM migration of a VM together with its volumes: before, to adjust or veto the
 * migrate message (an ErrorCode vetoes), and after it succeeded.
 */
public interface KvmMigrateVmWithStorageExtensionPoint {
    ErrorCode beforeMigrateVmWithStorage(HostInventory dstHost, VmInstanceInventory vm, List<VolumeVO> volumesToMigrate,
                                         Map<String, String> volumeMappingDict, MigrateVmOnHypervisorMsg msg);

    void afterMigrateVmWithStorage(HostInventory dstHost, VmInstanceInventory vm, List<VolumeVO> volumesToKeep,
                                   Map<String, String> volumeMappingDict, Completion completion);
}
