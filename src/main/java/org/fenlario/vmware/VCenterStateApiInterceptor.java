/*
 * Rejects VM create and power-state API calls that target a vCenter that is not Enabled. intercept
 * sends VM instance messages and create messages to type-specific checks. Each check looks up the
 * owning vCenter uuid in the database through the target cluster, host, L3 network or VM, then
 * queries VCenterVO and throws ApiMessageInterceptionException for a disabled vCenter. Messages
 * that resolve to no vCenter pass unchanged, and every path that does not throw returns the
 * original message.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.apimediator.ApiMessageInterceptionException;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.message.APICreateMessage;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.vm.APICreateVmInstanceMsg;
import org.fenlario.header.vm.APIPauseVmInstanceMsg;
import org.fenlario.header.vm.APIRebootVmInstanceMsg;
import org.fenlario.header.vm.APIResumeVmInstanceMsg;
import org.fenlario.header.vm.APIStartVmInstanceMsg;
import org.fenlario.header.vm.APIStopVmInstanceMsg;
import org.fenlario.header.vm.VmInstanceMessage;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.CollectionUtils;

public class VCenterStateApiInterceptor implements GlobalApiMessageInterceptor {

    @Override
    public APIMessage intercept(APIMessage msg) throws ApiMessageInterceptionException {
        // VmInstanceMessage is tested first, so a message that is both kinds takes the VM path.
        if (msg instanceof VmInstanceMessage) {
            return interceptVmMessage(msg);
        } else if (msg instanceof APICreateMessage) {
            return interceptCreateMessage(msg);
        } else {
            return msg;
        }
    }

    /**
     * Only APICreateVmInstanceMsg is checked; any other create message passes through untouched.
     */
    private APIMessage interceptCreateMessage(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APICreateVmInstanceMsg) {
            validate((APICreateVmInstanceMsg) msg);
        }

        return msg;
    }

    /**
     * A VmInstanceMessage of any type other than these five passes through unchecked.
     */
    private APIMessage interceptVmMessage(APIMessage msg) throws ApiMessageInterceptionException {
        if (msg instanceof APIStartVmInstanceMsg) {
            validate((APIStartVmInstanceMsg) msg);
        } else if (msg instanceof APIStopVmInstanceMsg) {
            validate((APIStopVmInstanceMsg) msg);
        } else if (msg instanceof APIRebootVmInstanceMsg) {
            validate((APIRebootVmInstanceMsg) msg);
        } else if (msg instanceof APIPauseVmInstanceMsg) {
            validate((APIPauseVmInstanceMsg) msg);
        } else if (msg instanceof APIResumeVmInstanceMsg) {
            validate((APIResumeVmInstanceMsg) msg);
        }

        return msg;
    }

    /**
     * Placement is checked in the order cluster, host, then L3 network, and the first one that is
     * set decides. For example, a message carrying both a cluster uuid and a host uuid is checked
     * only against the cluster's vCenter.
     */
    private void validate(APICreateVmInstanceMsg msg) {
        String clusterUuid = msg.getClusterUuid();
        if (clusterUuid != null) {
            String vcenterUuid = findVCenterUuidByCluster(clusterUuid);
            ensureVCenterIsEnable(vcenterUuid);
            return;
        }

        String hostUuid = msg.getHostUuid();
        if (hostUuid != null) {
            String vcenterUuid = findVCenterUuidByHost(hostUuid);
            ensureVCenterIsEnable(vcenterUuid);
            return;
        }

        if (msg.getL3NetworkUuids() == null) {
            return;
        }

        // Only the first L3 network is used. An empty list yields null, and the check is skipped.
        String l3Uuid = msg.getL3NetworkUuids().size() > 0 ? msg.getL3NetworkUuids().get(0) : null;
        if (l3Uuid != null) {
            // One L3 network can reach several clusters through its L2 network, so this returns a
            // list of vCenter uuids.
            List<String> vcenterUuids = findVCenterUuidByL3(l3Uuid);
            ensureVCenterIsEnable(vcenterUuids);
        }
    }

    /**
     * Shared by the five power-state messages, since each exposes the VM uuid through
     * VmInstanceMessage.
     */
    private void validate(VmInstanceMessage msg) {
        String vcenterUuid = findVCenterUuidByVm(msg.getVmInstanceUuid());
        ensureVCenterIsEnable(vcenterUuid);
    }

    /**
     * Returns null when no VCenterClusterVO has this uuid, which makes the caller skip the check.
     */
    private String findVCenterUuidByCluster(String clusterUuid) {
        return Q.New(VCenterClusterVO.class)
               .select(VCenterClusterVO_.vCenterUuid)
               .eq(ResourceVO_.uuid, clusterUuid)
               .findValue();
    }

    private String findVCenterUuidByHost(String hostUuid) {
        return Q.New(ESXHostVO.class)
               .select(ESXHostVO_.vCenterUuid)
               .eq(ResourceVO_.uuid, hostUuid)
               .findValue();
    }

    private List<String> findVCenterUuidByL3(String l3Uuid) {
        return SQL.New("select c.vCenterUuid from L3NetworkVO l3, L2NetworkClusterRefVO l2, VCenterClusterVO c" +
                " where l3.l2NetworkUuid = l2.l2NetworkUuid and l2.clusterUuid = c.uuid and l3.uuid = :l3Uuid")
                .param("l3Uuid", l3Uuid)
                .list();
    }

    /**
     * Joins through the VM's cluster, so a VM outside any vCenter cluster yields null and is not
     * checked.
     */
    private String findVCenterUuidByVm(String vmUuid) {
        return SQL.New("select c.vCenterUuid from VmInstanceVO vm, VCenterClusterVO c" +
                " where vm.clusterUuid = c.uuid and vm.uuid = :vmUuid")
                .param("vmUuid", vmUuid)
                .find();
    }

    /**
     * Passes only if a VCenterVO row with this uuid has state Enabled, so a uuid with no row at
     * all is also rejected.
     */
    private void ensureVCenterIsEnable(String vcenterUuid) throws ApiMessageInterceptionException {
        if (vcenterUuid == null) {
            return;
        }

        boolean enable = Q.New(VCenterVO.class)
                .eq(VCenterVO_.uuid, vcenterUuid)
                .eq(VCenterVO_.state, VCenterState.Enabled)
                .isExists();

        if (!enable) {
            raiseExceptionForDisabledVCenter(vcenterUuid);
        }
    }

    private void ensureVCenterIsEnable(List<String> vcenterUuids) throws ApiMessageInterceptionException {
        if (CollectionUtils.isEmpty(vcenterUuids)) {
            return;
        }

        // Unlike the single-uuid check, this rejects only rows that are explicitly Disabled; uuids
        // with no VCenterVO row are ignored.
        List<String> disableVCenterUuids = Q.New(VCenterVO.class).in(VCenterVO_.uuid, vcenterUuids)
                .eq(VCenterVO_.state, VCenterState.Disabled)
                .select(VCenterVO_.uuid)
                .listValues();

        if (!disableVCenterUuids.isEmpty()) {
            raiseExceptionForDisabledVCenters(disableVCenterUuids);
        }
    }

    private void raiseExceptionForDisabledVCenter(String vcenterUuid) {
        throw new ApiMessageInterceptionException(Platform.argerr("VCenter[uuid=%s] is Disabled. " +
                "You can only perform read-only operations on this VCenter. " +
                "If you want to make configuration changes to it, you need to update config by UpdateVCenterAction {uuid=%s state=Enabled}", vcenterUuid, vcenterUuid));
    }

    private void raiseExceptionForDisabledVCenters(List<String> vcenterUuids) {
        // A single disabled vCenter gets the detailed message, and that call throws. The plural
        // exception below is therefore reached only for two or more.
        if (vcenterUuids.size() == 1) {
            raiseExceptionForDisabledVCenter(vcenterUuids.get(0));
        }

        throw new ApiMessageInterceptionException(Platform.argerr("VCenter[uuid=%s] are Disabled. " +
                "You can only perform read-only operations on these VCenter.", vcenterUuids));
    }

    @Override
    public List<Class> getMessageClassToIntercept() {
        // Lists the six message types registered with this interceptor. The instanceof branches in
        // intercept let any other message through unchanged.
        return CollectionDSL.list(APICreateVmInstanceMsg.class,
                APIStartVmInstanceMsg.class,
                APIStopVmInstanceMsg.class,
                APIRebootVmInstanceMsg.class,
                APIPauseVmInstanceMsg.class,
                APIResumeVmInstanceMsg.class);
    }
}
