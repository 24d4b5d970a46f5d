/*
 * A workflow step that binds VF NICs to their reserved PCI devices and then asks the sriov service
 * to put each VF NIC record into the Reconnecting HA state. run first stores the records' new PCI
 * device uuids in one database write. It then sends one ChangeVfNicHaStateMsg per record through a
 * While loop; each send passes through AsyncSafeAspect's around advice, and its reply callback
 * ends that iteration. VmVfNicManagerImpl$14$2 then advances the flow or fails it with the first
 * error. Rollback only passes the rollback on.
 */
package org.fenlario.compute.sriov;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.core.workflow.FlowRollback;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.sriov.ChangeVfNicHaStateMsg;
import org.fenlario.header.sriov.VmVfNicHaState;
import org.fenlario.header.sriov.VmVfNicVO;
import org.fenlario.header.vm.VmNicInventory;
import org.fenlario.pciDevice.PciDeviceInventory;

class VmVfNicManagerImpl$14 implements Flow {
    String __name__ = "change-vf-nic-ha-state-to-reconnect-if-need";
    final VmVfNicManagerImpl manager;
    /**
     * The VM NICs whose reserved devices are taken; vfVos holds the records that are updated and
     * messaged.
     */
    private final List<VmNicInventory> vfNics;
    private final List<VmVfNicVO> vfVos;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        VmVfNicManagerImpl$14.ajc$preClinit();
    }

    VmVfNicManagerImpl$14(VmVfNicManagerImpl vmVfNicManagerImpl, List<VmNicInventory> list, List<VmVfNicVO> list2) {
        this.manager = vmVfNicManagerImpl;
        this.vfNics = list;
        this.vfVos = list2;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ArrayList<VmVfNicVO> toUpdate = new ArrayList<VmVfNicVO>();
        for (VmNicInventory nic : this.vfNics) {
            // For each NIC the reserved VF device is allocated before the to-be-released one is
            // let go, and the allocated device's uuid is what the matching record gets.
            PciDeviceInventory pci = VmVfNicManagerImpl.vfPciDeviceUtils.allocateReservedVfDevice(nic);
            VmVfNicManagerImpl.vfPciDeviceUtils.releaseToBeReleasedVfPciDevice(nic);
            // Only the first record whose uuid equals the NIC's uuid is updated. A NIC with no
            // matching record still has its devices allocated and released: with NICs A and B and
            // a record for A only, just A's record changes.
            this.vfVos.stream().filter(it -> it.getUuid().equals(nic.getUuid())).findFirst().ifPresent(it -> {
                it.setPciDeviceUuid(pci.getUuid());
                toUpdate.add(it);
            });
        }
        // One batched write covers all collected records and happens before any message is sent.
        this.manager.dbf.updateCollection(toUpdate);
        ArrayList<ChangeVfNicHaStateMsg> cmsgs = new ArrayList<ChangeVfNicHaStateMsg>();
        // Messages go to every record in vfVos, including any that no NIC matched.
        this.vfVos.stream().forEach(it -> {
            ChangeVfNicHaStateMsg cmsg = new ChangeVfNicHaStateMsg();
            cmsg.setVfNicUuid(it.getUuid());
            cmsg.setHaState(VmVfNicHaState.Reconnecting.toString());
            this.manager.bus.makeTargetServiceIdByResourceUuid(cmsg, "sriov", it.getUuid());
            cmsgs.add(cmsg);
        });
        // With no records the flow advances at once instead of starting a loop with nothing in it.
        if (cmsgs.isEmpty()) {
            trigger.next();
            return;
        }
        new While<>(cmsgs).each((cmsg, wcomp) -> this.sendReconnect(cmsg, wcomp))
                .run(new VmVfNicManagerImpl$14$2(this, trigger, new AsyncBackup[0], trigger));
    }

    @Override
    public void rollback(FlowRollback trigger, Map data) {
        trigger.rollback();
    }

    // the send is wrapped by the async-safe aspect so that a thrown error still completes the loop
    private void sendReconnect(ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp) {
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, cmsg, wcomp);
        AsyncSafeAspect asyncSafeAspect = AsyncSafeAspect.aspectOf();
        Object[] state = new Object[]{this, cmsg, wcomp, joinPoint};
        // The array order (flow, message, completion, join point) must match the indices
        // AjcClosure1 casts from.
        asyncSafeAspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VmVfNicManagerImpl$14$AjcClosure1(state), joinPoint);
    }

    static final void sendReconnect_aroundBody0(VmVfNicManagerImpl$14 flow, ChangeVfNicHaStateMsg cmsg, WhileCompletion wcomp, JoinPoint thisJoinPoint) {
        flow.manager.bus.send(cmsg, new VmVfNicManagerImpl$14$1(flow, wcomp, new AsyncBackup[0], wcomp));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("VmVfNicManagerImpl.java", VmVfNicManagerImpl$14.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$3", "org.fenlario.compute.sriov.VmVfNicManagerImpl$14", "org.fenlario.header.sriov.ChangeVfNicHaStateMsg:org.fenlario.header.core.WhileCompletion", "cmsg:wcomp", "", "void"), 1140);
    }
}
