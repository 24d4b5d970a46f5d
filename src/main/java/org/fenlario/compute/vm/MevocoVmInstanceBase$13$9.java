/*
 * Builds one CreateVmInstanceMsg for each requested clone name and sends them all through a While
 * loop, as one step of the clone chain. The image for each clone comes from the root volume's
 * entry in the shared volumeImages map, which an earlier step must have filled. Offering, CPU,
 * memory, type, zone, guest OS and architecture are copied from the source VM record; networks,
 * cluster, host and root primary storage come from the clone request where it gives them. Each
 * send passes through createVm, which runs the body under the AsyncSafeAspect around advice;
 * per-message replies go to $13$9$1 and the end of the loop to $13$9$2.
 */
package org.fenlario.compute.vm;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceMsg;
import org.fenlario.header.vm.CreateVmInstanceMsg;
import org.fenlario.header.vm.VmCreationStrategy;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;

/**
 * Creates one VM for each requested name from the image made of the root volume, with the size
 * and networks of the VM being cloned. The clones are created stopped; the start flows start them.
 * Each result, clone or error, goes into the shared results.
 */
class MevocoVmInstanceBase$13$9 extends NoRollbackFlow {
    /**
     * The flow's name in the chain, built in the constructor from the source VM uuid, e.g.
     * create-vms-for-clone-vm-<uuid>.
     */
    String __name__;
    /**
     * The share flow that owns the shared state; volumeImages and the bus (through this$0) are
     * reached through it.
     */
    final MevocoVmInstanceBase$13 outer;
    private final CloneVmInstanceMsg msg;
    private final VmInstanceVO vivo;
    /**
     * The static part of createVm's join point; it is set once by initJoinPoints in the static
     * block and reused for every createVm call.
     */
    private static JoinPoint.StaticPart createVmStaticPart;

    static {
        // This must run before any createVm call, because Factory.makeJP reads createVmStaticPart.
        initJoinPoints();
    }

    MevocoVmInstanceBase$13$9(MevocoVmInstanceBase$13 outer, CloneVmInstanceMsg msg, VmInstanceVO vivo) {
        this.outer = outer;
        this.msg = msg;
        this.vivo = vivo;
        this.__name__ = String.format("create-vms-for-clone-vm-%s", msg.getVmInstanceUuid());
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        List<CreateVmInstanceMsg> cmsgs = new ArrayList<>();
        // Requires that the root volume already has an image in volumeImages; with no entry for
        // it, this line throws before any message is built.
        String imageUuid = outer.volumeImages.get(vivo.getRootVolumeUuid()).image.getUuid();
        List<String> l3Uuids = msg.getL3NetworkUuids();
        // When the request names no networks, the clones take the networks of the source VM's
        // NICs, ordered by device id. For example, NICs with device id 1 on L3 b and device id 0
        // on L3 a give [a, b]. When the request does name networks, that list is used as given.
        if (l3Uuids == null || l3Uuids.isEmpty()) {
            l3Uuids = new ArrayList<>();
            for (VmNicVO nic : vivo.getVmNics().stream().sorted(java.util.Comparator.comparingInt(VmNicVO::getDeviceId)).toList()) {
                l3Uuids.add(nic.getL3NetworkUuid());
            }
        }
        // One message per name. Every message shares the same l3Uuids list instance, so a change
        // to that list would reach all of them.
        for (String name : msg.getNames()) {
            CreateVmInstanceMsg cmsg = new CreateVmInstanceMsg();
            cmsg.setName(name);
            cmsg.setDescription(String.format("clone of vm[uuid:%s]", vivo.getUuid()));
            cmsg.setImageUuid(imageUuid);
            cmsg.setInstanceOfferingUuid(vivo.getInstanceOfferingUuid());
            cmsg.setCpuNum(vivo.getCpuNum());
            cmsg.setCpuSpeed(vivo.getCpuSpeed());
            cmsg.setMemorySize(vivo.getMemorySize());
            cmsg.setL3NetworkUuids(l3Uuids);
            // The source VM's default network is kept if it is in the clone's list; otherwise the
            // first network in the list is used, or null if the list is empty. For example, with
            // the list [x, y] and source default z, the clones get x.
            cmsg.setDefaultL3NetworkUuid(l3Uuids.contains(vivo.getDefaultL3NetworkUuid()) ? vivo.getDefaultL3NetworkUuid()
                    : l3Uuids.isEmpty() ? null : l3Uuids.get(0));
            cmsg.setType(vivo.getType());
            cmsg.setZoneUuid(vivo.getZoneUuid());
            // A cluster named in the request overrides the source VM's cluster; the host and root
            // primary storage come only from the request and may be null.
            cmsg.setClusterUuid(msg.getClusterUuid() != null ? msg.getClusterUuid() : vivo.getClusterUuid());
            cmsg.setHostUuid(msg.getHostUuid());
            cmsg.setPrimaryStorageUuidForRootVolume(msg.getPrimaryStorageUuidForRootVolume());
            // The platform comes from the image made for the clone, not from the source VM record.
            cmsg.setPlatform(outer.volumeImages.get(vivo.getRootVolumeUuid()).image.getPlatform());
            cmsg.setGuestOsType(vivo.getGuestOsType());
            cmsg.setArchitecture(vivo.getArchitecture());
            cmsg.setStrategy(VmCreationStrategy.CreateStopped.toString());
            // Internal requests with no session carry a null account uuid.
            cmsg.setAccountUuid(msg.getSession() == null ? null : msg.getSession().getAccountUuid());
            cmsgs.add(cmsg);
        }
        // While.all calls createVm for each message. $13$9$2 receives the trigger and is run when
        // the loop has finished.
        new While<>(cmsgs).all((cmsg, completion) -> createVm(cmsg, completion))
                .run(new MevocoVmInstanceBase$13$9$2(this, trigger, new AsyncBackup[0], trigger));
    }

    private void createVm(CreateVmInstanceMsg cmsg, WhileCompletion completion) {
        // Builds the join point with this flow as both this and target, and with cmsg and
        // completion as its arguments.
        JoinPoint jp = Factory.makeJP(createVmStaticPart, this, this, cmsg, completion);
        // The closure carries the flow, the arguments and the join point, so that the advice can
        // run lambda$0_aroundBody0 with them.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVmInstanceBase$13$9$AjcClosure1(new Object[]{this, cmsg, completion, jp}), jp);
    }

    /**
     * The body the advice runs: it sends one create message and hands the loop's completion to
     * $13$9$1.
     */
    static final void lambda$0_aroundBody0(MevocoVmInstanceBase$13$9 flow, CreateVmInstanceMsg cmsg, WhileCompletion completion, JoinPoint jp) {
        // Targets the vmInstance service on this node, not a service chosen by resource uuid.
        flow.outer.this$0.bus.makeLocalServiceId(cmsg, "vmInstance");
        flow.outer.this$0.bus.send(cmsg, new MevocoVmInstanceBase$13$9$1(flow, completion, new AsyncBackup[0], completion));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$13$9.class);
        // The recorded signature names lambda$0 with createVm's parameter types and names, so the
        // advice sees the body under that name.
        createVmStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.compute.vm.MevocoVmInstanceBase$13$9",
                        "org.fenlario.header.vm.CreateVmInstanceMsg:org.fenlario.header.core.WhileCompletion",
                        "cmsg:completion", "", "void"), 0);
    }
}
