/*
 * Cascades deletion from ESX hosts to the VM instances on them, as a CascadeExtensionPoint bound
 * to a VCenterCascadeAddOnExtensionPoint instance. getEdgeNames and getCascadeResourceName link
 * ESXHostVO parents to VmInstanceVO children, and createActionForChildResource passes a deletion
 * down with the VM list as its context. asyncCascade sends the check, delete and cleanup phases to
 * separate handlers. Each entry point builds a JoinPoint and a closure over its arguments and
 * hands both to AsyncSafeAspect's around advice, while the real work sits in the static
 * *_aroundBody methods. Those bodies share toDeletionOpCode and vmsFromAction to choose between
 * doing nothing, stopping VMs and deleting them.
 */
package org.fenlario.vmware.cascade;

import org.fenlario.vmware.ESXHostInventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cascade.CascadeException;
import org.fenlario.core.cascade.CascadeExtensionPoint;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.vm.StopVmInstanceMsg;
import org.fenlario.header.vm.VmDeletionStruct;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.utils.CollectionUtils;
import org.fenlario.vmware.ESXHostVO;
import org.fenlario.vmware.VCenterClusterVO;
import org.fenlario.vmware.VCenterVO;
import org.fenlario.vmware.VmInstanceLocalDeletionMsg;

class VCenterCascadeAddOnExtensionPoint$1 implements CascadeExtensionPoint {
    /**
     * The enclosing instance; every body reaches deletionPolicyManager, extEmitter, bus and dbf
     * through it, so it must be set before any cascade call.
     */
    final VCenterCascadeAddOnExtensionPoint this$0;

    /**
     * Static join-point descriptions, one per advised method; the makeJP calls read them, so they
     * must exist before any instance runs.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    private static JoinPoint.StaticPart ajc$tjp_1;
    private static JoinPoint.StaticPart ajc$tjp_2;
    private static JoinPoint.StaticPart ajc$tjp_3;

    static {
        // Fills the ajc$tjp_* fields while the class initialises, so they are never null when
        // asyncCascade or a handler builds its JoinPoint.
        ajc$preClinit();
    }

    VCenterCascadeAddOnExtensionPoint$1(VCenterCascadeAddOnExtensionPoint outer) {
        this$0 = outer;
    }

    @Override
    public List<String> getEdgeNames() {
        // Only actions whose parent issuer is ESXHostVO are linked to this extension.
        return Collections.singletonList(ESXHostVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        // Child actions produced here are issued as VmInstanceVO, which is what vmsFromAction's
        // second branch recognises.
        return VmInstanceVO.class.getSimpleName();
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        /* only deletion is cascaded to the VMs */
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return null;
        }

        // OP_STOP also yields no child action, so VMs that are only stopped never get their own
        // deletion cascade.
        int op = toDeletionOpCode(action);
        if (op == OP_NOPE || op == OP_STOP) {
            return null;
        }

        // Null means either an unknown parent issuer or a host with no VMs; in both cases nothing
        // is cascaded.
        List<VmDeletionStruct> vmvo = vmsFromAction(action);
        if (vmvo == null) {
            return null;
        }

        // The copy keeps the action code and root issuer but names VmInstanceVO as parent, with
        // the VmDeletionStruct list as context for the next level.
        return action.copy().setParentIssuer(VmInstanceVO.class.getSimpleName()).setParentIssuerContext(vmvo);
    }

    /**
     * Internal results of toDeletionOpCode: nothing to do, stop the host's VMs, or delete them.
     */
    private static final int OP_NOPE = 0;
    private static final int OP_STOP = 1;
    private static final int OP_DELETION = 2;

    private List<VmDeletionStruct> vmsFromAction(CascadeAction action) {
        if (ESXHostVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // The context of an ESXHostVO-issued action is taken to be a List of ESXHostInventory;
            // any other element type fails with ClassCastException here.
            List<String> hostUuids = CollectionUtils.transformToList((List<ESXHostInventory>) action.getParentIssuerContext(),
                    ESXHostInventory::getUuid);
            // The helper is given the host uuids and returns the VmInstanceVO rows it finds for
            // them.
            List<VmInstanceVO> vmvo = new VCenterCascadeAddOnExtensionPoint$1$4(this, hostUuids).call();
            // An empty result becomes null so that callers skip the phase instead of sending an
            // empty batch.
            return vmvo.isEmpty() ? null : toVmDeletionStruct(vmvo);
        } else if (VmInstanceVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // For a VM-issued action the context is already the deletion list built one level up,
            // so it is reused unchanged.
            return (List<VmDeletionStruct>) action.getParentIssuerContext();
        } else {
            return null;
        }
    }

    private List<VmDeletionStruct> toVmDeletionStruct(Collection<VmInstanceVO> vos) {
        List<VmDeletionStruct> lst = new ArrayList<>();
        for (VmInstanceVO vo : vos) {
            VmDeletionStruct s = new VmDeletionStruct();
            s.setInventory(VmInstanceInventory.valueOf(vo));
            // Each VM carries its own deletion policy, looked up by uuid through the outer
            // deletion policy manager.
            s.setDeletionPolicy(this$0.deletionPolicyManager.getDeletionPolicy(vo.getUuid()));
            lst.add(s);
        }
        return lst;
    }

    // VMs are removed when their host goes away with its vCenter or cluster, otherwise they are only stopped
    private int toDeletionOpCode(CascadeAction action) {
        if (!CascadeConstant.DELETION_CODES.contains(action.getActionCode())) {
            return OP_NOPE;
        }

        // Only a host parent can lead to work; a VM-issued or other action gives OP_NOPE even when
        // its code is a deletion code.
        if (ESXHostVO.class.getSimpleName().equals(action.getParentIssuer())) {
            // Example: a deletion code with parent "ESXHostVO" and root "VCenterVO" gives
            // OP_DELETION, while root "ESXHostVO" (the host alone being removed) gives OP_STOP.
            if (VCenterVO.class.getSimpleName().equals(action.getRootIssuer()) || VCenterClusterVO.class.getSimpleName().equals(action.getRootIssuer())) {
                return OP_DELETION;
            }

            return OP_STOP;
        }

        return OP_NOPE;
    }

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        // the body runs inside AsyncSafeAspect's around advice
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, action, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The array order (this, action, completion, point) is the layout the closure reads back
        // from its state.
        Object[] os = new Object[]{this, action, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$1$AjcClosure1(os), point);
    }

    static final void asyncCascade_aroundBody0(VCenterCascadeAddOnExtensionPoint$1 self, CascadeAction action, Completion completion, JoinPoint point) {
        // Action codes are compared as literal strings, so a new deletion phase needs its own
        // branch here.
        if (action.isActionCode("deletion.check")) {
            self.handleDeletionCheck(action, completion);
        } else if (action.isActionCode("deletion.delete", "deletion.forceDelete")) {
            self.handleDeletion(action, completion);
        } else if (action.isActionCode("deletion.cleanup")) {
            self.handleDeletionCleanup(action, completion);
        } else {
            // Codes outside the three deletion phases complete at once so the cascade can go on.
            completion.success();
        }
    }

    /**
     * Nothing is done on the synchronous path; all work happens in asyncCascade.
     */
    @Override
    public void syncCascade(CascadeAction action) throws CascadeException {
    }

    private void handleDeletionCheck(final CascadeAction action, final Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_3, this, this, action, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] os = new Object[]{this, action, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$1$AjcClosure7(os), point);
    }

    static final void handleDeletionCheck_aroundBody6(VCenterCascadeAddOnExtensionPoint$1 self, CascadeAction action, Completion completion, JoinPoint point) {
        // Only OP_DELETION is checked; when VMs would merely be stopped, the check passes straight
        // away.
        int op = self.toDeletionOpCode(action);
        if (op == OP_NOPE || op == OP_STOP) {
            completion.success();
            return;
        }

        // This can only be reached for an ESXHostVO parent, because toDeletionOpCode has already
        // returned OP_NOPE for every other issuer.
        List<VmDeletionStruct> vminvs = self.vmsFromAction(action);
        if (vminvs == null) {
            completion.success();
            return;
        }

        for (VmDeletionStruct inv : vminvs) {
            // The first VM whose pre-destroy extensions return an error fails the whole check, and
            // the remaining VMs are not asked.
            ErrorCode err = self.this$0.extEmitter.preDestroyVm(inv.getInventory());
            if (err != null) {
                completion.fail(err);
                return;
            }
        }

        completion.success();
    }

    private void handleDeletion(final CascadeAction action, final Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_2, this, this, action, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] os = new Object[]{this, action, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$1$AjcClosure5(os), point);
    }

    static final void handleDeletion_aroundBody4(VCenterCascadeAddOnExtensionPoint$1 self, CascadeAction action, Completion completion, JoinPoint point) {
        int op = self.toDeletionOpCode(action);
        // OP_STOP falls through, unlike in the check phase and createActionForChildResource,
        // because stopping is done here.
        if (op == OP_NOPE) {
            completion.success();
            return;
        }

        List<VmDeletionStruct> vminvs = self.vmsFromAction(action);
        // Both null and empty lists mean no VMs, and the completion succeeds without touching the
        // bus.
        if (vminvs == null || vminvs.isEmpty()) {
            completion.success();
            return;
        }

        if (op == OP_STOP) {
            List<StopVmInstanceMsg> msgs = new ArrayList<>();
            for (VmDeletionStruct inv : vminvs) {
                List<String> vmStateCanStop = Arrays.asList(VmInstanceState.Unknown.toString(),
                        VmInstanceState.Stopped.toString(),
                        VmInstanceState.Running.toString());

                // The state string must equal Unknown, Stopped or Running exactly; VMs in any
                // other state get no stop message, and a VM already Stopped is still sent one.
                if (vmStateCanStop.stream().noneMatch(str -> str.trim().equals(inv.getInventory().getState()))) {
                    continue;
                }

                StopVmInstanceMsg msg = new StopVmInstanceMsg();
                msg.setVmInstanceUuid(inv.getInventory().getUuid());
                // gcOnFailure is set on every stop message, so a stop that fails does not end the
                // request on its own terms.
                msg.setGcOnFailure(true);
                // Routes each message to the service that owns that VM uuid, so VMs on the same
                // host may be handled by different nodes.
                self.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", inv.getInventory().getUuid());
                msgs.add(msg);
            }

            // When every VM was filtered out by state, there is nothing to wait for and the phase
            // succeeds.
            if (msgs.isEmpty()) {
                completion.success();
                return;
            }

            // The reply callback receives the completion, so success or failure of the stop batch
            // is reported there and not in this method.
            self.this$0.bus.send(msgs, 20, new VCenterCascadeAddOnExtensionPoint$1$1(self, completion, new AsyncBackup[0], action, completion));
        } else if (op == OP_DELETION) {
            List<VmInstanceLocalDeletionMsg> msgs = new ArrayList<>();
            for (VmDeletionStruct inv : vminvs) {
                VmInstanceLocalDeletionMsg msg = new VmInstanceLocalDeletionMsg();
                // The forceDelete flag is set on each message from the action code, so the
                // handling of a force delete is left to the VM side.
                msg.setForceDelete(action.isActionCode("deletion.forceDelete"));
                msg.setVmInstanceUuid(inv.getInventory().getUuid());
                self.this$0.bus.makeTargetServiceIdByResourceUuid(msg, "vmInstance", inv.getInventory().getUuid());
                msgs.add(msg);
            }

            // Every VM found is sent a local deletion message, with no state filter as in the stop
            // branch; the callback finishes the completion.
            self.this$0.bus.send(msgs, 20, new VCenterCascadeAddOnExtensionPoint$1$2(self, completion, new AsyncBackup[0], action, completion));
        }
    }

    private void handleDeletionCleanup(final CascadeAction action, final Completion completion) {
        JoinPoint point = Factory.makeJP(ajc$tjp_1, this, this, action, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        Object[] os = new Object[]{this, action, completion, point};
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$c4af5fac(new VCenterCascadeAddOnExtensionPoint$1$AjcClosure3(os), point);
    }

    static final void handleDeletionCleanup_aroundBody2(VCenterCascadeAddOnExtensionPoint$1 self, CascadeAction action, Completion completion, JoinPoint point) {
        // Clears VmInstanceVO entries left by the earlier delete phase, then reports success with
        // no check of what was removed.
        self.this$0.dbf.eoCleanup(VmInstanceVO.class);
        completion.success();
    }

    private static void ajc$preClinit() {
        // Builds one static part per advised method, each from the class name, the method's
        // parameter types and names, and its return type.
        Factory factory = new Factory("VCenterCascadeAddOnExtensionPoint.java",
                VCenterCascadeAddOnExtensionPoint$1.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "asyncCascade",
                        "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 91);
        ajc$tjp_1 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCleanup",
                        "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 103);
        ajc$tjp_2 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletion",
                        "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 108);
        ajc$tjp_3 = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handleDeletionCheck",
                        "org.fenlario.vmware.cascade.VCenterCascadeAddOnExtensionPoint$1",
                        "org.fenlario.core.cascade.CascadeAction:org.fenlario.header.core.Completion", "action:completion", "",
                        "void"), 187);
    }
}
