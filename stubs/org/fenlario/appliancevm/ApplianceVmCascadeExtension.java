// Stand-in for the host's cascade of appliance VMs: when the hosts they run on are deleted, they are migrated away (a plain host delete) or deleted (a forced one).
package org.fenlario.appliancevm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.stream.Collectors;
import org.fenlario.core.cascade.AbstractAsyncCascadeExtension;
import org.fenlario.core.cascade.CascadeAction;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.Completion;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.network.l3.UsedIpInventory;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmNicInventory;

public class ApplianceVmCascadeExtension extends AbstractAsyncCascadeExtension {
    public static final String NAME = ApplianceVmVO.class.getSimpleName();

    @Override
    public void asyncCascade(CascadeAction action, Completion completion) {
        if (action.isActionCode(CascadeConstant.DELETION_DELETE_CODE, CascadeConstant.DELETION_FORCE_DELETE_CODE)) {
            handleDeletion(action, completion);
        } else {
            completion.success();
        }
    }

    /**
     * 0: nothing to do; 1: migrate the appliance VMs off the deleted hosts, and delete those that
     * can't move; 2: delete them.
     */
    protected int toDeleteOpCode(CascadeAction action) {
        if (!HostVO.class.getSimpleName().equals(action.getParentIssuer())) {
            return 0;
        }
        return action.isActionCode(CascadeConstant.DELETION_FORCE_DELETE_CODE) ? 2 : 1;
    }

    protected List<ApplianceVmInventory> apvmFromDeleteAction(CascadeAction action, List<VmNicInventory> nics, List<UsedIpInventory> ips) {
        if (!HostVO.class.getSimpleName().equals(action.getParentIssuer())) {
            return null;
        }

        List<HostInventory> hosts = (List<HostInventory>) action.getParentIssuerContext();
        List<String> hostUuids = hosts.stream().map(HostInventory::getUuid).collect(Collectors.toList());
        if (hostUuids.isEmpty()) {
            return null;
        }

        List<ApplianceVmVO> vos = Q.New(ApplianceVmVO.class).in(VmInstanceAO_.hostUuid, hostUuids).list();
        return vos.isEmpty() ? null : vos.stream().map(ApplianceVmInventory::valueOf).collect(Collectors.toList());
    }

    protected void handleDeletion(CascadeAction action, Completion completion) {
        completion.success();
    }

    @Override
    public List<String> getEdgeNames() {
        return Collections.singletonList(HostVO.class.getSimpleName());
    }

    @Override
    public String getCascadeResourceName() {
        return NAME;
    }

    @Override
    public CascadeAction createActionForChildResource(CascadeAction action) {
        return null;
    }

    /**
     * Flow that gives back the IPs listed under Params.UsedIPInventory; the host stand-in keeps no
     * IP allocation records, so there is nothing to free.
     */
    public org.fenlario.header.core.workflow.Flow returnUsedIpFlow() {
        return new org.fenlario.header.core.workflow.NoRollbackFlow() {
            @Override
            public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
                trigger.next();
            }
        };
    }

    /**
     * Flow that removes the NIC records listed under Params.VmNicInventory.
     */
    public org.fenlario.header.core.workflow.Flow deleteVmNicFlow() {
        return new org.fenlario.header.core.workflow.NoRollbackFlow() {
            @Override
            public void run(org.fenlario.header.core.workflow.FlowTrigger trigger, java.util.Map data) {
                List<VmNicInventory> nics = (List<VmNicInventory>) data.get(org.fenlario.header.vm.VmInstanceConstant.Params.VmNicInventory.toString());
                if (nics != null && !nics.isEmpty()) {
                    org.fenlario.core.db.SQL.New(org.fenlario.header.vm.VmNicVO.class)
                            .in(org.fenlario.header.vo.ResourceVO_.uuid, nics.stream().map(VmNicInventory::getUuid).collect(Collectors.toList()))
                            .hardDelete();
                }
                trigger.next();
            }
        };
    }
}
