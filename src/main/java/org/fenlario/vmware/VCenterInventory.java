/*
 * Builds the API view of a vCenter from a VCenterVO and carries it as a serializable bean. The
 * single-VO valueOf copies each field, converts https and the two enums, and leaves the password
 * out; the collection overload applies it to each element in turn. The remaining members are plain
 * getters and setters with no checks.
 */
package org.fenlario.vmware;

import java.io.Serializable;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.fenlario.header.configuration.PythonClassInventory;
import org.fenlario.header.search.Inventory;

/**
 * The API view of a VCenterVO. https is a boolean here, state and status are their names.
 */
@PythonClassInventory
@Inventory(mappingVOClass = VCenterVO.class)
public class VCenterInventory implements Serializable {
    private String uuid;
    private String name;
    private String description;
    private String zoneUuid;
    private String domainName;
    private String userName;
    /**
     * Never filled from the VO: valueOf always sets it to null, so an inventory built by valueOf
     * never carries the stored password.
     */
    private String password;
    /**
     * A Boolean here, while the VO column is an Integer; valueOf does the conversion and never
     * leaves it null.
     */
    private Boolean https;
    private Integer port;
    private String version;
    private String state;
    private String status;
    private Timestamp createDate;
    private Timestamp lastOpDate;

    /**
     * Reads every persisted VCenterVO field except the password; the VO's transient accountUuid is
     * not part of this view.
     */
    public static VCenterInventory valueOf(VCenterVO vo) {
        VCenterInventory inv = new VCenterInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setDescription(vo.getDescription());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setDomainName(vo.getDomainName());
        inv.setUserName(vo.getUserName());
        inv.setPassword(null);
        // Integer to Boolean: 1 gives true, 0 gives false, and a null column also gives false
        // rather than null. The null check must come first, or unboxing a null Integer for the
        // comparison would throw.
        inv.setHttps(vo.getHttps() != null && vo.getHttps() > 0);
        inv.setPort(vo.getPort());
        inv.setVersion(vo.getVersion());
        // A null enum stays null instead of becoming the string "null"; otherwise
        // VCenterState.Disabled, for example, becomes "Disabled".
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setStatus(vo.getStatus() == null ? null : vo.getStatus().toString());
        inv.setCreateDate(vo.getCreateDate());
        inv.setLastOpDate(vo.getLastOpDate());
        return inv;
    }

    /**
     * Keeps the collection's iteration order and presizes the list to it; an empty collection
     * yields an empty list, and a null one throws at vos.size().
     */
    public static List<VCenterInventory> valueOf(Collection<VCenterVO> vos) {
        List<VCenterInventory> invs = new ArrayList<>(vos.size());
        for (VCenterVO vo : vos) {
            invs.add(valueOf(vo));
        }
        return invs;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getZoneUuid() {
        return zoneUuid;
    }

    public void setZoneUuid(String zoneUuid) {
        this.zoneUuid = zoneUuid;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public Boolean getHttps() {
        return https;
    }

    public void setHttps(Boolean https) {
        this.https = https;
    }

    public Integer getPort() {
        return port;
    }

    public void setPort(Integer port) {
        this.port = port;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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
