/*
 * Read-only view of an IPsec connection record, built from an IPsecConnectionVO. The deletion
 * cascade carries it as its context, and a successful create returns it.
 */
package org.fenlario.ipsec;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.search.Inventory;

/**
 * The auth key is not shown.
 */
@Inventory(mappingVOClass = IPsecConnectionVO.class)
public class IPsecConnectionInventory {
    private String uuid;
    private String name;
    private String description;
    /**
     * The cascade reads this to find the router that serves the connection.
     */
    private String vipUuid;
    private String peerAddress;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Copies every column except authKey, so the key never reaches API replies or cascade
     * contexts.
     */
    public static IPsecConnectionInventory valueOf(IPsecConnectionVO vo) {
        IPsecConnectionInventory inv = new IPsecConnectionInventory();
        inv.uuid = vo.getUuid();
        inv.name = vo.getName();
        inv.description = vo.getDescription();
        inv.vipUuid = vo.getVipUuid();
        inv.peerAddress = vo.getPeerAddress();
        inv.createDate = vo.getCreateDate();
        inv.lastOpDate = vo.getLastOpDate();
        return inv;
    }

    /**
     * Keeps the order of the input collection. An empty collection gives an empty list; the delete
     * handler passes the result of a single-uuid query, so the list holds zero or one entry.
     */
    public static List<IPsecConnectionInventory> valueOf(Collection<IPsecConnectionVO> vos) {
        List<IPsecConnectionInventory> invs = new ArrayList<>();
        for (IPsecConnectionVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
    }

    public String getUuid() {
        return uuid;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getVipUuid() {
        return vipUuid;
    }

    public String getPeerAddress() {
        return peerAddress;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }
}
