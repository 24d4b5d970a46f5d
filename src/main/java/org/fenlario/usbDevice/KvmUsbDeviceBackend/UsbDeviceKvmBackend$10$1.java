/*
 * Flow that maps each given redirected device to the port in its USB_REDIRECT_PORT tag and posts
 * that map to the host agent's check path. The devices the agent reports back go into the outer
 * object's vosToBeReload. $10$2, $10$3 and $10$4 read that field, so this flow has to have run
 * before them.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.message.MessageReply;
import org.fenlario.kvm.KVMHostAsyncHttpCallReply;
import org.fenlario.usbDevice.UsbDeviceVO;
import org.fenlario.usbDevice.UsbSystemTags;

/**
 * Asks the host which usbredirect servers of its redirected devices are not running any more;
 * those devices are kept in vosToBeReload.
 */
class UsbDeviceKvmBackend$10$1 extends NoRollbackFlow {
    String __name__ = "check-usb-redirect-servers";
    final UsbDeviceKvmBackend$10 outer;
    private final List<UsbDeviceVO> vos;
    private final HostInventory host;

    UsbDeviceKvmBackend$10$1(UsbDeviceKvmBackend$10 outer, List vos, HostInventory host) {
        this.outer = outer;
        this.vos = vos;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        UsbDeviceKvmBackend.CheckUsbServerCmd cmd = new UsbDeviceKvmBackend.CheckUsbServerCmd();
        for (UsbDeviceVO vo : vos) {
            // Keyed by device uuid, so the agent's answer can name devices by uuid alone.
            cmd.portMap.put(vo.getUuid(), UsbSystemTags.USB_REDIRECT_PORT.getTokenByResourceUuid(vo.getUuid(), UsbSystemTags.USB_REDIRECT_PORT_TOKEN));
        }
        outer.backend.bus.send(outer.backend.makeAgentCall(host.getUuid(), UsbDeviceKvmBackend.CHECK_USB_REDIRECT_SERVER_PATH, cmd), new CloudBusCallBack(trigger) {
            @Override
            public void run(MessageReply reply) {
                // There are two failure levels: the bus reply itself failing, and the agent's
                // response reporting an error. Either one fails the chain before vosToBeReload is
                // set.
                if (!reply.isSuccess()) {
                    trigger.fail(reply.getError());
                    return;
                }
                UsbDeviceKvmBackend.CheckUsbServerRsp rsp = ((KVMHostAsyncHttpCallReply) reply).toResponse(UsbDeviceKvmBackend.CheckUsbServerRsp.class);
                if (!rsp.isSuccess()) {
                    trigger.fail(org.fenlario.core.Platform.operr("%s", rsp.getError()));
                    return;
                }
                // A new list is built on each run. Example: vos A, B, C and reply uuids [B, X]
                // give vosToBeReload [B]; X is ignored because it is not in vos.
                outer.vosToBeReload = new ArrayList<>();
                for (UsbDeviceVO vo : vos) {
                    if (rsp.uuids.contains(vo.getUuid())) {
                        outer.vosToBeReload.add(vo);
                    }
                }
                trigger.next();
            }
        });
    }
}
