/*
 * Acts as the long job for the VM storage migration API. start parses the stored request, loads
 * the VM and builds a PrimaryStorageMigrateVmMsg. It sends that message to the "mevoco" service
 * addressed by the VM uuid. The reply callback either fails the completion with the reply's error
 * or completes it with an APIPrimaryStorageMigrateVmEvent.
 */
package org.fenlario.storage.migration.primary;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.utils.gson.JSONObjectUtil;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Runs APIPrimaryStorageMigrateVmMsg: the request, its legacy single destination turned into one
 * entry per volume, goes to the VM's storage migration as PrimaryStorageMigrateVmMsg, and the VM it
 * leaves answers the API.
 */
@LongJobFor(APIPrimaryStorageMigrateVmMsg.class)
public class PrimaryStorageMigrateVmLongJob implements LongJob {
    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;

    @Override
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        // The job data is the API message serialized as JSON, so it is parsed back into the same
        // class.
        APIPrimaryStorageMigrateVmMsg msg = JSONObjectUtil.toObject(job.getJobData(), APIPrimaryStorageMigrateVmMsg.class);
        // The VM record is handed to fromLegacyDstPs together with the request's destination
        // settings.
        VmInstanceVO vm = dbf.findByUuid(msg.getVmInstanceUuid(), VmInstanceVO.class);
        PrimaryStorageMigrateVmMsg pmsg = new PrimaryStorageMigrateVmMsg();
        pmsg.setVmInstanceUuid(msg.getVmInstanceUuid());
        pmsg.setDstHostUuid(msg.getDstHostUuid());
        pmsg.setVolumeMigrationAOs(VolumeMigrationAO.fromLegacyDstPs(vm, msg.getVolumeMigrationAOs(),
                msg.getDstPrimaryStorageUuid(), msg.isWithDataVolumes(), msg.isWithSnapshots()));
        // Passes this job's uuid along with the request.
        pmsg.setLongJobUuid(job.getUuid());
        pmsg.setSystemTags(msg.getSystemTags());
        // Sets the destination service by the VM uuid rather than by a fixed address.
        bus.makeTargetServiceIdByResourceUuid(pmsg, "mevoco", msg.getVmInstanceUuid());
        bus.send(pmsg, new CloudBusCallBack(completion) {
            @Override
            public void run(MessageReply reply) {
                // A failed reply ends the job with the reply's error and produces no event.
                if (!reply.isSuccess()) {
                    completion.fail(reply.getError());
                    return;
                }
                // The event carries the id of the original API message, not the job uuid.
                APIPrimaryStorageMigrateVmEvent evt = new APIPrimaryStorageMigrateVmEvent(msg.getId());
                // The cast holds as long as the receiver answers with PrimaryStorageMigrateVmReply
                // or a subclass, such as the live or offline replies.
                evt.setInventory(((PrimaryStorageMigrateVmReply) reply).getInventory());
                completion.success(evt);
            }
        });
    }
}
