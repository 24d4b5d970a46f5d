/*
 * Host-allocator reserve step: for a VM tagged to attach USB devices, it asks the usbDevice
 * service to check and reserve devices, and on rollback it releases them. run reads the allocation
 * spec from the shared flow data map and sends a CheckAndReserveUsbDeviceMsg over the cloud bus.
 * The callback class then stores the reserved UUIDs under reservedUsbDevices and advances or fails
 * the trigger. rollback reads that list back and clears the VM binding on the matching device
 * rows. Spring injects the CloudBus through the Configurable aspect while each instance is being
 * constructed.
 */
package org.fenlario.usbDevice;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.compute.vm.VmSystemTags;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.UpdateQuery;
import org.fenlario.header.allocator.HostAllocatorConstant;
import org.fenlario.header.allocator.HostAllocatorReserveExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.vo.ResourceVO_;

/**
 * preConstruction asks for injection before the constructor body runs, so bus is set even on
 * instances built with new, as getExtension does.
 */
@Configurable(
        preConstruction = true,
        autowire = Autowire.BY_TYPE
)
public class UsbDeviceReserveFlow implements HostAllocatorReserveExtensionPoint, ConfigurableObject {
    @Autowired
    private CloudBus bus;
    /**
     * Static join point descriptors for the two initialization join points; ajc$preClinit fills
     * them from the static initializer before any constructor uses them.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;

    static {
        ajc$preClinit();
    }

    /**
     * The first branch injects before construction when the Configurable annotation requests
     * preConstruction; the next two branches apply after-returning injection only when it does
     * not.
     */
    public UsbDeviceReserveFlow() {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this);
        JoinPoint point1 = Factory.makeJP(ajc$tjp_0, this, this);
        // inject dependencies before construction when preConstruction is set
        if (this != null && this.getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass()
                .getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        if ((this == null || !this.getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass()
                .getAnnotation(Configurable.class))) && this != null
                && this.getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point1)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    /**
     * Returns a fresh instance on each call rather than this one; the Configurable constructor
     * path still injects its bus.
     */
    public HostAllocatorReserveExtensionPoint getExtension() {
        return new UsbDeviceReserveFlow();
    }

    /**
     * Expects data to hold a HostAllocatorSpec with a VM instance under
     * HostAllocatorConstant.Param.SPEC; if the spec is missing, the getVmInstance call fails with
     * NullPointerException.
     */
    public void run(final FlowTrigger trigger, final Map data) {
        HostAllocatorSpec spec = (HostAllocatorSpec)data.get(HostAllocatorConstant.Param.SPEC);
        String vmUuid = spec.getVmInstance().getUuid();
        // VMs without the USB attach system tag skip reservation and continue at once, leaving
        // nothing for rollback to release.
        if (!VmSystemTags.VM_ATTACH_USB.hasTag(vmUuid)) {
            trigger.next();
        } else {
            CheckAndReserveUsbDeviceMsg msg = new CheckAndReserveUsbDeviceMsg();
            msg.setVmUuid(vmUuid);
            // Sets the message's target to the usbDevice service, chosen by the VM UUID.
            this.bus.makeTargetServiceIdByResourceUuid(msg, "usbDevice", vmUuid);
            // The trigger is passed twice, once as the callback's async backup and once as the
            // trigger it advances; the empty array adds no further backups.
            this.bus.send(msg, new UsbDeviceReserveFlow$1(this, trigger, new AsyncBackup[0], data, trigger));
        }
    }

    /**
     * Releases only devices that this step reserved, taken from the reservedUsbDevices entry the
     * callback wrote; a null or empty list just continues the rollback.
     */
    public void rollback(FlowRollback trigger, Map data) {
        List<String> reservedUsbuuids = (List)data.get("reservedUsbDevices");
        if (CollectionUtils.isEmpty(reservedUsbuuids)) {
            trigger.rollback();
        } else {
            // The update must match both the VM UUID and the reserved UUIDs. Devices the VM held
            // before this step, and rows bound to another VM, keep their binding. It clears
            // attachType and vmInstanceUuid on the matched rows.
            HostAllocatorSpec spec = (HostAllocatorSpec)data.get(HostAllocatorConstant.Param.SPEC);
            String vmUuid = spec.getVmInstance().getUuid();
            ((UpdateQuery) UpdateQuery.New(UsbDeviceVO.class).eq(UsbDeviceVO_.vmInstanceUuid, vmUuid)
                    .in(ResourceVO_.uuid, reservedUsbuuids)
                    .set(UsbDeviceVO_.attachType, null)
                    .set(UsbDeviceVO_.vmInstanceUuid, null)).update();
            trigger.rollback();
        }
    }

    /**
     * Runs from the static initializer so the join point descriptors exist before the constructor
     * builds JoinPoint objects from them.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("UsbDeviceReserveFlow.java", UsbDeviceReserveFlow.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                ""), 28);
        ajc$tjp_1 = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.usbDevice.UsbDeviceReserveFlow", "", "", ""), 28);
    }
}
