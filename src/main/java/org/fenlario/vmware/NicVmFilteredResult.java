/*
 * Pairs a list of VM NICs with a list of VM instances; nothing links entries of one list to the
 * other, and both are null until set.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;

public class NicVmFilteredResult {
    private List<VmNicVO> vmNics;
    private List<VmInstanceVO> vms;

    public List<VmNicVO> getVmNics() {
        return vmNics;
    }

    public void setVmNics(List<VmNicVO> vmNics) {
        this.vmNics = vmNics;
    }

    public List<VmInstanceVO> getVms() {
        return vms;
    }

    public void setVms(List<VmInstanceVO> vms) {
        this.vms = vms;
    }
}
