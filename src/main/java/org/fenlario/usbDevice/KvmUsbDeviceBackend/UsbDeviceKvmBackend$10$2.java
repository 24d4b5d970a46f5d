/*
 * Flow that runs a While loop over the outer object's vosToBeReload. For each device it asks the
 * backend to start the usbredirect server again with the port from its tag, then replaces the tag
 * with the port the agent returned. A failing device only adds its error to the loop, which still
 * goes on to the rest. When all devices are done, the first collected error fails the flow;
 * otherwise the flow calls next.
 */
package org.fenlario.usbDevice.KvmUsbDeviceBackend;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileDoneCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.host.HostInventory;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.usbDevice.UsbDeviceInventory;
import org.fenlario.usbDevice.UsbDeviceVO;
import org.fenlario.usbDevice.UsbSystemTags;

/**
 * Starts again the usbredirect servers that are not running, on the ports they had, and stores the
 * port each got.
 */
class UsbDeviceKvmBackend$10$2 extends NoRollbackFlow {
    String __name__ = "restart-usb-redirect-servers";
    final UsbDeviceKvmBackend$10 outer;
    private final HostInventory host;

    UsbDeviceKvmBackend$10$2(UsbDeviceKvmBackend$10 outer, HostInventory host) {
        this.outer = outer;
        this.host = host;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        new While<>(outer.vosToBeReload).each((UsbDeviceVO vo, org.fenlario.header.core.WhileCompletion compl) -> {
            // The old port is passed so the server can come back on it. The returned newPort is
            // what gets stored, whatever was asked for.
            String port = UsbSystemTags.USB_REDIRECT_PORT.getTokenByResourceUuid(vo.getUuid(), UsbSystemTags.USB_REDIRECT_PORT_TOKEN);
            outer.backend.startUsbRedirectServer(UsbDeviceInventory.valueOf(vo), port, new ReturnValueCompletion<String>(compl) {
                @Override
                public void success(String newPort) {
                    // The old tag is deleted before the new one is created, so the device keeps a
                    // single port token.
                    UsbSystemTags.USB_REDIRECT_PORT.delete(vo.getUuid());
                    SystemTagCreator creator = UsbSystemTags.USB_REDIRECT_PORT.newSystemTagCreator(vo.getUuid());
                    Map<String, String> tokens = new HashMap<>();
                    tokens.put(UsbSystemTags.USB_REDIRECT_PORT_TOKEN, newPort);
                    creator.setTagByTokens(tokens);
                    creator.create();
                    compl.done();
                }

                @Override
                public void fail(ErrorCode errorCode) {
                    // compl.done is still called after the error is added, so the loop reaches the
                    // remaining devices and then its done handler.
                    compl.addError(errorCode);
                    compl.done();
                }
            });
        }).run(new WhileDoneCompletion(trigger) {
            @Override
            public void done(ErrorCodeList errorCodeList) {
                if (errorCodeList.hasError()) {
                    // Only the first cause is reported, even when several devices failed.
                    trigger.fail(errorCodeList.getCauses().get(0));
                    return;
                }
                trigger.next();
            }
        });
    }
}
