/*
 * Runs the PXE server on this management node by posting JSON commands to its agent. Create
 * messages are queued as BaremetalPxeServerImpl$1 chain tasks, so only one creation runs at a
 * time. API start and stop calls go straight to startBaremetalPxeServer and
 * stopBaremetalPxeServer, using completions $6 and $7 that receive the message and its event. Each
 * step method sends its call through AsyncSafeAspect's around advice, with a closure and a join
 * point built by jp; the actual work sits in the matching *_aroundBodyN method. The static
 * access$N bridges let the chain step classes reach the private steps.
 */
package org.fenlario.baremetal.pxeserver;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.baremetal.pxeserver.BaremetalPxeServerAgentCommands.AgentResponse;
import org.fenlario.baremetal.pxeserver.BaremetalPxeServerAgentCommands.PxeServerCmd;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.baremetal.pxeserver.APIStartBaremetalPxeServerEvent;
import org.fenlario.header.baremetal.pxeserver.APIStartBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.APIStopBaremetalPxeServerEvent;
import org.fenlario.header.baremetal.pxeserver.APIStopBaremetalPxeServerMsg;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerStatus;
import org.fenlario.header.baremetal.pxeserver.BaremetalPxeServerVO;
import org.fenlario.header.baremetal.pxeserver.CreateBaremetalPxeServerMsg;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.Message;
import org.fenlario.header.rest.JsonAsyncRESTCallback;
import org.fenlario.header.rest.RESTFacade;

import static org.fenlario.baremetal.pxeserver.BaremetalPxeServerAgentCommands.*;

/**
 * Runs the PXE server of this management node through its agent: creates it (deploy, DHCP and FTP
 * settings, boot menu, start, then the record), starts and stops it.
 */
public class BaremetalPxeServerImpl extends AbstractService {
    /**
     * The bus id of this service, used by getId.
     */
    public static final String SERVICE_ID = "baremetal.pxeserver";
    /** the setting that holds the port of the PXE server agent on this management node */
    public static final String AGENT_PORT_PROPERTY = "baremetal.pxeserver.agentPort";
    /**
     * Builds the signatures and join points that jp hands to the aspect calls; it names this file
     * and this class.
     */
    private static final Factory FACTORY = new Factory("BaremetalPxeServerImpl.java", BaremetalPxeServerImpl.class);

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected RESTFacade restf;
    @Autowired
    protected ThreadFacade thdf;

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public String getId() {
        return bus.makeLocalServiceId(SERVICE_ID);
    }

    @Override
    public void handleMessage(Message msg) {
        // Only creation is queued, under the sync signature of BaremetalPxeServerImpl$1. Start and
        // stop are not queued, so they can run while a create is still in progress.
        if (msg instanceof CreateBaremetalPxeServerMsg) {
            thdf.chainSubmit(new BaremetalPxeServerImpl$1(this, (CreateBaremetalPxeServerMsg) msg));
        } else if (msg instanceof APIStartBaremetalPxeServerMsg) {
            APIStartBaremetalPxeServerMsg amsg = (APIStartBaremetalPxeServerMsg) msg;
            // The $6 completion gets the API message and an event keyed by its id.
            startBaremetalPxeServer(new BaremetalPxeServerImpl$6(this, amsg, new AsyncBackup[0], amsg,
                    new APIStartBaremetalPxeServerEvent(amsg.getId())));
        } else if (msg instanceof APIStopBaremetalPxeServerMsg) {
            APIStopBaremetalPxeServerMsg amsg = (APIStopBaremetalPxeServerMsg) msg;
            stopBaremetalPxeServer(new BaremetalPxeServerImpl$7(this, amsg, new AsyncBackup[0], amsg,
                    new APIStopBaremetalPxeServerEvent(amsg.getId())));
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /** The record of the PXE server that the create chain has deployed and started. */
    BaremetalPxeServerVO createPxeServerVO(CreateBaremetalPxeServerMsg msg) {
        BaremetalPxeServerVO vo = new BaremetalPxeServerVO();
        vo.setUuid(Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDhcpInterface(msg.getDhcpInterface());
        vo.setDhcpRangeBegin(msg.getDhcpRangeBegin());
        vo.setDhcpRangeEnd(msg.getDhcpRangeEnd());
        vo.setDhcpRangeNetmask(msg.getDhcpRangeNetmask());
        vo.setStatus(BaremetalPxeServerStatus.Running);
        // Copies the name and the four DHCP fields from the request, then returns the row as
        // re-read after persisting.
        return dbf.persistAndRefresh(vo);
    }

    /**
     * The dnsmasq settings step and the boot menu step both send these four DHCP fields. Deploy,
     * vsftpd, start and stop send a PxeServerCmd with all fields null.
     */
    private static PxeServerCmd dhcpCmd(CreateBaremetalPxeServerMsg msg) {
        PxeServerCmd cmd = new PxeServerCmd();
        cmd.dhcpInterface = msg.getDhcpInterface();
        cmd.dhcpRangeBegin = msg.getDhcpRangeBegin();
        cmd.dhcpRangeEnd = msg.getDhcpRangeEnd();
        cmd.dhcpRangeNetmask = msg.getDhcpRangeNetmask();
        return cmd;
    }

    private void callAgent(String path, PxeServerCmd cmd, Completion completion) {
        String url = String.format("http://%s:%s%s", Platform.getManagementServerIp(), System.getProperty(AGENT_PORT_PROPERTY), path);
        restf.asyncJsonPost(url, cmd, new AgentCallback(completion));
    }

    /**
     * Describes a void method-execution join point for the named method, with self as both this
     * and target and args as given. The modifier string differs only between instance steps (self
     * given) and the static access$ bridges (self null).
     */
    private static JoinPoint jp(String name, Object self, Object... args) {
        return Factory.makeJP(FACTORY.makeSJP("method-execution", FACTORY.makeMethodSig(self == null ? "1008" : "2", name,
                BaremetalPxeServerImpl.class.getName(), "", "", "", "void"), 0), self, self, args);
    }

    /**
     * Like each step below, it builds a join point and passes AsyncSafeAspect a closure holding
     * this, the arguments and the join point; the around advice then runs
     * deployPxeServer_aroundBody0 through that closure.
     */
    private void deployPxeServer(Completion completion) {
        JoinPoint point = jp("deployPxeServer", this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure1(new Object[]{this, completion, point}), point);
    }

    static final void deployPxeServer_aroundBody0(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        // Deploy needs no parameters, so the command has every field null.
        impl.callAgent(DEPLOY_PATH, new PxeServerCmd(), completion);
    }

    private void createDnsmasqConf(CreateBaremetalPxeServerMsg msg, Completion completion) {
        JoinPoint point = jp("createDnsmasqConf", this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure3(new Object[]{this, msg, completion, point}), point);
    }

    /**
     * Sends the interface and DHCP range from the create request, so the agent writes DHCP
     * settings for that range.
     */
    static final void createDnsmasqConf_aroundBody2(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion, JoinPoint point) {
        impl.callAgent(DNSMASQ_CONF_PATH, dhcpCmd(msg), completion);
    }

    private void createVsftpdConf(Completion completion) {
        JoinPoint point = jp("createVsftpdConf", this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure5(new Object[]{this, completion, point}), point);
    }

    static final void createVsftpdConf_aroundBody4(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        // The FTP settings step sends a command with every field null.
        impl.callAgent(VSFTPD_CONF_PATH, new PxeServerCmd(), completion);
    }

    private void createDefaultPxelinuxCfg(CreateBaremetalPxeServerMsg msg, Completion completion) {
        JoinPoint point = jp("createDefaultPxelinuxCfg", this, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure7(new Object[]{this, msg, completion, point}), point);
    }

    static final void createDefaultPxelinuxCfg_aroundBody6(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion, JoinPoint point) {
        // The boot menu step gets the same DHCP fields as the dnsmasq step.
        impl.callAgent(PXELINUX_CFG_PATH, dhcpCmd(msg), completion);
    }

    /**
     * Called both by the API start request and, through access$5, by the create chain.
     */
    private void startBaremetalPxeServer(Completion completion) {
        JoinPoint point = jp("startBaremetalPxeServer", this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure11(new Object[]{this, completion, point}), point);
    }

    static final void startBaremetalPxeServer_aroundBody10(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        impl.callAgent(START_PATH, new PxeServerCmd(), completion);
    }

    /**
     * Called only for the API stop request; it sends a command with every field null.
     */
    private void stopBaremetalPxeServer(Completion completion) {
        JoinPoint point = jp("stopBaremetalPxeServer", this, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure13(new Object[]{this, completion, point}), point);
    }

    static final void stopBaremetalPxeServer_aroundBody12(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        impl.callAgent(STOP_PATH, new PxeServerCmd(), completion);
    }

    /**
     * Static bridge with a null self, so its join point uses the static modifiers. The private
     * deployPxeServer it calls is wrapped again, so deploy passes through the around advice twice.
     */
    static void access$0(BaremetalPxeServerImpl impl, Completion completion) {
        JoinPoint point = jp("access$0", null, impl, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure15(new Object[]{impl, completion, point}), point);
    }

    static final void access$0_aroundBody14(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        impl.deployPxeServer(completion);
    }

    /**
     * Static bridge to createDnsmasqConf, wrapped by the same around advice before it reaches the
     * private step.
     */
    static void access$1(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion) {
        JoinPoint point = jp("access$1", null, impl, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure17(new Object[]{impl, msg, completion, point}), point);
    }

    static final void access$1_aroundBody16(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion, JoinPoint point) {
        impl.createDnsmasqConf(msg, completion);
    }

    /**
     * Static bridge to createVsftpdConf through the around advice.
     */
    static void access$2(BaremetalPxeServerImpl impl, Completion completion) {
        JoinPoint point = jp("access$2", null, impl, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure19(new Object[]{impl, completion, point}), point);
    }

    static final void access$2_aroundBody18(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        impl.createVsftpdConf(completion);
    }

    /**
     * Static bridge to createDefaultPxelinuxCfg through the around advice.
     */
    static void access$3(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion) {
        JoinPoint point = jp("access$3", null, impl, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure21(new Object[]{impl, msg, completion, point}), point);
    }

    static final void access$3_aroundBody20(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion, JoinPoint point) {
        impl.createDefaultPxelinuxCfg(msg, completion);
    }

    /**
     * Static bridge whose body does no agent call.
     */
    static void access$4(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion) {
        JoinPoint point = jp("access$4", null, impl, msg, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure23(new Object[]{impl, msg, completion, point}), point);
    }

    /**
     * The step that writes the default kickstart host config is left out of the build (README):
     * the chain goes on without it.
     */
    static final void access$4_aroundBody22(BaremetalPxeServerImpl impl, CreateBaremetalPxeServerMsg msg, Completion completion, JoinPoint point) {
        // Completes at once, so this chain step never fails.
        completion.success();
    }

    /**
     * Static bridge to startBaremetalPxeServer, used by the create chain.
     */
    static void access$5(BaremetalPxeServerImpl impl, Completion completion) {
        JoinPoint point = jp("access$5", null, impl, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new BaremetalPxeServerImpl$AjcClosure25(new Object[]{impl, completion, point}), point);
    }

    static final void access$5_aroundBody24(BaremetalPxeServerImpl impl, Completion completion, JoinPoint point) {
        impl.startBaremetalPxeServer(completion);
    }

    // named, not anonymous: the BaremetalPxeServerImpl$N names belong to the inner class files
    private static class AgentCallback extends JsonAsyncRESTCallback<AgentResponse> {
        private final Completion completion;

        AgentCallback(Completion completion) {
            super(completion);
            this.completion = completion;
        }

        @Override
        public void fail(ErrorCode err) {
            completion.fail(err);
        }

        @Override
        public void success(AgentResponse rsp) {
            if (rsp.success) {
                completion.success();
            } else {
                // Wraps the agent's error text in an operational error. For example, the error
                // "bind failed" becomes "the PXE server agent failed: bind failed".
                completion.fail(Platform.operr("the PXE server agent failed: %s", rsp.error));
            }
        }

        @Override
        public Class<AgentResponse> getReturnClass() {
            // Tells the REST callback to decode the response body as AgentResponse.
            return AgentResponse.class;
        }
    }
}
