package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.APIChangeHostPasswordEvent;
import org.fenlario.header.host.APIChangeHostPasswordMsg;
import org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsMsg;
import org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsReply;
import org.fenlario.header.host.APIGetClusterHostNetworkFactsMsg;
import org.fenlario.header.host.APIGetClusterHostNetworkFactsReply;
import org.fenlario.header.host.APIGetHostNetworkFactsMsg;
import org.fenlario.header.host.APIGetHostNetworkFactsReply;
import org.fenlario.header.host.APIGetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.APIGetHostPhysicalMemoryFactsReply;
import org.fenlario.header.host.APIIdentifyHostEvent;
import org.fenlario.header.host.APIPowerOffHostEvent;
import org.fenlario.header.host.APIPowerOffHostMsg;
import org.fenlario.header.host.APIIdentifyHostMsg;
import org.fenlario.header.host.APILocateHostNetworkInterfaceEvent;
import org.fenlario.header.host.APILocateHostNetworkInterfaceMsg;
import org.fenlario.header.host.APISetIpOnHostNetworkBondingEvent;
import org.fenlario.header.host.APISetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.APISetIpOnHostNetworkInterfaceEvent;
import org.fenlario.header.host.APISetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;
import org.fenlario.header.host.ChangeHostPasswordMsg;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostMessageHandlerExtensionPoint;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.IdentifyHostMsg;
import org.fenlario.header.host.LocateHostNetworkInterfaceMsg;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;
import org.fenlario.header.host.APIUpdateHostIscsiInitiatorNameEvent;
import org.fenlario.header.host.APIUpdateHostNetworkInterfaceEvent;
import org.fenlario.header.host.APIUpdateHostNetworkInterfaceMsg;
import org.fenlario.header.host.APIUpdateHostIscsiInitiatorNameMsg;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameMsg;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the host APIs of KVM hosts. An API message is turned into the local message of the
 * host it concerns: the host network ones come back here from the host service and apply the
 * change on the host's agent and in the records; the others (iSCSI initiator name, identify,
 * locate interface, memory facts) are handled by the host's MevocoHostBase. Candidate VLAN ids
 * are asked of each host's agent directly.
 */
public class MevocoHostManagerImpl extends AbstractService implements HostMessageHandlerExtensionPoint {
    static final CLogger logger = Utils.getLogger(MevocoHostManagerImpl.class);
    public static final String SERVICE_ID = "mevocoHost";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;

    private static JoinPoint.StaticPart setIpOnInterfaceApiPart;
    private static JoinPoint.StaticPart setIpOnInterfacePart;
    private static JoinPoint.StaticPart setIpOnBondingApiPart;
    private static JoinPoint.StaticPart setIpOnBondingPart;
    private static JoinPoint.StaticPart changeInterfaceStatePart;
    private static JoinPoint.StaticPart updateIscsiInitiatorNamePart;
    private static JoinPoint.StaticPart getCandidateInterfaceVlanIdsApiPart;
    private static JoinPoint.StaticPart getCandidateInterfaceVlanIdsPart;
    private static JoinPoint.StaticPart getVlanIdsOfHostLambdaPart;
    private static JoinPoint.StaticPart identifyHostPart;
    private static JoinPoint.StaticPart locateNetworkInterfacePart;
    private static JoinPoint.StaticPart getPhysicalMemoryFactsPart;
    private static JoinPoint.StaticPart powerOffPart;
    private static JoinPoint.StaticPart changeHostPasswordPart;
    private static JoinPoint.StaticPart getNetworkFactsPart;
    private static JoinPoint.StaticPart getClusterNetworkFactsPart;
    private static JoinPoint.StaticPart updateInterfacePart;
    private static JoinPoint.StaticPart getNetworkFactsOfHostLambdaPart;

    static {
        Factory factory = new Factory("MevocoHostManagerImpl.java", MevocoHostManagerImpl.class);
        setIpOnInterfaceApiPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.APISetIpOnHostNetworkInterfaceMsg",
                "msg", "", "void"), 0);
        setIpOnInterfacePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg",
                "msg", "", "void"), 0);
        setIpOnBondingApiPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.APISetIpOnHostNetworkBondingMsg",
                "msg", "", "void"), 0);
        changeInterfaceStatePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg",
                "msg", "", "void"), 0);
        setIpOnBondingPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.SetIpOnHostNetworkBondingMsg",
                "msg", "", "void"), 0);
    }

    private static JoinPoint.StaticPart apiPart(Factory factory, String msgClass) {
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host." + msgClass, "msg", "", "void"), 0);
    }

    static {
        Factory factory = new Factory("MevocoHostManagerImpl.java", MevocoHostManagerImpl.class);
        updateIscsiInitiatorNamePart = apiPart(factory, "APIUpdateHostIscsiInitiatorNameMsg");
        getCandidateInterfaceVlanIdsApiPart = apiPart(factory, "APIGetCandidateInterfaceVlanIdsMsg");
        identifyHostPart = apiPart(factory, "APIIdentifyHostMsg");
        locateNetworkInterfacePart = apiPart(factory, "APILocateHostNetworkInterfaceMsg");
        getPhysicalMemoryFactsPart = apiPart(factory, "APIGetHostPhysicalMemoryFactsMsg");
        powerOffPart = apiPart(factory, "APIPowerOffHostMsg");
        changeHostPasswordPart = apiPart(factory, "APIChangeHostPasswordMsg");
        getNetworkFactsPart = apiPart(factory, "APIGetHostNetworkFactsMsg");
        getClusterNetworkFactsPart = apiPart(factory, "APIGetClusterHostNetworkFactsMsg");
        updateInterfacePart = apiPart(factory, "APIUpdateHostNetworkInterfaceMsg");
        getNetworkFactsOfHostLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$5",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.util.Map:org.fenlario.header.host.GetHostNetworkFactsMsg:org.fenlario.header.core.WhileCompletion",
                "replies:gmsg:completion", "", "void"), 0);
        getCandidateInterfaceVlanIdsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCandidateInterfaceVlanIds",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion",
                "hostUuid:interfaceNames:completion", "", "void"), 0);
        getVlanIdsOfHostLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$15",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsMsg:java.util.Map:java.util.List:java.util.Map$Entry:org.fenlario.header.core.WhileCompletion",
                "msg:hostVlanIdMap:errors:entry:completion", "", "void"), 0);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISetIpOnHostNetworkInterfaceMsg) {
            handle((APISetIpOnHostNetworkInterfaceMsg) msg);
        } else if (msg instanceof APISetIpOnHostNetworkBondingMsg) {
            handle((APISetIpOnHostNetworkBondingMsg) msg);
        } else if (msg instanceof APIUpdateHostIscsiInitiatorNameMsg) {
            handle((APIUpdateHostIscsiInitiatorNameMsg) msg);
        } else if (msg instanceof APIGetCandidateInterfaceVlanIdsMsg) {
            handle((APIGetCandidateInterfaceVlanIdsMsg) msg);
        } else if (msg instanceof APIIdentifyHostMsg) {
            handle((APIIdentifyHostMsg) msg);
        } else if (msg instanceof APILocateHostNetworkInterfaceMsg) {
            handle((APILocateHostNetworkInterfaceMsg) msg);
        } else if (msg instanceof APIGetHostPhysicalMemoryFactsMsg) {
            handle((APIGetHostPhysicalMemoryFactsMsg) msg);
        } else if (msg instanceof APIPowerOffHostMsg) {
            handle((APIPowerOffHostMsg) msg);
        } else if (msg instanceof APIChangeHostPasswordMsg) {
            handle((APIChangeHostPasswordMsg) msg);
        } else if (msg instanceof APIGetHostNetworkFactsMsg) {
            handle((APIGetHostNetworkFactsMsg) msg);
        } else if (msg instanceof APIGetClusterHostNetworkFactsMsg) {
            handle((APIGetClusterHostNetworkFactsMsg) msg);
        } else if (msg instanceof APIUpdateHostNetworkInterfaceMsg) {
            handle((APIUpdateHostNetworkInterfaceMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handleLocalMessage(Message msg) {
        if (msg instanceof SetIpOnHostNetworkInterfaceMsg) {
            handle((SetIpOnHostNetworkInterfaceMsg) msg);
        } else if (msg instanceof SetIpOnHostNetworkBondingMsg) {
            handle((SetIpOnHostNetworkBondingMsg) msg);
        } else if (msg instanceof ChangeHostNetworkInterfaceStateMsg) {
            handle((ChangeHostNetworkInterfaceStateMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The local messages of hosts that the host service passes here.
     */
    @Override
    public List<String> getMessageNameTheExtensionServed() {
        return Arrays.asList(SetIpOnHostNetworkInterfaceMsg.class.getName(), SetIpOnHostNetworkBondingMsg.class.getName(),
                ChangeHostNetworkInterfaceStateMsg.class.getName());
    }

    private void handle(APISetIpOnHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(setIpOnInterfaceApiPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure23(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody22(MevocoHostManagerImpl self, APISetIpOnHostNetworkInterfaceMsg msg, JoinPoint point) {
        APISetIpOnHostNetworkInterfaceEvent event = new APISetIpOnHostNetworkInterfaceEvent(msg.getId());
        HostNetworkInterfaceVO interfaceVO = self.dbf.findByUuid(msg.getInterfaceUuid(), HostNetworkInterfaceVO.class);
        if (interfaceVO == null) {
            event.setError(Platform.operr("host network interface[uuid:%s] is not found", msg.getInterfaceUuid()));
            self.bus.publish(event);
            return;
        }
        SetIpOnHostNetworkInterfaceMsg smsg = new SetIpOnHostNetworkInterfaceMsg();
        smsg.setHostUuid(interfaceVO.getHostUuid());
        smsg.setInterfaceUuid(msg.getInterfaceUuid());
        smsg.setIpAddress(msg.getIpAddress());
        smsg.setNetmask(msg.getNetmask());
        self.bus.makeTargetServiceIdByResourceUuid(smsg, HostConstant.SERVICE_ID, smsg.getHostUuid());
        self.bus.send(smsg, new MevocoHostManagerImpl$13(self, msg, new AsyncBackup[0], event));
    }

    private void handle(SetIpOnHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(setIpOnInterfacePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure29(new Object[]{this, msg, point}), point);
    }

    /**
     * The address is first written to the records (rolled back on failure), then applied by the
     * host's agent.
     */
    static final void handle_aroundBody28(MevocoHostManagerImpl self, SetIpOnHostNetworkInterfaceMsg msg, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("set-ip-on-host-network-interface-%s", msg.getInterfaceUuid()));
        chain.then(new MevocoHostManagerImpl$15(self, msg, new SetIpOnHostNetworkInterfaceReply()));
        chain.start();
    }

    private void handle(APISetIpOnHostNetworkBondingMsg msg) {
        JoinPoint point = Factory.makeJP(setIpOnBondingApiPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure25(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody24(MevocoHostManagerImpl self, APISetIpOnHostNetworkBondingMsg msg, JoinPoint point) {
        APISetIpOnHostNetworkBondingEvent event = new APISetIpOnHostNetworkBondingEvent(msg.getId());
        HostNetworkBondingVO bondingVO = self.dbf.findByUuid(msg.getBondingUuid(), HostNetworkBondingVO.class);
        if (bondingVO == null) {
            event.setError(Platform.operr("host network bonding[uuid:%s] is not found", msg.getBondingUuid()));
            self.bus.publish(event);
            return;
        }
        SetIpOnHostNetworkBondingMsg smsg = new SetIpOnHostNetworkBondingMsg();
        smsg.setHostUuid(bondingVO.getHostUuid());
        smsg.setBondingUuid(msg.getBondingUuid());
        smsg.setIpAddress(msg.getIpAddress());
        smsg.setNetmask(msg.getNetmask());
        self.bus.makeTargetServiceIdByResourceUuid(smsg, HostConstant.SERVICE_ID, smsg.getHostUuid());
        self.bus.send(smsg, new MevocoHostManagerImpl$14(self, msg, new AsyncBackup[0], event));
    }

    private void handle(SetIpOnHostNetworkBondingMsg msg) {
        JoinPoint point = Factory.makeJP(setIpOnBondingPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure31(new Object[]{this, msg, point}), point);
    }

    /**
     * As for an interface: the records first (rolled back on failure), then the host's agent.
     */
    static final void handle_aroundBody30(MevocoHostManagerImpl self, SetIpOnHostNetworkBondingMsg msg, JoinPoint point) {
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("set-ip-on-host-network-bonding-%s", msg.getBondingUuid()));
        chain.then(new MevocoHostManagerImpl$16(self, msg, new SetIpOnHostNetworkBondingReply()));
        chain.start();
    }

    private void handle(ChangeHostNetworkInterfaceStateMsg msg) {
        JoinPoint point = Factory.makeJP(changeInterfaceStatePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure73(new Object[]{this, msg, point}), point);
    }

    /**
     * The interface's carrier is recorded, and the status of its bonding follows its slaves.
     */
    static final void handle_aroundBody72(MevocoHostManagerImpl self, ChangeHostNetworkInterfaceStateMsg msg, JoinPoint point) {
        new MevocoHostManagerImpl$34(self, msg).execute();
        self.bus.reply(msg, new MessageReply());
    }

    private void handle(APIUpdateHostIscsiInitiatorNameMsg msg) {
        JoinPoint point = Factory.makeJP(updateIscsiInitiatorNamePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody4(MevocoHostManagerImpl self, APIUpdateHostIscsiInitiatorNameMsg msg, JoinPoint point) {
        APIUpdateHostIscsiInitiatorNameEvent event = new APIUpdateHostIscsiInitiatorNameEvent(msg.getId());
        UpdateHostIscsiInitiatorNameMsg umsg = new UpdateHostIscsiInitiatorNameMsg();
        umsg.setHostUuid(msg.getUuid());
        umsg.setIscsiInitiatorName(msg.getIscsiInitiatorName());
        self.bus.makeTargetServiceIdByResourceUuid(umsg, HostConstant.SERVICE_ID, umsg.getHostUuid());
        self.bus.send(umsg, new IscsiInitiatorNameCallBack(self, msg, new AsyncBackup[0], event));
    }

    private void handle(APIGetCandidateInterfaceVlanIdsMsg msg) {
        JoinPoint point = Factory.makeJP(getCandidateInterfaceVlanIdsApiPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure49(new Object[]{this, msg, point}), point);
    }

    /**
     * The interfaces (physical or bondings) are grouped by their hosts; each host's agent names the
     * VLAN ids of its interfaces, and the reply holds those that all hosts have.
     */
    static final void handle_aroundBody48(MevocoHostManagerImpl self, APIGetCandidateInterfaceVlanIdsMsg msg, JoinPoint point) {
        Map<String, List<String>> hostInterfaces = new LinkedHashMap<>();
        for (String uuid : msg.getInterfaceUuids()) {
            HostNetworkInterfaceVO nic = self.dbf.findByUuid(uuid, HostNetworkInterfaceVO.class);
            if (nic != null) {
                hostInterfaces.computeIfAbsent(nic.getHostUuid(), k -> new ArrayList<>()).add(nic.getInterfaceName());
                continue;
            }
            HostNetworkBondingVO bonding = self.dbf.findByUuid(uuid, HostNetworkBondingVO.class);
            if (bonding == null) {
                APIGetCandidateInterfaceVlanIdsReply reply = new APIGetCandidateInterfaceVlanIdsReply();
                reply.setError(Platform.argerr("host network interface or bonding[uuid:%s] is not found", uuid));
                self.bus.reply(msg, reply);
                return;
            }
            hostInterfaces.computeIfAbsent(bonding.getHostUuid(), k -> new ArrayList<>()).add(bonding.getBondingName());
        }
        Map<String, List<Integer>> hostVlanIdMap = new ConcurrentHashMap<>();
        List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());
        new While<>(hostInterfaces.entrySet()).each((entry, completion) -> {
            JoinPoint jp = Factory.makeJP(getVlanIdsOfHostLambdaPart, null, null,
                    new Object[]{msg, hostVlanIdMap, errors, entry, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure83(new Object[]{self, msg, hostVlanIdMap, errors, entry, completion, jp}), jp);
        }).run(new VlanIdsWhileDone(self, msg, new AsyncBackup[0], errors, msg, hostVlanIdMap));
    }

    static final void lambda$15_aroundBody82(MevocoHostManagerImpl self, APIGetCandidateInterfaceVlanIdsMsg msg, Map hostVlanIdMap,
            List errors, Map.Entry entry, WhileCompletion completion, JoinPoint point) {
        self.getCandidateInterfaceVlanIds((String) entry.getKey(), (List) entry.getValue(),
                new MevocoHostManagerImpl$24(self, completion, new AsyncBackup[0], hostVlanIdMap, entry, completion, errors));
    }

    private void getCandidateInterfaceVlanIds(String hostUuid, List interfaceNames, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(getCandidateInterfaceVlanIdsPart, this, this, new Object[]{hostUuid, interfaceNames, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoHostManagerImpl$AjcClosure51(new Object[]{this, hostUuid, interfaceNames, completion, point}), point);
    }

    static final void getCandidateInterfaceVlanIds_aroundBody50(MevocoHostManagerImpl self, String hostUuid, List interfaceNames,
            ReturnValueCompletion completion, JoinPoint point) {
        MevocoKVMAgentCommands.GetInterfaceVlanCmd cmd = new MevocoKVMAgentCommands.GetInterfaceVlanCmd();
        cmd.setInterfaceNames(interfaceNames);
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(MevocoKVMAgentCommands.GET_INTERFACE_VLAN_IDS_PATH);
        kmsg.setCommand(cmd);
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, hostUuid);
        self.bus.send(kmsg, new InterfaceVlanIdsCallBack(self, completion, new AsyncBackup[0], completion, hostUuid));
    }

    private void handle(APILocateHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(locateNetworkInterfacePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure53(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody52(MevocoHostManagerImpl self, APILocateHostNetworkInterfaceMsg msg, JoinPoint point) {
        APILocateHostNetworkInterfaceEvent event = new APILocateHostNetworkInterfaceEvent(msg.getId());
        LocateHostNetworkInterfaceMsg lmsg = new LocateHostNetworkInterfaceMsg();
        lmsg.setHostUuid(msg.getHostUuid());
        lmsg.setNetworkInterface(msg.getNetworkInterface());
        lmsg.setInterval(msg.getInterval());
        self.bus.makeTargetServiceIdByResourceUuid(lmsg, HostConstant.SERVICE_ID, lmsg.getHostUuid());
        self.bus.send(lmsg, new LocateInterfaceCallBack(self, msg, new AsyncBackup[0], event));
    }

    private void handle(APIGetHostPhysicalMemoryFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getPhysicalMemoryFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure55(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody54(MevocoHostManagerImpl self, APIGetHostPhysicalMemoryFactsMsg msg, JoinPoint point) {
        GetHostPhysicalMemoryFactsMsg gmsg = new GetHostPhysicalMemoryFactsMsg();
        gmsg.setHostUuid(msg.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, gmsg.getHostUuid());
        self.bus.send(gmsg, new PhysicalMemoryFactsCallBack(self, msg, new AsyncBackup[0], new APIGetHostPhysicalMemoryFactsReply(), msg));
    }

    private void handle(APIPowerOffHostMsg msg) {
        JoinPoint point = Factory.makeJP(powerOffPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure57(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody56(MevocoHostManagerImpl self, APIPowerOffHostMsg msg, JoinPoint point) {
        APIPowerOffHostEvent event = new APIPowerOffHostEvent(msg.getId());
        PowerOffHostCompletion completion = new PowerOffHostCompletion(self, msg, new AsyncBackup[0], event);
        PowerOffHostMsg pmsg = new PowerOffHostMsg();
        pmsg.setHostUuid(msg.getUuid());
        pmsg.setMaxWaitTime(msg.getMaxWaitTime());
        pmsg.setWaitTaskCompleted(msg.isWaitTaskCompleted());
        self.bus.makeTargetServiceIdByResourceUuid(pmsg, HostConstant.SERVICE_ID, pmsg.getHostUuid());
        self.bus.send(pmsg, new MevocoHostManagerImpl$43(self, completion, new AsyncBackup[0], completion));
    }

    private void handle(APIChangeHostPasswordMsg msg) {
        JoinPoint point = Factory.makeJP(changeHostPasswordPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure39(new Object[]{this, msg, point}), point);
    }

    /**
     * The host changes the password first; the record takes it only when the host did.
     */
    static final void handle_aroundBody38(MevocoHostManagerImpl self, APIChangeHostPasswordMsg msg, JoinPoint point) {
        APIChangeHostPasswordEvent event = new APIChangeHostPasswordEvent(msg.getId());
        ChangeHostPasswordMsg cmsg = new ChangeHostPasswordMsg();
        cmsg.setHostUuid(msg.getHostUuid());
        cmsg.setPassword(msg.getPassword());
        self.bus.makeTargetServiceIdByResourceUuid(cmsg, HostConstant.SERVICE_ID, cmsg.getHostUuid());
        self.bus.send(cmsg, new MevocoHostManagerImpl$20(self, msg, new AsyncBackup[0], event, msg));
    }

    private void handle(APIUpdateHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(updateInterfacePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure27(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody26(MevocoHostManagerImpl self, APIUpdateHostNetworkInterfaceMsg msg, JoinPoint point) {
        APIUpdateHostNetworkInterfaceEvent event = new APIUpdateHostNetworkInterfaceEvent(msg.getId());
        HostNetworkInterfaceVO vo = self.dbf.findByUuid(msg.getUuid(), HostNetworkInterfaceVO.class);
        if (vo == null) {
            event.setError(Platform.operr("host network interface[uuid:%s] is not found", msg.getUuid()));
            self.bus.publish(event);
            return;
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
            vo = self.dbf.updateAndRefresh(vo);
        }
        event.setInventory(HostNetworkInterfaceInventory.valueOf(vo));
        self.bus.publish(event);
    }

    private void handle(APIGetClusterHostNetworkFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getClusterNetworkFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure41(new Object[]{this, msg, point}), point);
    }

    /**
     * Each connected host of the cluster is asked for its network facts; the reply keeps the
     * bondings and interfaces that all of them have.
     */
    static final void handle_aroundBody40(MevocoHostManagerImpl self, APIGetClusterHostNetworkFactsMsg msg, JoinPoint point) {
        List<String> hostUuids = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, msg.getClusterUuid())
                .eq(HostAO_.status, HostStatus.Connected).listValues();
        if (hostUuids.isEmpty()) {
            APIGetClusterHostNetworkFactsReply reply = new APIGetClusterHostNetworkFactsReply();
            reply.setBondings(new ArrayList<>());
            reply.setNics(new ArrayList<>());
            self.bus.reply(msg, reply);
            return;
        }
        List<GetHostNetworkFactsMsg> gmsgs = new ArrayList<>();
        for (String hostUuid : hostUuids) {
            GetHostNetworkFactsMsg gmsg = new GetHostNetworkFactsMsg();
            gmsg.setHostUuid(hostUuid);
            self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, hostUuid);
            gmsgs.add(gmsg);
        }
        Map<String, MessageReply> replies = new ConcurrentHashMap<>();
        new While<>(gmsgs).each((gmsg, completion) -> {
            JoinPoint jp = Factory.makeJP(getNetworkFactsOfHostLambdaPart, null, null, new Object[]{replies, gmsg, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure81(new Object[]{self, replies, gmsg, completion, jp}), jp);
        }).run(new MevocoHostManagerImpl$22(self, msg, new AsyncBackup[0], gmsgs, replies, msg));
    }

    static final void lambda$5_aroundBody80(MevocoHostManagerImpl self, Map replies, GetHostNetworkFactsMsg gmsg, WhileCompletion completion, JoinPoint point) {
        self.bus.send(gmsg, new MevocoHostManagerImpl$21(self, completion, new AsyncBackup[0], replies, gmsg, completion));
    }

    private void handle(APIGetHostNetworkFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getNetworkFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure43(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody42(MevocoHostManagerImpl self, APIGetHostNetworkFactsMsg msg, JoinPoint point) {
        GetHostNetworkFactsMsg gmsg = new GetHostNetworkFactsMsg();
        gmsg.setHostUuid(msg.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, gmsg.getHostUuid());
        self.bus.send(gmsg, new MevocoHostManagerImpl$23(self, msg, new AsyncBackup[0], new APIGetHostNetworkFactsReply(), msg));
    }

    private void handle(APIIdentifyHostMsg msg) {
        JoinPoint point = Factory.makeJP(identifyHostPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure59(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody58(MevocoHostManagerImpl self, APIIdentifyHostMsg msg, JoinPoint point) {
        APIIdentifyHostEvent event = new APIIdentifyHostEvent(msg.getId());
        IdentifyHostMsg imsg = new IdentifyHostMsg();
        imsg.setHostUuid(msg.getUuid());
        imsg.setInterval(msg.getInterval());
        self.bus.makeTargetServiceIdByResourceUuid(imsg, HostConstant.SERVICE_ID, imsg.getHostUuid());
        self.bus.send(imsg, new IdentifyHostCallBack(self, msg, new AsyncBackup[0], event));
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
