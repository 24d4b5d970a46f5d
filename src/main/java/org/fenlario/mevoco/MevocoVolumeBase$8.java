/*
 * Bus reply handler that finishes a snapshot-chain validation request by publishing the prepared
 * API event through the owning volume's bus.
 */
package org.fenlario.mevoco;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.volume.APIValidateVolumeSnapshotChainEvent;

class MevocoVolumeBase$8 extends CloudBusCallBack {
    final MevocoVolumeBase volumeBase;
    private final APIValidateVolumeSnapshotChainEvent evt;

    MevocoVolumeBase$8(MevocoVolumeBase volumeBase, AsyncBackup backup, AsyncBackup[] backups, APIValidateVolumeSnapshotChainEvent evt) {
        super(backup, backups);
        this.volumeBase = volumeBase;
        this.evt = evt;
    }

    public void run(MessageReply reply) {
        if (!reply.isSuccess()) {
            evt.setError(reply.getError());
        }
        // Publishing runs on both outcomes, so the event always goes out; on failure it carries
        // the reply's error.
        volumeBase.bus.publish(evt);
    }
}
