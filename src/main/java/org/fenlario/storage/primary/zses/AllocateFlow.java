/*
 * Reserves primary-storage capacity for the image as the first step of the cache-download chain,
 * and gives that capacity back if a later step fails. run sends an allocation request to the local
 * primary storage service and hands the reply to AllocateReplyCallback, which sets allocated on
 * success; rollback returns capacity only when that flag is set.
 */
package org.fenlario.storage.primary.zses;

import java.util.Map;

import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageMsg;
import org.fenlario.header.storage.primary.IncreasePrimaryStorageCapacityMsg;
import org.fenlario.header.storage.primary.PrimaryStorageAllocationPurpose;

class AllocateFlow implements Flow {
    String __name__ = "allocate-primary-storage";
    // set once the capacity has been reserved, so rollback knows to return it
    boolean allocated = false;
    final CacheDownloadFlow outer;

    AllocateFlow(CacheDownloadFlow outer) {
        this.outer = outer;
    }

    @Override
    public void run(final FlowTrigger trigger, final Map data) {
        AllocatePrimaryStorageMsg amsg = new AllocatePrimaryStorageMsg();
        amsg.setRequiredPrimaryStorageUuid(outer.job.primaryStorage.getUuid());
        // The amount reserved is the image's actual size, and rollback returns the same figure.
        amsg.setSize(outer.job.image.getInventory().getActualSize());
        amsg.setPurpose(PrimaryStorageAllocationPurpose.DownloadImage.toString());
        // Over-provisioning is turned off in both the reservation and the return so the two
        // amounts match.
        amsg.setNoOverProvisioning(true);
        outer.job.bus.makeLocalServiceId(amsg, "storage.primary");
        outer.job.bus.send(amsg, new AllocateReplyCallback(this, trigger));
    }

    @Override
    public void rollback(final FlowRollback trigger, Map data) {
        if (allocated) {
            IncreasePrimaryStorageCapacityMsg imsg = new IncreasePrimaryStorageCapacityMsg();
            imsg.setDiskSize(outer.job.image.getInventory().getActualSize());
            imsg.setNoOverProvisioning(true);
            imsg.setPrimaryStorageUuid(outer.job.primaryStorage.getUuid());
            outer.job.bus.makeLocalServiceId(imsg, "storage.primary");
            outer.job.bus.send(imsg);
        }

        // This call runs whether or not capacity was returned, so the chain's rollback always
        // moves on.
        trigger.rollback();
    }
}
