/*
 * Bus reply callback for the sync-usb-devices step, turning the reply into the step's outcome:
 * next on the flow trigger on success, fail with the reply's error otherwise. run sets the thread
 * context, then wraps itself and the reply in a closure for the async-backup around advice, which
 * calls run_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

class UsbDeviceKvmBackend$2$1 extends org.fenlario.core.cloudbus.CloudBusCallBack {
    UsbDeviceKvmBackend$2$1(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$2 outerFlow, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.core.workflow.FlowTrigger flowTrigger) {
        outer = outerFlow;
        trigger = flowTrigger;
        super(backup, backups);
        // Registers the instance with the thread-context aspect after its fields are assigned.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void run(org.fenlario.header.message.MessageReply reply) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$2$1 ajc$this = this;
        org.fenlario.header.message.MessageReply reply_ = reply;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(ajc$this);
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(ajc$this, new UsbDeviceKvmBackend$2$1$AjcClosure1(new Object[]{ajc$this, reply_}));
    }
    static final void run_aroundBody0(UsbDeviceKvmBackend$2$1 ajc$this, org.fenlario.header.message.MessageReply reply) {
        // Only the reply's success flag is checked; a successful reply's body is never read.
        if (reply.isSuccess()) {
            ajc$this.trigger.next();
        } else {
            // The reply's error is handed to the flow unchanged, with no extra wrapping.
            ajc$this.trigger.fail(reply.getError());
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$2 outer;
    /**
     * Trigger of the flow step that sent the message; each reply calls exactly one of next or fail
     * on it.
     */
    private final org.fenlario.header.core.workflow.FlowTrigger trigger;
}
