/*
 * Bus callback that turns a reply listing the hosts where a VM could start into USB device
 * candidates for that VM. On a successful reply, it collects the host UUIDs, calls the manager's
 * getEnabledUnattachedUsbDevices with them, logs the returned device UUIDs with the VM UUID, and
 * passes their inventories to the completion. A failed reply passes its error through unchanged.
 * run goes through a SetThreadContextAspect before hook and AsyncBackupAspect around advice whose
 * closure calls run_aroundBody0.
 */
package org.fenlario.usbDevice;

import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.GetVmStartingCandidateClustersHostsReply;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class VmStartingCandidatesCallBack extends CloudBusCallBack {
    /**
     * Logs under UsbDeviceManager's class, so these lines appear with the manager's output.
     */
    private static final CLogger logger = Utils.getLogger(UsbDeviceManager.class);

    private final String vmInstanceUuid;
    private final ReturnValueCompletion completion;
    final UsbDeviceManager usbDeviceManager;

    VmStartingCandidatesCallBack(UsbDeviceManager usbDeviceManager, AsyncBackup asyncBackup, AsyncBackup[] asyncBackups, String vmInstanceUuid, ReturnValueCompletion completion) {
        super(asyncBackup, asyncBackups);
        this.usbDeviceManager = usbDeviceManager;
        this.vmInstanceUuid = vmInstanceUuid;
        this.completion = completion;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply reply) {
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new VmStartingCandidatesCallBackClosure1(new Object[]{this, reply}));
    }

    // actual callback body, run through the aspect closure
    static final void run_aroundBody0(VmStartingCandidatesCallBack self, MessageReply reply) {
        if (reply.isSuccess()) {
            // castReply is reached only on success and expects a
            // GetVmStartingCandidateClustersHostsReply.
            GetVmStartingCandidateClustersHostsReply greply = reply.castReply();
            // Example: hosts h1 and h2 give the list [h1, h2]. An empty host list still calls the
            // manager, with an empty list.
            List<UsbDeviceVO> candidates = self.usbDeviceManager.getEnabledUnattachedUsbDevices(greply.getHostInventories().stream().
                    map(HostInventory::getUuid).collect(Collectors.toList()));
            logger.debug(String.format("get usb device candidates[%s] for vm instance[uuid:%s]",
                    candidates.stream().map(UsbDeviceVO::getUuid).collect(Collectors.toList()), self.vmInstanceUuid));
            self.completion.success(UsbDeviceInventory.valueOf(candidates));
        } else {
            // The bus reply's own error goes to the completion as is.
            self.completion.fail(reply.getError());
        }
    }
}
