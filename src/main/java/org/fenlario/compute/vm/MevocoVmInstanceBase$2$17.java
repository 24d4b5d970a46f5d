/*
 * Clones the source VM's TPM state to all successfully created clones with one CloneVmTpmMsg sent
 * to the local tpm service, and is skipped when needRegisterNvRam is false. Its outer is a
 * CloneVmInstanceFlow, whose results and base bus it uses, and $17$1 maps the reply onto the
 * trigger.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.tpm.message.CloneVmTpmMsg;
import org.fenlario.utils.CollectionUtils;

class MevocoVmInstanceBase$2$17 extends NoRollbackFlow {
    String __name__ = "clone-vm-tpm-and-encryption-key";
    final CloneVmInstanceFlow outer;
    private final boolean needRegisterNvRam;
    private final VmInstanceVO vivo;
    private final CloneVmInstanceMsg msg;

    MevocoVmInstanceBase$2$17(CloneVmInstanceFlow outer, final boolean needRegisterNvRam, final VmInstanceVO vivo, final CloneVmInstanceMsg msg) {
        super();
        this.outer = outer;
        this.needRegisterNvRam = needRegisterNvRam;
        this.vivo = vivo;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        // The flag is fixed at construction, so whether this step runs is decided when the flow is
        // built, not from the flow data.
        return !needRegisterNvRam;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        CloneVmTpmMsg cloneMsg = new CloneVmTpmMsg();
        cloneMsg.setSrcVmUuid(vivo.getUuid());
        // All destination uuids go in one message; e.g. successful clones a and b give [a, b], and
        // failed clones are excluded.
        cloneMsg.setDstVmUuidList(CollectionUtils.transform(outer.results.getInventoriesWithoutError(), inventory -> inventory.getInventory().getUuid()));
        // The reset flag is passed through exactly as given in the clone request.
        cloneMsg.setResetTpm(msg.getResetTpm());
        outer.base.bus.makeLocalServiceId(cloneMsg, "tpm");
        outer.base.bus.send(cloneMsg, new MevocoVmInstanceBase$2$17$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
