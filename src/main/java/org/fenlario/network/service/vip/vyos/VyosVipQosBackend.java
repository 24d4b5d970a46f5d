/*
 * Sends VIP QoS settings to VyOS virtual routers as async HTTP calls over the cloud bus, and
 * clears them before a VIP is released. setVipQos and deleteVipQos find the router bound to the
 * VIP and report success without sending anything when that router is absent or not Running;
 * syncVipQos pushes a whole list to a router the caller supplies. The router create, start, reboot
 * and reconnect hooks each return a fresh VyosVipQosSyncFlow. Every send has a callback that
 * unwraps the agent response into the caller's Completion, and the pre-release path removes the
 * VIP's QoS system tags only after the router-side delete succeeds.
 */
package org.fenlario.network.service.vip.vyos;

import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.core.AsyncSafe;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.network.service.vip.PreVipReleaseExtensionPoint;
import org.fenlario.network.service.vip.VipInventory;
import org.fenlario.network.service.vip.VipQosBackend;
import org.fenlario.network.service.vip.VipQosStruct;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.VipVO_;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallMsg;
import org.fenlario.network.service.virtualrouter.VirtualRouterAsyncHttpCallReply;
import org.fenlario.network.service.virtualrouter.VirtualRouterCommands;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmInventory;
import org.fenlario.network.service.virtualrouter.VirtualRouterVmVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO;
import org.fenlario.network.service.virtualrouter.vip.VirtualRouterVipVO_;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostCreateFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostRebootFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostReconnectFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosPostStartFlowExtensionPoint;
import org.fenlario.network.service.virtualrouter.vyos.VyosVipBackend;

/**
 * Serves VIP QoS for the "vrouter" provider type and also plugs into VyOS router lifecycle flows
 * and VIP release.
 */
public class VyosVipQosBackend extends VyosVipBackend implements VipQosBackend,
        VyosPostCreateFlowExtensionPoint, VyosPostRebootFlowExtensionPoint, VyosPostStartFlowExtensionPoint,
        VyosPostReconnectFlowExtensionPoint, PreVipReleaseExtensionPoint  {
    /**
     * Supplies the per-command timeout for every agent call below, with "30m" given as the
     * default.
     */
    @Autowired
    private ApiTimeoutManager apiTimeoutManager;
    @Autowired
    private CloudBus bus;

    /**
     * Agent paths paired with the command classes below: set and delete carry one VIP's settings,
     * and sync carries a list for one router.
     */
    public static final String VR_SET_VIP_QOS = "/setvipqos";
    public static final String VR_DELETE_VIP_QOS = "/deletevipqos";
    public static final String VR_SYNC_VIP_QOS = "/syncvipqos";

    /**
     * setVipQos fills this list with exactly one element built from its struct argument.
     */
    public static class SetVipQosCmd extends VirtualRouterCommands.AgentCommand {
        private List<VipQosStruct> vipQosSettings;

        public List<VipQosStruct> getVipQosSettings() {
            return vipQosSettings;
        }

        public void setVipQosSettings(List<VipQosStruct> vipQosSettings) {
            this.vipQosSettings = vipQosSettings;
        }
    }

    /**
     * Has no fields of its own; the callbacks read only isSuccess and getError, which it inherits.
     */
    public static class SetVipQosRsp extends VirtualRouterCommands.AgentResponse {
    }

    /**
     * deleteVipQos fills this list with exactly one element, which names the VIP and the
     * directions to remove.
     */
    public static class DeleteVipQosCmd extends VirtualRouterCommands.AgentCommand {
        private List<VipQosStruct> vipQosSettings;

        public List<VipQosStruct> getVipQosSettings() {
            return vipQosSettings;
        }

        public void setVipQosSettings(List<VipQosStruct> vipQosSettings) {
            this.vipQosSettings = vipQosSettings;
        }
    }

    public static class DeleteVipQosRsp extends VirtualRouterCommands.AgentResponse {
    }

    /**
     * Unlike set and delete, the list here is whatever syncVipQos receives, passed through
     * unchanged.
     */
    public static class SyncVipQosCmd extends VirtualRouterCommands.AgentCommand {
        private List<VipQosStruct> vipQosSettings;

        public List<VipQosStruct> getVipQosSettings() {
            return vipQosSettings;
        }

        public void setVipQosSettings(List<VipQosStruct> vipQosSettings) {
            this.vipQosSettings = vipQosSettings;
        }
    }

    public static class SyncVipQosRsp extends VirtualRouterCommands.AgentResponse {
    }
    /**
     * Returns a new flow object on every call, so no flow instance is shared between router
     * workflows.
     */
    private Flow createSyncFlow(){
        return new VyosVipQosSyncFlow();
    }
    @Override
    public Flow vyosPostStartFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosPostCreateFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosPostRebootFlow() {
        return createSyncFlow();
    }

    @Override
    public Flow vyosPostReconnectFlow() {
        return createSyncFlow();
    }

    @AsyncSafe
    @Override
    public void setVipQos(VipQosStruct struct, Completion completion) {
        // The VIP uuid is also the key of its VirtualRouterVipVO binding row, which holds the uuid
        // of the serving router.
        String vrUuid = Q.New(VirtualRouterVipVO.class)
                .select(VirtualRouterVipVO_.virtualRouterVmUuid)
                .eq(VirtualRouterVipVO_.uuid, struct.getVipUuid())
                .findValue();

        VirtualRouterVmVO vr = Q.New(VirtualRouterVmVO.class)
                .eq(ResourceVO_.uuid, vrUuid)
                .find();

        // With no bound router, or one not Running, the router is not contacted and the caller
        // still gets success.
        if (vr == null || vr.getState() != VmInstanceState.Running) {
            completion.success();
            return;
        }

        VirtualRouterAsyncHttpCallMsg vrMsg = new VirtualRouterAsyncHttpCallMsg();
        vrMsg.setVmInstanceUuid(vr.getUuid());
        vrMsg.setPath(VR_SET_VIP_QOS);
        SetVipQosCmd cmd = new SetVipQosCmd();
        cmd.setVipQosSettings(Arrays.asList(struct));
        vrMsg.setCommand(cmd);
        // The timeout is looked up by command class, so set, delete and sync can each be
        // configured on their own.
        vrMsg.setCommandTimeout(apiTimeoutManager.getTimeout(cmd.getClass(), "30m"));
        // Routes the message to the VM instance service responsible for this router's uuid.
        bus.makeTargetServiceIdByResourceUuid(vrMsg, VmInstanceConstant.SERVICE_ID, vr.getUuid());
        bus.send(vrMsg, new SetVipQosCallback(completion) {});
    }

    @AsyncSafe
    @Override
    public void deleteVipQos(VipQosStruct struct, Completion completion) {
        // Like setVipQos, the router is found through the VirtualRouterVipVO binding of this VIP.
        VirtualRouterVmVO vr = SQL.New("select vr from VirtualRouterVipVO vrvip, VirtualRouterVmVO vr" +
                " where vrvip.virtualRouterVmUuid = vr.uuid" +
                " and vrvip.uuid = :vipUuid")
                .param("vipUuid", struct.getVipUuid())
                .find();

        // Same guard as in setVipQos: a missing or non-Running router yields success without a
        // call.
        if (vr == null || vr.getState() != VmInstanceState.Running) {
            completion.success();
            return;
        }

        VirtualRouterAsyncHttpCallMsg vrMsg = new VirtualRouterAsyncHttpCallMsg();
        vrMsg.setVmInstanceUuid(vr.getUuid());
        vrMsg.setPath(VR_DELETE_VIP_QOS);
        DeleteVipQosCmd cmd = new DeleteVipQosCmd();
        cmd.setVipQosSettings(Arrays.asList(struct));
        vrMsg.setCommand(cmd);
        vrMsg.setCommandTimeout(apiTimeoutManager.getTimeout(cmd.getClass(), "30m"));
        bus.makeTargetServiceIdByResourceUuid(vrMsg, VmInstanceConstant.SERVICE_ID, vr.getUuid());
        bus.send(vrMsg, new DeleteVipQosCallback(completion) {});
    }

    @AsyncSafe
    @Override
    public void syncVipQos(VirtualRouterVmInventory vr, List<VipQosStruct> structs, Completion completion) {
        // No lookup or state check happens here; the router comes from the caller and is contacted
        // whatever its state.
        VirtualRouterAsyncHttpCallMsg vrMsg = new VirtualRouterAsyncHttpCallMsg();
        vrMsg.setVmInstanceUuid(vr.getUuid());
        vrMsg.setPath(VR_SYNC_VIP_QOS);
        SyncVipQosCmd cmd = new SyncVipQosCmd();
        cmd.setVipQosSettings(structs);
        vrMsg.setCommand(cmd);
        vrMsg.setCommandTimeout(apiTimeoutManager.getTimeout(cmd.getClass(), "30m"));
        bus.makeTargetServiceIdByResourceUuid(vrMsg, VmInstanceConstant.SERVICE_ID, vr.getUuid());
        bus.send(vrMsg, new SyncVipQosCallback(completion) {});
    }
    @AsyncSafe
    @Override
    public void preReleaseServicesOnVip(VipInventory vip, Completion completion) {
        // A VIP without a QoS class tag has no QoS to remove, so release continues at once.
        if (MevocoSystemTags.VIP_QOS_CLASS.getTokenByResourceUuid(vip.getUuid(), "vipQosClass") == null) {
            completion.success();
            return;
        }

        VipQosStruct struct = new VipQosStruct();
        struct.setVipUuid(vip.getUuid());
        // The IP comes from VipVO, because the struct built here must describe the VIP on its own.
        struct.setIp(Q.New(VipVO.class)
                .eq(VipVO_.uuid, vip.getUuid())
                .select(VipVO_.ip)
                .findValue());
        // Reads the class tag a second time and parses it as an int; a token that is not numeric
        // makes parseInt throw.
        struct.setQosClassId(Integer.parseInt(MevocoSystemTags.VIP_QOS_CLASS.getTokenByResourceUuid(vip.getUuid(), "vipQosClass")));
        // A zero bandwidth marks a direction to remove; for example, a VIP tagged only for
        // outbound gets outbound 0 and keeps its inbound value unchanged.
        if (MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.hasTag(vip.getUuid())) {
            struct.setOutboundBandwidth(0L);
        }
        if (MevocoSystemTags.VIP_INBOUND_BANDWIDTH.hasTag(vip.getUuid())) {
            struct.setInboundBandwidth(0L);
        }
        // a zero bandwidth marks a direction whose qos tag exists and must be removed
        if (struct.getOutboundBandwidth() != 0 && struct.getInboundBandwidth() != 0) {
            // Returns early only when neither direction was zeroed, so a VIP with just one
            // bandwidth tag still reaches the delete call.
            completion.success();
            return;
        }
        // The router delete runs first; PreReleaseDeleteCompletion removes the system tags only
        // when that delete succeeds.
        deleteVipQos(struct, new PreReleaseDeleteCompletion(struct, completion) {});
    }

    @Override
    public String getNetworkServiceProviderType() {
        // The provider type string under which this backend is registered.
        return "vrouter";
    }

    /**
     * Removes only the bandwidth tags whose direction is marked zero, but always removes the class
     * tag; with outbound 0 and a nonzero inbound, the outbound and class tags go and the inbound
     * tag stays.
     */
    final void deleteVipQosSystemTag(VipQosStruct struct) {
        if (struct.getOutboundBandwidth() == 0) {
            MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.delete(struct.getVipUuid());
        }
        if (struct.getInboundBandwidth() == 0) {
            MevocoSystemTags.VIP_INBOUND_BANDWIDTH.delete(struct.getVipUuid());
        }
        MevocoSystemTags.VIP_QOS_CLASS.delete(struct.getVipUuid());
    }

    /**
     * Failure has two layers: a failed bus reply passes its error through as is, while a delivered
     * reply whose agent response failed is wrapped with Platform.operr.
     */
    private class SetVipQosCallback extends CloudBusCallBack {
        private final Completion completion;

        SetVipQosCallback(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                VirtualRouterAsyncHttpCallReply ar = reply.castReply();
                SetVipQosRsp rsp = ar.toResponse(SetVipQosRsp.class);
                if (rsp.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(Platform.operr(rsp.getError()));
                }
            } else {
                completion.fail(reply.getError());
            }
        }
    }

    /**
     * Same two-layer reply handling as SetVipQosCallback, decoding the reply as a DeleteVipQosRsp.
     */
    private class DeleteVipQosCallback extends CloudBusCallBack {
        private final Completion completion;

        DeleteVipQosCallback(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                VirtualRouterAsyncHttpCallReply ar = reply.castReply();
                DeleteVipQosRsp rsp = ar.toResponse(DeleteVipQosRsp.class);
                if (rsp.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(Platform.operr(rsp.getError()));
                }
            } else {
                completion.fail(reply.getError());
            }
        }
    }

    /**
     * Same two-layer reply handling, decoding the reply as a SyncVipQosRsp; it completes the
     * caller's Completion passed to syncVipQos.
     */
    private class SyncVipQosCallback extends CloudBusCallBack {
        private final Completion completion;

        SyncVipQosCallback(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                VirtualRouterAsyncHttpCallReply ar = reply.castReply();
                SyncVipQosRsp rsp = ar.toResponse(SyncVipQosRsp.class);
                if (rsp.isSuccess()) {
                    completion.success();
                } else {
                    completion.fail(Platform.operr(rsp.getError()));
                }
            } else {
                completion.fail(reply.getError());
            }
        }
    }

    /**
     * Wraps the release Completion so that tag cleanup takes place between the router delete and
     * the caller's success.
     */
    private class PreReleaseDeleteCompletion extends Completion {
       private final VipQosStruct struct;
       private final Completion completion;

       PreReleaseDeleteCompletion(VipQosStruct struct, Completion completion) {
           super(completion);
           this.struct = struct;
           this.completion = completion;
       }

        @Override
        public void success() {
            // Tags are deleted only after the router confirmed the delete, then release continues.
            deleteVipQosSystemTag(struct);
            completion.success();
        }

        @Override
        public void fail(ErrorCode errorCode) {
            // On failure the system tags are left in place and the error reaches the caller
            // unchanged.
            completion.fail(errorCode);
        }
    }
  }
