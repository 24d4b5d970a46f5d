package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.springframework.web.util.UriComponentsBuilder;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.errorcode.ErrorFacade;
import org.fenlario.core.timeout.ApiTimeoutManager;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.BlockStreamVolumeMsg;
import org.fenlario.header.host.BlockStreamVolumeReply;
import org.fenlario.header.host.ChangeVmPasswordMsg;
import org.fenlario.header.host.ChangeVmPasswordReply;
import org.fenlario.header.host.GetNicQosOnKVMHostMsg;
import org.fenlario.header.host.GetNicQosOnKVMHostReply;
import org.fenlario.header.host.GetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.GetVolumeQosOnKVMHostReply;
import org.fenlario.header.host.Host;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.KVMHostResizeVolumeExtensionPoint;
import org.fenlario.header.host.ResizeVolumeOnHypervisorReply;
import org.fenlario.header.host.ResizeVolumeOnKvmMsg;
import org.fenlario.header.host.SetNicQosOnKVMHostMsg;
import org.fenlario.header.host.SetNicQosOnKvmHostReply;
import org.fenlario.header.host.SetVolumeQosOnKVMHostMsg;
import org.fenlario.header.host.SetVolumeQosOnKvmHostReply;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMHostAsyncHttpCallMsg;
import org.fenlario.kvm.KVMHostContext;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Host-side handler for the VM password, volume bandwidth and NIC QoS messages; each request is
 * relayed to the KVM agent as an async JSON POST and answered on the bus only from the agent
 * callback. Volume resize and block stream of a running VM's volume go to the agent the same way
 * (block stream through the host service's agent call).
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class MevocoHostBase implements Host, ConfigurableObject {
    protected static final CLogger logger = Utils.getLogger(MevocoHostBase.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    private ApiTimeoutManager timeoutManager;
    @Autowired
    private ErrorFacade errf;
    @Autowired
    private RESTFacade restf;
    @Autowired
    private PluginRegistry pluginRgty;

    private KVMHostContext context;

    private String baseUrl;
    private String changeVmPasswordPath;
    private String setVolumeBandwidth;
    private String getVolumeBandwidth;
    private String setNicQos;
    private String getNicQos;
    private String resizeVolumePath;

    private static JoinPoint.StaticPart blockStreamVolumePart;
    private static JoinPoint.StaticPart resizeVolumePart;
    private static JoinPoint.StaticPart getVolumeQosPart;
    private static JoinPoint.StaticPart getNicQosPart;
    private static JoinPoint.StaticPart setNicQosPart;
    private static JoinPoint.StaticPart setVolumeQosPart;
    private static JoinPoint.StaticPart setVolumeQosMsgPart;
    private static JoinPoint.StaticPart changeVmPasswordPart;

    static {
        Factory factory = new Factory("MevocoHostBase.java", MevocoHostBase.class);
        blockStreamVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.BlockStreamVolumeMsg", "msg", "", "void"), 0);
        resizeVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.ResizeVolumeOnKvmMsg", "msg", "", "void"), 0);
        getVolumeQosPart = handlePart(factory, "GetVolumeQosOnKVMHostMsg");
        getNicQosPart = handlePart(factory, "GetNicQosOnKVMHostMsg");
        setNicQosPart = handlePart(factory, "SetNicQosOnKVMHostMsg");
        setVolumeQosPart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "setVolumeQos",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.SetVolumeQosOnKVMHostMsg:org.fenlario.header.core.Completion",
                "msg:completion", "", "void"), 0);
        setVolumeQosMsgPart = handlePart(factory, "SetVolumeQosOnKVMHostMsg");
        changeVmPasswordPart = handlePart(factory, "ChangeVmPasswordMsg");
    }

    private static JoinPoint.StaticPart handlePart(Factory factory, String msgClass) {
        return factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host." + msgClass, "msg", "", "void"), 0);
    }

    /**
     * Agent URLs are built once from the context's base URL, so a host whose base URL changes
     * needs a new instance. fromHttpUrl throws if the base URL is not an http or https URL, so a
     * bad URL fails construction rather than a later request.
     */
    protected MevocoHostBase(KVMHostContext context) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.context = context;

        baseUrl = context.getBaseUrl();
        // Each path gets a fresh builder because path() appends to the builder's state; reusing
        // one would chain "/vm/changepasswd/set/volume/bandwidth" and so on.
        UriComponentsBuilder ub = UriComponentsBuilder.fromHttpUrl(baseUrl);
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
        ub.path(MevocoKVMAgentCommands.RESIZE_VOLUME_PATH);
        resizeVolumePath = ub.build().toString();
    }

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
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    private void handle(GetVolumeQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(getVolumeQosPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure39(new Object[]{this, msg, point}), point);
    }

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

    static final void handle_aroundBody42(MevocoHostBase host, SetNicQosOnKVMHostMsg msg, JoinPoint point) {
        SetNicQosOnKvmHostReply reply = new SetNicQosOnKvmHostReply();
        MevocoKVMAgentCommands.NicQosCmd cmd = new MevocoKVMAgentCommands.NicQosCmd();
        // A null direction is left unset on the command, so only the directions the message
        // carries are sent to the agent.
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

    private void setVolumeQos(SetVolumeQosOnKVMHostMsg msg, Completion completion) {
        JoinPoint point = Factory.makeJP(setVolumeQosPart, this, this, msg, completion);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure47(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * The total bandwidth is passed through without a null check, unlike the NIC setter.
     */
    static final void setVolumeQos_aroundBody46(MevocoHostBase host, SetVolumeQosOnKVMHostMsg msg, Completion completion, JoinPoint point) {
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();
        cmd.setTotalBandwidth(msg.getTotalBandWidth());
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());
        host.restf.asyncJsonPost(host.setVolumeBandwidth, cmd, new MevocoHostBase$22(host, completion, new AsyncBackup[0], completion));
    }

    private void handle(SetVolumeQosOnKVMHostMsg msg) {
        JoinPoint point = Factory.makeJP(setVolumeQosMsgPart, this, this, msg);
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(
                new MevocoHostBase$AjcClosure49(new Object[]{this, msg, point}), point);
    }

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
        cmd.setInstallPath(msg.getVolume().getInstallPath());
        KVMHostAsyncHttpCallMsg kmsg = new KVMHostAsyncHttpCallMsg();
        kmsg.setHostUuid(msg.getHostUuid());
        kmsg.setPath(MevocoKVMAgentCommands.BLOCK_STREAM_VOLUME_PATH);
        kmsg.setCommand(cmd);
        host.bus.makeTargetServiceIdByResourceUuid(kmsg, HostConstant.SERVICE_ID, msg.getHostUuid());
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
        for (KVMHostResizeVolumeExtensionPoint ext : host.pluginRgty.getExtensionList(KVMHostResizeVolumeExtensionPoint.class)) {
            ext.beforeKvmHostResizeVolume(cmd, msg.getVolume(), msg.getHostUuid());
        }
        VolumeInventory volume = msg.getVolume();
        volume.setSize(msg.getSize());
        host.restf.asyncJsonPost(host.resizeVolumePath, cmd,
                new MevocoHostBase$17(host, msg, new AsyncBackup[0], new ResizeVolumeOnHypervisorReply(), msg, volume));
    }
}
