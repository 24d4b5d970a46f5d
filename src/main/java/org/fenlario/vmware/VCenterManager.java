/*
 * Declares two operations for vCenter VMs: collecting a VM's VolumeVO records against given
 * primary storages, and creating volume mapping tags through a service instance.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.rmi.RemoteException;
import java.util.List;
import java.util.Map;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;

public interface VCenterManager {
    List<VolumeVO> getAllVolumes(Map<String, VCenterPrimaryStorageVO> primaryStorages, VirtualMachine vm, VmInstanceVO vmVO) throws RemoteException;

    void createVolumeMappingTag(List<VolumeVO> volumes, ServiceInstance si);
}
