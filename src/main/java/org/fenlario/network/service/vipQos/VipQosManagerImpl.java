/*
 * Routes VIP QoS and VPC shared QoS API messages to one handle overload per message type. A VIP
 * QoS setting is stored as a VipQosVO row keyed by VIP and port, mirrored into the VIP's bandwidth
 * system tags and sent to the router through the VipQosBackend that start() registered for the
 * VIP's service provider. Deletion clears the router side first and drops the tags only when no
 * other port of the VIP still has a row. The shared QoS messages only write VpcSharedQosVO and
 * VpcSharedQosRefVipVO rows and publish an event, with no backend call. The delete, get and
 * deleteVipQos bodies run inside around advice of LogSafeAspect or AsyncSafeAspect, using join
 * point descriptions built once in the static initializer. start() must run before any set or
 * delete, because until then the backend map is empty and every lookup finds no backend.
 */
package org.fenlario.network.service.vipQos;

import java.sql.Timestamp;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.aspect.LogSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.EventFacade;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.NoErrorCompletion;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.message.APIMessage;
import org.fenlario.header.message.Message;
import org.fenlario.header.vipQos.APIAttachVipToVpcSharedQosEvent;
import org.fenlario.header.vipQos.APIAttachVipToVpcSharedQosMsg;
import org.fenlario.header.vipQos.APIChangeVpcSharedQosBandwidthEvent;
import org.fenlario.header.vipQos.APIChangeVpcSharedQosBandwidthMsg;
import org.fenlario.header.vipQos.APICreateVpcSharedQosEvent;
import org.fenlario.header.vipQos.APICreateVpcSharedQosMsg;
import org.fenlario.header.vipQos.APIDeleteVpcSharedQosEvent;
import org.fenlario.header.vipQos.APIDeleteVpcSharedQosMsg;
import org.fenlario.header.vipQos.APIDetachVipFromVpcSharedQosEvent;
import org.fenlario.header.vipQos.APIDetachVipFromVpcSharedQosMsg;
import org.fenlario.header.vipQos.APIGetVipQosMsg;
import org.fenlario.header.vipQos.APIGetVipQosReply;
import org.fenlario.header.vipQos.APISetVipQosMsg;
import org.fenlario.header.vipQos.APIUpdateVpcSharedQosEvent;
import org.fenlario.header.vipQos.APIUpdateVpcSharedQosMsg;
import org.fenlario.header.vipQos.VipQosInventory;
import org.fenlario.header.vipQos.VipQosVO;
import org.fenlario.header.vipQos.VipQosVO_;
import org.fenlario.header.vipQos.VpcSharedQosInventory;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO;
import org.fenlario.header.vipQos.VpcSharedQosRefVipVO_;
import org.fenlario.header.vipQos.VpcSharedQosVO;
import org.fenlario.mevoco.MevocoSystemTags;
import org.fenlario.network.service.vip.APIDeleteVipQosMsg;
import org.fenlario.network.service.vip.APISetVipQosEvent;
import org.fenlario.network.service.vip.VipQosBackend;
import org.fenlario.network.service.vip.VipQosConstants;
import org.fenlario.network.service.vip.VipQosManager;
import org.fenlario.network.service.vip.VipQosStruct;
import org.fenlario.network.service.vip.VipVO;
import org.fenlario.network.service.vip.vyos.VyosVipQosSyncFlow;
import org.fenlario.tag.PatternedSystemTag;
import org.fenlario.tag.SystemTagCreator;
import org.fenlario.utils.CollectionDSL;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Service of the VIP QoS and VPC shared QoS API messages. Set and delete of a VIP's QoS are
 * serialized per VIP on the thread facade and carried out by the VipQosBackend of the VIP's
 * network service provider.
 */
public class VipQosManagerImpl extends AbstractService implements VipQosManager {
    private static final CLogger logger = Utils.getLogger(VipQosManagerImpl.class);

    /**
     * Collaborators injected by Spring: bus is used for replies and events, dbf for rows, and thdf
     * for the per-VIP task chains.
     */
    @Autowired
    CloudBus bus;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    ThreadFacade thdf;
    @Autowired
    EventFacade evtf;
    @Autowired
    private PluginRegistry pluginRgty;

    /**
     * Backends keyed by network service provider type and filled by start(). It is a plain
     * HashMap, written in start() and only read afterwards.
     */
    private final Map<String, VipQosBackend> backends = new HashMap<>();

    /**
     * Static descriptions of the three advised executions. The static initializer sets them, so
     * they exist before any instance method builds a join point from them.
     */
    private static JoinPoint.StaticPart deleteVipQosJoinPoint;
    private static JoinPoint.StaticPart handleDeleteJoinPoint;
    private static JoinPoint.StaticPart handleGetJoinPoint;

    static {
        initJoinPoints();
    }

    /**
     * Non-API messages have no handler here and go straight to the bus's unknown-message path.
     */
    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIMessage) {
            handleApiMessage((APIMessage) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * An API message of any type not listed below also goes to the unknown-message path.
     */
    private void handleApiMessage(APIMessage msg) {
        if (msg instanceof APISetVipQosMsg) {
            handle((APISetVipQosMsg) msg);
        } else if (msg instanceof APIDeleteVipQosMsg) {
            handle((APIDeleteVipQosMsg) msg);
        } else if (msg instanceof APIGetVipQosMsg) {
            handle((APIGetVipQosMsg) msg);
        } else if (msg instanceof APICreateVpcSharedQosMsg) {
            handle((APICreateVpcSharedQosMsg) msg);
        } else if (msg instanceof APIUpdateVpcSharedQosMsg) {
            handle((APIUpdateVpcSharedQosMsg) msg);
        } else if (msg instanceof APIChangeVpcSharedQosBandwidthMsg) {
            handle((APIChangeVpcSharedQosBandwidthMsg) msg);
        } else if (msg instanceof APIAttachVipToVpcSharedQosMsg) {
            handle((APIAttachVipToVpcSharedQosMsg) msg);
        } else if (msg instanceof APIDetachVipFromVpcSharedQosMsg) {
            handle((APIDetachVipFromVpcSharedQosMsg) msg);
        } else if (msg instanceof APIDeleteVpcSharedQosMsg) {
            handle((APIDeleteVpcSharedQosMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    /**
     * Set and delete of the same VIP share this signature, so they run one after another.
     */
    String getThreadSyncSignature(String vipUuid) {
        // For example, a VIP with uuid abc yields vip-qos-abc, and different VIPs yield different
        // strings.
        return String.format("vip-qos-%s", vipUuid);
    }

    private void handle(APISetVipQosMsg msg) {
        // Only queues a $3 task carrying the message on the thread facade; nothing is published on
        // this thread.
        thdf.chainSubmit(new VipQosManagerImpl$3(this, msg, new AsyncBackup[0], msg));
    }

    // Runs the deletion through the around advice of LogSafeAspect
    private void handle(APIDeleteVipQosMsg msg) {
        // The join point records this object as both this and target, with msg as the only
        // argument. The state array holds target, message and join point in that order for the
        // closure, so the order must stay as it is.
        JoinPoint point = Factory.makeJP(handleDeleteJoinPoint, this, this, msg);
        Object[] state = new Object[]{this, msg, point};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new VipQosManagerImpl$AjcClosure11(state), point);
    }

    /**
     * Body that the LogSafe advice proceeds into. Like the set path, it only queues a chain task,
     * here a $5 task carrying the message.
     */
    static final void handle_aroundBody10(VipQosManagerImpl manager, APIDeleteVipQosMsg msg, JoinPoint point) {
        manager.thdf.chainSubmit(new VipQosManagerImpl$5(manager, msg, new AsyncBackup[0], msg));
    }

    private void handle(APIGetVipQosMsg msg) {
        // Built the same way as the delete path, but with handleGetJoinPoint and its own closure.
        JoinPoint point = Factory.makeJP(handleGetJoinPoint, this, this, msg);
        Object[] state = new Object[]{this, msg, point};
        LogSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_LogSafeAspect$4$1c3e3b13(new VipQosManagerImpl$AjcClosure13(state), point);
    }

    /**
     * Replies synchronously with every stored port setting of the VIP, because the query filters
     * only on vipUuid, which is read from the message's uuid field.
     */
    static final void handle_aroundBody12(VipQosManagerImpl manager, APIGetVipQosMsg msg, JoinPoint point) {
        APIGetVipQosReply reply = new APIGetVipQosReply();
        List<VipQosVO> vos = Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, msg.getUuid()).list();
        reply.setInventories(VipQosInventory.valueOf(vos));
        manager.bus.reply(msg, reply);
    }

    /**
     * Looks up by the VIP's service provider string and returns null when no backend of that type
     * was registered; both callers check for that null.
     */
    private VipQosBackend getBackend(VipVO vip) {
        return backends.get(vip.getServiceProvider());
    }

    /**
     * Stores the setting of the port, keeps the VIP's bandwidth and class tags that the router
     * sync reads, and hands the setting to the backend. The $4 completion publishes the event and
     * removes the row again on failure.
     */
    private void setVipQos(APISetVipQosMsg msg, NoErrorCompletion completion) {
        // The event is tied to the request id. It is published directly on the no-backend path and
        // otherwise handed to the $4 completion.
        APISetVipQosEvent evt = new APISetVipQosEvent(msg.getId());
        VipVO vip = dbf.findByUuid(msg.getVipUuid(), VipVO.class);
        VipQosBackend backend = getBackend(vip);
        // With no backend nothing is stored: the error is published and done() is still called, so
        // whatever waits on this completion is released.
        if (backend == null) {
            evt.setError(Platform.operr("no vip qos backend for the network service provider[%s] of vip[uuid:%s]",
                    vip.getServiceProvider(), vip.getUuid()));
            bus.publish(evt);
            completion.done();
            return;
        }

        // A missing port is stored as 0, so a request without a port reads and writes the row for
        // port 0 of that VIP.
        int port = msg.getPort() == null ? 0 : msg.getPort();
        // There is one row per VIP and port, and this lookup decides between updating that row and
        // inserting a new one.
        VipQosVO vo = Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, msg.getVipUuid()).eq(VipQosVO_.port, port).find();
        boolean exists = vo != null;
        if (!exists) {
            vo = new VipQosVO();
            vo.setUuid(Platform.getUuid());
            vo.setVipUuid(msg.getVipUuid());
            vo.setPort(port);
            vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        }
        // Only the directions given are overwritten. For example, a request with inbound 100 and
        // no outbound keeps the row's previous outbound value.
        if (msg.getInboundBandwidth() != null) {
            vo.setInboundBandwidth(msg.getInboundBandwidth());
        }
        if (msg.getOutboundBandwidth() != null) {
            vo.setOutboundBandwidth(msg.getOutboundBandwidth());
        }
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        // The refreshed entity replaces vo, and that stored copy is what the $4 completion
        // receives.
        vo = exists ? dbf.updateAndRefresh(vo) : dbf.persistAndRefresh(vo);

        VipQosStruct struct = new VipQosStruct();
        struct.setVipUuid(vip.getUuid());
        struct.setIp(vip.getIp());
        // The class id is derived from the VIP uuid alone, so set and delete of the same VIP
        // compute the same id.
        struct.setQosClassId(new VyosVipQosSyncFlow().generateVipQosClass(vip.getUuid()));
        if (msg.getInboundBandwidth() != null) {
            // firstSet is read before setBandwidthTag writes the tag. If the order were reversed,
            // hasTag would always be true and the backend would never see a first set.
            struct.setFirstSetInboundBandwidth(!MevocoSystemTags.VIP_INBOUND_BANDWIDTH.hasTag(vip.getUuid()));
            struct.setInboundBandwidth(msg.getInboundBandwidth());
            setBandwidthTag(MevocoSystemTags.VIP_INBOUND_BANDWIDTH, MevocoSystemTags.VIP_INBOUND_BANDWIDTH_TOKEN, vip.getUuid(), msg.getInboundBandwidth());
        }
        if (msg.getOutboundBandwidth() != null) {
            struct.setFirstSetOutboundBandwidth(!MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.hasTag(vip.getUuid()));
            struct.setOutboundBandwidth(msg.getOutboundBandwidth());
            setBandwidthTag(MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH, MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH_TOKEN, vip.getUuid(), msg.getOutboundBandwidth());
        }

        backend.setVipQos(struct, new VipQosManagerImpl$4(this, msg, new AsyncBackup[0], evt, completion, vo));
    }

    /**
     * -1 is no limit, so it drops the direction's tag instead of storing it.
     */
    private void setBandwidthTag(PatternedSystemTag tag, String token, String vipUuid, long bandwidth) {
        if (bandwidth == -1) {
            tag.delete(vipUuid);
            return;
        }
        // Any other value, 0 included, becomes the token value of a non-inherent tag on the VIP.
        SystemTagCreator creator = tag.newSystemTagCreator(vipUuid);
        creator.inherent = false;
        creator.recreate = true;
        creator.setTagByTokens(CollectionDSL.map(CollectionDSL.e(token, bandwidth)));
        creator.create();
    }

    // the body runs through AsyncSafeAspect
    public void deleteVipQos(String uuid, int port, Completion completion) {
        // The int port is boxed through Conversions.intObject because join point arguments and the
        // state array hold objects. The state keeps target, uuid, port, completion and join point
        // in that order.
        JoinPoint point = Factory.makeJP(deleteVipQosJoinPoint, this, this, new Object[]{uuid, Conversions.intObject(port), completion});
        Object[] state = new Object[]{this, uuid, Conversions.intObject(port), completion, point};
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new VipQosManagerImpl$AjcClosure1(state), point);
    }

    /**
     * A port with no stored setting has nothing to remove on the router. The bandwidth and class
     * tags go once the VIP's last port setting is deleted.
     */
    static final void deleteVipQos_aroundBody0(VipQosManagerImpl manager, String uuid, int port, Completion completion, JoinPoint point) {
        // Found by the same VIP and port key that setVipQos writes, so deleting port 0 removes a
        // setting that was made without a port.
        VipQosVO vo = Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, uuid).eq(VipQosVO_.port, port).find();
        VipVO vip = manager.dbf.findByUuid(uuid, VipVO.class);
        VipQosBackend backend = manager.getBackend(vip);
        // Also succeeds, with no router call, when no backend is registered for the VIP's
        // provider.
        if (vo == null || backend == null) {
            completion.success();
            return;
        }

        VipQosStruct struct = new VipQosStruct();
        struct.setVipUuid(uuid);
        struct.setIp(vip.getIp());
        struct.setQosClassId(new VyosVipQosSyncFlow().generateVipQosClass(uuid));
        // a zero bandwidth marks a direction whose qos must be removed
        if (vo.getInboundBandwidth() != null) {
            struct.setInboundBandwidth(0L);
        }
        if (vo.getOutboundBandwidth() != null) {
            struct.setOutboundBandwidth(0L);
        }
        // Only directions that the row had set get a value in the struct, so a row with just an
        // inbound bandwidth sends no outbound value.
        backend.deleteVipQos(struct, new Completion(completion) {
            @Override
            public void success() {
                // The query excludes this port, so it gives the same answer whether or not this
                // port's row is still stored. Any row for another port keeps all three tags.
                if (!Q.New(VipQosVO.class).eq(VipQosVO_.vipUuid, uuid).notEq(VipQosVO_.port, port).isExists()) {
                    MevocoSystemTags.VIP_INBOUND_BANDWIDTH.delete(uuid);
                    MevocoSystemTags.VIP_OUTBOUND_BANDWIDTH.delete(uuid);
                    MevocoSystemTags.VIP_QOS_CLASS.delete(uuid);
                }
                completion.success();
            }

            @Override
            public void fail(ErrorCode errorCode) {
                // On failure the tags stay, and the error reaches the caller unchanged.
                completion.fail(errorCode);
            }
        });
    }

    /**
     * Static bridge to the private setVipQos, for code outside this class body that cannot call
     * the private method directly.
     */
    static /* synthetic */ void access$2(VipQosManagerImpl manager, APISetVipQosMsg msg, NoErrorCompletion completion) {
        manager.setVipQos(msg, completion);
    }

    /**
     * Forwards to deleteVipQos, so calls made through it still pass through the AsyncSafe advice.
     */
    static /* synthetic */ void access$4(VipQosManagerImpl manager, String uuid, int port, Completion completion) {
        manager.deleteVipQos(uuid, port, completion);
    }

    private void handle(APICreateVpcSharedQosMsg msg) {
        APICreateVpcSharedQosEvent evt = new APICreateVpcSharedQosEvent(msg.getId());
        VpcSharedQosVO vo = new VpcSharedQosVO();
        // A resource uuid supplied by the caller is kept; otherwise a new one is generated.
        vo.setUuid(msg.getResourceUuid() != null ? msg.getResourceUuid() : Platform.getUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setL3NetworkUuid(msg.getL3NetworkUuid());
        vo.setVpcUuid(msg.getVpcUuid());
        vo.setBandwidth(msg.getBandwidth());
        vo.setCreateDate(new Timestamp(System.currentTimeMillis()));
        // lastOpDate is set to the same instant as createDate.
        vo.setLastOpDate(vo.getCreateDate());
        // Only a row is written and no backend is called; the published inventory comes from the
        // refreshed row.
        vo = dbf.persistAndRefresh(vo);
        evt.setInventory(VpcSharedQosInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(APIUpdateVpcSharedQosMsg msg) {
        APIUpdateVpcSharedQosEvent evt = new APIUpdateVpcSharedQosEvent(msg.getId());
        VpcSharedQosVO vo = dbf.findByUuid(msg.getUuid(), VpcSharedQosVO.class);
        // A null name or description leaves the stored value in place. Bandwidth is not touched
        // here, only by the change-bandwidth message.
        if (msg.getName() != null) {
            vo.setName(msg.getName());
        }
        if (msg.getDescription() != null) {
            vo.setDescription(msg.getDescription());
        }
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        vo = dbf.updateAndRefresh(vo);
        evt.setInventory(VpcSharedQosInventory.valueOf(vo));
        bus.publish(evt);
    }

    private void handle(APIChangeVpcSharedQosBandwidthMsg msg) {
        APIChangeVpcSharedQosBandwidthEvent evt = new APIChangeVpcSharedQosBandwidthEvent(msg.getId());
        // The shared QoS is found by sharedQosUuid, and the new bandwidth replaces the old one
        // whole, with no backend call.
        VpcSharedQosVO vo = dbf.findByUuid(msg.getSharedQosUuid(), VpcSharedQosVO.class);
        vo.setBandwidth(msg.getBandwidth());
        vo.setLastOpDate(new Timestamp(System.currentTimeMillis()));
        vo = dbf.updateAndRefresh(vo);
        evt.setInventory(VpcSharedQosInventory.valueOf(vo));
        bus.publish(evt);
    }

    /**
     * The interceptor has merged vipUuids into vipLists.
     */
    private void handle(APIAttachVipToVpcSharedQosMsg msg) {
        // Each listed VIP gets its own ref row, persisted one at a time, and a single event
        // answers the whole list.
        for (String vipUuid : msg.getVipLists()) {
            VpcSharedQosRefVipVO ref = new VpcSharedQosRefVipVO();
            ref.setSharedQosUuid(msg.getSharedQosUuid());
            ref.setVipUuid(vipUuid);
            dbf.persist(ref);
        }
        bus.publish(new APIAttachVipToVpcSharedQosEvent(msg.getId()));
    }

    private void handle(APIDetachVipFromVpcSharedQosMsg msg) {
        // Only refs of this shared QoS whose VIP is in the list are removed; listed VIPs that are
        // not attached match nothing.
        List<VpcSharedQosRefVipVO> refs = Q.New(VpcSharedQosRefVipVO.class)
                .eq(VpcSharedQosRefVipVO_.sharedQosUuid, msg.getSharedQosUuid())
                .in(VpcSharedQosRefVipVO_.vipUuid, msg.getVipLists()).list();
        refs.forEach(dbf::remove);
        bus.publish(new APIDetachVipFromVpcSharedQosEvent(msg.getId()));
    }

    private void handle(APIDeleteVpcSharedQosMsg msg) {
        // The ref rows are removed before the shared QoS row, so no ref is left naming a removed
        // row.
        Q.New(VpcSharedQosRefVipVO.class).eq(VpcSharedQosRefVipVO_.sharedQosUuid, msg.getUuid()).list()
                .forEach(dbf::remove);
        dbf.removeByPrimaryKey(msg.getUuid(), VpcSharedQosVO.class);
        bus.publish(new APIDeleteVpcSharedQosEvent(msg.getId()));
    }

    @Override
    public String getId() {
        // The id is the bus's local form of SERVICE_ID.
        return bus.makeLocalServiceId(VipQosConstants.SERVICE_ID);
    }

    @Override
    public boolean start() {
        // Each backend is keyed by its provider type, so a later backend with the same type
        // replaces the earlier one in the map.
        for (VipQosBackend backend : pluginRgty.getExtensionList(VipQosBackend.class)) {
            backends.put(backend.getNetworkServiceProviderType(), backend);
        }
        return true;
    }

    @Override
    public boolean stop() {
        // There is nothing to release, so stop only reports success.
        return true;
    }

    /**
     * The class name, method name and parameter strings must stay in step with the real
     * signatures.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("VipQosManagerImpl.java", VipQosManagerImpl.class);
        // The modifier strings follow java.lang.reflect.Modifier: 1 marks the public deleteVipQos
        // and 2 the private handle overloads.
        deleteVipQosJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "deleteVipQos", "org.fenlario.network.service.vipQos.VipQosManagerImpl",
                "java.lang.String:int:org.fenlario.header.core.Completion", "uuid:port:completion", "", "void"), 0);
        handleDeleteJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.network.service.vipQos.VipQosManagerImpl",
                "org.fenlario.network.service.vip.APIDeleteVipQosMsg", "msg", "", "void"), 0);
        handleGetJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "handle", "org.fenlario.network.service.vipQos.VipQosManagerImpl",
                "org.fenlario.header.vipQos.APIGetVipQosMsg", "msg", "", "void"), 0);
    }
}
