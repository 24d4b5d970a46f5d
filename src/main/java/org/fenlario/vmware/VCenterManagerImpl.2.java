package org.fenlario.vmware;
import com.vmware.vim25.HostVirtualNic;
import com.vmware.vim25.VirtualNicManagerNetConfig;
import com.vmware.vim25.mo.ClusterComputeResource;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.DistributedVirtualPortgroup;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.Network;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.Platform;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.exception.CloudRuntimeException;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.network.l2.L2NetworkAO_;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l2.L2NetworkVO;
import org.fenlario.header.network.l2.L2VlanNetworkVO;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkCategory;
import org.fenlario.header.network.l3.L3NetworkState;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.network.l3.NormalIpRangeVO;
import org.fenlario.header.storage.backup.BackupStorageState;
import org.fenlario.header.storage.backup.BackupStorageStatus;
import org.fenlario.header.storage.backup.BackupStorageZoneRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageCapacityVO;
import org.fenlario.header.storage.primary.PrimaryStorageState;
import org.fenlario.header.storage.primary.PrimaryStorageStatus;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.network.IPv6Constants;
import org.fenlario.utils.network.NetworkUtils;

/**
 * Imports vCenter networks and datastores as platform records. Every import step looks up existing
 * records first, so a repeated sync reuses them instead of adding duplicates.
 */
public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener,
        VmReleaseResourceExtensionPoint, GlobalApiMessageInterceptor,
        VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint, VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger;
    @Autowired
    private DatabaseFacade dbf;

    /**
     * Keeps only the distributed port groups of the cluster, keyed by port group key. Other
     * network kinds are skipped, and a cluster with none gives an empty map.
     */
    private static Map<String, DistributedVirtualPortgroup> getClusterDVPGs(ClusterComputeResource cluster) {
        Map<String, DistributedVirtualPortgroup> clusterDVPGs = new HashMap<String, DistributedVirtualPortgroup>();

        for (Network nt : cluster.getNetworks()) {
            if (isDVPG(nt)) {
                DistributedVirtualPortgroup dvpg = (DistributedVirtualPortgroup) nt;
                clusterDVPGs.put(dvpg.getKey(), dvpg);
            }
        }

        return clusterDVPGs;
    }

    /**
     * Returns every cluster whose port group map holds this key, each cluster once. An unknown key
     * gives an empty array, so the caller adds no cluster refs and no l3dict entries.
     */
    private String[] getL2Clusters(String l2key, Map<String, Map<String, DistributedVirtualPortgroup>> l2networks) {
        Set<String> clusters = new HashSet<String>();
        for (Map.Entry<String, Map<String, DistributedVirtualPortgroup>> entry : l2networks.entrySet()) {
            String clusterUuid = entry.getKey();
            Map<String, DistributedVirtualPortgroup> l2s = entry.getValue();
            for (Map.Entry<String, DistributedVirtualPortgroup> pg : l2s.entrySet()) {
                if (l2key.equals(pg.getKey())) {
                    clusters.add(clusterUuid);
                }
            }
        }
        return clusters.toArray(new String[0]);
    }

    /**
     * Several vCenters can share one interface value, so the vCenter uuid tag picks the record.
     * The first match wins, and null means this vCenter has no record yet.
     */
    private L2NetworkVO getExistingL2Record(List<L2NetworkVO> l2vos, String vcUuid) {
        for (L2NetworkVO vo : l2vos) {
            if (VCenterTagHelper.getVCenterUuidFromL2Network(vo.getUuid()).equals(vcUuid)) {
                return vo;
            }
        }
        return null;
    }

    /**
     * Standard port groups are matched by name within one cluster, not globally. A port group with
     * the same name in another cluster gets its own L2 unless that L2 is already attached there.
     */
    private void savePortGroupNetwork(String acntUuid, Map<String, Map<String, String>> l3dict,
                                      String clusterUuid, PortGroupInfo pgInfo, VCenterVO vcvo) {
        // find an existing l2 network of this vCenter attached to the cluster
        List<L2NetworkVO> l2vos = SQL.New("select l2vo from L2NetworkVO l2vo, L2NetworkClusterRefVO  refvo " +
                " where l2vo.physicalInterface = :interface " +
                " and l2vo.uuid = refvo.l2NetworkUuid " +
                " and refvo.clusterUuid = :uuid", L2NetworkVO.class)
                .param("interface", pgInfo.getName()).param("uuid", clusterUuid).list();
        // The SQL narrows by name and cluster, and this narrows further to the vCenter.
        L2NetworkVO vo = getExistingL2Record(l2vos, vcvo.getUuid());
        if (vo == null) {
            // create new l2
            vo = new L2NetworkVO();
            vo.setUuid(Platform.getUuid());
            vo.setZoneUuid(vcvo.getZoneUuid());
            vo.setName(pgInfo.getName());
            vo.setPhysicalInterface(pgInfo.getName());
            vo.setDescription("imported from vCenter: " + vcvo.getUuid());
            vo.setAccountUuid(acntUuid);

            int vlanId = pgInfo.getVlanId();

            // A VLAN id of 0 or less means untagged, so the record is stored as a no-VLAN L2.
            if (vlanId > 0) {
                vo.setType("L2VlanNetwork");
                // The VLAN subtype wraps the base record and is persisted in its place, so the
                // base record is not persisted on its own.
                L2VlanNetworkVO vlanvo = new L2VlanNetworkVO(vo);
                vlanvo.setVlan(vlanId);
                dbf.persist(vlanvo);
            } else {
                vo.setType("L2NoVlanNetwork");
                dbf.persist(vo);
            }
            VCenterTagHelper.tagL2NetworkWithVCenterUuid(vo.getUuid(), vcvo.getUuid());
            // The vSwitch tag is written only when the L2 is created. A reused L2 keeps its first
            // vSwitch tag.
            VCenterTagHelper.tagL2VSwitch(vo.getUuid(), pgInfo.getSwitchName());
        }

        // The cluster ref is added only if missing, so re-importing the same cluster does not
        // duplicate it.
        if (!Q.New(L2NetworkClusterRefVO.class)
                .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid)
                .eq(L2NetworkClusterRefVO_.l2NetworkUuid, vo.getUuid()).isExists()) {
            L2NetworkClusterRefVO crvo = new L2NetworkClusterRefVO();
            crvo.setClusterUuid(clusterUuid);
            crvo.setL2NetworkUuid(vo.getUuid());
            dbf.persist(crvo);
        }

        String l3name = "L3-" + vo.getName();
        String l3uuid = Q.New(L3NetworkVO.class)
                .eq(L3NetworkAO_.l2NetworkUuid, vo.getUuid())
                .select(ResourceVO_.uuid).findValue();

        // Any existing L3 on this L2 is reused, and no IP range is added for it. Only a newly
        // created L3 gets the placeholder range.
        if (l3uuid != null) {
            buildL3Dict(l3dict, new String[]{clusterUuid}, vo.getName(), l3uuid);
        } else {
            L3NetworkVO l3vo = new L3NetworkVO();
            l3vo.setUuid(Platform.getUuid());
            l3vo.setL2NetworkUuid(vo.getUuid());
            l3vo.setName(l3name);
            l3vo.setDescription("imported from vCenter: " + vcvo.getDomainName());
            l3vo.setSystem(false);
            l3vo.setCategory(L3NetworkCategory.Private);
            l3vo.setZoneUuid(vcvo.getZoneUuid());
            l3vo.setState(L3NetworkState.Enabled);
            l3vo.setType("L3BasicNetwork");
            l3vo.setAccountUuid(acntUuid);
            l3vo.setIpVersion(IPv6Constants.IPv4);
            dbf.persist(l3vo);
            buildL3Dict(l3dict, new String[]{clusterUuid}, vo.getName(), l3vo.getUuid());

            NormalIpRangeVO ipvo = new NormalIpRangeVO();
            ipvo.setUuid(Platform.getUuid());
            ipvo.setL3NetworkUuid(l3vo.getUuid());
            ipvo.setName("dummy range for " + l3vo.getName());
            ipvo.setStartIp("169.254.0.2");
            ipvo.setEndIp("169.254.255.254");
            ipvo.setNetmask("255.255.0.0");
            ipvo.setGateway("169.254.0.1");
            ipvo.setAccountUuid(acntUuid);
            ipvo.setIpVersion(IPv6Constants.IPv4);
            dbf.persist(ipvo);
        }
    }

    /**
     * For each cluster, tags its hosts with the vSwitch names, then creates or reuses an L2/L3
     * pair for each port group across all vSwitches.
     */
    private void saveVSwitchNetworks(String acntUuid, Map<String, Map<String, String>> l3dict,
                                     List<VSwitchNetwork> vSwitchNetworks, VCenterVO vcvo) {
        logger.info("[vc] persistent vSwitch networks.");

        // create l2/l3 for every port group of every vswitch
        for (VSwitchNetwork vsn : vSwitchNetworks) {
            for (String hostUuid : vsn.getHostUuids()) {
                VCenterTagHelper.tagHostVSwitches(hostUuid, vsn.getVSwitchNames());
            }

            for (Map.Entry<String, List<PortGroupInfo>> entry : vsn.getPortGroups().entrySet()) {
                String vSwitchName = entry.getKey();
                List<PortGroupInfo> portgroups = entry.getValue();
                logger.info(String.format("[vc] vSwitch %s for cluster %s has %d networks", vSwitchName,
                        vsn.getClusterUuid(), portgroups.size()));
            }

            // Port groups from all vSwitches are merged. Two vSwitches in one cluster with the
            // same port group name therefore resolve to the same L2.
            List<PortGroupInfo> pgInfoList = vsn.getPortGroups().values().stream()
                    .flatMap(Collection::stream).collect(Collectors.toList());
            for (PortGroupInfo pgInfo : pgInfoList) {
                savePortGroupNetwork(acntUuid, l3dict, vsn.getClusterUuid(), pgInfo, vcvo);
            }
        }
    }

    /**
     * Fills l3dict as cluster uuid to port group name to L3 uuid. A later call with the same
     * cluster and name overwrites the earlier L3 uuid.
     */
    private void buildL3Dict(Map<String, Map<String, String>> l3dict, String[] clusters,
                             String pGName, String l3Uuid) {
        for (String clusterUuid : clusters) {
            if (l3dict.containsKey(clusterUuid)) {
                l3dict.get(clusterUuid).put(pGName, l3Uuid);
            } else {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put(pGName, l3Uuid);
                l3dict.put(clusterUuid, map);
            }
        }
    }

    /**
     * Creates or reuses an L2/L3 pair for each distributed port group and attaches the L2 to every
     * cluster that sees the group. Returns the keys of all port groups handled.
     */
    private Set<String> saveNetworks(String acntUuid, Map<String, Map<String, String>> l3dict,
                                     Map<String, DistributedVirtualPortgroup> dvPGs,
                                     Map<String, Map<String, DistributedVirtualPortgroup>> l2networks, VCenterVO vcvo) {
        Set<String> dvpgKeys = new HashSet<String>();
        for (Map.Entry<String, DistributedVirtualPortgroup> entry : dvPGs.entrySet()) {
            String key = entry.getKey();
            DistributedVirtualPortgroup dvpg = entry.getValue();
            dvpgKeys.add(key);

            logger.trace(String.format("save network for port group %s", key));
            // we use physicalInterface to track a vCenter port group
            // here physicalInterface is globally unique is because it is key of
            // DistributedVirtualPortgroup
            List<L2NetworkVO> l2vos = Q.New(L2NetworkVO.class).eq(L2NetworkAO_.physicalInterface, key).list();
            // find the one that belongs to this vCenter
            L2NetworkVO vo = getExistingL2Record(l2vos, vcvo.getUuid());
            if (vo == null) {
                // create new l2
                vo = new L2NetworkVO();
                vo.setUuid(Platform.getUuid());
                vo.setZoneUuid(vcvo.getZoneUuid());
                vo.setName(dvpg.getName());
                vo.setPhysicalInterface(key);
                vo.setDescription("imported from vCenter: " + vcvo.getUuid());
                vo.setAccountUuid(acntUuid);

                int vlanId = getVlanId(dvpg);

                if (vlanId > 0) {
                    vo.setType("L2VlanNetwork");
                    L2VlanNetworkVO vlanvo = new L2VlanNetworkVO(vo);
                    vlanvo.setVlan(vlanId);
                    dbf.persist(vlanvo);
                } else {
                    vo.setType("L2NoVlanNetwork");
                    dbf.persist(vo);
                }
                VCenterTagHelper.tagL2NetworkWithVCenterUuid(vo.getUuid(), vcvo.getUuid());
                logger.trace(String.format("port group %s is new network", key));
            }
            logger.trace(String.format("port group %s is existing network", key));

            // Clusters come from the per-cluster map, not the L2 record, so a port group that no
            // cluster lists gets no refs.
            String[] clusters = getL2Clusters(key, l2networks);
            for (String clusterUuid : clusters) {
                if (!Q.New(L2NetworkClusterRefVO.class)
                        .eq(L2NetworkClusterRefVO_.clusterUuid, clusterUuid)
                        .eq(L2NetworkClusterRefVO_.l2NetworkUuid, vo.getUuid()).isExists()) {
                    L2NetworkClusterRefVO crvo = new L2NetworkClusterRefVO();
                    crvo.setClusterUuid(clusterUuid);
                    crvo.setL2NetworkUuid(vo.getUuid());
                    dbf.persist(crvo);
                }
            }

            String l3name = "L3-" + vo.getName();
            String l3uuid = Q.New(L3NetworkVO.class)
                    .eq(L3NetworkAO_.l2NetworkUuid, vo.getUuid())
                    .select(ResourceVO_.uuid).findValue();

            if (l3uuid != null) {
                // The dict key is the stored L2 name, which for a reused L2 is its saved name, not
                // the current port group name.
                buildL3Dict(l3dict, clusters, vo.getName(), l3uuid);
            } else {
                logger.trace(String.format("create l3 for port group %s", key));
                L3NetworkVO l3vo = new L3NetworkVO();
                l3vo.setUuid(Platform.getUuid());
                l3vo.setL2NetworkUuid(vo.getUuid());
                l3vo.setName(l3name);
                l3vo.setDescription("imported from vCenter: " + vcvo.getDomainName());
                l3vo.setSystem(false);
                l3vo.setCategory(L3NetworkCategory.Private);
                l3vo.setZoneUuid(vcvo.getZoneUuid());
                l3vo.setState(L3NetworkState.Enabled);
                l3vo.setType("L3BasicNetwork");
                l3vo.setAccountUuid(acntUuid);
                l3vo.setIpVersion(IPv6Constants.IPv4);
                dbf.persist(l3vo);
                buildL3Dict(l3dict, clusters, vo.getName(), l3vo.getUuid());

                NormalIpRangeVO ipvo = new NormalIpRangeVO();
                ipvo.setUuid(Platform.getUuid());
                ipvo.setL3NetworkUuid(l3vo.getUuid());
                ipvo.setName("dummy range for " + l3vo.getName());
                ipvo.setStartIp("169.254.0.2");
                ipvo.setEndIp("169.254.255.254");
                ipvo.setNetmask("255.255.0.0");
                ipvo.setGateway("169.254.0.1");
                ipvo.setAccountUuid(acntUuid);
                ipvo.setIpVersion(IPv6Constants.IPv4);
                dbf.persist(ipvo);
            }
        }
        return dvpgKeys;
    }

    /**
     * Picks one management IP for the host. Its other vNIC IPs go into hostExtraIps under
     * hostUuid, and only when there is more than one vNIC.
     */
    private String getHostSystemManagementIp(HostSystem host, String hostUuid, Map<String, List<String>> hostExtraIps) {
        List<ESXINicInfo> nicInfos = new ArrayList<>();
        try {
            HostVirtualNic[] vnic = host.getConfig().getNetwork().getConsoleVnic();

            VirtualNicManagerNetConfig netConfig = host.getHostVirtualNicManager().queryNetConfig("management");

            // With no console vNICs, the candidates of the management net config are used instead.
            if (vnic == null) {
                vnic = netConfig.getCandidateVnic();
            }

            HostVirtualNic[] nics = vnic;
            for (HostVirtualNic nic : nics) {
                nicInfos.add(ESXINicInfo.valueOf(nic));
            }

            String[] managements = netConfig.getSelectedVnic();
            nicInfos.forEach(it -> {
                it.setManagement(Arrays.asList(managements).contains(it.getKey()));
                // Each vNIC is probed on port 80 with a 2000 ms timeout, one after another. Three
                // unreachable vNICs can take about 6 s.
                it.setReachable(NetworkUtils.isHostReachable(it.getIp(), 80, 2000));
            });
            logger.debug(String.format("all vnics info on host[%s]:%s", host.getName(), nicInfos));

            // With exactly one vNIC its IP is used without checks. With none, get(0) throws and
            // the catch below rethrows it.
            if (nicInfos.size() <= 1) {
                return nicInfos.get(0).getIp();
            } else {
                List<String> ips = nicInfos.stream().map(ESXINicInfo::getIp).collect(Collectors.toList());
                // The first vNIC that is both selected for management and reachable is preferred.
                // Otherwise the first vNIC is used even if unreachable.
                List<ESXINicInfo> fitIps = nicInfos.stream().filter(ESXINicInfo::isManagement).filter(ESXINicInfo::isReachable).collect(Collectors.toList());
                String ip;
                if (!fitIps.isEmpty()) {
                    ip = fitIps.get(0).getIp();
                } else {
                    ip = nicInfos.get(0).getIp();
                }

                // List.remove(Object) drops only the first equal IP, so a repeated IP still shows
                // up among the extras.
                ips.remove(ip);
                if (ips.size() > 0) {
                    hostExtraIps.put(hostUuid, ips);
                }

                return ip;
            }

        } catch (Throwable ex) {
            // Any failure, including a runtime error from the vSphere calls, is reported as a
            // CloudRuntimeException naming the host.
            String message = String.format("failed to get host IP for: %s", host.getName());
            throw new CloudRuntimeException(message, ex);
        }
    }

    /**
     * Builds primary and backup storage records for every datastore, reusing the uuids
     * of records that already exist for the same vCenter and datastore.
     */
    private void prepareStorageVOs(Map<String, Datastore> datastores, VCenterVO vcvo,
                                   Map<String, VCenterPrimaryStorageVO> psvos, List<PrimaryStorageCapacityVO> psCapVOs,
                                   Map<String, VCenterBackupStorageVO> bsvos, List<BackupStorageZoneRefVO> bsZoneRefs) {
        // Nothing is persisted here. Each datastore adds one backup record and one primary record,
        // both keyed by the managed object value, plus a zone ref and a capacity record to the
        // caller's collections.
        for (Map.Entry<String, Datastore> entry : datastores.entrySet()) {
            Datastore ds = entry.getValue();
            String morval = entry.getKey();

            // reuse the uuid of an existing storage record for this datastore

            VCenterBackupStorageVO bsvo = new VCenterBackupStorageVO();
            String bsUuid = Q.New(VCenterBackupStorageVO.class)
                    .eq(VCenterBackupStorageVO_.vCenterUuid, vcvo.getUuid())
                    .eq(VCenterBackupStorageVO_.datastore, morval)
                    .select(ResourceVO_.uuid).findValue();
            if (bsUuid != null) {
                bsvo.setUuid(bsUuid);
            } else {
                bsvo.setUuid(Platform.getUuid());
            }
            bsvo.setvCenterUuid(vcvo.getUuid());
            bsvo.setState(BackupStorageState.Enabled);
            bsvo.setStatus(BackupStorageStatus.Connected);
            bsvo.setName(ds.getName());
            bsvo.setUrl(ds.getSummary().getUrl());
            bsvo.setDatastore(morval);
            bsvo.setType("VCenter");
            bsvo.setAvailableCapacity(ds.getSummary().getFreeSpace());
            bsvo.setTotalCapacity(ds.getSummary().getCapacity());
            bsvos.put(morval, bsvo);
            // The backup storage is attached only to the vCenter's zone.
            BackupStorageZoneRefVO rvo = new BackupStorageZoneRefVO();
            rvo.setBackupStorageUuid(bsvo.getUuid());
            rvo.setZoneUuid(vcvo.getZoneUuid());
            bsZoneRefs.add(rvo);

            VCenterPrimaryStorageVO psvo = new VCenterPrimaryStorageVO();
            String psUuid = Q.New(VCenterPrimaryStorageVO.class)
                    .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid())
                    .eq(VCenterPrimaryStorageVO_.datastore, morval)
                    .select(ResourceVO_.uuid).findValue();
            if (psUuid != null) {
                psvo.setUuid(psUuid);
            } else {
                psvo.setUuid(Platform.getUuid());
            }
            psvo.setvCenterUuid(vcvo.getUuid());
            psvo.setState(PrimaryStorageState.Enabled);
            psvo.setStatus(PrimaryStorageStatus.Connected);
            psvo.setName(ds.getName());
            psvo.setUrl(ds.getSummary().getUrl());
            psvo.setDatastore(morval);
            psvo.setType("VCenter");
            psvo.setMountPath("VCenter");
            psvo.setZoneUuid(vcvo.getZoneUuid());
            psvos.put(morval, psvo);

            // The capacity record shares the primary storage uuid. Both the physical and logical
            // figures are the datastore's free space and capacity.
            PrimaryStorageCapacityVO capvo = new PrimaryStorageCapacityVO();
            capvo.setUuid(psvo.getUuid());
            capvo.setAvailablePhysicalCapacity(ds.getSummary().getFreeSpace());
            capvo.setAvailableCapacity(ds.getSummary().getFreeSpace());
            capvo.setTotalPhysicalCapacity(ds.getSummary().getCapacity());
            capvo.setTotalCapacity(ds.getSummary().getCapacity());
            psCapVOs.add(capvo);
        }
    }

}
