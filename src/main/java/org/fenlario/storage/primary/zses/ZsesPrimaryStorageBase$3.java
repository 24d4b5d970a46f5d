/*
 * Builds a share flow with one step, ZsesPrimaryStorageBase$3$1, which gets the host uuid, the
 * download-to-cache message and the shared ret. ZsesPrimaryStorageBase$3$2 is registered for
 * completion and ZsesPrimaryStorageBase$3$3 for errors.
 */
package org.fenlario.storage.primary.zses;

import org.fenlario.core.workflow.ShareFlow;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.AsyncLatch;
import org.fenlario.header.storage.primary.DownloadImageToPrimaryStorageCacheMsg;

class ZsesPrimaryStorageBase$3 extends ShareFlow {
    final ZsesPrimaryStorageBase base;
    private final AsyncLatch latch;
    private final String hostUuid;
    private final DownloadImageToPrimaryStorageCacheMsg msg;
    private final ZsesPrimaryStorageBase$1Ret ret;

    ZsesPrimaryStorageBase$3(ZsesPrimaryStorageBase base, AsyncLatch latch, String hostUuid, DownloadImageToPrimaryStorageCacheMsg msg, ZsesPrimaryStorageBase$1Ret ret) {
        this.base = base;
        this.latch = latch;
        this.hostUuid = hostUuid;
        this.msg = msg;
        this.ret = ret;
        super();
    }

    @Override
    public void setup() {
        flow(new ZsesPrimaryStorageBase$3$1(this, hostUuid, msg, ret));

        // The latch goes in both as the AsyncBackup and as the handler's own latch argument. The
        // error handler acknowledges it after recording the failure.
        done(new ZsesPrimaryStorageBase$3$2(this, latch, new AsyncBackup[0], latch));

        error(new ZsesPrimaryStorageBase$3$3(this, latch, new AsyncBackup[0], hostUuid, ret, latch));
    }
}
