/*
 * Flow step that asks the volume service for the actual size of each volume in
 * outer.volumesToClone, storing each result in outer.volumeActualSize under the volume's uuid.
 * Replies arrive in an inline CloudBusCallBack. A failed reply adds its error to errList instead
 * of stopping the loop. Once the While finishes, the trigger moves on if errList is empty, or
 * fails with the first recorded error if it is not.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.SyncVolumeSizeMsg;
import org.fenlario.header.volume.SyncVolumeSizeReply;
import org.fenlario.header.volume.VolumeVO;

    class MevocoVmInstanceBase$2$1 extends NoRollbackFlow {
        final String __name__ = "calculate-all-volumes-actual-size";
        final MevocoVmInstanceBase$2 outer;

        MevocoVmInstanceBase$2$1(MevocoVmInstanceBase$2 flowChain) {
            outer = flowChain;
        }

        public void run(final FlowTrigger trigger, Map data) {
            // All reply callbacks share this list, and the final decision reads it rather than the
            // errorCodeList handed to done.
            final ErrorCodeList errList = new ErrorCodeList();
            // syncs the size of up to 3 volumes at a time
            (new While(this.outer.volumesToClone)).step((item, whileCompletion) -> {
                VolumeVO volume = (VolumeVO)item;
                SyncVolumeSizeMsg smsg = new SyncVolumeSizeMsg();
                smsg.setVolumeUuid(volume.getUuid());
                // Routes the message to the volume service by the volume's uuid.
                MevocoVmInstanceBase$2._access$2(outer).bus.makeTargetServiceIdByResourceUuid(smsg, "volume", volume.getUuid());
                MevocoVmInstanceBase$2._access$2(outer).bus.send(smsg, new CloudBusCallBack(trigger) {
                    public void run(MessageReply reply) {
                        if (!reply.isSuccess()) {
                            errList.getCauses().add(reply.getError());
                            // done() is called on both branches so that every item finishes and
                            // the While can complete even after a failure.
                            whileCompletion.done();
                        } else {
                            SyncVolumeSizeReply sr = (SyncVolumeSizeReply)reply.castReply();
                            // The key is the uuid taken from the sent message, which is the same
                            // volume uuid that was set on it above.
                            MevocoVmInstanceBase$2$1.this.outer.volumeActualSize.put(smsg.getVolumeUuid(), sr.getActualSize());
                            whileCompletion.done();
                        }
                    }
                });
            }, 3).run(new WhileDoneCompletion(trigger) {
                public void done(ErrorCodeList errorCodeList) {
                    if (errList.getCauses().isEmpty()) {
                        trigger.next();
                    } else {
                        // When several syncs fail, only the error added first, from the earliest
                        // failing reply, is reported.
                        trigger.fail((ErrorCode)errList.getCauses().get(0));
                    }

                }
            });
        }
    }
