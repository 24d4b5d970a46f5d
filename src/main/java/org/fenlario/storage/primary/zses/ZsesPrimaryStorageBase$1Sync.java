/*
 * Sums the physical capacity of a storage by querying each FactoryCluster entry in turn, each
 * through the hypervisor backend that entry's factory provides for the storage. sync starts the
 * walk, and each success callback calls it again after adding its numbers. An empty list reports
 * zero total and zero available at once.
 */
package org.fenlario.storage.primary.zses;

import java.util.Iterator;
import java.util.List;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.storage.primary.PrimaryStorageBase;

class ZsesPrimaryStorageBase$1Sync {
    long total;
    long avail;
    /**
     * Consumed across the callbacks and never reset, so one instance serves a single run.
     */
    private Iterator<ZsesPrimaryStorageBase.FactoryCluster> it;
    final ZsesPrimaryStorageBase base;
    private final ReturnValueCompletion completion;

    ZsesPrimaryStorageBase$1Sync(ZsesPrimaryStorageBase base, List clsts, ReturnValueCompletion completion) {
        this.base = base;
        this.completion = completion;
        total = 0;
        avail = 0;
        it = clsts.iterator();
    }

    final void sync() {
        if (!it.hasNext()) {
            PrimaryStorageBase.PhysicalCapacityUsage ret = new PrimaryStorageBase.PhysicalCapacityUsage();
            ret.totalPhysicalSize = total;
            ret.availablePhysicalSize = avail;
            completion.success(ret);
            return;
        }

        ZsesPrimaryStorageBase.FactoryCluster fc = it.next();
        HypervisorBackend bkd = fc.factory.getHypervisorBackend(base.self);
        // The outer completion is passed both as the callback's AsyncBackup and as the completion
        // that the callback fails on error.
        bkd.syncPhysicalCapacityInCluster(fc.clusters,
                new ZsesPrimaryStorageBase$1Sync$1(this, completion, new AsyncBackup[0], completion));
    }
}
