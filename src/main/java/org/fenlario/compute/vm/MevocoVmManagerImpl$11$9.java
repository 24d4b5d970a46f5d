/*
 * Done handler for the registration flow chain. Once every step has succeeded, it reloads the VM
 * by the shared vmUuid, makes sure a last host is recorded, and returns the VM inventory to the
 * caller's completion. The public handle method only routes execution through the thread-context
 * and async-backup aspects. Those aspects then call the static body through the paired closure,
 * and the work happens there.
 */
package org.fenlario.compute.vm;

import java.util.Map;

import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.db.Q;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.workflow.FlowDoneHandler;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;

class MevocoVmManagerImpl$11$9 extends FlowDoneHandler {
    final MevocoVmManagerImpl$11 outer;
    private final ReturnValueCompletion completion;
    private final String hostUuid;
    private final String clusterUuid;

    MevocoVmManagerImpl$11$9(MevocoVmManagerImpl$11 outer, AsyncBackup backup, AsyncBackup[] backups, ReturnValueCompletion completion, String hostUuid, String clusterUuid) {
        super(backup, backups);
        this.outer = outer;
        this.completion = completion;
        this.hostUuid = hostUuid;
        this.clusterUuid = clusterUuid;
        // Hands the new handler to the thread-context aspect's after-construction advice.
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    public void handle(Map map) {
        // runs the body through the thread-context and async-backup aspects
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$15$826dd2c0(this);
        AsyncBackupAspect aspect = AsyncBackupAspect.aspectOf();
        // The closure state holds this handler and the flow data map in that order.
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = map;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$16$e2d8978a(this, new MevocoVmManagerImpl$11$9$AjcClosure1(args));
    }

    static final void handle_aroundBody0(MevocoVmManagerImpl$11$9 handler, Map map) {
        VmInstanceVO vmInstanceVO = (VmInstanceVO) handler.outer.manager.dbf.findByUuid(handler.outer.vmUuid, VmInstanceVO.class);
        // A missing row here means the VM was removed between persisting and finishing, so the
        // caller gets an error instead of an inventory.
        if (vmInstanceVO == null) {
            handler.completion.fail(Platform.operr("vm[uuid:%s] disappeared after persist (concurrent deletion?)", handler.outer.vmUuid));
            return;
        }

        // Acts only when neither host nor last host is set; a VM that has either keeps its values.
        // Example: both null and no host uuid given, so the first enabled, connected host of
        // clusterUuid is written as lastHostUuid.
        if (vmInstanceVO.getHostUuid() == null && vmInstanceVO.getLastHostUuid() == null) {
            // without a host, fall back to any enabled and connected host of the cluster
            String fallbackHostUuid = handler.hostUuid;
            if (fallbackHostUuid == null) {
                // No ordering is applied, so any matching host may be picked. If the cluster has
                // none, the value is null and the VM stays without a last host.
                fallbackHostUuid = (String) Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, handler.clusterUuid).eq(HostAO_.state, HostState.Enabled).eq(HostAO_.status, HostStatus.Connected).limit(1).findValue();
            }

            if (fallbackHostUuid != null) {
                vmInstanceVO.setLastHostUuid(fallbackHostUuid);
                handler.outer.manager.dbf.update(vmInstanceVO);
            }
        }

        // Success is reported even when no fallback host could be found.
        handler.completion.success(VmInstanceInventory.valueOf(vmInstanceVO));
    }
}
