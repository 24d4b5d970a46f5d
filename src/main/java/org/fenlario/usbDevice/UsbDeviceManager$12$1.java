/*
 * No-error completion for a host USB sync. When done fires, it applies thread-context
 * before-advice, then AsyncBackupAspect around-advice through Closure3, then
 * CompletionSingleCallAspect around-advice through Closure1. It then reaches a body that calls
 * afterSyncUsbDevice with the message's host UUID on each registered SyncUsbDeviceExtensionPoint,
 * and afterwards calls chain.next().
 */
package org.fenlario.usbDevice;

import java.util.List;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.CompletionSingleCallAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.NoErrorCompletion;

class UsbDeviceManager$12$1 extends NoErrorCompletion {
    final UsbDeviceManager$12 owner;
    private final SyncUsbDeviceMsg msg;
    private final SyncTaskChain chain;

    UsbDeviceManager$12$1(UsbDeviceManager$12 owner, AsyncBackup[] backups, SyncUsbDeviceMsg msg, SyncTaskChain chain) {
        super(backups);
        this.owner = owner;
        this.msg = msg;
        this.chain = chain;
        // HasThreadContextAspect after-advice runs on each new instance after the fields are
        // assigned.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void done() {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$6$936222c0(this);
        // Closure3 leads to done_aroundBody2, which adds the single-call guard before the body
        // runs.
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$5$dec27836(this, new org.fenlario.usbDevice.UsbDeviceManager$12$1$AjcClosure3(new Object[]{this}));
    }

    static final void done_aroundBody0(org.fenlario.usbDevice.UsbDeviceManager$12$1 completion) {
        // The extensions come from the owner manager's plugin registry; if the list is empty, only
        // chain.next() runs.
        List<SyncUsbDeviceExtensionPoint> extensionList = completion.owner.usbDeviceManager.pluginRgty.getExtensionList(SyncUsbDeviceExtensionPoint.class);
        SyncUsbDeviceMsg msg = completion.msg;
        // Extensions are called in list order on the current thread, and an exception from one
        // propagates before chain.next() is reached.
        extensionList.forEach(it -> it.afterSyncUsbDevice(msg.getHostUuid()));
        completion.chain.next();
    }

    static final void done_aroundBody2(org.fenlario.usbDevice.UsbDeviceManager$12$1 o) {
        CompletionSingleCallAspect.aspectOf().ajc$around$org_fenlario_core_aspect_CompletionSingleCallAspect$5$dec27836(o, new org.fenlario.usbDevice.UsbDeviceManager$12$1$AjcClosure1(new Object[]{o}));
    }
}
