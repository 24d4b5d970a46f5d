/*
 * Shared flow chain built for one host and a list of USB device records. setup registers, in this
 * order, a $10$1 step given the list and host, a $10$2 step given the host, a $10$3 step, a done
 * handler, and an error handler that logs the host UUID. Each step gets this instance as its outer
 * reference, so it can reach the backend and the fields below.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

class UsbDeviceKvmBackend$10 extends org.fenlario.core.workflow.ShareFlow {
    UsbDeviceKvmBackend$10(org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend outerBackend, java.util.List usbVos, org.fenlario.header.host.HostInventory hostInv) {
        backend = outerBackend;
        vos = usbVos;
        host = hostInv;
        super();
    }
    public void setup() {
        {
            org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 ajc$this = this;
            this.flow(new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$1(ajc$this, vos, host));
        }
        {
            org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 ajc$this = this;
            this.flow(new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$2(ajc$this, host));
        }
        {
            org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 ajc$this = this;
            this.flow(new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$3(ajc$this));
        }
        {
            org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 ajc$this = this;
            // The done handler gets null as its backup, and the error handler gets null plus an
            // empty backup array; only the error handler also receives the host.
            this.done(new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$4(ajc$this, null));
        }
        {
            org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10 ajc$this = this;
            this.error(new org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend$10$5(ajc$this, null, new org.fenlario.header.core.AsyncBackup[]{  }, host));
        }
    }
    final  org.fenlario.usbDevice.KvmUsbDeviceBackend.UsbDeviceKvmBackend backend;
    private final java.util.List vos;
    private final org.fenlario.header.host.HostInventory host;
    /**
     * Package-visible and never assigned in this class, so it starts as null; steps can reach it
     * through their outer reference.
     */
    java.util.List<org.fenlario.usbDevice.UsbDeviceVO> vosToBeReload;
}
