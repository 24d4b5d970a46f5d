/*
 * Completion for a detach request. success sends the reply unchanged, and fail sets the error on
 * the reply first. Both then reply on the manager's bus and call chain.next(). Unlike the other
 * completions here, it applies no aspect advice.
 */
package org.fenlario.usbDevice;

import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;

class UsbDeviceManager$11$1 extends Completion {
    final UsbDeviceManager$11 owner;
    private final DetachUsbDeviceMsg msg;
    private final DetachUsbDeviceReply reply;
    private final SyncTaskChain chain;

    UsbDeviceManager$11$1(UsbDeviceManager$11 owner, AsyncBackup backup, AsyncBackup[] backups, DetachUsbDeviceMsg msg, DetachUsbDeviceReply reply, SyncTaskChain chain) {
        super(backup, backups);
        this.owner = owner;
        this.msg = msg;
        this.reply = reply;
        this.chain = chain;
    }

    @Override
    public void success() {
        owner.manager.bus.reply(msg, reply);
        chain.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // The error is the only difference from success: the same reply and next() calls follow.
        reply.setError(errorCode);
        owner.manager.bus.reply(msg, reply);
        chain.next();
    }
}
