/*
 * Reserves USB devices for a VM inside an SQLBatch. scripts reads each token map, loads the device
 * by UUID and either writes the VM binding and attach type, or rolls back and fails the
 * completion. On success it deletes the VM_ATTACH_USB tag for the VM and passes the bound UUIDs to
 * completion.success. The constructor stores its arguments and builds a join point from the static
 * part made in preClinit, which can trigger Spring @Configurable injection.
 */
package org.fenlario.usbDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vo.ResourceVO_;

/**
 * Runs in one SQL batch. It binds each requested device to the VM. On the first conflict it clears
 * the bindings set earlier in this batch and fails.
 */
class UsbDeviceManager$11 extends SQLBatch {
    final UsbDeviceManager manager;
    /**
     * Each element is a Map read by VmSystemTags token keys for the device UUID and its attach
     * type.
     */
    private final List tokens;
    private final CheckAndReserveUsbDeviceMsg msg;
    private final ReturnValueCompletion completion;
    /**
     * Set once by the static block and used in the constructor as the join point for this
     * constructor.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    UsbDeviceManager$11(UsbDeviceManager manager, List tokens, CheckAndReserveUsbDeviceMsg msg, ReturnValueCompletion completion) {
        super();
        this.manager = manager;
        this.tokens = tokens;
        this.msg = msg;
        this.completion = completion;
        // spring dependency injection for @Configurable objects created with new
        JoinPoint point = Factory.makeJP(initializationPart, this, this, new Object[]{manager, tokens, msg, completion});
        // The injection advice runs only when the negated annotation test and the join point test
        // both hold.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this).getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        // Holds the UUIDs merged so far in this call, in token order; it is both the rollback set
        // and the success result.
        List usbUuids = new ArrayList();

        for (Object item : tokens) {
            Map token = (Map) item;
            String usbDeviceUuid = (String) token.get(VmSystemTags.USBDEVICE_UUID_TOKEN);
            UsbDeviceVO deviceVO = q(UsbDeviceVO.class)
                    .eq(ResourceVO_.uuid, usbDeviceUuid)
                    .find();
            // Any existing binding fails the request, even one to this same VM. The rollback then
            // clears only the devices set earlier in this loop.
            if (!StringUtils.isEmpty(deviceVO.getVmInstanceUuid())) {
                ErrorCode errorCode = Platform.operr("usb is already bound to vm[uuid:%s] and cannot be bound to other vm", deviceVO.getVmInstanceUuid());
                // release the devices already reserved for this vm
                if (!usbUuids.isEmpty()) {
                    sql(UsbDeviceVO.class)
                            .in(ResourceVO_.uuid, usbUuids)
                            .set(UsbDeviceVO_.vmInstanceUuid, null)
                            .set(UsbDeviceVO_.attachType, null)
                            .update();
                }
                completion.fail(errorCode);
                return;
            }
            // This check uses the device's USB version and the target VM, and runs only after the
            // binding test has passed.
            ErrorCode errorCode = UsbDeviceUtils.checkNumberOfUsbDeviceAlreadyAttachedTOVm(deviceVO.getUsbVersion(), msg.getVmUuid());
            if (errorCode != null) {
                // Same rollback as above: the bindings set in this loop are cleared, and the attach
                // tag is kept.
                if (!usbUuids.isEmpty()) {
                    sql(UsbDeviceVO.class)
                            .in(ResourceVO_.uuid, usbUuids)
                            .set(UsbDeviceVO_.vmInstanceUuid, null)
                            .set(UsbDeviceVO_.attachType, null)
                            .update();
                }
                completion.fail(errorCode);
                return;
            }
            // Example: with tokens A, B and C, A and B are merged here, then C fails a check; the
            // update clears A and B, and neither the tag delete nor success runs.
            deviceVO.setVmInstanceUuid(msg.getVmUuid());
            deviceVO.setAttachType((String)token.get(VmSystemTags.usbDevice_attach_type_token));
            merge(deviceVO);
            // The UUID is recorded only after merge, so a later rollback clears only rows this
            // loop actually wrote.
            usbUuids.add(deviceVO.getUuid());
        }

        // This step is reached only when every token was bound; with an empty token list the tag
        // is deleted and success gets an empty list.
        VmSystemTags.VM_ATTACH_USB.delete(msg.getVmUuid());

        completion.success(usbUuids);
    }

    /**
     * Called once from the static block to build the initialization static part that describes the
     * four-argument constructor.
     */
    private static void preClinit() {
        Factory factory = new Factory("UsbDeviceManager.java", UsbDeviceManager$11.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.usbDevice.UsbDeviceManager$11",
                "org.fenlario.usbDevice.UsbDeviceManager:java.util.List:org.fenlario.usbDevice.CheckAndReserveUsbDeviceMsg:org.fenlario.header.core.ReturnValueCompletion",
                "arg0:arg1:arg2:arg3", ""), 576);
    }
}
