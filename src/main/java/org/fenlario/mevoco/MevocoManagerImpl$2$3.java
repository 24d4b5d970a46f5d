/*
 * Runs the clone request itself as a flow step. The original CloneVmInstanceMsg goes to the
 * service owning the source VM, and the reply's inventories and clone count replace what is held
 * in outer.results. It also keeps the reply's temporary images on outer and, when the template is
 * temporary, cleans their references before the flow continues. A failed reply fails the flow.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CloneVmInstanceReply;
import org.fenlario.storage.snapshot.reference.VolumeSnapshotReferenceUtils;

class MevocoManagerImpl$2$3 extends NoRollbackFlow {
    String __name__;
    final CloneVmTask outer;
    private final CloneVmInstanceMsg msg;

    MevocoManagerImpl$2$3(CloneVmTask o2, CloneVmInstanceMsg msg) {
        super();
        this.outer = o2;
        this.msg = msg;
        // The step name carries the source VM uuid, for example "do-clone-vm-instance-for-vm-"
        // followed by that uuid.
        __name__ = String.format("do-clone-vm-instance-for-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        MevocoManagerImpl._access$0(outer.manager).makeTargetServiceIdByResourceUuid(msg, "vmInstance", msg.getVmInstanceUuid());
        MevocoManagerImpl._access$0(outer.manager).send(msg, new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // On failure the reply is read no further, so results and tempImages keep their
                // earlier values.
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }

                CloneVmInstanceReply creply = reply.castReply();
                // Later steps iterate over this list, so it must be set before trigger.next() is
                // called.
                outer.results.setInventories(creply.getResults().getInventories());
                outer.results.setNumberOfClonedVm(creply.getResults().getNumberOfClonedVm());

                // clear temporary template references
                outer.tempImages = creply.getTempImages();
                // tempImages is stored whether or not the template is temporary; only the
                // reference cleanup depends on templateIsTemporary.
                if (outer.templateIsTemporary) {
                    VolumeSnapshotReferenceUtils.cleanTemporaryImageReference(outer.tempImages);
                }

                trigger.next();
            }
        });
    }
}
