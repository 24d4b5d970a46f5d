/*
 * Handles baremetal host config messages from the bus and one agent HTTP callback. An API create
 * request becomes an internal create message sent back to this same service, whose flow chain
 * hands its message and reply to separate done and error handlers; createBaremetalHostCfgVO writes
 * the config row and then its NIC and bonding rows. CreateReplyCallBack turns the internal reply
 * into the published API event. Delete checks that the config exists before running its three flow
 * steps. The static access$3 and access$7 bridges let other step classes reach the private
 * disablePxeConfig and deleteNicCfgsAndBondings.
 */
package org.fenlario.baremetal.host;

import com.google.gson.Gson;
import java.util.List;
import java.util.Map;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.baremetal.hardwareinfo.DeleteBaremetalHardwareInfoMsg;
import org.fenlario.header.baremetal.host.APICreateBaremetalHostCfgEvent;
import org.fenlario.header.baremetal.host.APICreateBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.BaremetalHostCfgVO;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.CreateBaremetalHostCfgReply;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgMsg;
import org.fenlario.header.baremetal.host.DeleteBaremetalHostCfgReply;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingStruct;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingVO;
import org.fenlario.header.baremetal.host.bonding.BaremetalHostBondingVO_;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgStruct;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO;
import org.fenlario.header.baremetal.host.niccfg.BaremetalHostNicCfgVO_;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.message.Message;
import org.fenlario.header.message.MessageReply;
import org.fenlario.header.rest.RESTFacade;
import org.fenlario.header.rest.SyncHttpCallHandler;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

import static org.fenlario.core.Platform.operr;

/**
 * Keeps the host configs of baremetal chassis (NIC configs and bondings included): creates them
 * from the API, deletes them on request, and hears the provisioned hosts' completion notices.
 */
public class BaremetalHostImpl extends AbstractService {
    static final CLogger logger = Utils.getLogger(BaremetalHostImpl.class);
    /**
     * The bus id of this service: getId and both message routings in this class use it, so
     * internal create messages come back to this same handleMessage.
     */
    public static final String SERVICE_ID = "baremetal.host";

    @Autowired
    protected CloudBus bus;
    @Autowired
    protected DatabaseFacade dbf;
    @Autowired
    protected RESTFacade restf;

    @Override
    public boolean start() {
        // When a provisioned host reports completion, the nicCfgs and bondings hardware info its
        // agent sent for the chassis are dropped; failures are only logged.
        restf.registerSyncHttpCallHandler("/baremetal/notifycomplete", BaremetalHostAgentCommands.NotifyCompleteCmd.class, new NotifyCompleteHandler());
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
        // Each known message type goes to its own handle overload; anything else goes to the bus's
        // unknown-message handling.
        if (msg instanceof APICreateBaremetalHostCfgMsg) {
            handle((APICreateBaremetalHostCfgMsg) msg);
        } else if (msg instanceof CreateBaremetalHostCfgMsg) {
            handle((CreateBaremetalHostCfgMsg) msg);
        } else if (msg instanceof DeleteBaremetalHostCfgMsg) {
            handle((DeleteBaremetalHostCfgMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * The API handler builds no config itself. It copies chassis, VNC, unattended flag and
     * cfgItems into an internal message. The event is keyed by the API message id and is only
     * published later, from CreateReplyCallBack.
     */
    private void handle(final APICreateBaremetalHostCfgMsg msg) {
        final APICreateBaremetalHostCfgEvent evt = new APICreateBaremetalHostCfgEvent(msg.getId());
        CreateBaremetalHostCfgMsg cmsg = new CreateBaremetalHostCfgMsg();
        cmsg.setChassisUuid(msg.getChassisUuid());
        cmsg.setVnc(msg.getVnc());
        cmsg.setUnattended(msg.getUnattended());
        cmsg.setCfgItems(msg.getCfgItems());
        // Addresses the internal message to this service, so the work arrives at
        // handle(CreateBaremetalHostCfgMsg) through handleMessage.
        bus.makeLocalServiceId(cmsg, SERVICE_ID);
        bus.send(cmsg, new CreateReplyCallBack(msg, evt));
    }

    private void handle(CreateBaremetalHostCfgMsg msg) {
        CreateBaremetalHostCfgReply reply = new CreateBaremetalHostCfgReply();
        // A single-step chain whose done and error handlers are both given the request and the
        // reply object; the chain name carries the chassis uuid.
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("create-baremetal-hostcfg-for-chassis-%s", msg.getChassisUuid()));
        chain.then(new BaremetalHostImpl$10(this));
        chain.done(new BaremetalHostImpl$11(this, msg, new AsyncBackup[0], msg, reply))
                .error(new BaremetalHostImpl$12(this, msg, new AsyncBackup[0], reply, msg)).start();
    }

    private void handle(DeleteBaremetalHostCfgMsg msg) {
        DeleteBaremetalHostCfgReply reply = new DeleteBaremetalHostCfgReply();
        BaremetalHostCfgVO bmh = dbf.findByUuid(msg.getUuid(), BaremetalHostCfgVO.class);
        // An unknown uuid is answered at once with an error reply, and no flow chain runs.
        if (bmh == null) {
            reply.setError(operr("Baremetal HostCfg %s does not exist.", msg.getUuid()));
            bus.reply(msg, reply);
            return;
        }
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-baremetal-hostcfg-%s", bmh.getUuid()));
        // The three steps run in this order. The done and error handlers get the message and the
        // same reply object, and the done handler also gets the loaded config.
        chain.then(new BaremetalHostImpl$13(this, bmh))
                .then(new BaremetalHostImpl$14(this, bmh))
                .then(new BaremetalHostImpl$15(this));
        chain.done(new BaremetalHostImpl$16(this, msg, new AsyncBackup[0], bmh, msg, reply))
                .error(new BaremetalHostImpl$17(this, msg, new AsyncBackup[0], reply, msg)).start();
    }

    /**
     * The PXE server side of a host config (its boot entries) is served by the PXE server module,
     * which is not in this build: nothing to enable here.
     */
    void enablePxeConfig(Completion completion) {
        completion.success();
    }

    /**
     * Completes at once; the private counterpart of enablePxeConfig, reachable from other classes
     * through access$3.
     */
    private void disablePxeConfig(Completion completion) {
        completion.success();
    }

    /**
     * The provision IP is the address of the PXE NIC of the host config: it is cleared from the
     * PXE NIC config.
     */
    void deleteProvisionIp(BaremetalHostCfgVO bmh, Completion completion) {
        // Looks up the NIC row of this host config that is flagged pxe=true; find() yields null
        // when there is none.
        BaremetalHostNicCfgVO pxeNic = Q.New(BaremetalHostNicCfgVO.class)
                .eq(BaremetalHostNicCfgVO_.hostCfgUuid, bmh.getUuid())
                .eq(BaremetalHostNicCfgVO_.pxe, true).find();
        // With no PXE NIC, or one whose IP is already null, nothing is written and the step still
        // succeeds. Otherwise the netmask is cleared together with the IP.
        if (pxeNic != null && pxeNic.getIp() != null) {
            pxeNic.setIp(null);
            pxeNic.setNetmask(null);
            dbf.update(pxeNic);
        }
        completion.success();
    }

    /**
     * Removes every NIC row of this host config, then every bonding row, one row at a time. With
     * no rows the step just succeeds. It is reached from other classes through access$7.
     */
    private void deleteNicCfgsAndBondings(BaremetalHostCfgVO bmh, Completion completion) {
        List<BaremetalHostNicCfgVO> nics = Q.New(BaremetalHostNicCfgVO.class)
                .eq(BaremetalHostNicCfgVO_.hostCfgUuid, bmh.getUuid()).list();
        for (BaremetalHostNicCfgVO nic : nics) {
            dbf.remove(nic);
        }
        List<BaremetalHostBondingVO> bondings = Q.New(BaremetalHostBondingVO.class)
                .eq(BaremetalHostBondingVO_.hostCfgUuid, bmh.getUuid()).list();
        for (BaremetalHostBondingVO bonding : bondings) {
            dbf.remove(bonding);
        }
        completion.success();
    }

    /**
     * Persists the host config and the NIC configs and bondings given as JSON in cfgItems (the
     * API interceptor has checked them).
     */
    BaremetalHostCfgVO createBaremetalHostCfgVO(CreateBaremetalHostCfgMsg msg) {
        BaremetalHostCfgVO vo = new BaremetalHostCfgVO();
        vo.setUuid(Platform.getUuid());
        vo.setChassisUuid(msg.getChassisUuid());
        vo.setVnc(msg.getVnc());
        vo.setUnattended(msg.getUnattended());
        // The config row is written before any child row; each NIC and bonding row below stores
        // vo's uuid as its hostCfgUuid.
        vo = dbf.persistAndRefresh(vo);
        Map<String, List<String>> items = msg.getCfgItems();
        // A null cfgItems map gives a config with no NIC or bonding rows.
        if (items == null) {
            return vo;
        }
        Gson gson = new Gson();
        // Only the keys "nicCfgs" and "bondings" are read, and a missing key counts as an empty
        // list. For example, {"nicCfgs": [one JSON NIC]} with no "bondings" key gives one NIC row
        // and no bonding rows.
        for (String json : items.getOrDefault("nicCfgs", List.of())) {
            BaremetalHostNicCfgStruct s = gson.fromJson(json, BaremetalHostNicCfgStruct.class);
            BaremetalHostNicCfgVO nic = new BaremetalHostNicCfgVO();
            nic.setUuid(Platform.getUuid());
            nic.setHostCfgUuid(vo.getUuid());
            nic.setMac(s.getMac());
            nic.setIp(s.getIp());
            nic.setNetmask(s.getNetmask());
            nic.setGateway(s.getGateway());
            nic.setDns(s.getDns());
            // A missing pxe value is stored as false.
            nic.setPxe(s.getPxe() != null && s.getPxe());
            dbf.persist(nic);
        }
        for (String json : items.getOrDefault("bondings", List.of())) {
            BaremetalHostBondingStruct s = gson.fromJson(json, BaremetalHostBondingStruct.class);
            BaremetalHostBondingVO bonding = new BaremetalHostBondingVO();
            bonding.setUuid(Platform.getUuid());
            bonding.setHostCfgUuid(vo.getUuid());
            bonding.setName(s.getName());
            bonding.setSlaves(s.getSlaves());
            bonding.setMode(s.getMode());
            bonding.setIp(s.getIp());
            bonding.setNetmask(s.getNetmask());
            bonding.setGateway(s.getGateway());
            bonding.setDns(s.getDns());
            dbf.persist(bonding);
        }
        return vo;
    }

    /**
     * Custom kickstart templates are kept by the PXE server module, which is not in this build:
     * there is no custom kickstart to update with this host config.
     */
    void updateCustomKsHostCfg(BaremetalHostCfgVO vo) {
        logger.debug(String.format("no custom kickstart to update for baremetal hostcfg %s", vo.getUuid()));
    }

    void deleteBaremetalHostCfgVO(BaremetalHostCfgVO bmh) {
        dbf.remove(bmh);
    }

    /**
     * Static bridge that lets classes outside this one run the private disablePxeConfig on a given
     * instance.
     */
    static void access$3(BaremetalHostImpl impl, Completion completion) {
        impl.disablePxeConfig(completion);
    }

    /**
     * Static bridge to the private deleteNicCfgsAndBondings, for use by classes outside this one.
     */
    static void access$7(BaremetalHostImpl impl, BaremetalHostCfgVO bmh, Completion completion) {
        impl.deleteNicCfgsAndBondings(bmh, completion);
    }
    // named, not anonymous: the BaremetalHostImpl$N names belong to the inner class files
    private class NotifyCompleteHandler implements SyncHttpCallHandler<BaremetalHostAgentCommands.NotifyCompleteCmd> {
        @Override
        public String handleSyncHttpCall(BaremetalHostAgentCommands.NotifyCompleteCmd cmd) {
            DeleteBaremetalHardwareInfoMsg nmsg = new DeleteBaremetalHardwareInfoMsg();
            nmsg.setChassisUuid(cmd.chassisUuid);
            nmsg.setType("nicCfgs");
            bus.makeLocalServiceId(nmsg, "baremetal.hardwareinfo");
            bus.send(nmsg, new BaremetalHostImpl$1(BaremetalHostImpl.this, null, new AsyncBackup[0], cmd));
            DeleteBaremetalHardwareInfoMsg bmsg = new DeleteBaremetalHardwareInfoMsg();
            bmsg.setChassisUuid(cmd.chassisUuid);
            bmsg.setType("bondings");
            bus.makeLocalServiceId(bmsg, "baremetal.hardwareinfo");
            bus.send(bmsg, new BaremetalHostImpl$2(BaremetalHostImpl.this, null, new AsyncBackup[0], cmd));
            return null;
        }
    }

    /**
     * Bridges the internal create reply to the API event. The event is published on success and on
     * failure alike, so the API caller always gets an answer.
     */
    private class CreateReplyCallBack extends CloudBusCallBack {
        private final APICreateBaremetalHostCfgEvent evt;

        CreateReplyCallBack(APICreateBaremetalHostCfgMsg msg, APICreateBaremetalHostCfgEvent evt) {
            super(msg);
            this.evt = evt;
        }

        @Override
        public void run(MessageReply reply) {
            if (reply.isSuccess()) {
                // On success the reply is cast to CreateBaremetalHostCfgReply to take the new
                // inventory.
                evt.setInventory(((CreateBaremetalHostCfgReply) reply).getInventory());
            } else {
                evt.setError(reply.getError());
            }
            bus.publish(evt);
        }
    }
}
