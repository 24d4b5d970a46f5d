/*
 * Flow step named download-to-host that downloads the request's image into the cache of one host.
 * It looks up the hypervisor factory for that host, gets that factory's backend for the storage,
 * and starts the download with a callback that stores the install path and advances the step, or
 * fails it.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheMsg;

class ZsesPrimaryStorageBase$3$1 extends NoRollbackFlow {
    String __name__ = "download-to-host";

    final ZsesPrimaryStorageBase$3 parent;
    private final String hostUuid;
    private final DownloadImageToPrimaryStorageCacheMsg msg;
    private final ZsesPrimaryStorageBase$1Ret ret;

    ZsesPrimaryStorageBase$3$1(ZsesPrimaryStorageBase$3 parent, String hostUuid, DownloadImageToPrimaryStorageCacheMsg msg, ZsesPrimaryStorageBase$1Ret ret) {
        super();
        this.parent = parent;
        this.hostUuid = hostUuid;
        this.msg = msg;
        this.ret = ret;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        HypervisorFactory f = parent.base.getHypervisorFactoryByHostUuid(hostUuid);
        HypervisorBackend bkd = f.getHypervisorBackend(parent.base.self);
        // The trigger serves both as the callback's AsyncBackup and as the trigger the callback
        // advances or fails.
        bkd.downloadImageToCache(msg.getImage(), hostUuid,
                new ZsesPrimaryStorageBase$3$1$1(this, trigger, new AsyncBackup[0], ret, trigger));
    }
}
