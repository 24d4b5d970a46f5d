package org.fenlario.compute.host;

import java.util.Arrays;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.host.APISetIpOnHostNetworkBondingEvent;
import org.fenlario.header.host.APISetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.APISetIpOnHostNetworkInterfaceEvent;
import org.fenlario.header.host.APISetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.ChangeHostNetworkInterfaceStateMsg;
import org.fenlario.header.host.HostConstant;
import org.fenlario.header.host.HostMessageHandlerExtensionPoint;
import org.fenlario.header.host.SetIpOnHostNetworkBondingMsg;
import org.fenlario.header.host.SetIpOnHostNetworkBondingReply;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceMsg;
import org.fenlario.header.host.SetIpOnHostNetworkInterfaceReply;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the host network APIs of KVM hosts. An API message is turned into the local message
 * of the host it concerns, which the host service hands back here; the local message applies the
 * change on the host's agent and in the records.
 */
public class MevocoHostManagerImpl extends AbstractService implements HostMessageHandlerExtensionPoint {
    private static final CLogger logger = Utils.getLogger(MevocoHostManagerImpl.class);
    public static final String SERVICE_ID = "mevocoHost";

    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;

    private static JoinPoint.StaticPart setIpOnInterfaceApiPart;
    private static JoinPoint.StaticPart setIpOnInterfacePart;
    private static JoinPoint.StaticPart setIpOnBondingApiPart;
    private static JoinPoint.StaticPart setIpOnBondingPart;
    private static JoinPoint.StaticPart changeInterfaceStatePart;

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
