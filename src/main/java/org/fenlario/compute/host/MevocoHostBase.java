/*
 * Turns messages addressed to one KVM host into commands for that host's agent. handleMessage
 * picks a handler by message type. Each handler pairs a fresh join point with a static part made
 * once in the static block, and runs its body inside LogSafeAspect's around advice. Each body, a
 * static handle_aroundBody method, builds an agent command and sends it one of two ways: a JSON
 * POST straight to a URL made from the host's base URL, or a KVMHostAsyncHttpCallMsg routed by
 * host UUID through the host service. In both cases a numbered callback class takes the answer.
 * Three sync methods bring the host's memory, CPU and network records in line with lists reported
 * by the agent.
 */
package org.fenlario.compute.host;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;
import org.springframework.web.util.UriComponentsBuilder;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.compute.sriov.VfPciDeviceUtils;
import org.fenlario.header.host.BlockStreamVolumeMsg;
import org.fenlario.header.host.ChangeVmEmulatorPinningMsg;
import org.fenlario.header.host.ChangeVmEmulatorPinningReply;
import org.fenlario.header.host.CheckMountDomainMsg;
import org.fenlario.header.host.CheckMountDomainReply;
import org.fenlario.header.host.CheckVmVolumesMsg;
import org.fenlario.header.host.CheckVmVolumesReply;
import org.fenlario.header.host.DeleteVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetHostPhysicalCpuFactsMsg;
import org.fenlario.header.host.GetHostPhysicalCpuFactsReply;
import org.fenlario.header.host.HostPhysicalCpuVO;
import org.fenlario.header.host.HostPhysicalCpuVO_;
import org.fenlario.header.host.InitQgaZWatchMonitorMsg;
import org.fenlario.header.host.SetBridgeRouterPortMsg;
import org.fenlario.header.host.SetBridgeRouterPortReply;
import org.fenlario.header.host.SetHostPhysicalNicMonitorMsg;
import org.fenlario.header.host.StartHostPhysicalMemoryMonitorMsg;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionMsg;
import org.fenlario.header.vm.ApplyMemoryBalloonDecisionReply;
import org.fenlario.header.vm.SetVmDnsOnHypervisorMsg;
import org.fenlario.header.vm.SetVmDnsOnHypervisorReply;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorMsg;
import org.fenlario.header.vm.SetVmHostnameOnHypervisorReply;
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorMsg;
import org.fenlario.header.vm.VmPortsConfigSyncOnHypervisorReply;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorMsg;
import org.fenlario.header.vm.VmSpecificationConfigSyncOnHypervisorReply;
import org.fenlario.header.host.BlockStreamVolumeReply;
import org.fenlario.header.host.ChangeHostPasswordMsg;
import org.fenlario.header.host.ChangeHostPasswordReply;
import org.fenlario.header.host.ChangeVmPasswordMsg;
import org.fenlario.header.host.ChangeVmPasswordReply;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.host.GetHostNetworkFactsMsg;
import org.fenlario.header.host.GetHostNetworkFactsReply;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsMsg;
import org.fenlario.header.host.GetHostPhysicalMemoryFactsReply;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostPhysicalMemoryVO;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.host.HostPhysicalMemoryVO_;
import org.fenlario.header.host.IdentifyHostMsg;
import org.fenlario.header.host.IdentifyHostReply;
import org.fenlario.header.host.KVMHostResizeVolumeExtensionPoint;
import org.fenlario.header.host.LocateHostNetworkInterfaceMsg;
import org.fenlario.header.host.LocateHostNetworkInterfaceReply;
import org.fenlario.header.host.PowerOffHostMsg;
import org.fenlario.header.host.PowerOffHostReply;
import org.fenlario.header.host.ResizeVolumeOnHypervisorReply;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.host.SetNicQosOnKvmHostReply;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.SetVolumeQosOnKvmHostReply;
import org.fenlario.header.host.UpdateHostClockSyncVmMsg;
import org.fenlario.header.host.UpdateHostClockSyncVmReply;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameMsg;
import org.fenlario.header.host.UpdateHostIscsiInitiatorNameReply;
import org.fenlario.header.managementnode.ManagementNodeVO;
import org.fenlario.header.managementnode.ManagementNodeVO_;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmReply;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeQos;
import org.fenlario.kvm.KVMAgentCommands;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO_;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostContext;
import org.fenlario.kvm.KvmCommandSender;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Host-side handler of the premium messages of one KVM host: VM password, volume bandwidth and NIC
 * QoS, volume resize and block stream, the host's iSCSI initiator name, identify light, interface
 * locating and memory modules. Each request goes to the host's agent (an async JSON POST, or an
 * agent call through the host service) and is answered on the bus from the agent's answer.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class MevocoHostBase implements Host, ConfigurableObject {
    protected static final CLogger logger = Utils.getLogger(MevocoHostBase.class);

    /**
     * Injected by type. It routes KVMHostAsyncHttpCallMsg to the host service by host UUID,
     * replies directly for the locate handler, and takes messages no branch of handleMessage
     * accepts.
     */
    @Autowired
    protected CloudBus bus;
    /**
     * Supplies the timeout of ChangeVmPasswordCmd, looked up by the command's class with a
     * fallback value.
     */
    @Autowired
    private ApiTimeoutManager timeoutManager;
    @Autowired
    private ErrorFacade errf;
    /**
     * Posts commands straight to agent URLs, either those fixed in the constructor or those built
     * per call by agentUrl, without going through the host service.
     */
    @Autowired
    private RESTFacade restf;
    /**
     * Source of the KVMHostResizeVolumeExtensionPoint extensions that may change a resize command
     * before it is posted.
     */
    @Autowired
    private PluginRegistry pluginRgty;
    /**
     * Used by the three sync methods to persist new fact records, update matched ones and remove
     * those no longer reported, and by the power-off handler to read the host record.
     */
    @Autowired
    protected DatabaseFacade dbf;
    /**
     * Runs the iSCSI initiator name update, the memory monitor start and the VF reservation as
     * chained tasks instead of inline.
     */
    @Autowired
    protected ThreadFacade thdf;

    /** Sync signature of the host's queued tasks: one queue per host. */
    protected String id;

    /**
     * Read only in the constructor here, for the host UUID and the agent base URL.
     */
    private KVMHostContext context;

    /**
     * Kept after construction so agentUrl can build more agent URLs on demand in the same way the
     * constructor builds the fixed ones.
     */
    private String baseUrl;
    /**
     * Fixed agent URLs, each the base URL with one path appended. They are set once in the
     * constructor and never rebuilt, so a later change of the context's base URL does not reach
     * them.
     */
    private String changeVmPasswordPath;
    private String setVolumeBandwidth;
    private String getVolumeBandwidth;
    private String setNicQos;
    private String getNicQos;
    private String resizeVolumePath;
    private String locateNetworkInterfacePath;

    /**
     * Static parts that describe the signature of each advised method. Each is made once in the
     * static block and combined with a new join point on every call of its method.
     */
    private static JoinPoint.StaticPart blockStreamVolumePart;
    private static JoinPoint.StaticPart resizeVolumePart;
    private static JoinPoint.StaticPart getVolumeQosPart;
    private static JoinPoint.StaticPart getNicQosPart;
    private static JoinPoint.StaticPart setNicQosPart;
    private static JoinPoint.StaticPart setVolumeQosPart;
    private static JoinPoint.StaticPart setVolumeQosMsgPart;
    private static JoinPoint.StaticPart changeVmPasswordPart;
    private static JoinPoint.StaticPart updateIscsiInitiatorNamePart;
    private static JoinPoint.StaticPart identifyHostPart;
    private static JoinPoint.StaticPart locateNetworkInterfacePart;
    private static JoinPoint.StaticPart getPhysicalMemoryFactsPart;
    private static JoinPoint.StaticPart syncPhysicalMemoryFactsPart;
    private static JoinPoint.StaticPart powerOffPart;
    private static JoinPoint.StaticPart changeHostPasswordPart;
    private static JoinPoint.StaticPart getNetworkFactsPart;
    private static JoinPoint.StaticPart updateClockSyncVmPart;
    private static JoinPoint.StaticPart takeVolumesSnapshotPart;
    /**
     * Static parts of the handlers reached through handleHostTask, keyed by exact message class.
     * The key set also decides which messages handleMessage sends there, so a class missing here
     * is treated as unknown.
     */
    private static final Map<Class<?>, JoinPoint.StaticPart> hostTaskParts = new HashMap<>();
    static final VfPciDeviceUtils vfPciDeviceUtils = new VfPciDeviceUtils();

    static {
        // One factory makes every static part of this class. The file name and class passed to it
        // tie each part to a method declared here.
        Factory factory = new Factory("MevocoHostBase.java", MevocoHostBase.class);
        // Spelled out in full. handlePart builds the same shape for any one-argument handle method
        // whose message type sits in org.fenlario.header.host.
        blockStreamVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.BlockStreamVolumeMsg", "msg", "", "void"), 0);
        resizeVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.ResizeVolumeOnKvmMsg", "msg", "", "void"), 0);
        // The handle methods for org.fenlario.header.host messages take their parts from
        // handlePart, which is given only the simple class name.
        getVolumeQosPart = handlePart(factory, "GetVolumeQosOnKVMHostMsg");
        getNicQosPart = handlePart(factory, "GetNicQosOnKVMHostMsg");
        setNicQosPart = handlePart(factory, "SetNicQosOnKVMHostMsg");
        // setVolumeQos takes two parameters, so both parameter types and both names are listed
        // colon-separated in the same order as the signature.
        setVolumeQosPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setVolumeQos",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.SetVolumeQosOnKVMHostMsg:org.fenlario.header.core.Completion",
                "msg:completion", "", "void"), 0);
        setVolumeQosMsgPart = handlePart(factory, "SetVolumeQosOnKVMHostMsg");
        changeVmPasswordPart = handlePart(factory, "ChangeVmPasswordMsg");
        updateIscsiInitiatorNamePart = handlePart(factory, "UpdateHostIscsiInitiatorNameMsg");
        identifyHostPart = handlePart(factory, "IdentifyHostMsg");
        locateNetworkInterfacePart = handlePart(factory, "LocateHostNetworkInterfaceMsg");
        getPhysicalMemoryFactsPart = handlePart(factory, "GetHostPhysicalMemoryFactsMsg");
        powerOffPart = handlePart(factory, "PowerOffHostMsg");
        changeHostPasswordPart = handlePart(factory, "ChangeHostPasswordMsg");
        getNetworkFactsPart = handlePart(factory, "GetHostNetworkFactsMsg");
        updateClockSyncVmPart = handlePart(factory, "UpdateHostClockSyncVmMsg");
        // TakeVolumesSnapshotOnKvmMsg lives in the storage.snapshot package. handlePart's fixed
        // header.host prefix would name a type that does not match, so this part is written out.
        takeVolumesSnapshotPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg", "msg", "", "void"), 0);
        // Each class listed gets a part under its runtime class name and is served by
        // handleHostTask. A class added here also needs its own closure test there, otherwise it
        // falls into the last branch, which serves ApplyMemoryBalloonDecisionMsg.
        for (Class<?> c : List.of(StartHostPhysicalMemoryMonitorMsg.class, InitQgaZWatchMonitorMsg.class, SetHostPhysicalNicMonitorMsg.class,
                ReserveEthernetVfMsg.class,
                ChangeVmEmulatorPinningMsg.class, SetBridgeRouterPortMsg.class, GetHostPhysicalCpuFactsMsg.class, CheckMountDomainMsg.class,
                DeleteVolumeQosOnKVMHostMsg.class, CheckVmVolumesMsg.class, VmPortsConfigSyncOnHypervisorMsg.class,
                VmSpecificationConfigSyncOnHypervisorMsg.class, SetVmHostnameOnHypervisorMsg.class, SetVmDnsOnHypervisorMsg.class,
                ApplyMemoryBalloonDecisionMsg.class)) {
            hostTaskParts.put(c, factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                    "org.fenlario.compute.host.MevocoHostBase", c.getName(), "msg", "", "void"), 0));
        }
        // Describes syncHostPhysicalMemoryFactsInDb, with a String and a List parameter. It is
        // handed to the transaction advice rather than to the log-safe advice.
        syncPhysicalMemoryFactsPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "syncHostPhysicalMemoryFactsInDb",
                "org.fenlario.compute.host.MevocoHostBase", "java.lang.String:java.util.List", "hostUuid:facts", "", "void"), 0);
    }

    /**
     * Builds the static part of a one-argument handle method from the message's simple name. For
     * example, GetNicQosOnKVMHostMsg becomes the parameter type
     * org.fenlario.header.host.GetNicQosOnKVMHostMsg.
     */
    private static JoinPoint.StaticPart handlePart(Factory factory, String msgClass) {
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host." + msgClass, "msg", "", "void"), 0);
    }

    protected MevocoHostBase(KVMHostContext context) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.context = context;
        // Derived from the host UUID. A host with UUID abc gets Host-abc, so two instances for the
        // same host share the value.
        id = "Host-" + context.getHostUuid();

        baseUrl = context.getBaseUrl();
        // fromHttpUrl rejects a base URL that is not an http or https URL with an
        // IllegalArgumentException. Construction then fails before any agent path is stored.
        UriComponentsBuilder ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        // path appends a segment to the builder's existing path. For that reason each URL below
        // starts from a new builder on baseUrl; reusing one builder would chain the segments
        // together.
        ub.path("/vm/changepasswd");
        changeVmPasswordPath = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        ub.path("/set/volume/bandwidth");
        setVolumeBandwidth = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        ub.path("/get/volume/bandwidth");
        getVolumeBandwidth = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        ub.path("/set/nic/qos");
        setNicQos = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        ub.path("/get/nic/qos");
        getNicQos = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        // The resize and locate paths come from MevocoKVMAgentCommands constants instead of
        // literals, but like the others they are fixed once here.
        ub.path(MevocoKVMAgentCommands.RESIZE_VOLUME_PATH);
        resizeVolumePath = ub.build().toString();

        ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
        ub.path(MevocoKVMAgentCommands.LOCATE_HOST_NETWORK_INTERFACE_PATH);
        locateNetworkInterfacePath = ub.build().toString();
    }

    /**
     * Branches are tried from the top and the first instanceof match wins. A subclass of a listed
     * message type therefore takes its parent's branch.
     */
    @Override
    public void handleMessage(Message msg) {
        // Message types outside these go to the bus's unknown-message handling, so adding a
        // message here needs its own branch.
        if (msg instanceof ChangeVmPasswordMsg) {
            handle((ChangeVmPasswordMsg) msg);
        } else if (msg instanceof SetVolumeQosOnKVMHostMsg) {
            handle((SetVolumeQosOnKVMHostMsg) msg);
        } else if (msg instanceof SetNicQosOnKVMHostMsg) {
            handle((SetNicQosOnKVMHostMsg) msg);
        } else if (msg instanceof GetVolumeQosOnKVMHostMsg) {
            handle((GetVolumeQosOnKVMHostMsg) msg);
        } else if (msg instanceof GetNicQosOnKVMHostMsg) {
            handle((GetNicQosOnKVMHostMsg) msg);
        } else if (msg instanceof BlockStreamVolumeMsg) {
            handle((BlockStreamVolumeMsg) msg);
        } else if (msg instanceof ResizeVolumeOnKvmMsg) {
            handle((ResizeVolumeOnKvmMsg) msg);
        } else if (msg instanceof UpdateHostIscsiInitiatorNameMsg) {
            handle((UpdateHostIscsiInitiatorNameMsg) msg);
        } else if (msg instanceof IdentifyHostMsg) {
            handle((IdentifyHostMsg) msg);
        } else if (msg instanceof LocateHostNetworkInterfaceMsg) {
            handle((LocateHostNetworkInterfaceMsg) msg);
        } else if (msg instanceof GetHostPhysicalMemoryFactsMsg) {
            handle((GetHostPhysicalMemoryFactsMsg) msg);
        } else if (msg instanceof PowerOffHostMsg) {
            handle((PowerOffHostMsg) msg);
        } else if (msg instanceof ChangeHostPasswordMsg) {
            handle((ChangeHostPasswordMsg) msg);
        } else if (msg instanceof GetHostNetworkFactsMsg) {
            handle((GetHostNetworkFactsMsg) msg);
        } else if (msg instanceof UpdateHostClockSyncVmMsg) {
            handle((UpdateHostClockSyncVmMsg) msg);
        } else if (msg instanceof TakeVolumesSnapshotOnKvmMsg) {
            handle((TakeVolumesSnapshotOnKvmMsg) msg);
        } else if (hostTaskParts.containsKey(msg.getClass())) {
            handleHostTask(msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Returns the per-host value built from the host UUID in the constructor.
     */
    public String getId() {
        return id;
    }

    /**
     * Every wrapper handle method has this shape. It builds a join point from the method's static
     * part, with this instance as both the this-object and the target and the message as the
     * argument. It then passes a closure over the same three values, together with that join
     * point, to LogSafeAspect's around advice.
     */
    private void handle(UpdateHostIscsiInitiatorNameMsg msg) {
        JoinPoint point = Factory.makeJP(updateIscsiInitiatorNamePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure1(new Object[]{this, msg, point}), point);
    }

    /**
     * Updates of one host run one at a time in the host's queue; the task replies.
     */
    static final void handle_aroundBody0(MevocoHostBase host, UpdateHostIscsiInitiatorNameMsg msg, JoinPoint point) {
        // The message and a new UpdateHostIscsiInitiatorNameReply are handed to MevocoHostBase$1,
        // which is submitted as a chained task.
        host.thdf.chainSubmit(new MevocoHostBase$1(host, msg, new AsyncBackup[0], msg, new UpdateHostIscsiInitiatorNameReply()));
    }

    private void handle(IdentifyHostMsg msg) {
        JoinPoint point = Factory.makeJP(identifyHostPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure29(new Object[]{this, msg, point}), point);
    }

    /**
     * Goes through the host service rather than posting straight to the agent. The target is
     * derived from HostConstant.SERVICE_ID and the host UUID, and MevocoHostBase$13 receives the
     * bus answer together with a new IdentifyHostReply.
     */
    static final void handle_aroundBody28(MevocoHostBase host, IdentifyHostMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.IdentifyHostCmd cmd = new MevocoKVMAgentCommands.IdentifyHostCmd();
        // The interval is copied unchanged. No default is applied here when the message leaves it
        // unset.
        cmd.interval = msg.getInterval();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.IDENTIFY_HOST_PATH);
        kmsg.setCommand(cmd);
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        host.bus.send(kmsg, new MevocoHostBase$13(host, msg, new AsyncBackup[0], new IdentifyHostReply(), msg));
    }

    private void handle(LocateHostNetworkInterfaceMsg msg) {
        JoinPoint point = Factory.makeJP(locateNetworkInterfacePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure19(new Object[]{this, msg, point}), point);
    }

    /**
     * The agent answers at once (the light blinks on by itself), so the call waits for it.
     */
    static final void handle_aroundBody18(MevocoHostBase host, LocateHostNetworkInterfaceMsg msg, JoinPoint point) {
        LocateHostNetworkInterfaceReply reply = new LocateHostNetworkInterfaceReply();
        MevocoKVMAgentCommands.LocateHostNetworkInterfaceCmd cmd = new MevocoKVMAgentCommands.LocateHostNetworkInterfaceCmd();
        cmd.networkInterface = msg.getNetworkInterface();
        cmd.interval = msg.getInterval();
        // syncJsonPost keeps this thread until the agent's answer is parsed into an AgentResponse.
        // Unlike most handlers, the reply is then sent from this method instead of from a
        // callback.
        KVMAgentCommands.AgentResponse rsp = host.restf.syncJsonPost(host.locateNetworkInterfacePath, cmd, KVMAgentCommands.AgentResponse.class);
        if (!rsp.isSuccess()) {
            // The agent's error text is embedded as is. For example, an agent error "no such
            // device" becomes "operation error, because no such device".
            reply.setError(Platform.operr("operation error, because %s", rsp.getError()));
        }
        // Sent in both outcomes; on success the reply carries no error.
        host.bus.reply(msg, reply);
    }

    /**
     * The host's memory modules in the records become those the agent reported: a module is
     * matched by its slot (locator), a new one is added, one no longer reported is removed.
     */
    @Transactional
    public void syncHostPhysicalMemoryFactsInDb(String hostUuid, List<MevocoKVMAgentCommands.HostPhysicalMemoryStruct> facts) {
        // The transaction advice wraps the body together with the static part made for this
        // method. All reads, persists, updates and removes in
        // syncHostPhysicalMemoryFactsInDb_aroundBody20 therefore run inside that one transactional
        // call.
        AnnotationTransactionAspect.aspectOf().ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(
                this, new MevocoHostBase$AjcClosure21(new Object[]{this, hostUuid, facts}), syncPhysicalMemoryFactsPart);
    }

    /**
     * facts arrives as a raw List, so each element is cast to HostPhysicalMemoryStruct when it is
     * read. Worked case: stored slots A and B, reported slots B and C. B is updated in place, C is
     * persisted with a new UUID, and A is removed.
     */
    static final void syncHostPhysicalMemoryFactsInDb_aroundBody20(MevocoHostBase host, String hostUuid, List facts) {
        Map<String, HostPhysicalMemoryVO> old = new HashMap<>();
        List<HostPhysicalMemoryVO> vos = Q.New(HostPhysicalMemoryVO.class).eq(HostPhysicalMemoryVO_.hostUuid, hostUuid).list();
        for (HostPhysicalMemoryVO vo : vos) {
            // Keyed by locator. If two stored records share a locator, only the one listed later
            // stays in the map, and the other is neither updated nor removed in this pass.
            old.put(vo.getLocator(), vo);
        }
        // One timestamp serves the whole pass. Every record touched in this call gets the same
        // lastOpDate, and every new one the same createDate.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // A null list behaves as an empty report: nothing is taken out of old, so every stored
        // module of the host is removed below.
        if (facts != null) {
            for (Object o : facts) {
                MevocoKVMAgentCommands.HostPhysicalMemoryStruct f = (MevocoKVMAgentCommands.HostPhysicalMemoryStruct) o;
                // remove, not get, is what makes old end up holding only the unmatched records. A
                // locator reported twice finds nothing the second time and creates a second record
                // for the same slot.
                HostPhysicalMemoryVO vo = old.remove(f.locator);
                boolean isNew = vo == null;
                if (isNew) {
                    vo = new HostPhysicalMemoryVO();
                    vo.setUuid(Platform.getUuid());
                    vo.setHostUuid(hostUuid);
                    vo.setLocator(f.locator);
                    vo.setCreateDate(now);
                }
                // These six fields are overwritten on both new and existing records with whatever
                // the agent sent, nulls included.
                vo.setManufacturer(f.manufacturer);
                vo.setSize(f.size);
                vo.setSpeed(f.speed);
                vo.setClockSpeed(f.clockSpeed);
                vo.setSerialNumber(f.serialNumber);
                vo.setType(f.type);
                vo.setLastOpDate(now);
                if (isNew) {
                    host.dbf.persist(vo);
                } else {
                    host.dbf.update(vo);
                }
            }
        }
        // Runs only after every fact is handled, so it removes just the slots that were absent
        // from the report.
        for (HostPhysicalMemoryVO vo : old.values()) {
            host.dbf.remove(vo);
        }
    }

    private void handle(GetHostPhysicalMemoryFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getPhysicalMemoryFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure23(new Object[]{this, msg, point}), point);
    }

    /**
     * noStatusCheck is copied from the request onto the agent call unchanged. MevocoHostBase$10
     * gets the bus answer with a new GetHostPhysicalMemoryFactsReply.
     */
    static final void handle_aroundBody22(MevocoHostBase host, GetHostPhysicalMemoryFactsMsg msg, JoinPoint point) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.GET_HOST_PHYSICAL_MEMORY_FACTS_PATH);
        kmsg.setCommand(new MevocoKVMAgentCommands.GetHostPhysicalMemoryFactsCmd());
        kmsg.setNoStatusCheck(msg.isNoStatusCheck());
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        host.bus.send(kmsg, new MevocoHostBase$10(host, msg, new AsyncBackup[0], new GetHostPhysicalMemoryFactsReply(), msg));
    }

    private void handle(PowerOffHostMsg msg) {
        JoinPoint point = Factory.makeJP(powerOffPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure55(new Object[]{this, msg, point}), point);
    }

    /**
     * The host is powered off by the chain of MevocoHostBase$26. The host runs this management
     * node (shutdownOurself) when its management IP is this node's; a management node that runs
     * on the host is named so that its going away does not fail the shutdown.
     */
    static final void handle_aroundBody54(MevocoHostBase host, PowerOffHostMsg msg, JoinPoint point) {
        // The host record must exist, because its state and management IP are read straight from
        // the result.
        HostVO vo = host.dbf.findByUuid(msg.getHostUuid(), HostVO.class);
        // Captured before the chain starts and handed to the flow along with the other values.
        HostState originState = vo.getState();
        // A plain string comparison. The same address written in another textual form would not
        // count as this node.
        boolean shutdownOurself = Platform.getManagementServerIp().equals(vo.getManagementIp());
        // Matches a management node whose hostName equals the host's management IP, so a node
        // registered under a different name for that host is not picked up here.
        String powerOffMnId = Q.New(ManagementNodeVO.class).select(ManagementNodeVO_.uuid)
                .eq(ManagementNodeVO_.hostName, vo.getManagementIp()).findValue();
        // A share flow chain holding a single flow, named after the host; for example, host abc
        // gives power-off-host-abc.
        FlowChain chain = FlowChainBuilder.newShareFlowChain();
        chain.setName(String.format("power-off-host-%s", msg.getHostUuid()));
        // The flow gets the shutdownOurself flag, the original state, the matched node UUID and a
        // new PowerOffHostReply; no reply is built anywhere else in this method.
        chain.then(new MevocoHostBase$26(host, shutdownOurself, msg, originState, powerOffMnId, new PowerOffHostReply()));
        chain.start();
    }

    private void handle(ChangeHostPasswordMsg msg) {
        JoinPoint point = Factory.makeJP(changeHostPasswordPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure27(new Object[]{this, msg, point}), point);
    }

    /**
     * The password travels only in the command body. The host service routes the call by host
     * UUID, and MevocoHostBase$12 takes the answer with a new ChangeHostPasswordReply.
     */
    static final void handle_aroundBody26(MevocoHostBase host, ChangeHostPasswordMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.ChangeHostPasswordCmd cmd = new MevocoKVMAgentCommands.ChangeHostPasswordCmd();
        cmd.password = msg.getPassword();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.CHANGE_HOST_PASSWORD_PATH);
        kmsg.setCommand(cmd);
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        host.bus.send(kmsg, new MevocoHostBase$12(host, msg, new AsyncBackup[0], new ChangeHostPasswordReply(), msg));
    }

    private void handle(TakeVolumesSnapshotOnKvmMsg msg) {
        JoinPoint point = Factory.makeJP(takeVolumesSnapshotPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure33(new Object[]{this, msg, point}), point);
    }

    /**
     * The agent snapshots the VM's volumes together; each result names the new top of a volume.
     */
    static final void handle_aroundBody32(MevocoHostBase host, TakeVolumesSnapshotOnKvmMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.TakeSnapshotsCmd cmd = new MevocoKVMAgentCommands.TakeSnapshotsCmd();
        // The VM UUID comes from getVmInstanceUuid, and snapshotJobs is passed on as given, with
        // no filtering or ordering here.
        cmd.setVmUuid(msg.getVmInstanceUuid());
        cmd.snapshotJobs = msg.getSnapshotJobs();
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.TAKE_VOLUMES_SNAPSHOT_PATH);
        kmsg.setCommand(cmd);
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        // MevocoHostBase$15 gets the bus answer and a new TakeVolumesSnapshotOnKvmReply.
        host.bus.send(kmsg, new MevocoHostBase$15(host, msg, new AsyncBackup[0], new TakeVolumesSnapshotOnKvmReply(), msg));
    }

    private void handle(UpdateHostClockSyncVmMsg msg) {
        JoinPoint point = Factory.makeJP(updateClockSyncVmPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure5(new Object[]{this, msg, point}), point);
    }

    /**
     * The agent is given the whole list of the host's VMs to keep in sync, replacing the one it had.
     */
    static final void handle_aroundBody4(MevocoHostBase host, UpdateHostClockSyncVmMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.UpdateHostClockSyncVmCmd cmd = new MevocoKVMAgentCommands.UpdateHostClockSyncVmCmd();
        // vmIntervalMap is passed on as the message holds it, with no merge against earlier
        // values.
        cmd.vmIntervalMap = msg.getVmIntervalMap();
        // A KvmCommandSender is made per call for the message's host UUID. The lambda turns the
        // agent's answer into an error code, and MevocoHostBase$3 receives the outcome with a new
        // UpdateHostClockSyncVmReply.
        new KvmCommandSender(msg.getHostUuid()).send(cmd, MevocoKVMAgentCommands.UPDATE_HOST_CLOCK_SYNC_VM_PATH, wrapper -> {
            KVMAgentCommands.AgentResponse rsp = wrapper.getResponse(KVMAgentCommands.AgentResponse.class);
            // null stands for no error. Any failed response becomes an operation error with the
            // agent's text after "because:".
            return rsp.isSuccess() ? null : Platform.operr("operation error, because:%s", rsp.getError());
        }, new MevocoHostBase$3(host, msg, new AsyncBackup[0], msg, new UpdateHostClockSyncVmReply()));
    }

    private void handle(GetHostNetworkFactsMsg msg) {
        JoinPoint point = Factory.makeJP(getNetworkFactsPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure17(new Object[]{this, msg, point}), point);
    }

    /**
     * Built like the memory-facts query: noStatusCheck is copied from the request, and
     * MevocoHostBase$9 gets the answer with a new GetHostNetworkFactsReply.
     */
    static final void handle_aroundBody16(MevocoHostBase host, GetHostNetworkFactsMsg msg, JoinPoint point) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.GET_HOST_NETWORK_FACTS_PATH);
        kmsg.setCommand(new MevocoKVMAgentCommands.GetHostNetworkFactsCmd());
        kmsg.setNoStatusCheck(msg.isNoStatusCheck());
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        host.bus.send(kmsg, new MevocoHostBase$9(host, msg, new AsyncBackup[0], new GetHostNetworkFactsReply(), msg));
    }

    /**
     * The host's bondings and interfaces in the records become those the agent reported, matched
     * by name: new ones are added, reported ones updated, those no longer reported removed. An
     * interface that a bonding names as its slave points to that bonding.
     */
    void syncHostNetworkFactsInDb(String hostUuid, List<MevocoKVMAgentCommands.HostNetworkBondingTO> bondings,
                                  List<MevocoKVMAgentCommands.HostNetworkInterfaceTO> nics) {
        // Carries no @Transactional of its own, unlike the memory sync. A single timestamp stamps
        // every bonding and interface touched in this call.
        Timestamp now = new Timestamp(System.currentTimeMillis());
        List<HostNetworkBondingVO> oldBondingList = Q.New(HostNetworkBondingVO.class).eq(HostNetworkBondingVO_.hostUuid, hostUuid).list();
        Map<String, HostNetworkBondingVO> oldBondings = new HashMap<>();
        // Keyed by bondingName. A later stored record with the same name replaces the earlier one
        // in the map, and that earlier record is left as it is.
        oldBondingList.forEach(vo -> oldBondings.put(vo.getBondingName(), vo));
        // Maps a slave interface name to the UUID of its bonding. It is filled while bondings are
        // saved and read while interfaces are saved, so bondings must be handled first.
        Map<String, String> masterOfSlave = new HashMap<>();
        // A null list counts as empty, so every stored bonding of the host ends up in the removal
        // at the end.
        for (MevocoKVMAgentCommands.HostNetworkBondingTO to : bondings == null ? List.<MevocoKVMAgentCommands.HostNetworkBondingTO>of() : bondings) {
            HostNetworkBondingVO vo = oldBondings.remove(to.bondingName);
            boolean isNew = vo == null;
            if (isNew) {
                vo = new HostNetworkBondingVO();
                vo.setUuid(Platform.getUuid());
                vo.setHostUuid(hostUuid);
                vo.setBondingName(to.bondingName);
                vo.setCreateDate(now);
            }
            vo.setBondingType(to.bondingType);
            vo.setMode(to.mode);
            vo.setXmitHashPolicy(to.xmitHashPolicy);
            vo.setMiiStatus(to.miiStatus);
            vo.setMac(to.mac);
            // Addresses are stored comma-joined, for example [a, b] becomes "a,b". A null list
            // stays null.
            vo.setIpAddresses(to.ipAddresses == null ? null : String.join(",", to.ipAddresses));
            vo.setMiimon(to.miimon);
            vo.setAllSlavesActive(to.allSlavesActive);
            vo.setType(to.type);
            vo.setLastOpDate(now);
            // The entity returned by persist or update is kept, so the UUID recorded for the
            // slaves is the stored one.
            vo = isNew ? dbf.persist(vo) : dbf.update(vo);
            if (to.slaves != null) {
                for (String slave : to.slaves) {
                    // If two bondings name the same slave, the interface ends up with the UUID of
                    // the bonding that comes later in the report.
                    masterOfSlave.put(slave, vo.getUuid());
                }
            }
        }
        List<HostNetworkInterfaceVO> oldNicList = Q.New(HostNetworkInterfaceVO.class).eq(HostNetworkInterfaceVO_.hostUuid, hostUuid).list();
        Map<String, HostNetworkInterfaceVO> oldNics = new HashMap<>();
        oldNicList.forEach(vo -> oldNics.put(vo.getInterfaceName(), vo));
        for (MevocoKVMAgentCommands.HostNetworkInterfaceTO to : nics == null ? List.<MevocoKVMAgentCommands.HostNetworkInterfaceTO>of() : nics) {
            // As with bondings, remove is used so that old ends up holding only interfaces that
            // were not reported.
            HostNetworkInterfaceVO vo = oldNics.remove(to.interfaceName);
            boolean isNew = vo == null;
            if (isNew) {
                vo = new HostNetworkInterfaceVO();
                vo.setUuid(Platform.getUuid());
                vo.setHostUuid(hostUuid);
                vo.setInterfaceName(to.interfaceName);
                vo.setCreateDate(now);
            }
            vo.setInterfaceType(to.interfaceType);
            vo.setSpeed(to.speed);
            vo.setSlaveActive(to.slaveActive);
            vo.setCarrierActive(to.carrierActive);
            vo.setIpAddresses(to.ipAddresses == null ? null : String.join(",", to.ipAddresses));
            vo.setMac(to.mac);
            vo.setPciDeviceAddress(to.pciDeviceAddress);
            vo.setVirtStatus(to.virtStatus);
            // null when no reported bonding lists this interface. This clears a bonding link kept
            // from an earlier sync.
            vo.setBondingUuid(masterOfSlave.get(to.interfaceName));
            vo.setLastOpDate(now);
            if (isNew) {
                dbf.persist(vo);
            } else {
                dbf.update(vo);
            }
        }
        // Interfaces are removed before bondings. After the loops, only stale interfaces can still
        // point at a stale bonding, since every reported interface was just re-linked from
        // masterOfSlave.
        oldNics.values().forEach(dbf::remove);
        oldBondings.values().forEach(dbf::remove);
    }

    private void handle(GetVolumeQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(getVolumeQosPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure39(new Object[]{this, msg, point}), point);
    }

    /**
     * Posted straight to the get-bandwidth URL with the VM UUID and install path.
     * MevocoHostBase$18 gets the answer together with the reply created here.
     */
    static final void handle_aroundBody38(MevocoHostBase host, GetVolumeQosOnKVMHostMsg msg, JoinPoint point) {
        GetVolumeQosOnKVMHostReply reply = new GetVolumeQosOnKVMHostReply();
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());
        host.restf.asyncJsonPost(host.getVolumeBandwidth, cmd, new MevocoHostBase$18(host, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(GetNicQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(getNicQosPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure41(new Object[]{this, msg, point}), point);
    }

    /**
     * Same pattern as the volume query, but keyed by VM UUID and the interface's internal name.
     * MevocoHostBase$19 gets the answer with the reply made here.
     */
    static final void handle_aroundBody40(MevocoHostBase host, GetNicQosOnKVMHostMsg msg, JoinPoint point) {
        GetNicQosOnKVMHostReply reply = new GetNicQosOnKVMHostReply();
        MevocoKVMAgentCommands.NicQosCmd cmd = new MevocoKVMAgentCommands.NicQosCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInternalName(msg.getInternalName());
        host.restf.asyncJsonPost(host.getNicQos, cmd, new MevocoHostBase$19(host, msg, new AsyncBackup[0], reply, msg));
    }

    private void handle(SetNicQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(setNicQosPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure43(new Object[]{this, msg, point}), point);
    }

    /**
     * A bandwidth left null in the message is not copied, so the command keeps its own value for
     * that direction. With both null, only the VM UUID and internal name are set.
     */
    static final void handle_aroundBody42(MevocoHostBase host, SetNicQosOnKVMHostMsg msg, JoinPoint point) {
        SetNicQosOnKvmHostReply reply = new SetNicQosOnKvmHostReply();
        MevocoKVMAgentCommands.NicQosCmd cmd = new MevocoKVMAgentCommands.NicQosCmd();
        if (msg.getInboundBandwidth() != null) {
            cmd.setInboundBandwidth(msg.getInboundBandwidth());
        }
        if (msg.getOutboundBandwidth() != null) {
            cmd.setOutboundBandwidth(msg.getOutboundBandwidth());
        }
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInternalName(msg.getInternalName());
        host.restf.asyncJsonPost(host.setNicQos, cmd, new MevocoHostBase$20(host, msg, new AsyncBackup[0], reply, msg));
    }

    /**
     * Shared by the message handler and the completion entry further down. The outcome goes to the
     * given completion, which is handed to MevocoHostBase$22, rather than to a bus reply.
     */
    private void setVolumeQos(SetVolumeQosOnKVMHostMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(setVolumeQosPart, this, this, msg, completion);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure47(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * A message that carries the volume's limits (msgQos) hands all six on to the agent; one that
     * carries only a total bandwidth hands on that total.
     */
    static final void setVolumeQos_aroundBody46(MevocoHostBase host, SetVolumeQosOnKVMHostMsg msg, Completion completion, JoinPoint point) {
        // With msgQos set, for example totalBandwidth 100 and readIOPS 50, all six values from qos
        // go to the agent and getTotalBandWidth is ignored. Without msgQos, only the total
        // bandwidth is set and the five other fields keep the command's own values.
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();
        VolumeQos qos = msg.getMsgQos();
        if (qos == null) {
            cmd.setTotalBandwidth(msg.getTotalBandWidth());
        } else {
            cmd.setTotalBandwidth(qos.getTotalBandwidth());
            cmd.readBandwidth = qos.getReadBandwidth();
            cmd.writeBandwidth = qos.getWriteBandwidth();
            cmd.totalIOPS = qos.getTotalIOPS();
            cmd.readIOPS = qos.getReadIOPS();
            cmd.writeIOPS = qos.getWriteIOPS();
        }
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());
        host.restf.asyncJsonPost(host.setVolumeBandwidth, cmd, new MevocoHostBase$22(host, completion, new AsyncBackup[0], completion));
    }

    private void handle(SetVolumeQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(setVolumeQosMsgPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure49(new Object[]{this, msg, point}), point);
    }

    /**
     * The reply is created inside MevocoHostBase$23, which is the completion passed to
     * setVolumeQos. The message path and the direct completion path therefore run the same body.
     */
    static final void handle_aroundBody48(MevocoHostBase host, SetVolumeQosOnKVMHostMsg msg, JoinPoint point) {
        host.setVolumeQos(msg, new MevocoHostBase$23(host, msg, new AsyncBackup[0], new SetVolumeQosOnKvmHostReply(), msg));
    }

    private void handle(ChangeVmPasswordMsg msg) {
        JoinPoint point = Factory.makeJP(changeVmPasswordPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure51(new Object[]{this, msg, point}), point);
    }

    /**
     * Only the account preference and a timeout are sent; no VM UUID is set on this command here.
     * The timeout comes from the timeout manager keyed by command class, falling back to "10m".
     */
    static final void handle_aroundBody50(MevocoHostBase host, ChangeVmPasswordMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.ChangeVmPasswordCmd cmd = new MevocoKVMAgentCommands.ChangeVmPasswordCmd();
        cmd.setAccountPerference(msg.getAccountPerference());
        cmd.setTimeout(host.timeoutManager.getTimeout(cmd.getClass(), "10m"));
        // Posted straight to the change-password URL fixed in the constructor. MevocoHostBase$24
        // gets the answer with a new ChangeVmPasswordReply.
        host.restf.asyncJsonPost(host.changeVmPasswordPath, cmd,
                new MevocoHostBase$24(host, msg, new AsyncBackup[0], new ChangeVmPasswordReply(), msg));
    }

    private void handle(BlockStreamVolumeMsg msg) {
        JoinPoint point = Factory.makeJP(blockStreamVolumePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure31(new Object[]{this, msg, point}), point);
    }

    /**
     * The agent pulls the backing chain of the volume into the volume while the VM runs.
     */
    static final void handle_aroundBody30(MevocoHostBase host, BlockStreamVolumeMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.BlockStreamVolumeCmd cmd = new MevocoKVMAgentCommands.BlockStreamVolumeCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        // The message must carry a volume inventory, since its install path is read directly. The
        // VM UUID comes from getVmInstanceUuid.
        cmd.setInstallPath(msg.getVolume().getInstallPath());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.BLOCK_STREAM_VOLUME_PATH);
        kmsg.setCommand(cmd);
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        // MevocoHostBase$14 gets the bus answer with a new BlockStreamVolumeReply.
        host.bus.send(kmsg, new MevocoHostBase$14(host, msg, new AsyncBackup[0], new BlockStreamVolumeReply(), msg));
    }

    private void handle(ResizeVolumeOnKvmMsg msg) {
        JoinPoint point = Factory.makeJP(resizeVolumePart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure37(new Object[]{this, msg, point}), point);
    }

    /**
     * The extensions may add to the command before the agent grows the volume; the reply carries
     * the volume at its new size.
     */
    static final void handle_aroundBody36(MevocoHostBase host, ResizeVolumeOnKvmMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.ResizeVolumeCmd cmd = new MevocoKVMAgentCommands.ResizeVolumeCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        cmd.setInstallPath(msg.getVolume().getInstallPath());
        cmd.setSize(msg.getSize());
        // Extensions run in the registry's order. Each sees the command as the previous one left
        // it, along with the volume inventory and the host UUID.
        for (KVMHostResizeVolumeExtensionPoint ext : host.pluginRgty.getExtensionList(KVMHostResizeVolumeExtensionPoint.class)) {
            ext.beforeKvmHostResizeVolume(cmd, msg.getVolume(), msg.getHostUuid());
        }
        // The inventory handed to MevocoHostBase$17 has its size set to the requested value before
        // the post is made, not after the agent answers.
        VolumeInventory volume = msg.getVolume();
        volume.setSize(msg.getSize());
        host.restf.asyncJsonPost(host.resizeVolumePath, cmd,
                new MevocoHostBase$17(host, msg, new AsyncBackup[0], new ResizeVolumeOnHypervisorReply(), msg, volume));
    }

    /**
     * The host's monitors, CPU facts, bridge ports, mount checks and the settings of its running
     * VMs: each message runs its handler in the log-safe advice, as the other handlers do.
     */
    private void handleHostTask(Message msg) {
        // The map always has an entry here, because handleMessage routes to this method only after
        // finding the exact class in it.
        JoinPoint point = Factory.makeJP(hostTaskParts.get(msg.getClass()), this, this, msg);
        // One argument array of instance, message and join point serves whichever closure is
        // chosen below.
        Object[] state = {this, msg, point};
        // Each test picks the closure for its message type. ApplyMemoryBalloonDecisionMsg, the one
        // class in hostTaskParts with no test of its own, reaches the last branch, and so would
        // any class added to the map without a new test.
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                msg instanceof StartHostPhysicalMemoryMonitorMsg ? new MevocoHostBase$AjcClosure3(state)
                : msg instanceof InitQgaZWatchMonitorMsg ? new MevocoHostBase$AjcClosure7(state)
                : msg instanceof SetHostPhysicalNicMonitorMsg ? new MevocoHostBase$AjcClosure9(state)
                : msg instanceof ReserveEthernetVfMsg ? new MevocoHostBase$AjcClosure11(state)
                : msg instanceof ChangeVmEmulatorPinningMsg ? new MevocoHostBase$AjcClosure13(state)
                : msg instanceof SetBridgeRouterPortMsg ? new MevocoHostBase$AjcClosure15(state)
                : msg instanceof GetHostPhysicalCpuFactsMsg ? new MevocoHostBase$AjcClosure25(state)
                : msg instanceof CheckMountDomainMsg ? new MevocoHostBase$AjcClosure35(state)
                : msg instanceof DeleteVolumeQosOnKVMHostMsg ? new MevocoHostBase$AjcClosure45(state)
                : msg instanceof CheckVmVolumesMsg ? new MevocoHostBase$AjcClosure53(state)
                : msg instanceof VmPortsConfigSyncOnHypervisorMsg ? new MevocoHostBase$AjcClosure57(state)
                : msg instanceof VmSpecificationConfigSyncOnHypervisorMsg ? new MevocoHostBase$AjcClosure59(state)
                : msg instanceof SetVmHostnameOnHypervisorMsg ? new MevocoHostBase$AjcClosure61(state)
                : msg instanceof SetVmDnsOnHypervisorMsg ? new MevocoHostBase$AjcClosure63(state)
                : new MevocoHostBase$AjcClosure65(state), point);
    }

    /**
     * Same form as the constructor's URLs but built on each call. For example, the base URL
     * followed by SET_VM_DNS_PATH for the DNS handler.
     */
    private String agentUrl(String path) {
        return UriComponentsBuilder.fromHttpUrl(baseUrl).path(path).build().toString();
    }

    /** Posts the command to the host's agent through the host service. */
    private void callAgent(String hostUuid, String path, KVMAgentCommands.AgentCommand cmd, CloudBusCallBack callback) {
        // Builds the same message as the handlers that make a KVMHostAsyncHttpCallMsg inline,
        // except that noStatusCheck is not set and keeps its default.
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(hostUuid);
        kmsg.setPath(path);
        kmsg.setCommand(cmd);
        bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, hostUuid);
        bus.send(kmsg, callback);
    }

    /** The memory monitor starts in the host's queue (MevocoHostBase$2). */
    static final void handle_aroundBody2(MevocoHostBase host, StartHostPhysicalMemoryMonitorMsg msg, JoinPoint point) {
        // No reply object is made here, unlike the chained iSCSI and VF handlers; only the message
        // goes to the task.
        host.thdf.chainSubmit(new MevocoHostBase$2(host, msg, new AsyncBackup[0], msg));
    }

    static final void handle_aroundBody6(MevocoHostBase host, InitQgaZWatchMonitorMsg msg, JoinPoint point) {
        // The command carries no fields. MevocoHostBase$4 is given the message but no reply
        // object.
        host.callAgent(msg.getHostUuid(), MevocoKVMAgentCommands.INIT_QGA_ZWATCH_MONITOR_PATH,
                new MevocoKVMAgentCommands.InitQgaZWatchMonitorCmd(), new MevocoHostBase$4(host, msg, new AsyncBackup[0], msg));
    }

    static final void handle_aroundBody8(MevocoHostBase host, SetHostPhysicalNicMonitorMsg msg, JoinPoint point) {
        // The command carries no fields. MevocoHostBase$5 gets the answer with a plain
        // MessageReply.
        host.callAgent(msg.getHostUuid(), MevocoKVMAgentCommands.SET_HOST_PHYSICAL_NIC_MONITOR_PATH,
                new MevocoKVMAgentCommands.SetHostPhysicalNicMonitorCmd(), new MevocoHostBase$5(host, msg, new AsyncBackup[0], new MessageReply(), msg));
    }

    /** VFs of one host are reserved one request at a time (MevocoHostBase$6). */
    static final void handle_aroundBody10(MevocoHostBase host, ReserveEthernetVfMsg msg, JoinPoint point) {
        // The new reply handed to the task is a ReserveHostPciDeviceReply.
        host.thdf.chainSubmit(new MevocoHostBase$6(host, msg, new AsyncBackup[0], msg, new ReserveHostPciDeviceReply()));
    }

    static final void handle_aroundBody12(MevocoHostBase host, ChangeVmEmulatorPinningMsg msg, JoinPoint point) {
        // Posted directly to the agent rather than through the host service, on a URL built per
        // call. MevocoHostBase$7 gets the answer with a new ChangeVmEmulatorPinningReply.
        MevocoKVMAgentCommands.SetEmulatorPinningCmd cmd = new MevocoKVMAgentCommands.SetEmulatorPinningCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        cmd.setEmulatorPinning(msg.getEmulatorPinning());
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.SET_EMULATOR_PINNING_PATH), cmd,
                new MevocoHostBase$7(host, msg, new AsyncBackup[0], new ChangeVmEmulatorPinningReply(), msg));
    }

    static final void handle_aroundBody14(MevocoHostBase host, SetBridgeRouterPortMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.BridgeRouterPortCmd cmd = new MevocoKVMAgentCommands.BridgeRouterPortCmd();
        cmd.bridgeName = msg.getBridgeName();
        cmd.enable = msg.isEnable();
        // Routed through callAgent by host UUID, with the bridge name and the enable flag taken
        // unchanged from the message.
        host.callAgent(msg.getHostUuid(), MevocoKVMAgentCommands.SET_BRIDGE_ROUTER_PORT_PATH, cmd,
                new MevocoHostBase$8(host, msg, new AsyncBackup[0], new SetBridgeRouterPortReply(), msg));
    }

    /**
     * Same shape as the other facts queries: noStatusCheck is copied from the request, and
     * MevocoHostBase$11 gets the answer with a new GetHostPhysicalCpuFactsReply.
     */
    static final void handle_aroundBody24(MevocoHostBase host, GetHostPhysicalCpuFactsMsg msg, JoinPoint point) {
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.GET_HOST_PHYSICAL_CPU_FACTS_PATH);
        kmsg.setCommand(new MevocoKVMAgentCommands.GetHostPhysicalCpuFactsCmd());
        kmsg.setNoStatusCheck(msg.isNoStatusCheck());
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
        host.bus.send(kmsg, new MevocoHostBase$11(host, msg, new AsyncBackup[0], new GetHostPhysicalCpuFactsReply(), msg));
    }

    /**
     * The host's CPUs in the records become those the agent reported, matched by processor number.
     */
    void syncHostPhysicalCpuFactsInDb(String hostUuid, List<MevocoKVMAgentCommands.HostPhysicalCpuStruct> facts) {
        // Keyed by cpuProcessorNum. Only the model name and lastOpDate change on a matched record.
        // For example, stored processors 0 and 1 with reported 1 and 2: 1 is updated, 2 is added
        // and 0 is removed.
        Map<String, HostPhysicalCpuVO> old = new HashMap<>();
        Q.New(HostPhysicalCpuVO.class).eq(HostPhysicalCpuVO_.hostUuid, hostUuid).<HostPhysicalCpuVO>list()
                .forEach(vo -> old.put(vo.getCpuProcessorNum(), vo));
        Timestamp now = new Timestamp(System.currentTimeMillis());
        // A null list counts as an empty report and leads to removing every stored CPU record of
        // the host.
        for (MevocoKVMAgentCommands.HostPhysicalCpuStruct f : facts == null ? List.<MevocoKVMAgentCommands.HostPhysicalCpuStruct>of() : facts) {
            HostPhysicalCpuVO vo = old.remove(f.cpuProcessorNum);
            boolean isNew = vo == null;
            if (isNew) {
                vo = new HostPhysicalCpuVO();
                vo.setUuid(Platform.getUuid());
                vo.setHostUuid(hostUuid);
                vo.setCpuProcessorNum(f.cpuProcessorNum);
                vo.setCreateDate(now);
            }
            vo.setCpuModelName(f.cpuModelName);
            vo.setLastOpDate(now);
            if (isNew) {
                dbf.persist(vo);
            } else {
                dbf.update(vo);
            }
        }
        // Runs only after the loop, so only processors absent from the report are removed.
        old.values().forEach(dbf::remove);
    }

    static final void handle_aroundBody34(MevocoHostBase host, CheckMountDomainMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.CheckMountDomainCmd cmd = new MevocoKVMAgentCommands.CheckMountDomainCmd();
        cmd.url = msg.getUrl();
        // The URL from the message goes to the agent unchanged. MevocoHostBase$16 gets the answer
        // with a new CheckMountDomainReply.
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.CHECK_MOUNT_DOMAIN_PATH), cmd,
                new MevocoHostBase$16(host, msg, new AsyncBackup[0], new CheckMountDomainReply(), msg));
    }

    static final void handle_aroundBody44(MevocoHostBase host, DeleteVolumeQosOnKVMHostMsg msg, JoinPoint point) {
        // Same command type as the set and get QoS handlers, but carrying only the VM UUID and
        // install path, posted to the delete path. The answer goes to MevocoHostBase$21 with a
        // plain MessageReply.
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.DELETE_VOLUME_BANDWIDTH_PATH), cmd,
                new MevocoHostBase$21(host, msg, new AsyncBackup[0], new MessageReply(), msg));
    }

    static final void handle_aroundBody52(MevocoHostBase host, CheckVmVolumesMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.CheckVmVolumesCmd cmd = new MevocoKVMAgentCommands.CheckVmVolumesCmd();
        cmd.setVmUuid(msg.getVmInstanceUuid());
        // The install paths go as given. MevocoHostBase$25 gets the answer with a new
        // CheckVmVolumesReply.
        cmd.installPaths = msg.getInstallPaths();
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.CHECK_VM_VOLUMES_PATH), cmd,
                new MevocoHostBase$25(host, msg, new AsyncBackup[0], new CheckVmVolumesReply(), msg));
    }

    /**
     * Each VM-config handler below starts from this command carrying just the VM UUID, then sets
     * only the fields it needs.
     */
    private static MevocoKVMAgentCommands.VmConfigCmd vmConfigCmd(String vmUuid) {
        MevocoKVMAgentCommands.VmConfigCmd cmd = new MevocoKVMAgentCommands.VmConfigCmd();
        cmd.setVmUuid(vmUuid);
        return cmd;
    }

    static final void handle_aroundBody56(MevocoHostBase host, VmPortsConfigSyncOnHypervisorMsg msg, JoinPoint point) {
        // Sends the bare command, with nothing set but the VM UUID.
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.SYNC_VM_PORTS_PATH), vmConfigCmd(msg.getVmInstanceUuid()),
                new MevocoHostBase$27(host, msg, new AsyncBackup[0], new VmPortsConfigSyncOnHypervisorReply(), msg));
    }

    static final void handle_aroundBody58(MevocoHostBase host, VmSpecificationConfigSyncOnHypervisorMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.VmConfigCmd cmd = vmConfigCmd(msg.getVmInstanceUuid());
        // CPU count and memory size go as the message gives them. Both are set on every call, even
        // when only one of them changed.
        cmd.cpuNum = msg.getCpuNum();
        cmd.memorySize = msg.getMemorySize();
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.SYNC_VM_SPECIFICATION_PATH), cmd,
                new MevocoHostBase$28(host, msg, new AsyncBackup[0], new VmSpecificationConfigSyncOnHypervisorReply(), msg));
    }

    static final void handle_aroundBody60(MevocoHostBase host, SetVmHostnameOnHypervisorMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.VmConfigCmd cmd = vmConfigCmd(msg.getVmInstanceUuid());
        // Only the hostname is added to the base command.
        cmd.hostname = msg.getHostname();
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.SET_VM_HOSTNAME_PATH), cmd,
                new MevocoHostBase$29(host, msg, new AsyncBackup[0], new SetVmHostnameOnHypervisorReply(), msg));
    }

    static final void handle_aroundBody62(MevocoHostBase host, SetVmDnsOnHypervisorMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.VmConfigCmd cmd = vmConfigCmd(msg.getVmInstanceUuid());
        // Only the DNS value is added to the base command.
        cmd.dns = msg.getDns();
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.SET_VM_DNS_PATH), cmd,
                new MevocoHostBase$30(host, msg, new AsyncBackup[0], new SetVmDnsOnHypervisorReply(), msg));
    }

    static final void handle_aroundBody64(MevocoHostBase host, ApplyMemoryBalloonDecisionMsg msg, JoinPoint point) {
        MevocoKVMAgentCommands.VmConfigCmd cmd = vmConfigCmd(msg.getVmInstanceUuid());
        // Only memorySize is set, on the same command type the specification sync uses, but posted
        // to the balloon path.
        cmd.memorySize = msg.getMemorySize();
        host.restf.asyncJsonPost(host.agentUrl(MevocoKVMAgentCommands.APPLY_MEMORY_BALLOON_PATH), cmd,
                new MevocoHostBase$31(host, msg, new AsyncBackup[0], new ApplyMemoryBalloonDecisionReply(), msg));
    }

    /**
     * Hands the caller's completion to setVolumeQos, so this path also passes through
     * setVolumeQos's own join point and advice.
     */
    static final void access$5_aroundBody66(MevocoHostBase host, SetVolumeQosOnKVMHostMsg msg, Completion completion, JoinPoint point) {
        host.setVolumeQos(msg, completion);
    }
}
