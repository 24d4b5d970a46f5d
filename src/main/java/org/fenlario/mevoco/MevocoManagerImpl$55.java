/*
 * Flow step that attaches the newly requested data disks to every VM cloned without error. It is
 * skipped when the chunk's disk list is empty. Otherwise a While loop visits each error-free clone
 * inventory in chunk.results, and for each one starts a separate share-flow chain that completes
 * that VM's loop item from its done or error handler. When every item has completed, the loop's
 * completion advances this step's trigger. addVolumeToVm runs its body through AsyncSafeAspect,
 * using a static join point built once in the class initializer.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.vm.CloneVmInstanceInventory;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.utils.CollectionUtils;

class MevocoManagerImpl$55 extends NoRollbackFlow {
    String __name__ = "add-volume-to-vm";

    final MevocoManagerImpl impl;
    private final MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk;
    /**
     * Static description of the per-VM lambda's signature; it is created once and reused for every
     * join point built in addVolumeToVm.
     */
    private static JoinPoint.StaticPart addVolumeToVmPart;

    static {
        initJoinPoints();
    }

    MevocoManagerImpl$55(MevocoManagerImpl impl, MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk) {
        super();
        this.impl = impl;
        this.chunk = chunk;
    }

    @Override
    public boolean skip(Map data) {
        // Decided from the disk list that the clone step stored, so a request with no extra disks
        // never starts the loop.
        return CollectionUtils.isEmpty(chunk.newVolumeDiskAOs);
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        // Only error-free clones are visited; for example, three clones with one failure produce
        // two loop items and two chains.
        new While<>(chunk.results.getInventoriesWithoutError()).each((vmInv, whileCompletion) -> {
            addVolumeToVm(chunk, vmInv, whileCompletion);
        }).run(new MevocoManagerImpl$55$2(this, trigger, new AsyncBackup[0], trigger));
    }

    private void addVolumeToVm(MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk,
            CloneVmInstanceInventory vmInv, WhileCompletion whileCompletion) {
        // The join point carries the chunk, the inventory and the completion so that
        // AsyncSafeAspect can see the call's arguments.
        JoinPoint point = Factory.makeJP(addVolumeToVmPart, this, this, new Object[]{chunk, vmInv, whileCompletion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoManagerImpl$55$AjcClosure1(new Object[]{this, chunk, vmInv, whileCompletion, point}),
                point);
    }

    static final void addVolumeToVmBody(MevocoManagerImpl$55 self,
            MevocoManagerImpl.CreateVmInstanceFromTemplatedVmInstanceChunk chunk, CloneVmInstanceInventory vmInv,
            WhileCompletion whileCompletion, JoinPoint point) {
        FlowChain flowChain = FlowChainBuilder.newShareFlowChain();
        // Naming each chain after its VM uuid keeps the concurrent per-VM chains apart.
        flowChain.setName(String.format("add-volume-to-vm-%s", vmInv.getInventory().getUuid()));
        // Puts the VM's inventory into the chain's shared data under the key VmInstanceInventory,
        // where the chain's flows can read it.
        flowChain.getData().put(VmInstanceInventory.class.getSimpleName(), vmInv.getInventory());
        // This method does not complete the While item itself; that happens only in the chain's
        // done or error handler.
        flowChain.then(new MevocoManagerImpl$55$1(self, chunk, whileCompletion, vmInv))
                .start();
    }

    private static void initJoinPoints() {
        // Builds the static part that describes the lambda's method signature and argument names.
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$55.class);
        addVolumeToVmPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoManagerImpl$55",
                "org.fenlario.mevoco.MevocoManagerImpl$CreateVmInstanceFromTemplatedVmInstanceChunk:org.fenlario.header.vm.CloneVmInstanceInventory:org.fenlario.header.core.WhileCompletion",
                "arg0:vmInv:whileCompletion", "", "void"), 2933);
    }

}
