/*
 * Flow that groups the devices in vosToBeReload by the VM they are attached to. It sends one
 * reload command per VM to that VM's current host, listing each device with its host address and
 * port from toRedirectTO. The reload results never stop the chain: done calls next even when
 * errors were collected.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.usbDevice.UsbDeviceInventory;
import org.fenlario.usbDevice.UsbDeviceVO;

/**
 * Each VM whose redirected devices got new usbredirect servers reloads them on its host; a VM that
 * fails to is only logged ($7).
 */
class UsbDeviceKvmBackend$10$3 extends NoRollbackFlow {
    String __name__ = "reload-redirect-usb-of-vms";
    final UsbDeviceKvmBackend$10 outer;

    UsbDeviceKvmBackend$10$3(UsbDeviceKvmBackend$10 outer) {
        this.outer = outer;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // A LinkedHashMap keeps VMs in the order their first device appears. Example: d1(vm1),
        // d2(vm2), d3(vm1) give vm1 -> [d1, d3] and vm2 -> [d2].
        Map<String, List<UsbDeviceVO>> byVm = new LinkedHashMap<>();
        for (UsbDeviceVO vo : outer.vosToBeReload) {
            byVm.computeIfAbsent(vo.getVmInstanceUuid(), k -> new ArrayList<>()).add(vo);
        }
        List<VmInstanceInventory> vms = new ArrayList<>();
        for (String vmUuid : byVm.keySet()) {
            VmInstanceVO vm = outer.backend.dbf.findByUuid(vmUuid, VmInstanceVO.class);
            // A VM that is deleted or not on a host gets no command, because there is no host to
            // post to.
            if (vm != null && vm.getHostUuid() != null) {
                vms.add(VmInstanceInventory.valueOf(vm));
            }
        }
        new While<>(vms).each((vm, compl) -> {
            UsbDeviceKvmBackend.ReloadRedirectUsbCmd cmd = new UsbDeviceKvmBackend.ReloadRedirectUsbCmd();
            cmd.vmUuid = vm.getUuid();
            for (UsbDeviceVO vo : byVm.get(vm.getUuid())) {
                cmd.usbDevices.add(outer.backend.toRedirectTO(UsbDeviceInventory.valueOf(vo)));
            }
            KVMHostAsyncHttpCallMsg msg = outer.backend.makeAgentCall(vm.getHostUuid(), UsbDeviceKvmBackend.RELOAD_REDIRECT_USB_PATH, cmd);
            // Sending goes through the backend's lambda$1, which takes compl along with the
            // message.
            outer.backend.lambda$1(vm, msg, compl);
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                // Errors collected by the loop are dropped here on purpose.
                trigger.next();
            }
        });
    }
}
