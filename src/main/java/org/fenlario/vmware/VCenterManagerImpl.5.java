package org.fenlario.vmware;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.ServiceInstance;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.compute.vm.GetInterdependentL3NetworksExtensionPoint;
import org.fenlario.compute.vm.VmCapabilitiesExtensionPoint;
import org.fenlario.core.cascade.CascadeConstant;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.workflow.FlowChainBuilder;
import org.fenlario.header.AbstractService;
import org.fenlario.header.Component;
import org.fenlario.header.apimediator.GlobalApiMessageInterceptor;
import org.fenlario.header.cluster.ClusterDeletionMsg;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowChain;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.host.ConnectHostMsg;
import org.fenlario.header.managementnode.ManagementNodeChangeListener;
import org.fenlario.header.managementnode.ManagementNodeReadyExtensionPoint;
import org.fenlario.header.message.APIDeleteMessage;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.vm.DetachNicExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmJustBeforeDeleteFromDbExtensionPoint;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vm.VmReleaseResourceExtensionPoint;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO_;
import org.fenlario.header.volume.VolumeType;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.utils.logging.CLogger;

/**
 * Keeps the database in step with a vCenter scan result and handles vCenter-side hosts, clusters,
 * networks and VMs for the extension points it implements.
 */
public class VCenterManagerImpl extends AbstractService implements VCenterManager, Component,
        ManagementNodeReadyExtensionPoint, ManagementNodeChangeListener, VmReleaseResourceExtensionPoint,
        GlobalApiMessageInterceptor, VmCapabilitiesExtensionPoint, GetInterdependentL3NetworksExtensionPoint,
        VmJustBeforeDeleteFromDbExtensionPoint, DetachNicExtensionPoint {
    private static final CLogger logger;

    @Autowired
    private DatabaseFacade dbf;
    @Autowired
    CloudBus bus;

    private VSwitchNetwork buildVSwitchNetwork(VCenterClusterVO cvo,
                                               Map<String, Collection<VSwitchInfo>> hostVSwitchDict) {
        // A host with no vSwitch leaves no common vSwitch, so no network is built for the cluster
        // and callers get null.
        if (hostVSwitchDict.values().stream().anyMatch(Collection::isEmpty)) {
            logger.info("[vc] some host has no vSwitch in cluster: " + cvo.getName());
            return null;
        }

        // find common vSwitch
        Set<String> vSWitches = new HashSet<>();
        for (Collection<VSwitchInfo> vss : hostVSwitchDict.values()) {
            for (VSwitchInfo vs : vss) {
                vSWitches.add(vs.getName());
            }
        }

        // Intersects the names across hosts, ignoring case. The kept spelling is the one already
        // in the set, so the first host's casing wins.
        for (Map.Entry<String, Collection<VSwitchInfo>> es : hostVSwitchDict.entrySet()) {
            Set<String> hostVSwitches = es.getValue().stream().map(VSwitchInfo::getName).collect(Collectors.toSet());
            Set<String> commonVSwitches = vSWitches.stream()
                    .filter(it -> hostVSwitches.stream().anyMatch(given -> it.equalsIgnoreCase(given)))
                    .collect(Collectors.toSet());
            vSWitches = commonVSwitches;
        }

        if (vSWitches.isEmpty()) {
            logger.info("[vc] no vSwitches with the same name found in cluster: " + cvo.getName());
            return null;
        }

        logger.info(String.format("[vc] found the following common vSwitches: %s, for cluster %s",
                StringUtils.join(vSWitches, ","), cvo.getName()));

        // combine port-groups
        Map<String, Map<String, List<PortGroupInfo>>> portgroups = new HashMap<>();
        Map<String, Set<String>> portgroupBlockList = new HashMap<>();
        for (Collection<VSwitchInfo> vss : hostVSwitchDict.values()) {
            for (VSwitchInfo info : vss) {
                String vSwitchName = info.getName();
                if (!vSWitches.contains(vSwitchName)) {
                    continue;
                }

                Map<String, List<PortGroupInfo>> pgInfoDict;
                // vSwitch names are matched ignoring case, so hosts spelling the same vSwitch
                // differently share one port group map. The default passed below is never used,
                // because a match was just found.
                if (portgroups.keySet().stream().anyMatch(given -> vSwitchName.equalsIgnoreCase(given))) {
                    pgInfoDict = getValueByKeyIgnoreCase(portgroups, vSwitchName, new HashMap<>());
                } else {
                    pgInfoDict = new HashMap<>();
                    portgroups.put(vSwitchName, pgInfoDict);
                }

                Set<String> blockList;
                if (portgroupBlockList.keySet().stream().anyMatch(given -> vSwitchName.equalsIgnoreCase(given))) {
                    blockList = getValueByKeyIgnoreCase(portgroupBlockList, vSwitchName, new HashSet<>());
                } else {
                    blockList = new HashSet<>();
                    portgroupBlockList.put(vSwitchName, blockList);
                }

                for (PortGroupInfo pgInfo : info.getPortGroups()) {
                    String pgName = pgInfo.getName();
                    // Once a port group name has shown differing VLAN ids on a vSwitch, it is
                    // skipped for every later host. This keeps it from being re-added under that
                    // vSwitch.
                    if (blockList.contains(pgName)) {
                        continue;
                    }

                    if (pgInfoDict.keySet().stream().anyMatch(given -> pgName.equalsIgnoreCase(given))) {
                        List<PortGroupInfo> saved = getValueByKeyIgnoreCase(pgInfoDict, pgName, new ArrayList<>());
                        // same vlan id
                        if (saved.stream().allMatch(x -> x.getVlanId() == pgInfo.getVlanId())) {
                            saved.add(pgInfo);
                        } else {
                            logger.info(String.format("[vc] portgroup[%s] has different vlanId across vSwitch[%s]",
                                    pgName, vSwitchName));
                            blockList.add(pgName);
                            pgInfoDict.remove(pgName);
                        }
                    } else {
                        List<PortGroupInfo> item = new ArrayList<>();
                        item.add(pgInfo);
                        pgInfoDict.put(pgName, item);
                    }
                }
            }
        }

        // only save portgroup on host with expect count
        VSwitchNetwork vsn = new VSwitchNetwork();
        vsn.setClusterUuid(cvo.getUuid());
        vsn.setHostUuids(new ArrayList<>(hostVSwitchDict.keySet()));

        Map<String, List<PortGroupInfo>> finalPortGroups = new HashMap<>();
        for (Map.Entry<String, Map<String, List<PortGroupInfo>>> e1 : portgroups.entrySet()) {
            String vSwitchName = e1.getKey();

            List<PortGroupInfo> pgList;
            if (finalPortGroups.containsKey(vSwitchName)) {
                pgList = finalPortGroups.get(vSwitchName);
            } else {
                pgList = new ArrayList<>();
                finalPortGroups.put(vSwitchName, pgList);
            }
            for (List<PortGroupInfo> pgInfoList : e1.getValue().values()) {
                // A port group survives only if every host of the cluster contributed one entry
                // under that vSwitch, counted against the hosts in hostVSwitchDict. With 3 hosts,
                // a group seen on 2 is dropped. The first entry stands for all of them, which is
                // sound because the entries already share a VLAN id.
                if (pgInfoList.size() != vsn.getHostUuids().size()) {
                    continue;
                }
                pgList.add(pgInfoList.get(0));
            }
            finalPortGroups.put(vSwitchName, pgList);
        }
        vsn.setPortGroups(finalPortGroups);
        return vsn;
    }

    /**
     * Returns the value of the first key equal to key ignoring case. If several keys differ only
     * in case, which one wins depends on HashMap order. The default is returned but never inserted
     * into the map.
     */
    private static <T> T getValueByKeyIgnoreCase(Map<String, T> map, String key, T defaultValue) {
        List<String> res = map.keySet().stream().filter(given -> key.equalsIgnoreCase(given)).collect(Collectors.toList());
        return res.isEmpty() ? defaultValue : map.get(res.get(0));
    }

    private List<PrimaryStorageClusterRefVO> buildPsClusterRef(Datastore[] dss, String clusterUuid,
                                                               Map<String, VCenterPrimaryStorageVO> psvos) {
        List<PrimaryStorageClusterRefVO> res = new ArrayList<>();
        // A null datastore array yields an empty list.
        if (dss == null) {
            return res;
        }

        for (Datastore ds : dss) {
            PrimaryStorageClusterRefVO pscfvo = new PrimaryStorageClusterRefVO();
            // Every datastore's MOR value must be a key in psvos. Otherwise psvos.get returns null
            // and getUuid throws.
            String key = ds.getMOR().getVal();
            pscfvo.setClusterUuid(clusterUuid);
            pscfvo.setPrimaryStorageUuid(psvos.get(key).getUuid());
            res.add(pscfvo);
        }
        return res;
    }

    /**
     * Each host is connected as a new add, with no ping task started if connecting fails. Messages
     * go to the host's service by its uuid, and send does not wait for replies.
     */
    private void doConnectHosts(List<ESXHostVO> hvos) {
        List<ConnectHostMsg> msgs = hvos.stream().map(hvo -> {
            ConnectHostMsg msg = new ConnectHostMsg(hvo.getUuid());
            msg.setNewAdd(true);
            msg.setStartPingTaskOnFailure(false);
            bus.makeTargetServiceIdByResourceUuid(msg, "host", hvo.getUuid());
            return msg;
        }).collect(Collectors.toList());
        bus.send(msgs);
    }

    private FlowChain getDeletionFlowChain(VCenterVO vcvo, APIDeleteMessage.DeletionMode mode, String issuer, Object ctx) {
        FlowChain chain = FlowChainBuilder.newSimpleFlowChain();
        chain.setName(String.format("delete-vCenter-%s", vcvo.getUuid()));
        // Permissive mode runs the deletion check before the delete, and a failed check stops the
        // chain. Every other mode runs only the force delete.
        if (mode == APIDeleteMessage.DeletionMode.Permissive) {
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_CHECK_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            }).then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        } else {
            chain.then(new NoRollbackFlow() {
                @Override
                public void run(FlowTrigger trigger, Map data) {
                    casf.asyncCascade(CascadeConstant.DELETION_FORCE_DELETE_CODE, issuer, ctx, new Completion(trigger) {
                        @Override
                        public void success() {
                            trigger.next();
                        }

                        @Override
                        public void fail(ErrorCode errorCode) {
                            trigger.fail(errorCode);
                        }
                    });
                }
            });
        }

        return chain;
    }

    private void syncVCenterVO(VCenterVO vo, ResourceScanResult res) {
        boolean isVCenterChanged = false;
        // A missing stored version counts as changed, and the row is written only when the version
        // differs.
        if (vo.getVersion() == null || !vo.getVersion().equals(res.getVersion())) {
            vo.setVersion(res.getVersion());
            isVCenterChanged = true;
        }

        if (isVCenterChanged) {
            dbf.update(vo);
        }
    }

    private void syncDataCenter(VCenterVO vcvo, ResourceScanResult res) {
        List<VCenterDatacenterVO> existingDataCenters = Q.New(VCenterDatacenterVO.class)
                .eq(VCenterDatacenterVO_.vCenterUuid, vcvo.getUuid())
                .list();

        // Data centers are matched by morval ignoring case, while names are compared exactly. A
        // matching morval with a different name is renamed. An unknown morval is persisted.
        for (VCenterDatacenterVO cvo : res.getDateCenters()) {
            Optional<VCenterDatacenterVO> opt = existingDataCenters.stream()
                    .filter(v -> v.getMorval().equalsIgnoreCase(cvo.getMorval())
                            && !v.getName().equals(cvo.getName())).findAny();
            if (opt.isPresent()) {
                VCenterDatacenterVO vo = opt.get();
                vo.setName(cvo.getName());
                dbf.update(vo);
                continue;
            }

            if (existingDataCenters.stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                logger.info(String.format("[vc] got new dataCenter [%s:%s]", cvo.getName(), cvo.getUuid()));
                dbf.persist(cvo);
            }
        }

        List<String> staleDataCenters = new ArrayList<>();
        // Stored data centers whose morval is absent from the scan are removed.
        for (VCenterDatacenterVO cvo : existingDataCenters) {
            if (res.getDateCenters().stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                staleDataCenters.add(cvo.getUuid());
            }
        }

        dbf.removeByPrimaryKeys(staleDataCenters, VCenterDatacenterVO.class);
    }

    /**
     * Order matters here. Data centers come before clusters, which carry a dataCenterUuid.
     * Clusters come before primary storage, which takes the cluster result. The same l3dict is
     * passed to both network savers before fixVmNicInfo gets it. All stale-resource removal runs
     * last, after every save.
     */
    private SkippedResources syncWithLatestResources(VCenterVO vcvo, String acntUuid, ResourceScanResult res, VCenterServiceInstance si) {
        SkippedResources skipSyncResource = new SkippedResources();
        syncVCenterVO(vcvo, res);

        logger.info("[vc] sync vCenter DataCenters, number = " + res.getDateCenters().size());
        syncDataCenter(vcvo, res);

        logger.info("[vc] sync vCenter BS data-stores, number = " + res.getBackupStorages().size());
        syncBackupStorage(vcvo, res, si);

        logger.info("[vc] sync vCenter Cluster Resources, number = " + res.getClusters().size());
        ClusterSyncResult csres = syncClusters(vcvo, res);
        logger.info(String.format("cluster sync result: new %d, stale: %d", csres.getNewClusters().size(),
                csres.getStaleClustes().size()));

        logger.info("[vc] sync vCenter PS data-stores, number = " + res.getBackupStorages().size());
        syncPrimaryStorage(vcvo, csres, res);

        logger.info("[vc] sync virtual distributed port-groups, number = " + res.getDvPGs().size());
        Map<String, Map<String, String>> l3dict = new HashMap<>();
        Set<String> dvpgKeys = saveNetworks(acntUuid, l3dict, res.getDvPGs(), res.getL2Networks(), vcvo);

        logger.info("[vc] sync ESX hosts, number = " + res.getHosts().size());
        List<String> hostsToBeDeleted = syncEsxHosts(vcvo, res);
        createHostSystemTags(res);

        logger.info("[vc] sync vSwitch, number = " + res.getVSwitchNetworks().size());
        saveVSwitchNetworks(acntUuid, l3dict, res.getVSwitchNetworks(), vcvo);

        NicVmFilteredResult nicVmInfo = fixVmNicInfo(l3dict, res.getVmInstances(), res.getVmNics());
        List<VmInstanceVO> vms = nicVmInfo.getVms();
        List<VmNicVO> nics = nicVmInfo.getVmNics();

        // Scanned VMs that fixVmNicInfo left out are reported as skipped. removeAll relies on
        // VmInstanceVO equality.
        List<VmInstanceVO> resVmsCopy = new ArrayList<>(res.getVmInstances());
        resVmsCopy.removeAll(vms);
        skipSyncResource.setVmInstances(resVmsCopy.stream().map(VmInstanceInventory::valueOf).collect(Collectors.toSet()));

        logger.info("[vc] sync volumes, number = " + res.getVolumes().size());
        Map<String, String> vmNewVolumeDict = syncVolumes(acntUuid, res, si, vms);
        logger.info("[vc] sync VM templates, number = " + res.getImages().size());
        syncVmTemplates(acntUuid, res);

        logger.info("[vc] sync virtual machines, number = " + vms.size());
        Set<String> volumesToDelete = syncVirtualMachines(acntUuid, vmNewVolumeDict, vms);

        logger.info("[vc] sync VM NICs, number = " + nics.size());
        syncVmNics(nics, acntUuid, vcvo, res);
        logger.info("[vc] sync vCenter Resource pool, number = " + res.getRps().size());
        syncResourcePools(vcvo, acntUuid, res);

        removeStaleNetworks(res.getVSwitchNetworks(), dvpgKeys, csres, vcvo.getUuid());
        removeStaleVMs(vcvo.getUuid(), hostsToBeDeleted, res.getVmInstances());
        deleteOldVolumes(volumesToDelete, vcvo.getUuid(), res.getVolumes(), si);
        removeStaleVMNics(vcvo.getUuid(), res.getVmNics());
        return skipSyncResource;
    }

    /**
     * An empty collection returns early instead of querying with an empty IN list. Only Data
     * volumes get mapping tags.
     */
    private void createTagForNewVolume(Collection<String> collection, ServiceInstance si) {
        if (collection.isEmpty()) {
            return;
        }
        List<String> uuids = new ArrayList<>(collection);
        List<VolumeVO> volumes = Q.New(VolumeVO.class)
                .eq(VolumeAO_.type, VolumeType.Data)
                .in(ResourceVO_.uuid, uuids)
                .listValues();
        createVolumeMappingTag(volumes, si);
    }

    private void syncVmNics(List<VmNicVO> nics, String acntUuid, VCenterVO vcvo, ResourceScanResult res) {
        nics.forEach(n -> n.setAccountUuid(acntUuid));

        // A NIC counts as existing when a row with the same VM uuid and MAC is found. This costs
        // one query per NIC. partitioningBy always yields both the true and false lists, even when
        // they are empty.
        Map<Boolean, List<VmNicVO>> nicGroups = nics.stream().collect(Collectors.partitioningBy(v -> {
            return !Q.New(VmNicVO.class)
                    .eq(VmNicVO_.vmInstanceUuid, v.getVmInstanceUuid())
                    .eq(VmNicVO_.mac, v.getMac())
                    .isExists();
        }));
        List<VmNicVO> newVmNics = nicGroups.get(true);
        List<VmNicVO> existNics = nicGroups.get(false);
        dbf.updateCollection(existNics);
        // Only new NICs pass the MAC collision check before being persisted. Existing ones are
        // updated as they are.
        NicVmFilteredResult nicVmFilteredResult = checkMacCollision(newVmNics, res.getVmInstances());
        dbf.persistCollection(nicVmFilteredResult.getVmNics());

        // update ip if needed
        for (VmNicVO vo : existNics) {
            UpdateNicIpIfNeeded(vo, vcvo.getUuid());
        }

        for (VmNicVO vo : nicVmFilteredResult.getVmNics()) {
            UpdateNicIpIfNeeded(vo, vcvo.getUuid());
        }

        cleanUpVmNicDirtyData();
    }

    /**
     * Deletes NICs of ESX VMs whose L3 network no longer exists. The empty check avoids calling
     * removeByPrimaryKeys with nothing.
     */
    private void cleanUpVmNicDirtyData() {
        List<String> needRemoveVmNicUuids = SQL.New("select nic.uuid from VmNicVO nic, VmInstanceVO vm where nic.vmInstanceUuid = vm.uuid and vm.hypervisorType = :hypervisorType and nic.l3NetworkUuid not in (select uuid from L3NetworkVO)", String.class)
                .param("hypervisorType", "ESX")
                .list();
        if (!CollectionUtils.isEmpty(needRemoveVmNicUuids)) {
            dbf.removeByPrimaryKeys(needRemoveVmNicUuids, VmNicVO.class);
        }
    }

    private ClusterSyncResult syncClusters(VCenterVO vcvo, ResourceScanResult res) {
        List<VCenterClusterVO> existingClusters = Q.New(VCenterClusterVO.class)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .list();
        Set<String> newClusters = new HashSet<>();
        // copy dataCenterUuid
        for (VCenterClusterVO cvo : res.getClusters()) {
            // A cluster whose morval matches but whose name or data center differs is updated in
            // place. cvo.getDataCenterUuid() must be non-null.
            Optional<VCenterClusterVO> opt = existingClusters.stream()
                    .filter(v -> v.getMorval().equalsIgnoreCase(cvo.getMorval())
                            && (!v.getName().equals(cvo.getName())
                            || !cvo.getDataCenterUuid().equals(v.getDataCenterUuid()))).findAny();
            if (opt.isPresent()) {
                VCenterClusterVO vo = opt.get();
                vo.setName(cvo.getName());
                vo.setDataCenterUuid(cvo.getDataCenterUuid());
                dbf.update(vo);
                continue;
            }

            // A cluster is new only if no stored cluster has its morval, compared ignoring case.
            // Only these are reported in newClusters.
            if (existingClusters.stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                logger.info(String.format("[vc] got new cluster [%s:%s]", cvo.getName(), cvo.getUuid()));
                dbf.persist(cvo);
                newClusters.add(cvo.getUuid());
            }
        }

        // update host cluster
        updateHostCluster(res.getHosts(), vcvo.getUuid());

        List<ClusterDeletionMsg> cdmsgs = new ArrayList<>();
        for (VCenterClusterVO cvo : existingClusters) {
            if (res.getClusters().stream().noneMatch(c -> c.getMorval().equalsIgnoreCase(cvo.getMorval()))) {
                ClusterDeletionMsg msg = new ClusterDeletionMsg();
                msg.setForceDelete(true);
                msg.setClusterUuid(cvo.getUuid());
                bus.makeTargetServiceIdByResourceUuid(msg, "cluster", cvo.getUuid());
                cdmsgs.add(msg);
            }
        }

        // bus.call waits for the force-deletion replies. Only then are the VCenterClusterVO rows
        // removed.
        if (!cdmsgs.isEmpty()) {
            bus.call(cdmsgs);
            dbf.removeByPrimaryKeys(cdmsgs.stream().map(ClusterDeletionMsg::getClusterUuid).collect(Collectors.toList()),
                    VCenterClusterVO.class);
        }

        ClusterSyncResult cres = new ClusterSyncResult();
        cres.setNewClusters(newClusters);
        cres.setStaleClustes(cdmsgs.stream().map(ClusterDeletionMsg::getClusterUuid).collect(Collectors.toSet()));

        return cres;
    }

}
