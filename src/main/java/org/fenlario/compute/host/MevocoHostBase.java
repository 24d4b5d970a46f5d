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
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.kvm.KVMAgentCommands;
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

    static {
        Factory factory = new Factory("MevocoHostBase.java", MevocoHostBase.class);
        blockStreamVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.BlockStreamVolumeMsg", "msg", "", "void"), 0);
        resizeVolumePart = factory.makeSJP("method-execution", factory.makeMethodSig("2", "handle",
                "org.fenlario.compute.host.MevocoHostBase", "org.fenlario.header.host.ResizeVolumeOnKvmMsg", "msg", "", "void"), 0);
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
        GetVolumeQosOnKVMHostReply reply = new GetVolumeQosOnKVMHostReply();
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());

        restf.asyncJsonPost(getVolumeBandwidth, cmd, new JsonAsyncRESTCallback<MevocoKVMAgentCommands.VolumeAgentResponse>(msg) {
            @Override
            public void fail(ErrorCode err) {
                handleFailure(err);

            }

            @Override
            public void success(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
                handleSuccess(ret);
            }

            @Override
            public Class<MevocoKVMAgentCommands.VolumeAgentResponse> getReturnClass() {
                return MevocoKVMAgentCommands.VolumeAgentResponse.class;
            }

            void handleFailure(ErrorCode err) {
                reply.setSuccess(false);
                reply.setError(err);
                bus.reply(msg, reply);
            }

            void handleSuccess(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
                // When the agent reports failure, the bandwidth is still copied into the reply, so
                // callers must check success before trusting the value.
                if (!ret.isSuccess()) {
                    reply.setSuccess(false);
                    reply.setError(Platform.operr(ret.getError()));
                }

                reply.setVolumeBandwidth(ret.bandWidth);
                bus.reply(msg, reply);
            }
        });
    }

    private void handle(GetNicQosOnKVMHostMsg msg) {
        GetNicQosOnKVMHostReply reply = new GetNicQosOnKVMHostReply();
        MevocoKVMAgentCommands.NicQosCmd cmd = new MevocoKVMAgentCommands.NicQosCmd();
        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInternalName(msg.getInternalName());
        restf.asyncJsonPost(getNicQos, cmd, new JsonAsyncRESTCallback<MevocoKVMAgentCommands.NicAgentResponse>(msg) {
            @Override
            public void fail(ErrorCode err) {
                handleFailure(err);

            }

            @Override
            public void success(MevocoKVMAgentCommands.NicAgentResponse ret) {
                handleSuccess(ret);
            }

            @Override
            public Class<MevocoKVMAgentCommands.NicAgentResponse> getReturnClass() {
                return MevocoKVMAgentCommands.NicAgentResponse.class;
            }

            void handleFailure(ErrorCode err) {
                reply.setSuccess(false);
                reply.setError(err);
                bus.reply(msg, reply);
            }

            void handleSuccess(MevocoKVMAgentCommands.NicAgentResponse ret) {
                // As with volume QoS, inbound and outbound are copied even when the agent reports
                // failure.
                if (!ret.isSuccess()) {
                    reply.setSuccess(false);
                    reply.setError(Platform.operr(ret.getError()));
                }

                reply.setInbound(ret.inbound);
                reply.setOutbound(ret.outbound);
                bus.reply(msg, reply);
            }
        });

    }

    private void handle(SetNicQosOnKVMHostMsg msg) {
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
        // Only the generic agent response is parsed here, so any values the agent returns beyond
        // success and error are dropped.
        restf.asyncJsonPost(setNicQos, cmd, new JsonAsyncRESTCallback<KVMAgentCommands.AgentResponse>(msg) {
            @Override
            public void fail(ErrorCode err) {
                handleFailure(err);
            }

            @Override
            public void success(KVMAgentCommands.AgentResponse ret) {
                handleSuccess(ret);
            }

            @Override
            public Class<KVMAgentCommands.AgentResponse> getReturnClass() {
                return KVMAgentCommands.AgentResponse.class;
            }

            void handleFailure(ErrorCode err) {
                reply.setSuccess(false);
                reply.setError(err);
                bus.reply(msg, reply);
            }

            void handleSuccess(KVMAgentCommands.AgentResponse ret) {
                if (!ret.isSuccess()) {
                    reply.setSuccess(false);
                    reply.setError(Platform.operr(ret.getError()));
                }

                bus.reply(msg, reply);
            }
        });
    }

    private void handle(SetVolumeQosOnKVMHostMsg msg) {
        SetVolumeQosOnKvmHostReply reply = new SetVolumeQosOnKvmHostReply();
        MevocoKVMAgentCommands.VolumeQosCmd cmd = new MevocoKVMAgentCommands.VolumeQosCmd();

        // Unlike the NIC setter, the total bandwidth is passed through without a null check.
        cmd.setTotalBandwidth(msg.getTotalBandWidth());

        cmd.setVmUuid(msg.getVmUuid());
        cmd.setInstallPath(msg.getInstallPath());

        restf.asyncJsonPost(setVolumeBandwidth, cmd, new JsonAsyncRESTCallback<MevocoKVMAgentCommands.VolumeAgentResponse>(msg) {
            @Override
            public void fail(ErrorCode err) {
                handleFailure(err);
            }

            @Override
            public void success(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
                handleSuccess(ret);
            }

            @Override
            public Class<MevocoKVMAgentCommands.VolumeAgentResponse> getReturnClass() {
                return MevocoKVMAgentCommands.VolumeAgentResponse.class;
            }

            void handleFailure(ErrorCode err) {
                reply.setSuccess(false);
                reply.setError(err);
                bus.reply(msg, reply);
            }

            // The set reply carries no bandwidth; only success or error is reported back.
            void handleSuccess(MevocoKVMAgentCommands.VolumeAgentResponse ret) {
                if (!ret.isSuccess()) {
                    reply.setSuccess(false);
                    reply.setError(Platform.operr(ret.getError()));
                }

                bus.reply(msg, reply);
            }
        });
    }

    /**
     * Only the account preference and a timeout are sent; no VM UUID is set on this command here.
     */
    private void handle(ChangeVmPasswordMsg msg) {
        ChangeVmPasswordReply reply = new ChangeVmPasswordReply();
        MevocoKVMAgentCommands.ChangeVmPasswordCmd cmd = new MevocoKVMAgentCommands.ChangeVmPasswordCmd();
        cmd.setAccountPerference(msg.getAccountPerference());
        // The timeout comes from the timeout manager keyed by command class, falling back to "10m"
        // when none is configured for it.
        cmd.setTimeout(timeoutManager.getTimeout(cmd.getClass(), "10m"));

        restf.asyncJsonPost(changeVmPasswordPath, cmd, new JsonAsyncRESTCallback<MevocoKVMAgentCommands.ChangeVmPasswordResponse>(msg) {
            @Override
            public void fail(ErrorCode err) {
                handleFailure(err);
            }

            @Override
            public void success(MevocoKVMAgentCommands.ChangeVmPasswordResponse ret) {
                handleSuccess(ret);
            }

            @Override
            public Class<MevocoKVMAgentCommands.ChangeVmPasswordResponse> getReturnClass() {
                return MevocoKVMAgentCommands.ChangeVmPasswordResponse.class;
            }

            // Unlike the QoS handlers, success is not set to false explicitly; this path relies on
            // setError alone to mark the reply as failed.
            void handleFailure(ErrorCode err) {
                reply.setError(err);
                bus.reply(msg, reply);
            }

            void handleSuccess(MevocoKVMAgentCommands.ChangeVmPasswordResponse ret) {
                // The account preference is copied back only when the agent succeeded, so a failed
                // reply carries none.
                if (!ret.isSuccess()) {
                    reply.setError(Platform.operr(ret.getError()));
                } else {
                    reply.setVmAccountPreference(ret.getVmAccountPerference());
                }

                bus.reply(msg, reply);
            }
        });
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
