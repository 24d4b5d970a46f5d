/*
 * Cloud bus reply handler for a SyncUsbDeviceMsg sent on a host device event. It logs at debug
 * when the reply succeeds and at warn when it fails, naming the host uuid from the event command,
 * then advances the task chain.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;

class UsbDeviceManager$15$1 extends CloudBusCallBack
{
    final UsbDeviceManager$15 outer;
    private final KVMAgentCommands.ReportHostDeviceEventCmd cmd;
    private final SyncTaskChain chain;

    UsbDeviceManager$15$1(UsbDeviceManager$15 outerCompletion, AsyncBackup backup, AsyncBackup[] backups, KVMAgentCommands.ReportHostDeviceEventCmd eventCmd, SyncTaskChain taskChain)
    {
        super(backup, backups);
        this.outer = outerCompletion;
        this.cmd = eventCmd;
        this.chain = taskChain;
    }

    /**
     * The reply's error is not passed on; only the log level shows the outcome.
     */
    public void run(MessageReply reply) {
        if (reply.isSuccess()) {
            UsbDeviceManager.logger.debug(String.format("synced usb device events of host %s", new Object[] { this.cmd.hostUuid }));
        }
        else {
            UsbDeviceManager.logger.warn(String.format("failed to sync usb device events of host %s", new Object[] { this.cmd.hostUuid }));
        }
        // Reached on both paths, so a failed sync does not stall the remaining tasks of the chain.
        this.chain.next();
    }
}
