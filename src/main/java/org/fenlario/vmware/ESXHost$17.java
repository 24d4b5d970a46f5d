/*
 * ShareFlow that clones a VM from a source VM. The constructor builds the new VM record and its
 * root volume from the source. setup then chains four steps in order, ending in a done handler
 * that replies with the new inventory or an error handler that replies with the error. All steps
 * share vmvo, volvo and host through this object.
 */
package org.fenlario.vmware;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.vm.CloneVmOnHypervisorMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;

class ESXHost$17 extends ShareFlow {
    
    /**
     * vmvo and volvo are shared mutable state: the storage step writes volvo's storage uuid and
     * size, while later steps and handlers read vmvo's uuid.
     */
    VmInstanceVO vmvo;
    VolumeVO volvo;
    final ESXHost host;
    private final CloneVmOnHypervisorMsg msg;
    private final VmInstanceVO sourcevo;
    
    ESXHost$17(final ESXHost host, final VmInstanceVO sourcevo, final CloneVmOnHypervisorMsg msg) {
        this.host = host;
        this.sourcevo = sourcevo;
        this.msg = msg;
        this.vmvo = host.buildVmFromSource(sourcevo, msg.getName());
        this.volvo = host.buildVolumeFromSource(sourcevo.getRootVolume(), this.vmvo);
    }
    
    public void setup() {
        this.flow(new ESXHost$17$1(this, this.msg, this.sourcevo));
        this.flow(new ESXHost$17$2(this, this.sourcevo));
        // Order matters here: storage is allocated before the hypervisor clone step, so a failed
        // clone rolls back that allocation.
        this.flow(new ESXHost$17$3(this, this.sourcevo));
        this.flow(new ESXHost$17$4(this, this.msg));
        this.done(new ESXHost$17$5(this, this.msg, new AsyncBackup[0], this.msg));
        this.error(new ESXHost$17$6(this, this.msg, new AsyncBackup[0], this.msg));
    }
}
