/*
 * API form of a LicenseAuthorizedNodeVO. The enums become strings, and the resource name is shown
 * as name. One valueOf maps a single VO, and a second maps a list by applying it to each element.
 * __example__ fills every field for generated docs.
 */
package org.fenlario.license.entity.server;

import java.sql.Timestamp;
import java.util.List;
import java.util.stream.Collectors;

import org.fenlario.header.message.DocUtils;
import org.fenlario.header.search.Inventory;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

/**
 * API view of a LicenseAuthorizedNodeVO.
 */
@Inventory(mappingVOClass = LicenseAuthorizedNodeVO.class)
public class LicenseAuthorizedNodeInventory {
    /**
     * Same UUID as the node's VO.
     */
    private String uuid;
    /**
     * Comes from the VO's resource name, not from a field called name.
     */
    private String name;
    private String appId;
    private String ip;
    /**
     * Boxed, so a node with no stored port shows null.
     */
    private Integer port;
    /**
     * status and type hold the enum constant names, or null.
     */
    private String status;
    private String type;
    /**
     * Protocol text, such as "Normal" in the example.
     */
    private String protocol;
    private Timestamp lastSyncDate;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * A null VO returns null, so a list mapping keeps null elements as null entries.
     */
    public static LicenseAuthorizedNodeInventory valueOf(LicenseAuthorizedNodeVO vo) {
        if (vo == null) {
            return null;
        }

        LicenseAuthorizedNodeInventory inv = new LicenseAuthorizedNodeInventory();
        inv.setUuid(vo.getUuid());
        // The field names differ: ResourceVO's resourceName becomes name.
        inv.setName(vo.getResourceName());
        inv.setAppId(vo.getAppId());
        inv.setIp(vo.getIp());
        inv.setPort(vo.getPort());
        // Each enum is null-checked before toString, so missing values do not throw.
        inv.setStatus(vo.getStatus() == null ? null : vo.getStatus().toString());
        inv.setType(vo.getType() == null ? null : vo.getType().toString());
        inv.setProtocol(vo.getProtocol());
        // The three timestamps are passed through with no conversion.
        inv.setLastSyncDate(vo.getLastSyncDate());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    public static LicenseAuthorizedNodeInventory __example__() {
        LicenseAuthorizedNodeInventory inv = new LicenseAuthorizedNodeInventory();
        inv.setUuid(DocUtils.createFixedUuid(LicenseAuthorizedNodeVO.class));
        inv.setName("license-server");
        // The appId sample uses a fixed UUID made from this class, so it differs from the node
        // UUID.
        inv.setAppId(DocUtils.createFixedUuid(LicenseAuthorizedNodeInventory.class));
        inv.setIp("127.0.0.1");
        inv.setPort(8080);
        inv.setStatus(AuthorizedNodeStatus.Connected.toString());
        inv.setType(AuthorizedNodeType.Source.toString());
        inv.setProtocol("Normal");
        inv.setLastSyncDate(DocUtils.timestamp());
        inv.setCreateDate(DocUtils.timestamp());
        inv.setLastOpDate(DocUtils.timestamp());
        return inv;
    }

    /**
     * Keeps the order and size of the input. A null list throws NullPointerException when stream()
     * is called on it.
     */
    public static List<LicenseAuthorizedNodeInventory> valueOf(List<LicenseAuthorizedNodeVO> vos) {
        return vos.stream().map(LicenseAuthorizedNodeInventory::valueOf).collect(Collectors.toList());
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getProtocol() {
        return protocol;
    }

    public void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    public Timestamp getLastSyncDate() {
        return lastSyncDate;
    }

    public void setLastSyncDate(Timestamp lastSyncDate) {
        this.lastSyncDate = lastSyncDate;
    }

    public Timestamp getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Timestamp createDate) {
        this.createDate = createDate;
    }

    public Timestamp getLastOpDate() {
        return lastOpDate;
    }

    public void setLastOpDate(Timestamp lastOpDate) {
        this.lastOpDate = lastOpDate;
    }
}
