/*
 * Routes bonding messages on the cloud bus. Each BondingMessage is matched to its stored
 * HostNetworkBondingVO and handed to a new HostNetworkBondingBase built from that record. Any
 * other message goes back to the bus as unknown. Bonding backends are looked up by their type
 * string among the registered HostNetworkBondingFactory extensions. A fresh base object is built
 * for every message, so this service keeps no bonding state between messages.
 */
package org.fenlario.compute.bonding;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.AbstractService;
import org.fenlario.header.bonding.BondingMessage;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.message.Message;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;

/**
 * Service of the host network bondings: a message for one bonding goes to that bonding's base
 * object; the bonding backends are found here by their type.
 */
public class HostNetworkBondingManager extends AbstractService {
    public static final String SERVICE_ID = "hostNetworkBonding";

    @Autowired
    private CloudBus bus;
    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    private PluginRegistry pluginRgty;

    @Override
    public void handleMessage(Message msg) {
        // Messages without a bonding uuid are not handled by this service; the bus answers them as
        // unknown.
        if (!(msg instanceof BondingMessage)) {
            bus.dealWithUnknownMessage(msg);
            return;
        }
        String uuid = ((BondingMessage) msg).getBondingUuid();
        // A null uuid skips the database lookup and ends in the same not-found error reply as a
        // uuid that has no row.
        HostNetworkBondingVO vo = uuid == null ? null : dbf.findByUuid(uuid, HostNetworkBondingVO.class);
        if (vo == null) {
            bus.replyErrorByMessageType(msg, Platform.operr("bonding[uuid:%s] is not found", uuid));
            return;
        }
        new HostNetworkBondingBase(vo).handleMessage(msg);
    }

    /**
     * A null type is the type of the Linux bonding backend.
     */
    public HostNetworkBondingFactory getHostNetworkBondingFactory(String type) {
        // Example: type null becomes "Linux", so the KVM backend matches. An unmatched type
        // throws, and the error text shows the type as it was passed, which may be null.
        String t = type == null ? KVMHostNetworkBondingFactory.TYPE : type;
        for (HostNetworkBondingFactory f : pluginRgty.getExtensionList(HostNetworkBondingFactory.class)) {
            if (t.equals(f.getType())) {
                return f;
            }
        }
        throw new CloudRuntimeException(String.format("no bonding backend for the type[%s]", type));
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
