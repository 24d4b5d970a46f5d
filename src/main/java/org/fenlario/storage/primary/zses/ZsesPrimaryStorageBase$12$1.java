/*
 * First step of the ISO download flow. It picks the hypervisor factory by the destination host's
 * uuid, builds a backend for this primary storage, and hands the download message to it along with
 * a completion that drives the trigger.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadIsoToPrimaryStorageMsg;

class ZsesPrimaryStorageBase$12$1 extends NoRollbackFlow {
    String __name__ = "download-iso-to-host";
    final DownloadIsoFlow parent;
    private final DownloadIsoToPrimaryStorageMsg val$msg;

    ZsesPrimaryStorageBase$12$1(DownloadIsoFlow lambda7, DownloadIsoToPrimaryStorageMsg downloadIsoToPrimaryStorageMsg) {
        this.parent = lambda7;
        this.val$msg = downloadIsoToPrimaryStorageMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // Unlike the delete-bits step, this step takes the factory from the target host rather
        // than from the resource.
        HypervisorFactory f = parent.primaryStorage.getHypervisorFactoryByHostUuid(val$msg.getDestHostUuid());
        HypervisorBackend bkd = f.getHypervisorBackend(parent.primaryStorage.self);
        bkd.handle(val$msg, new ZsesPrimaryStorageBase$12$1$1(this, val$msg, new AsyncBackup[0], trigger));
    }
}
