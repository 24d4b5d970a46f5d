/*
 * Re-creates SR-IOV virtual devices on a freshly connected KVM host, as one step of a workflow
 * that has no rollback. run lists the host's PCI devices whose virtStatus is SRIOV_VIRTUALIZED and
 * walks them with While. Each item goes through lambda$0, which builds a join point so
 * AsyncSafeAspect runs around lambda$0_aroundBody0. That body asks the host's backend to generate
 * the devices.
 */
package org.fenlario.pciDevice;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.kvm.KVMHostConnectedContext;
import org.fenlario.kvm.KVMHostInventory;
import org.fenlario.pciDevice.virtual.PciDeviceVirtStatus;

class PciDeviceManager$24 extends NoRollbackFlow {
    final PciDeviceManager manager;
    private final KVMHostConnectedContext context;
    /**
     * Static description of lambda$0's execution, set by preClinit in the static initializer
     * before any instance can call lambda$0.
     */
    private static JoinPoint.StaticPart lambdaJoinPoint;

    static {
        preClinit();
    }

    PciDeviceManager$24(PciDeviceManager manager, KVMHostConnectedContext context) {
        this.manager = manager;
        this.context = context;
    }

    public void run(FlowTrigger trigger, Map data) {
        KVMHostInventory host = this.context.getInventory();
        List<PciDeviceVO> pcis = Q.New(PciDeviceVO.class).eq(PciDeviceVO_.hostUuid, host.getUuid()).eq(PciDeviceVO_.virtStatus, PciDeviceVirtStatus.SRIOV_VIRTUALIZED).list();
        // With no virtualized device on the host the step moves on at once, and neither While nor
        // the backend is used.
        if (pcis.isEmpty()) {
            trigger.next();
            return;
        }
        PciDeviceManager.logger.debug(String.format("try to re-splite pci devices[uuid:%s] into sriov pci devices", pcis.stream().map(ResourceVO::getUuid).collect(Collectors.toList())));
        // Each device is handed to lambda$0 with its own WhileCompletion; the object built with
        // the trigger is what the While runs once iteration ends.
        new While<>(pcis).each((pci, comp) -> lambda$0(host, (PciDeviceVO) pci, comp))
                .run(new PciDeviceManager$24$2(this, trigger, new AsyncBackup[0], trigger));
    }

    // runs the per-device body through the async-safe aspect
    private void lambda$0(KVMHostInventory host, PciDeviceVO pci, WhileCompletion comp) {
        JoinPoint point = Factory.makeJP(lambdaJoinPoint, this, this, new Object[]{host, pci, comp});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new PciDeviceManager$24$AjcClosure1(new Object[]{this, host, pci, comp, point}), point);
    }

    static final void lambda$0_aroundBody0(PciDeviceManager$24 flow, KVMHostInventory host, PciDeviceVO pci, WhileCompletion comp, JoinPoint point) {
        PciDeviceBackend bkd = flow.manager.getPciDeviceBackendByHostUuid(host.getUuid());
        // The VF count is read from the spec of one child device whose parentUuid is this device's
        // uuid, taking a single row. For example, children on a spec with maxPartNum 8 give 8.
        Integer virtPartNum = (Integer) SQL.New("select spec.maxPartNum from PciDeviceVO pci, PciDeviceSpecVO spec where pci.parentUuid = :parentUuid and pci.pciSpecUuid = spec.uuid", Integer.class).param("parentUuid", pci.getUuid()).limit(1).find();
        // With no child or no spec the result is null; the device is logged and marked done so the
        // remaining devices are still processed.
        if (virtPartNum == null) {
            PciDeviceManager.logger.warn(String.format("failed to get vf nums of virtualized pci device[uuid:%s]", pci.getUuid()));
            comp.done();
            return;
        }
        // This path never calls comp itself, so the loop waits until the callback object holding
        // comp is invoked.
        bkd.generateSriovPciDevices(pci.getHostUuid(), (PciDeviceInventory) pci.toInventory(), virtPartNum.intValue(), true,
                new PciDeviceManager$24$1(flow, comp, new AsyncBackup[0], pci, comp));
    }

    private static void preClinit() {
        Factory factory = new Factory("PciDeviceManager.java", PciDeviceManager$24.class);
        lambdaJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.pciDevice.PciDeviceManager$24",
                        "org.fenlario.kvm.KVMHostInventory:org.fenlario.pciDevice.PciDeviceVO:org.fenlario.header.core.WhileCompletion",
                        "arg0:pci:comp", "", "void"), 2003);
    }
}
