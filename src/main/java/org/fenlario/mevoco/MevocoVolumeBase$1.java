/*
 * Flow step that removes the IO_THREAD_PIN system tag from the volume named by the message. The
 * step is skipped when that volume carries no such tag.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.volume.APISetVolumeIoThreadPinMsg;
import org.fenlario.storage.volume.MevocoVolumeSystemTags;

class MevocoVolumeBase$1 extends NoRollbackFlow {
    String __name__;
    final MevocoVolumeBase base;
    private final APISetVolumeIoThreadPinMsg msg;

    MevocoVolumeBase$1(MevocoVolumeBase base, APISetVolumeIoThreadPinMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
        // The flow name is built from the volume UUID, e.g. "delete-iothread-on-volume-abc" for
        // volume "abc".
        __name__ = String.format("delete-iothread-on-volume-%s", msg.getVolumeUuid());
    }

    /**
     * Returning true makes the flow pass over run() when there is no pin tag to delete. A warning
     * is logged.
     */
    public boolean skip(Map data) {
        if (!MevocoVolumeSystemTags.IO_THREAD_PIN.hasTag(msg.getVolumeUuid())) {
            MevocoVolumeBase.logger.warn(String.format("delete iothreadpin on a no-iothreadpin volume[%s], skip.", msg.getUuid()));
            return true;
        }
        return false;
    }

    /**
     * Deletes the tag, then always advances with trigger.next(). The pin is read from the message
     * only for the log line.
     */
    public void run(FlowTrigger trigger, Map data) {
        MevocoVolumeSystemTags.IO_THREAD_PIN.delete(msg.getVolumeUuid());
        MevocoVolumeBase.logger.info(String.format("delete iothread pin[%s] on volume[%s].", msg.getPin(), msg.getVolumeUuid()));
        trigger.next();
    }
}
