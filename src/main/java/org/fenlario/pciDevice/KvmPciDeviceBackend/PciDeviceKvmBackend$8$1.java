/*
 * A no-rollback flow that detaches from their VMs the VF NICs backed by attached child devices of
 * an Ethernet controller PCI device. It finds the children by parentUuid and Attached status and
 * maps them to VF NIC uuids. It then builds one DetachNicFromVmMsg per NIC, routed to the
 * vmInstance service of that NIC's VM, and sends them all through a While. Each reply callback
 * finishes one item, and the While's done handler advances the trigger. Other device types, and
 * devices with no attached children, skip straight to the next step.
 */
package org.fenlario.pciDevice.KvmPciDeviceBackend;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.sriov.VmVfNicVO_;
import org.fenlario.header.vm.DetachNicFromVmMsg;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.pciDevice.PciDeviceInventory;
import org.fenlario.pciDevice.PciDeviceStatus;
import org.fenlario.pciDevice.PciDeviceType;
import org.fenlario.pciDevice.PciDeviceVO;
import org.fenlario.pciDevice.PciDeviceVO_;
import org.fenlario.utils.CollectionUtils;

class PciDeviceKvmBackend$8$1 extends NoRollbackFlow {
    String __name__ = "auto-detach-vf-nics-before-ungenerate";
    final PciDeviceKvmBackend$8 outer;
    /**
     * Static join point describing sendDetach for the AsyncSafeAspect advice; initJoinPoints fills
     * it once when the class is initialised.
     */
    private static JoinPoint.StaticPart sendDetachStaticPart;
    private final PciDeviceInventory pci;

    PciDeviceKvmBackend$8$1(PciDeviceKvmBackend$8 outer, PciDeviceInventory pciDeviceInventory) {
        this.outer = outer;
        this.pci = pciDeviceInventory;
    }

    static {
        PciDeviceKvmBackend$8$1.initJoinPoints();
    }

    public void run(FlowTrigger trigger, Map data) {
        // Only Ethernet controllers are handled; any other type continues to the next step at
        // once.
        if (!this.pci.getType().equals((Object) PciDeviceType.Ethernet_Controller)) {
            trigger.next();
            return;
        }
        // Children are matched by parentUuid, and only those in Attached status are kept, so
        // detached children produce no messages.
        List<String> pciUuids = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.parentUuid, this.pci.getUuid()).eq(PciDeviceVO_.status, (Object) PciDeviceStatus.Attached).select(ResourceVO_.uuid).listValues();
        // Returning right after next() keeps this path from also reaching the While, whose done
        // handler would call next() a second time.
        if (pciUuids.isEmpty()) {
            trigger.next();
            return;
        }
        // Selects the VF NIC uuids whose pciDeviceUuid is one of the attached children. An empty
        // result is not special-cased and reaches the While as an empty list.
        List<String> vmNicUuids = Q.New(VmVfNicVO.class).in(VmVfNicVO_.pciDeviceUuid, pciUuids).select(ResourceVO_.uuid).listValues();
        // This lambda always returns a new message, so none are dropped; for example, 3 NIC uuids
        // give 3 messages.
        List<DetachNicFromVmMsg> dmsgs = CollectionUtils.transformAndRemoveNull(vmNicUuids, vnicUuid -> {
            String vmUuid = Q.New(VmNicVO.class).eq(ResourceVO_.uuid, (Object) vnicUuid).select(VmNicVO_.vmInstanceUuid).findValue();
            DetachNicFromVmMsg dmsg = new DetachNicFromVmMsg();
            dmsg.setVmInstanceUuid(vmUuid);
            dmsg.setVmNicUuid(vnicUuid);
            // Each message is routed to the vmInstance service by its own VM's uuid, which is
            // looked up per NIC just above.
            this.outer.backend.bus.makeTargetServiceIdByResourceUuid(dmsg, "vmInstance", vmUuid);
            return dmsg;
        });
        // all() hands every message to sendDetach, and the done handler then calls trigger.next()
        // regardless of any errors collected.
        new While(dmsgs).all((item, comp) -> this.sendDetach((DetachNicFromVmMsg) item, comp)).run(new PciDeviceKvmBackend$8$1$2(this, trigger, new AsyncBackup[0], trigger));
    }

    /**
     * Builds a join point for this call and hands the closure to AsyncSafeAspect, whose around
     * advice decides when sendDetachBody runs.
     */
    private void sendDetach(DetachNicFromVmMsg dmsg, WhileCompletion comp) {
        // The join point records this flow as both the this-object and the target, with the
        // message and the completion as its arguments.
        JoinPoint jp = Factory.makeJP(sendDetachStaticPart, (Object) this, (Object) this, (Object) dmsg, (Object) comp);
        // sendDetachBody is executed through the AsyncSafeAspect around advice
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new PciDeviceKvmBackend$8$1$AjcClosure1(new Object[]{this, dmsg, comp, jp}), jp);
    }

    static final void sendDetachBody(PciDeviceKvmBackend$8$1 outer, DetachNicFromVmMsg dmsg, WhileCompletion comp, JoinPoint thisJoinPoint) {
        // The callback receives the same per-item completion twice: once as its backup and once as
        // the completion it finishes after the reply.
        outer.outer.backend.bus.send(dmsg, new PciDeviceKvmBackend$8$1$1(outer, comp, new AsyncBackup[0], dmsg, comp));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("PciDeviceKvmBackend.java", PciDeviceKvmBackend$8$1.class);
        // Built once per class load; the signature names lambda$1 taking a DetachNicFromVmMsg and
        // a WhileCompletion and returning void, which is how the advice sees sendDetach.
        sendDetachStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$1", "org.fenlario.pciDevice.KvmPciDeviceBackend.PciDeviceKvmBackend$8$1", "org.fenlario.header.vm.DetachNicFromVmMsg:org.fenlario.header.core.WhileCompletion", "dmsg:comp", "", "void"), 772);
    }
}
