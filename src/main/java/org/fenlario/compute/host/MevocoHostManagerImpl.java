/*
 * Every handled message takes two steps. A small handle method builds an AspectJ JoinPoint from a
 * static part and gives LogSafeAspect's around advice a closure. The closure calls the matching
 * static handle_aroundBody method with the manager, the message and the point. handleMessage
 * splits API messages from local ones; a few types are tested by name, and the rest are found by
 * exact class in handlerParts. Fan-outs over hosts or items run in While loops whose callbacks
 * share synchronized lists or concurrent maps, read by a completion at the end. Work that must not
 * overlap per host or per bonding is queued with thdf.chainSubmit.
 */
package org.fenlario.compute.host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;
import java.util.concurrent.ConcurrentHashMap;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;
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
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.host.APIAddHostFromConfigFileEvent;
import org.fenlario.header.host.APIAddHostFromConfigFileMsg;
import org.fenlario.header.host.APIAllocateHostResourceEvent;
import org.fenlario.header.host.APICheckHostConfigFileMsg;
import org.fenlario.header.host.APICheckHostConfigFileReply;
import org.fenlario.header.host.AddHostFromConfigFileMessage;
import org.fenlario.header.host.AddHostFromConfigFileReply;
import org.fenlario.header.host.AddHostFromFileResult;
import org.fenlario.header.host.AddHostMsg;
import org.fenlario.header.host.AddHostsFromFileResult;
import org.fenlario.header.host.AddKVMHostFromConfigFileMsg;
import org.fenlario.kvm.AddKVMHostMsg;
import org.fenlario.utils.network.NetworkUtils;
import org.fenlario.header.host.APIAllocateHostResourceMsg;
import org.fenlario.header.host.APIGetCandidateNetworkBondingsMsg;
import org.fenlario.header.host.APIGetHostNUMATopologyEvent;
import org.fenlario.header.host.APIGetHostNUMATopologyMsg;
import org.fenlario.header.host.APIGetHostResourceAllocationEvent;
import org.fenlario.header.host.APIGetHostResourceAllocationMsg;
import org.fenlario.header.host.AllocateHostComputeResourceMsg;
import org.fenlario.header.host.AllocateHostComputeResourceReply;
import org.fenlario.header.host.GetHostNumaTopologyMsg;
import org.fenlario.header.host.HostNUMANode;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.host.APIGetCandidateNetworkBondingsReply;
import org.fenlario.header.host.APIGetCandidateNetworkInterfacesMsg;
import org.fenlario.header.host.APIGetCandidateNetworkInterfacesReply;
import org.fenlario.header.host.APIGetInterfaceServiceTypeStatisticMsg;
import org.fenlario.header.host.APIGetInterfaceServiceTypeStatisticReply;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkBondingEvent;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkInterfaceEvent;
import org.fenlario.header.host.APISetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.ChangeHugePageStateMsg;
import org.fenlario.header.host.ChangeZeroCopyStateMsg;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpMsg;
import org.fenlario.header.host.GetHostNetworkInterfaceByIpReply;
import org.fenlario.header.host.HostAfterConnectedExtensionPoint;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingReply;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceReply;
import org.fenlario.header.host.UpdateHostOvsPmdPinningMsg;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingInventory;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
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
import org.fenlario.kvm.KVMAgentCommands;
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
public class MevocoHostManagerImpl extends AbstractService implements HostMessageHandlerExtensionPoint, HostAfterConnectedExtensionPoint {
    /**
     * It is package-private so the inner flows and callbacks can log through
     * MevocoHostManagerImpl.logger.
     */
    static final CLogger logger = Utils.getLogger(MevocoHostManagerImpl.class);
    /**
     * getId turns this into the local service id of this manager.
     */
    public static final String SERVICE_ID = "mevocoHost";

    /**
     * The injected services are package-private because the inner flows and callbacks read them
     * through their manager reference, as in impl.bus or outer.manager.dbf.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    PluginRegistry pluginRgty;

    /**
     * These are the static parts of the advised join points, one per handle method, lambda body or
     * helper. Each is set once in a static block below and passed to Factory.makeJP on every call.
     */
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
    /** handlers of the service type, candidate and host setting messages, by message class */
    private static final Map<Class<?>, JoinPoint.StaticPart> handlerParts = new HashMap<>();
    private static JoinPoint.StaticPart setServiceTypeOnBondingLambdaPart;
    private static JoinPoint.StaticPart setServiceTypeOnInterfaceLambdaPart;
    private static JoinPoint.StaticPart changeManagementServiceTypePart;
    private static JoinPoint.StaticPart changeManagementServiceTypeAccessPart;
    private static JoinPoint.StaticPart allocateHostComputeResourcePart;
    private static JoinPoint.StaticPart addHostFromFilePart;
    private static JoinPoint.StaticPart addHostOfFileLambdaPart;
    private static JoinPoint.StaticPart changeManagementServiceTypeOnHostLambdaPart;

    static {
        // A method signature part gives the modifiers, the name, the declaring type, the parameter
        // types and names, the exceptions (none here) and the return type. That is what the advice
        // can read from the JoinPoint.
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

    /**
     * Builds the part for a void handle(msg) method, using the same modifier string as the handle
     * parts above. The parameter type is built as org.fenlario.header.host plus the simple name,
     * and every class passed in below comes from that package, so the named type matches the real
     * one.
     */
    private static JoinPoint.StaticPart apiPart(Factory factory, String msgClass) {
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host." + msgClass, "msg", "", "void"), 0);
    }

    static {
        // A second Factory for the same file and class. The parts made here do not depend on those
        // of the first block.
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
        // Lambda parts name the lambda body method, then its captured values and the loop
        // completion, in the same order as the closure state carries them after the manager.
        getNetworkFactsOfHostLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$5",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.util.Map:org.fenlario.header.host.GetHostNetworkFactsMsg:org.fenlario.header.core.WhileCompletion",
                "replies:gmsg:completion", "", "void"), 0);
        // The keys are exact classes. The dispatchers look up msg.getClass(), so a subclass of one
        // of these is not found in the map. Each key gets a part named after its own simple class.
        for (Class<?> c : List.of(APISetServiceTypeOnHostNetworkBondingMsg.class, APISetServiceTypeOnHostNetworkInterfaceMsg.class,
                SetServiceTypeOnHostNetworkBondingMsg.class, SetServiceTypeOnHostNetworkInterfaceMsg.class,
                APIGetInterfaceServiceTypeStatisticMsg.class, APIGetCandidateNetworkBondingsMsg.class, APIGetCandidateNetworkInterfacesMsg.class,
                GetHostNetworkInterfaceByIpMsg.class, ChangeHugePageStateMsg.class, ChangeZeroCopyStateMsg.class, UpdateHostOvsPmdPinningMsg.class,
                AllocateHostComputeResourceMsg.class, APIAllocateHostResourceMsg.class, APIGetHostResourceAllocationMsg.class,
                APIGetHostNUMATopologyMsg.class, APICheckHostConfigFileMsg.class, APIAddHostFromConfigFileMsg.class,
                AddKVMHostFromConfigFileMsg.class)) {
            handlerParts.put(c, apiPart(factory, c.getSimpleName()));
        }
        setServiceTypeOnBondingLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$1",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.util.List:java.util.List:org.fenlario.header.host.SetServiceTypeOnHostNetworkBondingMsg:org.fenlario.header.core.WhileCompletion",
                "inventories:errors:msg:completion", "", "void"), 0);
        setServiceTypeOnInterfaceLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$2",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.util.List:java.util.List:org.fenlario.header.host.SetServiceTypeOnHostNetworkInterfaceMsg:org.fenlario.header.core.WhileCompletion",
                "inventories:errors:msg:completion", "", "void"), 0);
        changeManagementServiceTypePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "changeManagementServiceTypeOnInterface",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.lang.String:java.lang.String:java.lang.Integer:boolean:org.fenlario.header.core.Completion",
                "hostUuid:interfaceName:vlanId:isDelete:completion", "", "void"), 0);
        changeManagementServiceTypeAccessPart = factory.makeSJP("method-execution", factory.makeMethodSig("1008", "access$5",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.compute.host.MevocoHostManagerImpl:java.lang.String:java.lang.String:java.lang.Integer:boolean:org.fenlario.header.core.Completion",
                "self:hostUuid:interfaceName:vlanId:isDelete:completion", "", "void"), 0);
        allocateHostComputeResourcePart = factory.makeSJP("method-execution", factory.makeMethodSig("0", "allocateHostComputeResource",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.AllocateHostComputeResourceMsg:org.fenlario.header.core.NoErrorCompletion",
                "msg:completion", "", "void"), 0);
        addHostFromFilePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "addHostFromFile",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.AddHostFromConfigFileMessage:org.fenlario.header.core.ReturnValueCompletion",
                "msg:completion", "", "void"), 0);
        addHostOfFileLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$18",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.AddHostsFromFileResult:java.util.List:org.fenlario.header.host.AddHostMsg:org.fenlario.header.core.WhileCompletion",
                "result:results:amsg:completion", "", "void"), 0);
        changeManagementServiceTypeOnHostLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$19",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.lang.String:java.lang.Integer:boolean:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "interfaceName:vlanId:isDelete:hostUuid:completion", "", "void"), 0);
        getCandidateInterfaceVlanIdsPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getCandidateInterfaceVlanIds",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "java.lang.String:java.util.List:org.fenlario.header.core.ReturnValueCompletion",
                "hostUuid:interfaceNames:completion", "", "void"), 0);
        getVlanIdsOfHostLambdaPart = factory.makeSJP("method-execution", factory.makeMethodSig("100a", "lambda$15",
                "org.fenlario.compute.host.MevocoHostManagerImpl", "org.fenlario.header.host.APIGetCandidateInterfaceVlanIdsMsg:java.util.Map:java.util.List:java.util.Map$Entry:org.fenlario.header.core.WhileCompletion",
                "msg:hostVlanIdMap:errors:entry:completion", "", "void"), 0);
    }

    /**
     * API messages and all others go to separate dispatchers. Both end in
     * bus.dealWithUnknownMessage for a type they do not handle.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            handleLocalMessage(msg);
        }
    }

    /**
     * The named tests come first and use instanceof. Only after them is the map checked, by exact
     * class.
     */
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
        } else if (handlerParts.containsKey(msg.getClass())) {
            handleByPart(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Only three local types are tested by name here. The other local types of the map reach
     * handleByPart.
     */
    private void handleLocalMessage(Message msg) {
        if (msg instanceof SetIpOnHostNetworkInterfaceMsg) {
            handle((SetIpOnHostNetworkInterfaceMsg) msg);
        } else if (msg instanceof SetIpOnHostNetworkBondingMsg) {
            handle((SetIpOnHostNetworkBondingMsg) msg);
        } else if (msg instanceof ChangeHostNetworkInterfaceStateMsg) {
            handle((ChangeHostNetworkInterfaceStateMsg) msg);
        } else if (handlerParts.containsKey(msg.getClass())) {
            handleByPart(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The local messages of hosts that the host service passes here.
     */
    @Override
    public List<String> getMessageNameTheExtensionServed() {
        // Each of the ten names has a handler: the first three in handleLocalMessage, the others
        // through handlerParts.
        return Arrays.asList(SetIpOnHostNetworkInterfaceMsg.class.getName(), SetIpOnHostNetworkBondingMsg.class.getName(),
                ChangeHostNetworkInterfaceStateMsg.class.getName(), SetServiceTypeOnHostNetworkInterfaceMsg.class.getName(),
                SetServiceTypeOnHostNetworkBondingMsg.class.getName(), GetHostNetworkInterfaceByIpMsg.class.getName(),
                ChangeHugePageStateMsg.class.getName(), ChangeZeroCopyStateMsg.class.getName(), UpdateHostOvsPmdPinningMsg.class.getName(),
                AllocateHostComputeResourceMsg.class.getName());
    }

    private void handle(APISetIpOnHostNetworkInterfaceMsg msg) {
        // makeJP records the manager as this and as the target, and the message as the argument.
        // The closure state {this, msg, point} is what handle_aroundBody22 receives when the
        // advice runs the closure.
        JoinPoint point = Factory.makeJP(setIpOnInterfaceApiPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure23(new Object[]{this, msg, point}), point);
    }

    /**
     * The interface is looked up only to learn its host. A missing record ends the request with an
     * error event, and nothing is sent.
     */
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
        // The local message is routed to the host service by host uuid.
        // SetIpOnHostNetworkInterfaceMsg is in getMessageNameTheExtensionServed, so it comes back
        // to the handler below. MevocoHostManagerImpl$13 gets the event to answer the API with.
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
        // There is one share flow chain per message, named by the interface uuid. The reply object
        // is created here and handed to MevocoHostManagerImpl$15 with the message.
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

    /**
     * This follows the same path as the interface case. A missing bonding ends in an error event;
     * otherwise the bonding's host gets a SetIpOnHostNetworkBondingMsg, and
     * MevocoHostManagerImpl$14 handles the reply with the event.
     */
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
        // The chain is named by the bonding uuid, and MevocoHostManagerImpl$16 holds the message
        // and a fresh reply.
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
        // The reply goes out right after execute returns. It carries no error, whatever execute
        // did.
        new MevocoHostManagerImpl$34(self, msg).execute();
        self.bus.reply(msg, new MessageReply());
    }

    private void handle(APIUpdateHostIscsiInitiatorNameMsg msg) {
        JoinPoint point = Factory.makeJP(updateIscsiInitiatorNamePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * The API message's uuid is used as the host uuid that routes the local message.
     * IscsiInitiatorNameCallBack gets the event to answer with.
     */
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
        // Maps each host uuid to the names its agent knows: interface names for interfaces and
        // bonding names for bondings. LinkedHashMap keeps hosts in the order they are first seen.
        // Example: N1 (eth0) on H1, B1 (bond0) on H2 and N2 (eth1) on H1 give {H1: [eth0, eth1],
        // H2: [bond0]}, so H1's agent is asked once for both names.
        Map<String, List<String>> hostInterfaces = new LinkedHashMap<>();
        for (String uuid : msg.getInterfaceUuids()) {
            HostNetworkInterfaceVO nic = self.dbf.findByUuid(uuid, HostNetworkInterfaceVO.class);
            if (nic != null) {
                hostInterfaces.computeIfAbsent(nic.getHostUuid(), k -> new ArrayList<>()).add(nic.getInterfaceName());
                continue;
            }
            // A uuid is tried as an interface first, then as a bonding. A uuid that is neither
            // ends the request with an argerr reply before any agent is asked, even if earlier
            // uuids were valid.
            HostNetworkBondingVO bonding = self.dbf.findByUuid(uuid, HostNetworkBondingVO.class);
            if (bonding == null) {
                APIGetCandidateInterfaceVlanIdsReply reply = new APIGetCandidateInterfaceVlanIdsReply();
                reply.setError(Platform.argerr("host network interface or bonding[uuid:%s] is not found", uuid));
                self.bus.reply(msg, reply);
                return;
            }
            hostInterfaces.computeIfAbsent(bonding.getHostUuid(), k -> new ArrayList<>()).add(bonding.getBondingName());
        }
        // The per-host step hands both to MevocoHostManagerImpl$24, and VlanIdsWhileDone gets them
        // at the end. They are concurrent and synchronized because several callbacks share them.
        Map<String, List<Integer>> hostVlanIdMap = new ConcurrentHashMap<>();
        List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());
        // An empty uuid list gives an empty map, so no agent is asked.
        new While<>(hostInterfaces.entrySet()).each((entry, completion) -> {
            JoinPoint jp = Factory.makeJP(getVlanIdsOfHostLambdaPart, null, null,
                    new Object[]{msg, hostVlanIdMap, errors, entry, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure83(new Object[]{self, msg, hostVlanIdMap, errors, entry, completion, jp}), jp);
        }).run(new VlanIdsWhileDone(self, msg, new AsyncBackup[0], errors, msg, hostVlanIdMap));
    }

    static final void lambda$15_aroundBody82(MevocoHostManagerImpl self, APIGetCandidateInterfaceVlanIdsMsg msg, Map hostVlanIdMap,
            List errors, Map.Entry entry, WhileCompletion completion, JoinPoint point) {
        // The body of the per-host step asks that host's agent for the VLAN ids of its names.
        // MevocoHostManagerImpl$24 is given the shared map, the error list, the entry and the loop
        // completion.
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
        // One GetInterfaceVlanCmd per host carries all of its names, so each agent is called once.
        // InterfaceVlanIdsCallBack gets the completion and the host uuid.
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
        // The host uuid, interface and interval are copied unchanged into the local message.
        // LocateInterfaceCallBack answers with the event.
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
        // The reply object is created up front and handed, with the API message, to
        // PhysicalMemoryFactsCallBack.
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
        // The completion is built before the message so that MevocoHostManagerImpl$43 can pass the
        // host's answer to it. The maximum wait time and the wait-for-tasks flag are copied as
        // given.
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
        // MevocoHostManagerImpl$20 keeps the API message, which holds the new password for the
        // record update.
        self.bus.send(cmsg, new MevocoHostManagerImpl$20(self, msg, new AsyncBackup[0], event, msg));
    }

    private void handle(APIUpdateHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(updateInterfacePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure27(new Object[]{this, msg, point}), point);
    }

    /**
     * Only the description can change here. A null description leaves the record as it is, and the
     * event carries the current record. Otherwise the record is updated and reloaded before the
     * inventory is made.
     */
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
        // Only hosts of the cluster whose status is Connected are asked.
        List<String> hostUuids = Q.New(HostVO.class).select(ResourceVO_.uuid).eq(HostAO_.clusterUuid, msg.getClusterUuid())
                .eq(HostAO_.status, HostStatus.Connected).listValues();
        // With no connected host, the reply has empty bonding and interface lists, not null ones,
        // and no message is sent.
        if (hostUuids.isEmpty()) {
            APIGetClusterHostNetworkFactsReply reply = new APIGetClusterHostNetworkFactsReply();
            reply.setBondings(new ArrayList<>());
            reply.setNics(new ArrayList<>());
            self.bus.reply(msg, reply);
            return;
        }
        // All messages are built and routed before the loop, so MevocoHostManagerImpl$22 gets the
        // full list along with the replies map.
        List<GetHostNetworkFactsMsg> gmsgs = new ArrayList<>();
        for (String hostUuid : hostUuids) {
            GetHostNetworkFactsMsg gmsg = new GetHostNetworkFactsMsg();
            gmsg.setHostUuid(hostUuid);
            self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, hostUuid);
            gmsgs.add(gmsg);
        }
        // It is concurrent because each host's reply callback, MevocoHostManagerImpl$21, is handed
        // the same map.
        Map<String, MessageReply> replies = new ConcurrentHashMap<>();
        new While<>(gmsgs).each((gmsg, completion) -> {
            JoinPoint jp = Factory.makeJP(getNetworkFactsOfHostLambdaPart, null, null, new Object[]{replies, gmsg, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure81(new Object[]{self, replies, gmsg, completion, jp}), jp);
        }).run(new MevocoHostManagerImpl$22(self, msg, new AsyncBackup[0], gmsgs, replies, msg));
    }

    static final void lambda$5_aroundBody80(MevocoHostManagerImpl self, Map replies, GetHostNetworkFactsMsg gmsg, WhileCompletion completion, JoinPoint point) {
        // Sends one host's request. MevocoHostManagerImpl$21 gets the replies map, the request and
        // the loop completion.
        self.bus.send(gmsg, new MevocoHostManagerImpl$21(self, completion, new AsyncBackup[0], replies, gmsg, completion));
    }

    private void handle(APIGetHostNetworkFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getNetworkFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostManagerImpl$AjcClosure43(new Object[]{this, msg, point}), point);
    }

    static final void handle_aroundBody42(MevocoHostManagerImpl self, APIGetHostNetworkFactsMsg msg, JoinPoint point) {
        // The single-host form sends one GetHostNetworkFactsMsg, answered through
        // MevocoHostManagerImpl$23 with a reply made here.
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
        // The host uuid comes from the API message's uuid, and the interval is copied as given.
        // IdentifyHostCallBack answers with the event.
        IdentifyHostMsg imsg = new IdentifyHostMsg();
        imsg.setHostUuid(msg.getUuid());
        imsg.setInterval(msg.getInterval());
        self.bus.makeTargetServiceIdByResourceUuid(imsg, HostConstant.SERVICE_ID, imsg.getHostUuid());
        self.bus.send(imsg, new IdentifyHostCallBack(self, msg, new AsyncBackup[0], event));
    }

    /**
     * The messages of handlerParts: each handler runs in the log-safe advice, as the others do.
     */
    private void handleByPart(Message msg) {
        // The part is found by exact class, which the dispatchers already checked, so a part
        // exists for it. The state has the same {this, msg, point} shape for every closure.
        JoinPoint point = Factory.makeJP(handlerParts.get(msg.getClass()), this, this, msg);
        Object[] state = {this, msg, point};
        // The closure is chosen by instanceof in this order. The final else serves
        // UpdateHostOvsPmdPinningMsg, the only class of the map not tested by name.
        AroundClosure closure = msg instanceof SetServiceTypeOnHostNetworkBondingMsg ? new MevocoHostManagerImpl$AjcClosure9(state)
                : msg instanceof APISetServiceTypeOnHostNetworkBondingMsg ? new MevocoHostManagerImpl$AjcClosure11(state)
                : msg instanceof SetServiceTypeOnHostNetworkInterfaceMsg ? new MevocoHostManagerImpl$AjcClosure13(state)
                : msg instanceof APISetServiceTypeOnHostNetworkInterfaceMsg ? new MevocoHostManagerImpl$AjcClosure15(state)
                : msg instanceof APIGetInterfaceServiceTypeStatisticMsg ? new MevocoHostManagerImpl$AjcClosure17(state)
                : msg instanceof GetHostNetworkInterfaceByIpMsg ? new MevocoHostManagerImpl$AjcClosure19(state)
                : msg instanceof APIGetCandidateNetworkBondingsMsg ? new MevocoHostManagerImpl$AjcClosure45(state)
                : msg instanceof APIGetCandidateNetworkInterfacesMsg ? new MevocoHostManagerImpl$AjcClosure47(state)
                : msg instanceof ChangeHugePageStateMsg ? new MevocoHostManagerImpl$AjcClosure67(state)
                : msg instanceof ChangeZeroCopyStateMsg ? new MevocoHostManagerImpl$AjcClosure69(state)
                : msg instanceof AllocateHostComputeResourceMsg ? new MevocoHostManagerImpl$AjcClosure1(state)
                : msg instanceof APIAllocateHostResourceMsg ? new MevocoHostManagerImpl$AjcClosure7(state)
                : msg instanceof APIGetHostResourceAllocationMsg ? new MevocoHostManagerImpl$AjcClosure33(state)
                : msg instanceof APIGetHostNUMATopologyMsg ? new MevocoHostManagerImpl$AjcClosure37(state)
                : msg instanceof APICheckHostConfigFileMsg ? new MevocoHostManagerImpl$AjcClosure61(state)
                : msg instanceof APIAddHostFromConfigFileMsg ? new MevocoHostManagerImpl$AjcClosure63(state)
                : msg instanceof AddKVMHostFromConfigFileMsg ? new MevocoHostManagerImpl$AjcClosure3(state)
                : new MevocoHostManagerImpl$AjcClosure71(state);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(closure, point);
    }

    /** Service type changes of one bonding run one at a time (MevocoHostManagerImpl$5). */
    static final void handle_aroundBody8(MevocoHostManagerImpl self, SetServiceTypeOnHostNetworkBondingMsg msg, JoinPoint point) {
        // The reply object is created here and travels with the task.
        self.thdf.chainSubmit(new MevocoHostManagerImpl$5(self, msg, new AsyncBackup[0], msg, new SetServiceTypeOnHostNetworkBondingReply()));
    }

    static final void handle_aroundBody12(MevocoHostManagerImpl self, SetServiceTypeOnHostNetworkInterfaceMsg msg, JoinPoint point) {
        // This is the interface case of the bonding handler above: the task
        // MevocoHostManagerImpl$8 gets the message and a fresh reply.
        self.thdf.chainSubmit(new MevocoHostManagerImpl$8(self, msg, new AsyncBackup[0], msg, new SetServiceTypeOnHostNetworkInterfaceReply()));
    }

    /**
     * Each bonding gets the service types on its host, one after the other; the first failure
     * stops the rest.
     */
    static final void handle_aroundBody10(MevocoHostManagerImpl self, APISetServiceTypeOnHostNetworkBondingMsg msg, JoinPoint point) {
        APISetServiceTypeOnHostNetworkBondingEvent event = new APISetServiceTypeOnHostNetworkBondingEvent(msg.getId());
        List<SetServiceTypeOnHostNetworkBondingMsg> smsgs = new ArrayList<>();
        // One local message is built per bonding uuid and routed to the host that owns the
        // bonding. All carry the API's VLAN id and service types. Example: B1 on H1 and B2 on H2
        // give two messages, one to H1 and one to H2.
        for (String uuid : msg.getBondingUuids()) {
            SetServiceTypeOnHostNetworkBondingMsg smsg = new SetServiceTypeOnHostNetworkBondingMsg();
            smsg.setHostUuid(self.dbf.findByUuid(uuid, HostNetworkBondingVO.class).getHostUuid());
            smsg.setBondingUuid(uuid);
            smsg.setVlanId(msg.getVlanId());
            smsg.setServiceType(msg.getServiceType());
            self.bus.makeTargetServiceIdByResourceUuid(smsg, HostConstant.SERVICE_ID, smsg.getHostUuid());
            smsgs.add(smsg);
        }
        // The per-bonding callbacks, MevocoHostManagerImpl$6, are handed these lists, and
        // MevocoHostManagerImpl$7 reads them when the loop is done. They are synchronized since
        // several callbacks share them.
        List inventories = Collections.synchronizedList(new ArrayList<>());
        List errors = Collections.synchronizedList(new ArrayList<>());
        new While<>(smsgs).each((smsg, completion) -> {
            JoinPoint jp = Factory.makeJP(setServiceTypeOnBondingLambdaPart, null, null, new Object[]{inventories, errors, smsg, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure77(new Object[]{self, inventories, errors, smsg, completion, jp}), jp);
        }).run(new MevocoHostManagerImpl$7(self, msg, new AsyncBackup[0], errors, event, inventories));
    }

    static final void lambda$1_aroundBody76(MevocoHostManagerImpl self, List inventories, List errors, SetServiceTypeOnHostNetworkBondingMsg msg,
            WhileCompletion completion, JoinPoint point) {
        // The message goes to the bonding's host service. SetServiceTypeOnHostNetworkBondingMsg is
        // in getMessageNameTheExtensionServed, so it comes back to handle_aroundBody8 and is
        // queued there.
        self.bus.send(msg, new MevocoHostManagerImpl$6(self, completion, new AsyncBackup[0], inventories, completion, errors));
    }

    static final void handle_aroundBody14(MevocoHostManagerImpl self, APISetServiceTypeOnHostNetworkInterfaceMsg msg, JoinPoint point) {
        // This has the same shape as the bonding API, over interface uuids, with
        // MevocoHostManagerImpl$9 per interface and MevocoHostManagerImpl$10 at the end.
        APISetServiceTypeOnHostNetworkInterfaceEvent event = new APISetServiceTypeOnHostNetworkInterfaceEvent(msg.getId());
        List<SetServiceTypeOnHostNetworkInterfaceMsg> smsgs = new ArrayList<>();
        for (String uuid : msg.getInterfaceUuids()) {
            SetServiceTypeOnHostNetworkInterfaceMsg smsg = new SetServiceTypeOnHostNetworkInterfaceMsg();
            smsg.setHostUuid(self.dbf.findByUuid(uuid, HostNetworkInterfaceVO.class).getHostUuid());
            smsg.setInterfaceUuid(uuid);
            smsg.setVlanId(msg.getVlanId());
            smsg.setServiceType(msg.getServiceType());
            self.bus.makeTargetServiceIdByResourceUuid(smsg, HostConstant.SERVICE_ID, smsg.getHostUuid());
            smsgs.add(smsg);
        }
        List inventories = Collections.synchronizedList(new ArrayList<>());
        List errors = Collections.synchronizedList(new ArrayList<>());
        new While<>(smsgs).each((smsg, completion) -> {
            JoinPoint jp = Factory.makeJP(setServiceTypeOnInterfaceLambdaPart, null, null, new Object[]{inventories, errors, smsg, completion});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure79(new Object[]{self, inventories, errors, smsg, completion, jp}), jp);
        }).run(new MevocoHostManagerImpl$10(self, msg, new AsyncBackup[0], errors, event, inventories));
    }

    static final void lambda$2_aroundBody78(MevocoHostManagerImpl self, List inventories, List errors, SetServiceTypeOnHostNetworkInterfaceMsg msg,
            WhileCompletion completion, JoinPoint point) {
        self.bus.send(msg, new MevocoHostManagerImpl$9(self, completion, new AsyncBackup[0], inventories, completion, errors));
    }

    /**
     * Each recorded service type of an interface or bonding on one VLAN counts once.
     */
    static final void handle_aroundBody16(MevocoHostManagerImpl self, APIGetInterfaceServiceTypeStatisticMsg msg, JoinPoint point) {
        // A TreeMap is used so the reply lists service type names in sorted order. The filter by
        // host is applied in the loops.
        Map<String, Long> statistics = new TreeMap<>();
        for (HostNetworkInterfaceServiceRefVO ref : Q.New(HostNetworkInterfaceServiceRefVO.class).<HostNetworkInterfaceServiceRefVO>list()) {
            HostNetworkInterfaceVO nic = self.dbf.findByUuid(ref.getInterfaceUuid(), HostNetworkInterfaceVO.class);
            // Without a host uuid, every interface ref counts, even one whose interface record is
            // gone. With one, a ref counts only if its interface exists and is on that host.
            // Example: host H with one interface ref and one bonding ref, both ManagementNetwork,
            // gives {ManagementNetwork: 2}.
            if (msg.getHostUuid() == null || nic != null && msg.getHostUuid().equals(nic.getHostUuid())) {
                statistics.merge(ref.getServiceType().toString(), 1L, Long::sum);
            }
        }
        for (HostNetworkBondingServiceRefVO ref : Q.New(HostNetworkBondingServiceRefVO.class).<HostNetworkBondingServiceRefVO>list()) {
            HostNetworkBondingVO bonding = self.dbf.findByUuid(ref.getBondingUuid(), HostNetworkBondingVO.class);
            if (msg.getHostUuid() == null || bonding != null && msg.getHostUuid().equals(bonding.getHostUuid())) {
                statistics.merge(ref.getServiceType().toString(), 1L, Long::sum);
            }
        }
        APIGetInterfaceServiceTypeStatisticReply reply = new APIGetInterfaceServiceTypeStatisticReply();
        reply.setStatistics(statistics);
        self.bus.reply(msg, reply);
    }

    static final void handle_aroundBody44(MevocoHostManagerImpl self, APIGetCandidateNetworkBondingsMsg msg, JoinPoint point) {
        APIGetCandidateNetworkBondingsReply reply = new APIGetCandidateNetworkBondingsReply();
        // Returns all bondings whose hostUuid is among the given hosts, with no filter on service
        // type.
        reply.setInventories(HostNetworkBondingInventory.valueOf(Q.New(HostNetworkBondingVO.class)
                .in(HostNetworkBondingVO_.hostUuid, msg.getHostUuids()).<HostNetworkBondingVO>list()));
        self.bus.reply(msg, reply);
    }

    /** A slave of a bonding takes its service types from its bonding, so it is no candidate. */
    static final void handle_aroundBody46(MevocoHostManagerImpl self, APIGetCandidateNetworkInterfacesMsg msg, JoinPoint point) {
        APIGetCandidateNetworkInterfacesReply reply = new APIGetCandidateNetworkInterfacesReply();
        reply.setInventories(HostNetworkInterfaceInventory.valueOf(Q.New(HostNetworkInterfaceVO.class)
                .in(HostNetworkInterfaceVO_.hostUuid, msg.getHostUuids()).isNull(HostNetworkInterfaceVO_.bondingUuid).<HostNetworkInterfaceVO>list()));
        self.bus.reply(msg, reply);
    }

    /**
     * Builds the agent call but leaves routing to the caller. Each caller below sets the target
     * service by host uuid before sending.
     */
    private static KVMHostAsyncHttpCallMsg agentCall(String hostUuid, String path, Object cmd) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        return kmsg;
    }

    static final void handle_aroundBody18(MevocoHostManagerImpl self, GetHostNetworkInterfaceByIpMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.GetInterfaceNameCmd cmd = new MevocoKVMAgentCommands.GetInterfaceNameCmd();
        // The IP list goes to the agent as is. MevocoHostManagerImpl$11 gets a fresh reply, the
        // message and the agent call.
        cmd.ipAddresses = msg.getIpAddresses();
        KVMHostAsyncHttpCallMsg kmsg = agentCall(msg.getHostUuid(), MevocoKVMAgentCommands.GET_INTERFACE_NAME_BY_IP_PATH, cmd);
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(kmsg, new MevocoHostManagerImpl$11(self, msg, new AsyncBackup[0], new GetHostNetworkInterfaceByIpReply(), msg, kmsg));
    }

    static final void handle_aroundBody66(MevocoHostManagerImpl self, ChangeHugePageStateMsg msg, JoinPoint point) {
        // Boolean.parseBoolean gives true only for the text true, in any letter case. Null, empty
        // or any other text, such as yes, takes the disable path. The command is a plain
        // AgentCommand because the path alone picks the action. MevocoHostManagerImpl$37 handles
        // an enable reply and $38 a disable reply.
        boolean enable = Boolean.parseBoolean(msg.getValue());
        KVMHostAsyncHttpCallMsg kmsg = agentCall(msg.getHostUuid(), enable ? MevocoKVMAgentCommands.ENABLE_HUGE_PAGE_PATH
                : MevocoKVMAgentCommands.DISABLE_HUGE_PAGE_PATH, new KVMAgentCommands.AgentCommand());
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(kmsg, enable ? new MevocoHostManagerImpl$37(self, msg, new AsyncBackup[0], msg) : new MevocoHostManagerImpl$38(self, msg, new AsyncBackup[0], msg));
    }

    static final void handle_aroundBody68(MevocoHostManagerImpl self, ChangeZeroCopyStateMsg msg, JoinPoint point) {
        // The same rule applies: only true enables. MevocoHostManagerImpl$35 handles enable and
        // $36 disable.
        boolean enable = Boolean.parseBoolean(msg.getValue());
        KVMHostAsyncHttpCallMsg kmsg = agentCall(msg.getHostUuid(), enable ? MevocoKVMAgentCommands.ENABLE_ZERO_COPY_PATH
                : MevocoKVMAgentCommands.DISABLE_ZERO_COPY_PATH, new KVMAgentCommands.AgentCommand());
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(kmsg, enable ? new MevocoHostManagerImpl$35(self, msg, new AsyncBackup[0], msg) : new MevocoHostManagerImpl$36(self, msg, new AsyncBackup[0], msg));
    }

    static final void handle_aroundBody70(MevocoHostManagerImpl self, UpdateHostOvsPmdPinningMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.UpdateOvsCpuPinningCmd cmd = new MevocoKVMAgentCommands.UpdateOvsCpuPinningCmd();
        // The pinning value is passed to the agent unchanged. MevocoHostManagerImpl$39 gets the
        // message to answer.
        cmd.pmdCpuPinning = msg.getPmdCpuPinning();
        KVMHostAsyncHttpCallMsg kmsg = agentCall(msg.getHostUuid(), MevocoKVMAgentCommands.UPDATE_OVS_CPU_PINNING_PATH, cmd);
        self.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(kmsg, new MevocoHostManagerImpl$39(self, msg, new AsyncBackup[0], msg));
    }

    private void changeManagementServiceTypeOnInterface(String hostUuid, String interfaceName, Integer vlanId, boolean isDelete, Completion completion) {
        // isDelete is boxed because both the JoinPoint arguments and the closure state are Object
        // arrays.
        JoinPoint point = Factory.makeJP(changeManagementServiceTypePart, this, this,
                new Object[]{hostUuid, interfaceName, vlanId, Conversions.booleanObject(isDelete), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoHostManagerImpl$AjcClosure21(
                new Object[]{this, hostUuid, interfaceName, vlanId, Conversions.booleanObject(isDelete), completion, point}), point);
    }

    /**
     * The interface (or bonding) of that name on the host gets the management service type on the
     * VLAN added to (or, isDelete, removed from) those it has, on its agent and in the records
     * (MevocoHostManagerImpl$12). A name that the host's records do not hold is still told to the
     * agent.
     */
    static final void changeManagementServiceTypeOnInterface_aroundBody20(MevocoHostManagerImpl self, String hostUuid, String interfaceName,
            Integer vlanId, boolean isDelete, Completion completion, JoinPoint point) {
        // The name is looked up as an interface of the host first. The bonding query runs only
        // when no interface has that name, so at most one of nic and bonding is set.
        HostNetworkInterfaceVO nic = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, hostUuid)
                .eq(HostNetworkInterfaceVO_.interfaceName, interfaceName).find();
        HostNetworkBondingVO bonding = nic != null ? null : Q.New(HostNetworkBondingVO.class).eq(HostNetworkBondingVO_.hostUuid, hostUuid)
                .eq(HostNetworkBondingVO_.bondingName, interfaceName).find();
        // These are the current types on this VLAN of whichever was found. With neither found, the
        // list is empty, so adding gives just ManagementNetwork and deleting gives an empty set.
        List<HostNetworkInterfaceServiceType> types = nic != null
                ? Q.New(HostNetworkInterfaceServiceRefVO.class).select(HostNetworkInterfaceServiceRefVO_.serviceType)
                        .eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, nic.getUuid()).eq(HostNetworkInterfaceServiceRefVO_.vlanId, vlanId).listValues()
                : bonding != null ? Q.New(HostNetworkBondingServiceRefVO.class).select(HostNetworkBondingServiceRefVO_.serviceType)
                        .eq(HostNetworkBondingServiceRefVO_.bondingUuid, bonding.getUuid()).eq(HostNetworkBondingServiceRefVO_.vlanId, vlanId).listValues()
                : new ArrayList<>();
        // The set removes duplicates. Example: refs on VLAN 10 holding ManagementNetwork and a
        // type T give {ManagementNetwork, T}. Adding leaves that set unchanged, and deleting
        // leaves {T}.
        Set<HostNetworkInterfaceServiceType> serviceTypes = new HashSet<>(types);
        if (isDelete) {
            serviceTypes.remove(HostNetworkInterfaceServiceType.ManagementNetwork);
        } else {
            serviceTypes.add(HostNetworkInterfaceServiceType.ManagementNetwork);
        }
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("change-management-service-type-on-%s-of-host-%s", interfaceName, hostUuid));
        // MevocoHostManagerImpl$12 gets the final set, the name, the VLAN, nic and bonding (either
        // may be null), the host uuid, the isDelete flag and the caller's completion.
        chain.then(new MevocoHostManagerImpl$12(self, completion, interfaceName, vlanId, serviceTypes, nic, bonding, hostUuid, isDelete));
        chain.start();
    }

    static void access$5(MevocoHostManagerImpl self, String hostUuid, String interfaceName, Integer vlanId, boolean isDelete, Completion completion) {
        // This static accessor has its own AsyncSafeAspect advice. It then calls
        // changeManagementServiceTypeOnInterface, which is advised again, so the body runs inside
        // two layers of that advice.
        JoinPoint point = Factory.makeJP(changeManagementServiceTypeAccessPart, null, null,
                new Object[]{self, hostUuid, interfaceName, vlanId, Conversions.booleanObject(isDelete), completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoHostManagerImpl$AjcClosure75(
                new Object[]{self, hostUuid, interfaceName, vlanId, Conversions.booleanObject(isDelete), completion, point}), point);
    }

    static final void access$5_aroundBody74(MevocoHostManagerImpl self, String hostUuid, String interfaceName, Integer vlanId, boolean isDelete,
            Completion completion, JoinPoint point) {
        self.changeManagementServiceTypeOnInterface(hostUuid, interfaceName, vlanId, isDelete, completion);
    }

    /**
     * The hosts of a system L2 network get (or, isDelete, lose) the management service type on its
     * interface and VLAN (0: none), one after the other; the first error fails the completion
     * (MevocoHostManagerImpl$25) once all are done.
     */
    void changeManagementServiceTypeOnHosts(List<String> hostUuids, String interfaceName, Integer vlanId, boolean isDelete, Completion completion) {
        new While<>(hostUuids).each((hostUuid, c) -> {
            JoinPoint jp = Factory.makeJP(changeManagementServiceTypeOnHostLambdaPart, null, null,
                    new Object[]{interfaceName, vlanId, Conversions.booleanObject(isDelete), hostUuid, c});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new MevocoHostManagerImpl$AjcClosure87(
                    new Object[]{this, interfaceName, vlanId, Conversions.booleanObject(isDelete), hostUuid, c, jp}), jp);
        }).run(new MevocoHostManagerImpl$25(this, completion, new AsyncBackup[0], completion));
    }

    static final void lambda$19_aroundBody86(MevocoHostManagerImpl self, String interfaceName, Integer vlanId, boolean isDelete, String hostUuid,
            WhileCompletion completion, JoinPoint point) {
        // Example: with hosts H1, H2 and H3, where H2 fails with e, all three are tried, and
        // MevocoHostManagerImpl$25 then fails the completion with e.
        self.changeManagementServiceTypeOnInterface(hostUuid, interfaceName, vlanId, isDelete,
                new MevocoHostManagerImpl$26(self, completion, new AsyncBackup[0], completion));
    }

    /** Allocations on one host run one at a time (MevocoHostManagerImpl$3). */
    static final void handle_aroundBody0(MevocoHostManagerImpl self, AllocateHostComputeResourceMsg msg, JoinPoint point) {
        self.thdf.chainSubmit(new MevocoHostManagerImpl$3(self, msg, new AsyncBackup[0], msg));
    }

    void allocateHostComputeResource(AllocateHostComputeResourceMsg msg, NoErrorCompletion completion) {
        // This is also called from MevocoHostManagerImpl$3, so it runs inside that host's queue.
        JoinPoint point = Factory.makeJP(allocateHostComputeResourcePart, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoHostManagerImpl$AjcClosure35(new Object[]{this, msg, completion, point}), point);
    }

    /** The host's NUMA nodes are asked of its agent; MevocoHostManagerImpl$18 picks the CPUs. */
    static final void allocateHostComputeResource_aroundBody34(MevocoHostManagerImpl self, AllocateHostComputeResourceMsg msg,
            NoErrorCompletion completion, JoinPoint point) {
        // The host record is read before the agent is asked. It goes to MevocoHostManagerImpl$18
        // with a fresh reply, the message and the completion that releases the queue.
        HostVO vo = self.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        GetHostNumaTopologyMsg gmsg = new GetHostNumaTopologyMsg();
        gmsg.setHostUuid(msg.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(gmsg, new MevocoHostManagerImpl$18(self, msg, new AsyncBackup[0], new AllocateHostComputeResourceReply(), vo, msg, completion));
    }

    /**
     * Both the host uuid and the message uuid are set to the same host uuid. The vcpu count,
     * memory size, strategy and scene are copied as given.
     */
    private static AllocateHostComputeResourceMsg allocateMsg(String hostUuid, String strategy, String scene, int vcpu, long memSize) {
        AllocateHostComputeResourceMsg amsg = new AllocateHostComputeResourceMsg();
        amsg.setHostUuid(hostUuid);
        amsg.setUuid(hostUuid);
        amsg.setStrategy(strategy);
        amsg.setScene(scene);
        amsg.setVcpu(vcpu);
        amsg.setMemSize(memSize);
        return amsg;
    }

    static final void handle_aroundBody6(MevocoHostManagerImpl self, APIAllocateHostResourceMsg msg, JoinPoint point) {
        // The message is sent to the host service by host uuid. It comes back to
        // handle_aroundBody0 and so waits its turn in that host's queue. MevocoHostManagerImpl$4
        // gets the event.
        AllocateHostComputeResourceMsg amsg = allocateMsg(msg.getUuid(), msg.getStrategy(), msg.getScene(), msg.getVcpu(), msg.getMemSize());
        self.bus.makeTargetServiceIdByResourceUuid(amsg, HostConstant.SERVICE_ID, msg.getUuid());
        self.bus.send(amsg, new MevocoHostManagerImpl$4(self, msg, new AsyncBackup[0], new APIAllocateHostResourceEvent(msg.getId())));
    }

    static final void handle_aroundBody32(MevocoHostManagerImpl self, APIGetHostResourceAllocationMsg msg, JoinPoint point) {
        // This builds the same local message as the allocate API, so it takes the same queue and
        // allocation path. Only the callback, MevocoHostManagerImpl$17, and its event differ.
        AllocateHostComputeResourceMsg amsg = allocateMsg(msg.getUuid(), msg.getStrategy(), msg.getScene(), msg.getVcpu(), msg.getMemSize());
        self.bus.makeTargetServiceIdByResourceUuid(amsg, HostConstant.SERVICE_ID, msg.getUuid());
        self.bus.send(amsg, new MevocoHostManagerImpl$17(self, msg, new AsyncBackup[0], new APIGetHostResourceAllocationEvent(msg.getId())));
    }

    static final void handle_aroundBody36(MevocoHostManagerImpl self, APIGetHostNUMATopologyMsg msg, JoinPoint point) {
        // The host record is read here and handed, with the event and the message, to
        // MevocoHostManagerImpl$19.
        HostVO vo = self.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        GetHostNumaTopologyMsg gmsg = new GetHostNumaTopologyMsg();
        gmsg.setHostUuid(msg.getHostUuid());
        self.bus.makeTargetServiceIdByResourceUuid(gmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        self.bus.send(gmsg, new MevocoHostManagerImpl$19(self, msg, new AsyncBackup[0], new APIGetHostNUMATopologyEvent(msg.getId()), msg, vo));
    }

    /** Each node keeps only the pinned VMs that the records hold on this host. */
    Map<String, HostNUMANode> dealNumaTopologyWithVms(String hostUuid, Map<String, HostNUMANode> numa) {
        // The nodes are changed in place, and the same map is returned. Nodes with no VM list are
        // skipped. Example: a node listing VMs a, b and c, on a host whose records hold a, c and
        // d, keeps a and c.
        List<String> vms = Q.New(VmInstanceVO.class).select(ResourceVO_.uuid).eq(VmInstanceAO_.hostUuid, hostUuid).listValues();
        numa.values().stream().filter(node -> node.vms != null).forEach(node -> node.vms.retainAll(vms));
        return numa;
    }

    /**
     * The hosts of a config file, one a line: managementIp,username,password,sshPort,clusterUuid[,name].
     * A line that can't make a host is put in invalid with its error.
     */
    private List<AddKVMHostMsg> parseHostConfigFile(String hostInfo, List<AddHostFromFileResult> invalid) {
        List<AddKVMHostMsg> amsgs = new ArrayList<>();
        Set<String> ips = new HashSet<>();
        // Both \n and \r\n end a line. A null text yields no lines, so there are no hosts and no
        // errors.
        for (String line : hostInfo == null ? new String[0] : hostInfo.split("\\r?\\n")) {
            if (line.isBlank()) {
                continue;
            }
            // The -1 limit keeps trailing empty fields: a,b,c,22,d, gives six fields with the last
            // one empty, so the name falls back to the IP. f[0] always exists, so even a short
            // line reports its first field as the IP.
            String[] f = line.split(",", -1);
            String ip = f[0].trim();
            ErrorCode err = f.length < 5 ? Platform.argerr("the line[%s] is not managementIp,username,password,sshPort,clusterUuid[,name]", line)
                    : !NetworkUtils.isIpv4Address(ip) ? Platform.argerr("invalid management ip[%s]", ip)
                    : !f[3].trim().matches("\\d{1,5}") || Integer.parseInt(f[3].trim()) > 65535 ? Platform.argerr("invalid ssh port[%s] of host[%s]", f[3], ip)
                    : !dbf.isExist(f[4].trim(), ClusterVO.class) ? Platform.argerr("cluster[uuid:%s] of host[%s] is not found", f[4], ip)
                    : !ips.add(ip) || Q.New(HostVO.class).eq(HostAO_.managementIp, ip).isExists() ? Platform.argerr("there is already a host with management ip[%s]", ip)
                    : null;
            if (err != null) {
                invalid.add(new AddHostFromFileResult(ip, err));
                continue;
            }
            AddKVMHostMsg amsg = new AddKVMHostMsg();
            amsg.setManagementIp(ip);
            // The username and password are trimmed like the other fields.
            amsg.setUsername(f[1].trim());
            amsg.setPassword(f[2].trim());
            amsg.setSshPort(Integer.parseInt(f[3].trim()));
            amsg.setClusterUuid(f[4].trim());
            amsg.setName(f.length > 5 && !f[5].isBlank() ? f[5].trim() : ip);
            amsgs.add(amsg);
        }
        return amsgs;
    }

    /** Each line of the file is checked; a valid one answers with no error. */
    static final void handle_aroundBody60(MevocoHostManagerImpl self, APICheckHostConfigFileMsg msg, JoinPoint point) {
        List<AddHostFromFileResult> results = new ArrayList<>();
        self.parseHostConfigFile(msg.getHostInfo(), results).forEach(amsg -> results.add(new AddHostFromFileResult(amsg.getManagementIp(), null)));
        results.sort(Comparator.comparing(AddHostFromFileResult::getIp));
        APICheckHostConfigFileReply reply = new APICheckHostConfigFileReply();
        reply.setResults(results);
        self.bus.reply(msg, reply);
    }

    static final void handle_aroundBody62(MevocoHostManagerImpl self, APIAddHostFromConfigFileMsg msg, JoinPoint point) {
        // In the API entry, MevocoHostManagerImpl$31 gets the event to report the outcome.
        self.addHostFromFile(msg, new MevocoHostManagerImpl$31(self, msg, new AsyncBackup[0], new APIAddHostFromConfigFileEvent(msg.getId())));
    }

    static final void handle_aroundBody2(MevocoHostManagerImpl self, AddKVMHostFromConfigFileMsg msg, JoinPoint point) {
        // The local entry to the same code is answered with an AddHostFromConfigFileReply through
        // MevocoHostManagerImpl$2.
        self.addHostFromFile(msg, new MevocoHostManagerImpl$2(self, msg, new AsyncBackup[0], new AddHostFromConfigFileReply(), msg));
    }

    private void addHostFromFile(AddHostFromConfigFileMessage msg, ReturnValueCompletion completion) {
        JoinPoint point = Factory.makeJP(addHostFromFilePart, this, this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoHostManagerImpl$AjcClosure65(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The valid lines are added as KVM hosts by the host service; the results hold every line's
     * outcome, by IP.
     */
    static final void addHostFromFile_aroundBody64(MevocoHostManagerImpl self, AddHostFromConfigFileMessage msg, ReturnValueCompletion completion,
            JoinPoint point) {
        // One synchronized list takes the parser's invalid lines, then is handed to each
        // MevocoHostManagerImpl$32 for the adds. MevocoHostManagerImpl$33 gets it with result and
        // the completion.
        List<AddHostFromFileResult> results = Collections.synchronizedList(new ArrayList<>());
        List<AddKVMHostMsg> amsgs = self.parseHostConfigFile(msg.getHostInfo(), results);
        AddHostsFromFileResult result = new AddHostsFromFileResult();
        new While<>(amsgs).each((amsg, c) -> {
            JoinPoint jp = Factory.makeJP(addHostOfFileLambdaPart, null, null, new Object[]{result, results, amsg, c});
            AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                    new MevocoHostManagerImpl$AjcClosure85(new Object[]{self, result, results, amsg, c, jp}), jp);
        }).run(new MevocoHostManagerImpl$33(self, completion, new AsyncBackup[0], results, result, completion));
    }

    static final void lambda$18_aroundBody84(MevocoHostManagerImpl self, AddHostsFromFileResult result, List results, AddHostMsg amsg,
            WhileCompletion completion, JoinPoint point) {
        // The add goes to the local host service instead of being routed by a resource uuid, since
        // no host uuid is set on it.
        self.bus.makeLocalServiceId(amsg, HostConstant.SERVICE_ID);
        self.bus.send(amsg, new MevocoHostManagerImpl$32(self, completion, new AsyncBackup[0], results, amsg, completion));
    }

    /**
     * A connected host's facts are read into the records (MevocoHostManagerImpl$40), then the
     * recorded service types are set on it again and its management interfaces get the management
     * service type (MevocoHostManagerImpl$41).
     */
    @Override
    public void afterHostConnected(HostInventory host) {
        // Both steps share one chain named after the host, so MevocoHostManagerImpl$41 starts only
        // after the flows of MevocoHostManagerImpl$40 have moved on.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("sync-host-network-after-host-%s-connected", host.getUuid()));
        chain.then(new MevocoHostManagerImpl$40(this, host));
        chain.then(new MevocoHostManagerImpl$41(this, host));
        chain.start();
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public boolean start() {
        // There is nothing to start or stop, so both report success.
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }
}
