/*
 * Error handler for the flow chain that checks the USB server on a host: on failure it logs an
 * error naming the host's UUID. handle first sets the thread context, then passes a closure
 * holding itself, the error code and the data to the async-backup around advice, which runs
 * handle_aroundBody0.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

class UsbDeviceKvmBackend$10$5 extends org.fenlario.header.core.workflow.FlowErrorHandler {
    UsbDeviceKvmBackend$10$5(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 outerFlow, org.fenlario.header.core.AsyncBackup backup, org.fenlario.header.core.AsyncBackup[] backups, org.fenlario.header.host.HostInventory hostInv) {
        outer = outerFlow;
        host = hostInv;
        super(backup, backups);
        // Registers the finished instance with the thread-context aspect once its fields are set.
        org.fenlario.header.HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }
    public void handle(org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data) {
        org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$5 ajc$this = this;
        org.fenlario.header.errorcode.ErrorCode errCode_ = errCode;
        java.util.Map data_ = data;
        org.fenlario.core.aspect.SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$16$1b1fd922(ajc$this);
        // The array order (this, error code, data) must match the indexes the closure's run reads.
        org.fenlario.core.aspect.AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$17$c80dad98(ajc$this, new UsbDeviceKvmBackend$10$5$AjcClosure1(new Object[]{ajc$this, errCode_, data_}));
    }
    static final void handle_aroundBody0(UsbDeviceKvmBackend$10$5 ajc$this, org.fenlario.header.errorcode.ErrorCode errCode, java.util.Map data) {
        // Only the host UUID is logged; the error code and data are not used.
        UsbDeviceKvmBackend.logger.error(String.format("failed to check usb server on host %s", ajc$this.host.getUuid()));
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 outer;
    private final org.fenlario.header.host.HostInventory host;
}
