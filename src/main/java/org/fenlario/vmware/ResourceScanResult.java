/*
 * Collects everything one vCenter scan produces so it can be passed on as one object: datacenter,
 * cluster, host, capacity, VM, volume, image, storage and resource-pool records, plus distributed
 * portgroups, vSwitch networks, per-host times, extra IPs and a version string. Every collection
 * field starts empty, so a category with no findings yields an empty list or map rather than null;
 * only the version starts null. Getters hand out the live collections, so filling code can add to
 * them in place, while setters replace them outright.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.DistributedVirtualPortgroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.fenlario.header.allocator.HostCapacityVO;
import org.fenlario.header.image.ImageBackupStorageRefVO;
import org.fenlario.header.image.ImageVO;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.volume.VolumeVO;

public class ResourceScanResult {
    /**
     * Because each collection starts as an empty ArrayList or HashMap, readers can iterate without
     * a null check unless a setter has stored null.
     */
    private List<VCenterDatacenterVO> dvcs = new ArrayList<VCenterDatacenterVO>();
    private List<VCenterClusterVO> cvos = new ArrayList<VCenterClusterVO>();
    private List<ESXHostVO> hvos = new ArrayList<ESXHostVO>();
    private List<HostCapacityVO> hcvos = new ArrayList<HostCapacityVO>();
    private List<VmInstanceVO> vms = new ArrayList<VmInstanceVO>();
    private List<VolumeVO> volvos = new ArrayList<VolumeVO>();
    private List<ImageVO> templates = new ArrayList<ImageVO>();
    private List<ImageBackupStorageRefVO> imageRefs = new ArrayList<ImageBackupStorageRefVO>();
    private List<PrimaryStorageClusterRefVO> psClusterRefs = new ArrayList<PrimaryStorageClusterRefVO>();

    /**
     * The string keys of these maps carry whatever the filling code puts there; HashMap keeps one
     * value per key, so a repeated key overwrites the earlier entry.
     */
    private Map<String, VmNicsResult> vmNics = new HashMap<String, VmNicsResult>();
    private Map<String, DistributedVirtualPortgroup> dvPGs = new HashMap<String, DistributedVirtualPortgroup>();
    /**
     * Each outer key leads to its own inner map of portgroups, and get returns null for a missing
     * key, so filling code must create the inner map before adding to it.
     */
    private Map<String, Map<String, DistributedVirtualPortgroup>> l2networks = new HashMap<String, Map<String,DistributedVirtualPortgroup>>();
    private List<VSwitchNetwork> vSwitchNetworks = new ArrayList<>();

    /**
     * Typed as Collection rather than List, so readers get no index access even though the default
     * backing object is an ArrayList.
     */
    private Collection<VCenterPrimaryStorageVO> psvos = new ArrayList<VCenterPrimaryStorageVO>();
    private List<PrimaryStorageCapacityVO> psCapVOs = new ArrayList<>();

    private Collection<VCenterBackupStorageVO> bsvos = new ArrayList<VCenterBackupStorageVO>();

    private List<BackupStorageZoneRefVO> bsZoneRefs = new ArrayList<>();

    /**
     * Stores Date objects as given; Date is mutable, so changing a stored Date elsewhere changes
     * the value seen here.
     */
    private Map<String, Date> hostTime = new HashMap<String, Date>();

    private List<VCenterResourcePoolVO> rps = new ArrayList<VCenterResourcePoolVO>();
    private List<VCenterResourcePoolUsageVO> rpUsages = new ArrayList<VCenterResourcePoolUsageVO>();
    private Map<String, List<String>> hostExtraIps = new HashMap<String, List<String>>();
    /**
     * The only field with no default; it stays null until setVersion is called.
     */
    private String version;

    /**
     * Returns the same list object the setter last stored, so additions made through it show up
     * for every other holder of this result.
     */
    public List<VCenterDatacenterVO> getDateCenters() {
        return dvcs;
    }

    /**
     * Replaces the list rather than copying into it; a list kept from an earlier getter call is no
     * longer the one this object holds.
     */
    public void setDateCenters(List<VCenterDatacenterVO> dvcs) {
        this.dvcs = dvcs;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public List<VCenterClusterVO> getClusters() {
        return cvos;
    }

    public void setClusters(List<VCenterClusterVO> cvos) {
        this.cvos = cvos;
    }

    public List<ESXHostVO> getHosts() {
        return hvos;
    }

    public void setHosts(List<ESXHostVO> hvos) {
        this.hvos = hvos;
    }

    public List<HostCapacityVO> getHostCapacities() {
        return hcvos;
    }

    public void setHostCapacities(List<HostCapacityVO> hcvos) {
        this.hcvos = hcvos;
    }

    public List<VmInstanceVO> getVmInstances() {
        return vms;
    }

    public void setVmInstances(List<VmInstanceVO> vms) {
        this.vms = vms;
    }

    public List<VolumeVO> getVolumes() {
        return volvos;
    }

    public void setVolumes(List<VolumeVO> volvos) {
        this.volvos = volvos;
    }

    public List<ImageVO> getImages() {
        return templates;
    }

    public void setImages(List<ImageVO> templates) {
        this.templates = templates;
    }

    public List<ImageBackupStorageRefVO> getImageRefs() {
        return imageRefs;
    }

    public void setImageRefs(List<ImageBackupStorageRefVO> imageRefs) {
        this.imageRefs = imageRefs;
    }

    public List<PrimaryStorageClusterRefVO> getPsClusterRefs() {
        return psClusterRefs;
    }

    public void setPsClusterRefs(List<PrimaryStorageClusterRefVO> psClusterRefs) {
        this.psClusterRefs = psClusterRefs;
    }

    public Map<String, DistributedVirtualPortgroup> getDvPGs() {
        return dvPGs;
    }

    public void setDvPGs(Map<String, DistributedVirtualPortgroup> dvPGs) {
        this.dvPGs = dvPGs;
    }

    public Map<String, VmNicsResult> getVmNics() {
        return vmNics;
    }

    public void setVmNics(Map<String, VmNicsResult> vmNics) {
        this.vmNics = vmNics;
    }

    public Map<String, Map<String, DistributedVirtualPortgroup>> getL2Networks() {
        return l2networks;
    }

    public void setL2Networks(Map<String, Map<String, DistributedVirtualPortgroup>> l2networks) {
        this.l2networks = l2networks;
    }

    public List<VSwitchNetwork> getVSwitchNetworks() {
        return vSwitchNetworks;
    }

    public void setVSwitchNetworks(List<VSwitchNetwork> vSwitchNetworks) {
        this.vSwitchNetworks = vSwitchNetworks;
    }

    public Collection<VCenterPrimaryStorageVO> getPrimaryStorages() {
        return psvos;
    }

    public void setPrimaryStorages(Collection<VCenterPrimaryStorageVO> psvos) {
        this.psvos = psvos;
    }

    public List<PrimaryStorageCapacityVO> getPrimaryStorageCapacities() {
        return psCapVOs;
    }

    public void setPrimaryStorageCapacities(List<PrimaryStorageCapacityVO> psCapVOs) {
        this.psCapVOs = psCapVOs;
    }

    public Collection<VCenterBackupStorageVO> getBackupStorages() {
        return bsvos;
    }

    public void setBackupStorages(Collection<VCenterBackupStorageVO> bsvos) {
        this.bsvos = bsvos;
    }

    public List<BackupStorageZoneRefVO> getBackupStorageZoneRefs() {
        return bsZoneRefs;
    }

    public void setBackupStorageZoneRefs(List<BackupStorageZoneRefVO> bsZoneRefs) {
        this.bsZoneRefs = bsZoneRefs;
    }

    public Map<String, Date> getHostTime() {
        return hostTime;
    }

    public void setHostTime(Map<String, Date> hostTime) {
        this.hostTime = hostTime;
    }

    public List<VCenterResourcePoolVO> getRps() {
        return rps;
    }

    public void setRps(List<VCenterResourcePoolVO> rps) {
        this.rps = rps;
    }

    public List<VCenterResourcePoolUsageVO> getRpUsages() {
        return rpUsages;
    }

    public void setRpUsages(List<VCenterResourcePoolUsageVO> rpUsages) {
        this.rpUsages = rpUsages;
    }

    /**
     * Each host key maps to its own list of address strings; a key with no entry gives null from
     * get, not an empty list.
     */
    public Map<String, List<String>> getHostExtraIps() {
        return hostExtraIps;
    }

    public void setHostExtraIps(Map<String, List<String>> hostExtraIps) {
        this.hostExtraIps = hostExtraIps;
    }
}
