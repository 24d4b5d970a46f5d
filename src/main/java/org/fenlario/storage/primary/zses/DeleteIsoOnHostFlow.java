/*
 * One step of ISO deletion: it finds the hypervisor backend for the ISO on this primary storage
 * and gives it the delete message. The chain resumes through a DeleteIsoCompletion, which either
 * advances or fails the trigger.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.primary.DeleteIsoFromPrimaryStorageMsg;

class DeleteIsoOnHostFlow extends NoRollbackFlow {
    DeleteIsoOnHostFlow(ZsesPrimaryStorageBase$13 aFlow, DeleteIsoFromPrimaryStorageMsg aMsg) { 
this.flow = aFlow;
this.msg = aMsg;
}
    String __name__ = "delete-iso-on-host";

    final ZsesPrimaryStorageBase$13 flow;
    private final DeleteIsoFromPrimaryStorageMsg msg;

    /**
     * The factory is chosen from the ISO's UUID together with the ImageVO simple type name, and
     * the backend it returns is bound to this primary storage's self record.
     */
    public void run(FlowTrigger trigger, Map data) { HypervisorFactory f = flow.primaryStorage.getHypervisorBackendFactoryByResourceUuid(msg.getIsoSpec().getInventory().getUuid(), ImageVO.class.getSimpleName());
        HypervisorBackend bkd = f.getHypervisorBackend(flow.primaryStorage.self);
        bkd.handle(msg, new DeleteIsoCompletion(this, msg, new AsyncBackup[0], trigger));
     }
}
