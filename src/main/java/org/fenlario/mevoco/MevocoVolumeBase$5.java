/*
 * Flow step that saves an I/O thread pin for a volume as a system tag and then moves the flow on.
 * Being a no-rollback flow, it defines no undo for the tag if a later step fails.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;
import org.fenlario.storage.volume.MevocoVolumeSystemTags;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;

class MevocoVolumeBase$5
    extends NoRollbackFlow {

    MevocoVolumeBase$5(MevocoVolumeBase base, APISetVolumeIoThreadPinMsg msg) {
        this.base = base;
        this.msg = msg;
        super();
        // The step name carries the volume uuid, for example "save-io-thread-pin-on-volume-abc".
        __name__ = String.format("save-io-thread-pin-on-volume-%s", new Object[] {
            msg.getVolumeUuid()
        });
    }

    public void run(FlowTrigger trigger, Map data) {
        // Thread id 2 with pin "0-3" gives the token "2:0-3".
        String ioThreadInfo = String.format("%d%s%s", new Object[] {
            Integer.valueOf(msg.getIoThreadId()), ":", msg.getPin()
        });
        SystemTagCreator creator = MevocoVolumeSystemTags.IO_THREAD_PIN.newSystemTagCreator(msg.getVolumeUuid());
        creator.setTagByTokens(CollectionDSL.map(new Map.Entry[] {
            CollectionDSL.e("ioThreadPin", ioThreadInfo)
        }));
        // The recreate flag must be set before create() for this call to use it.
        creator.recreate = true;
        creator.create();
        MevocoVolumeBase.logger.info(String.format("set iothread[%d] pin[%s] on volume[%s].", new Object[] {
            Integer.valueOf(msg.getIoThreadId()), msg.getPin(), msg.getVolumeUuid()
        }));
        // If tag creation throws, this line is never reached and the trigger does not advance.
        trigger.next();
    }

    String __name__;
    private final APISetVolumeIoThreadPinMsg msg;
    final MevocoVolumeBase base;
}
