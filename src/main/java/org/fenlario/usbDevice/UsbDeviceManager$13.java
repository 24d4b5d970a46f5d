/*
 * Task that reacts to a host device event report from the KVM agent by sending a SyncUsbDeviceMsg
 * for that host over the cloud bus, then advancing the chain once the reply arrives. The message
 * target is set from the host uuid before sending. Whether the reply succeeds only decides between
 * a debug and a warn log; the chain moves on either way.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMAgentCommands;

class UsbDeviceManager$13 extends ChainTask
{
    final UsbDeviceManager usbDeviceManager;
    
    private final KVMAgentCommands.ReportHostDeviceEventCmd cmd;

    UsbDeviceManager$13(UsbDeviceManager manager, AsyncBackup backup, AsyncBackup[] backups, KVMAgentCommands.ReportHostDeviceEventCmd eventCmd)
    {
        super(backup, backups);
        this.usbDeviceManager = manager;
        this.cmd = eventCmd;
    }

    public String getSyncSignature() {
        return String.format("handle-device-event-of-host-%s", new Object[] { this.cmd.hostUuid });
    }

    public void run(SyncTaskChain chain) {
        SyncUsbDeviceMsg msg = new SyncUsbDeviceMsg();
        msg.setHostUuid(this.cmd.hostUuid);
        // Routes the message to the usbDevice service instance chosen for this host uuid, so it
        // has to happen before send.
        this.usbDeviceManager.bus.makeTargetServiceIdByResourceUuid(msg, "usbDevice", this.cmd.hostUuid);
        // The callback takes the chain as its backup, with an empty array of further backups.
        this.usbDeviceManager.bus.send(msg, new CloudBusCallBack(chain, new AsyncBackup[0]) {
            public void run(MessageReply reply) {
                if (reply.isSuccess()) {
                    UsbDeviceManager.logger.debug(String.format("synced usb device events of host %s", new Object[] { UsbDeviceManager$13.this.cmd.hostUuid }));
                }
                else {
                    UsbDeviceManager.logger.warn(String.format("failed to sync usb device events of host %s", new Object[] { UsbDeviceManager$13.this.cmd.hostUuid }));
                }
                // Called on success and failure alike, so one failed sync does not hold back later
                // tasks in the chain.
                chain.next();
            }
        });
    }

    public String getName()
    {
        return getSyncSignature();
    }
}
