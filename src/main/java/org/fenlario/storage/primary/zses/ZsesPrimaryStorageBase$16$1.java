/*
 * First step of the snapshot-deletion flow. It finds the backend for the given host, sends the
 * delete-snapshot message to it, and then either moves the flow on or fails it, depending on the
 * backend's answer.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.header.core.AsyncBackup;
import java.util.Map;

import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.DeleteSnapshotOnPrimaryStorageReply;

class ZsesPrimaryStorageBase$16$1 extends NoRollbackFlow {
    String __name__ = "delete-snapshot-on-host";

    final ZsesPrimaryStorageBase$16 parent;
    private final String hostUuid;
    private final DeleteSnapshotOnPrimaryStorageMsg msg;

    ZsesPrimaryStorageBase$16$1(ZsesPrimaryStorageBase$16 parent, String hostUuid, DeleteSnapshotOnPrimaryStorageMsg msg) {
        super();
        this.parent = parent;
        this.hostUuid = hostUuid;
        this.msg = msg;
    }

    public void run(final FlowTrigger trigger, Map data) {
        // The factory is looked up per host, and the backend it gives is bound to the parent
        // storage's self record, so the same message can reach different backends on different
        // hosts.
        HypervisorFactory hypervisorFactory = parent.primaryStorage.getHypervisorFactoryByHostUuid(hostUuid);
        HypervisorBackend backend = hypervisorFactory.getHypervisorBackend(parent.primaryStorage.self);
        // The reply is kept for the done handler; a failure here goes to the error handler
        // instead of the next step.
        backend.handle(msg, hostUuid, new ZsesPrimaryStorageBase$16$1$1(this, trigger, new AsyncBackup[0], trigger));
    }
}
