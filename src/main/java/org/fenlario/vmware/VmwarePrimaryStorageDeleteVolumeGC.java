/*
 * Deletes a volume from primary storage when host events fire it, then reports the outcome to the
 * garbage-collection completion. setup registers the events that match the stored hostUuid, and
 * triggerNow sends the delete message routed to the volume's primary storage.
 */
package org.fenlario.vmware;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.gc.EventBasedGarbageCollector;
import org.fenlario.core.gc.GC;
import org.fenlario.core.gc.GCCompletion;
import org.fenlario.header.host.HostCanonicalEvents;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.storage.primary.DeleteVolumeOnPrimaryStorageMsg;
import org.fenlario.header.volume.VolumeInventory;

public class VmwarePrimaryStorageDeleteVolumeGC extends EventBasedGarbageCollector {
    @GC
    public String hostUuid;
    @GC
    public VolumeInventory volume;

    @Override
    protected void triggerNow(GCCompletion completion) {
        // If the host record is gone, the job is cancelled without sending the delete.
        if (!dbf.isExist(hostUuid, HostVO.class)) {
            completion.cancel();
            return;
        }

        DeleteVolumeOnPrimaryStorageMsg dmsg = new DeleteVolumeOnPrimaryStorageMsg();
        dmsg.setVolume(volume);
        dmsg.setUuid(volume.getPrimaryStorageUuid());
        // The primary storage UUID both addresses the message and selects the target service
        // instance.
        bus.makeTargetServiceIdByResourceUuid(dmsg, "storage.primary",
                volume.getPrimaryStorageUuid());
        bus.send(dmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(reply.getError());
                }
            }
        });
    }

    @Override
    protected void setup() {
        onEvent("/host/status/change", (tokens, data) -> {
            HostCanonicalEvents.HostStatusChangedData d = (HostCanonicalEvents.HostStatusChangedData) data;
            // Fires only when this host becomes Connected; any other transition returns false.
            return d.getHostUuid().equals(hostUuid) && d.getNewStatus().equals(HostStatus.Connected.toString());
        });

        // Deleting this host also fires the job, and triggerNow then cancels once the host row no
        // longer exists.
        onEvent("/host/delete", (tokens, data) -> {
            HostCanonicalEvents.HostDeletedData d = (HostCanonicalEvents.HostDeletedData) data;
            return d.getHostUuid().equals(hostUuid);
        });
    }
}
