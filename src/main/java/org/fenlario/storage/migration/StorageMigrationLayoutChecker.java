/*
 * Decides whether a VM's disk volumes, after some are moved to other primary storages, would still
 * leave a host where the VM can run, and returns null for yes or a readable reason for no. The
 * static validateFinalLayout path handles one full destination map and queries the database on
 * each call, optionally using a destination host passed directly or taken from a system tag.
 * CandidateContext loads cluster, host and storage relations once, and its validate then tests
 * single volume/destination pairs against those cached maps. Both paths overlay the destination
 * map on the volumes' current storages, require LocalStorage volumes to end on one host, keep
 * clusters that attach every final storage and match the VM's architecture and L2 networks, and
 * then look for an enabled, connected host that can reach the final storages. Static calls share
 * no state, and a CandidateContext's maps are filled only in its constructor.
 */
package org.fenlario.storage.migration;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.fenlario.core.db.Q;
import org.fenlario.header.cluster.ClusterAO_;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.host.HostAO;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO;
import org.fenlario.header.network.l2.L2NetworkClusterRefVO_;
import org.fenlario.header.network.l3.L3NetworkAO_;
import org.fenlario.header.network.l3.L3NetworkVO;
import org.fenlario.header.storage.primary.PrimaryStorageAO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageClusterRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO;
import org.fenlario.header.storage.primary.PrimaryStorageHostRefVO_;
import org.fenlario.header.storage.primary.PrimaryStorageHostStatus;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vm.VmNicVO;
import org.fenlario.header.vm.VmNicVO_;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeAO;
import org.fenlario.header.volume.VolumeVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO;
import org.fenlario.storage.primary.local.LocalStorageHostRefVO_;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO;
import org.fenlario.storage.primary.local.LocalStorageResourceRefVO_;
import org.fenlario.storage.primary.local.LocalStorageSystemTags;
import org.fenlario.tag.PatternedSystemTag;

/**
 * Holder for static checks only; the private constructor below keeps it from being instantiated.
 */
final class StorageMigrationLayoutChecker {
    private StorageMigrationLayoutChecker() {
    }

    /**
     * An empty destination map means no volume moves, so there is nothing to check; the vm
     * argument is not read.
     */
    static boolean shouldValidate(VmInstanceVO vm, Map<String, String> dstPsByVolumeUuid) {
        return !dstPsByVolumeUuid.isEmpty();
    }

    /**
     * Public entry for one full destination map; returns null when the final layout is runnable,
     * otherwise the first failing reason.
     */
    static String validateFinalLayout(VmInstanceVO vm, Map<String, String> dstPsByVolumeUuid,
                                      String dstHostUuid, List<String> systemTags) {
        // The first flag is true only for a Stopped VM, so a live VM may move a LocalStorage
        // volume without a destination host. The last two flags are fixed to true: a live VM with
        // a pinned LocalStorage host must name a destination host, and without one its current
        // host is not a candidate.
        return validateFinalLayout(vm, dstPsByVolumeUuid, dstHostUuid, systemTags,
                VmInstanceState.Stopped.equals(vm.getState()), true, true);
    }

    /**
     * Build one context per VM and candidate storage set, then call validate for each
     * volume/destination pair to avoid repeated queries.
     */
    static CandidateContext createCandidateContext(VmInstanceVO vm, Collection<PrimaryStorageVO> primaryStorages) {
        return new CandidateContext(vm, primaryStorages);
    }

    /**
     * Preloads cluster, host and storage relations once so that many single-volume
     * candidates can be checked without further database queries.
     */
    static final class CandidateContext {
        /**
         * The VM whose disk volumes, state and current host drive every check.
         */
        private final VmInstanceVO vm;
        /**
         * Type of each candidate storage by uuid. On duplicate uuids the first entry is kept;
         * storages outside the collection have no entry and so count as non-local.
         */
        private final Map<String, String> primaryStorageTypes;
        /**
         * Each disk volume's storage at construction time; later changes to the VM are not seen.
         */
        private final Map<String, String> currentPrimaryStorageUuidByVolumeUuid;
        /**
         * Cluster to attached storages, limited to the candidate storages, so a destination
         * outside the collection is never found in any cluster.
         */
        private final Map<String, Set<String>> primaryStorageUuidsByCluster;
        /**
         * Clusters attaching at least one candidate storage that also pass the architecture and L2
         * filter.
         */
        private final Set<String> vmCompatibleClusterUuids;
        /**
         * Hosts holding a LocalStorage ref for each volume currently on local storage, matched
         * against that volume's own current storage.
         */
        private final Map<String, Set<String>> currentLocalHostUuidsByVolume;
        /**
         * For each host, the candidate LocalStorage storages it has a host ref for.
         */
        private final Map<String, Set<String>> localPrimaryStorageUuidsByHost;
        /**
         * For each compatible enabled, connected host, the candidate shared storages whose host
         * ref status is Connected.
         */
        private final Map<String, Set<String>> connectedSharedPrimaryStorageUuidsByHost;
        /**
         * Enabled, connected hosts in compatible clusters mapped to their cluster; a host missing
         * here has failed one of those conditions.
         */
        private final Map<String, String> clusterUuidByHostUuid;

        private CandidateContext(VmInstanceVO vm, Collection<PrimaryStorageVO> primaryStorages) {
            this.vm = vm;
            // Types come from the given objects rather than a query, so later type lookups cost
            // nothing.
            this.primaryStorageTypes = primaryStorages.stream()
                    .collect(Collectors.toMap(ResourceVO::getUuid, PrimaryStorageAO::getType,
                            (left, right) -> left, LinkedHashMap::new));
            this.currentPrimaryStorageUuidByVolumeUuid = vm.getAllDiskVolumes().stream()
                    .collect(Collectors.toMap(ResourceVO::getUuid, VolumeAO::getPrimaryStorageUuid,
                            (left, right) -> left, LinkedHashMap::new));
            // Must run before the compatibility filter, which narrows this map's key set.
            this.primaryStorageUuidsByCluster = getPrimaryStorageUuidsByCluster(primaryStorageTypes.keySet());
            this.vmCompatibleClusterUuids = getVmCompatibleClusterUuids(vm, primaryStorageUuidsByCluster.keySet());

            // Only volumes currently on LocalStorage can pin a host, so only their refs are
            // loaded.
            List<VolumeVO> currentLocalVolumes = vm.getAllDiskVolumes().stream()
                    .filter(volume -> isLocalStorage(volume.getPrimaryStorageUuid(), primaryStorageTypes))
                    .collect(Collectors.toList());
            this.currentLocalHostUuidsByVolume = getCurrentLocalHostUuidsByVolume(currentLocalVolumes);

            // LocalStorage candidates, needed to learn which hosts each local storage lives on.
            Set<String> localPrimaryStorageUuids = primaryStorageTypes.entrySet().stream()
                    .filter(entry -> "LocalStorage".equals(entry.getValue()))
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            this.localPrimaryStorageUuidsByHost = getLocalPrimaryStorageUuidsByHost(localPrimaryStorageUuids);

            // With no compatible cluster no host can qualify, so the host query is skipped and
            // every later host lookup finds nothing.
            List<HostVO> compatibleHosts = vmCompatibleClusterUuids.isEmpty() ? Collections.emptyList()
                    : Q.New(HostVO.class)
                    .in(HostAO_.clusterUuid, vmCompatibleClusterUuids)
                    .eq(HostAO_.state, HostState.Enabled)
                    .eq(HostAO_.status, HostStatus.Connected)
                    .list();
            this.clusterUuidByHostUuid = compatibleHosts.stream()
                    .collect(Collectors.toMap(ResourceVO::getUuid, HostAO::getClusterUuid,
                            (left, right) -> left, LinkedHashMap::new));
            // Every candidate that is not LocalStorage is treated as shared, and its connectivity
            // is checked per host.
            Set<String> sharedPrimaryStorageUuids = primaryStorageTypes.entrySet().stream()
                    .filter(entry -> !"LocalStorage".equals(entry.getValue()))
                    .map(Map.Entry::getKey)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            // Connectivity is loaded only for hosts already in clusterUuidByHostUuid, so any other
            // host looks connected to no shared storage.
            this.connectedSharedPrimaryStorageUuidsByHost = getConnectedSharedPrimaryStorageUuidsByHost(
                    clusterUuidByHostUuid.keySet(), sharedPrimaryStorageUuids);
        }

        /**
         * Tests moving one volume to one storage while every other disk volume stays put; returns
         * null when some host would still run the VM, otherwise a reason.
         */
        String validate(String volumeUuid, String dstPrimaryStorageUuid) {
            // Null when volumeUuid was not a disk volume at construction; the comparison below
            // then counts as a storage change.
            String currentPrimaryStorageUuid = currentPrimaryStorageUuidByVolumeUuid.get(volumeUuid);
            // a live VM cannot stay on its current host when its volume leaves that host's storage layout
            boolean excludeCurrentHost = isRunningOrPaused(vm)
                    && (isLocalStorage(dstPrimaryStorageUuid, primaryStorageTypes)
                    || !dstPrimaryStorageUuid.equals(currentPrimaryStorageUuid));
            // The final map holds every disk volume, with only the tested volume's entry replaced.
            Map<String, String> finalPsByVolumeUuid = getFinalPrimaryStorageByVolumeUuid(
                    vm, Collections.singletonMap(volumeUuid, dstPrimaryStorageUuid));
            // Duplicates collapse, so two volumes on ps1 and one on ps2 give {ps1, ps2}.
            Set<String> finalPrimaryStorageUuids = new LinkedHashSet<>(finalPsByVolumeUuid.values());
            Set<String> finalSharedPrimaryStorageUuids = finalPrimaryStorageUuids.stream()
                    .filter(psUuid -> !isLocalStorage(psUuid, primaryStorageTypes))
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            Set<String> finalLocalPrimaryStorageUuids = finalPrimaryStorageUuids.stream()
                    .filter(psUuid -> isLocalStorage(psUuid, primaryStorageTypes))
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            Set<String> finalLocalHostUuids = new LinkedHashSet<>();
            for (VolumeVO volume : vm.getAllDiskVolumes()) {
                String finalPsUuid = finalPsByVolumeUuid.get(volume.getUuid());
                // Volumes staying on shared storage and the tested volume itself are skipped; the
                // tested volume's new host is still free to choose, so only unmoved local volumes
                // pin a host.
                if (!isLocalStorage(finalPsUuid, primaryStorageTypes) || volumeUuid.equals(volume.getUuid())) {
                    continue;
                }

                Set<String> currentHostUuids = currentLocalHostUuidsByVolume.getOrDefault(
                        volume.getUuid(), Collections.emptySet());
                // No ref or more than one ref leaves the volume's host ambiguous, so validation
                // stops instead of guessing.
                if (currentHostUuids.size() != 1) {
                    return String.format("cannot determine the current LocalStorage host of volume[uuid:%s]",
                            volume.getUuid());
                }
                finalLocalHostUuids.addAll(currentHostUuids);
            }
            // For example, unmoved local volumes on hosts h1 and h2 give {h1, h2}, and the VM
            // could not run on both.
            if (finalLocalHostUuids.size() > 1) {
                return String.format("LocalStorage volumes would be placed on different hosts%s after migration",
                        finalLocalHostUuids);
            }

            // A cluster qualifies only when it attaches every final storage: with final {ps1,
            // ps2}, a cluster with {ps1} fails and one with {ps1, ps2, ps3} passes, provided it is
            // also VM-compatible.
            Set<String> runnableClusterUuids = primaryStorageUuidsByCluster.entrySet().stream()
                    .filter(entry -> entry.getValue().containsAll(finalPrimaryStorageUuids))
                    .map(Map.Entry::getKey)
                    .filter(vmCompatibleClusterUuids::contains)
                    .collect(Collectors.toCollection(LinkedHashSet::new));
            if (runnableClusterUuids.isEmpty()) {
                return "no cluster satisfies primary storage, architecture and L2 requirements after migration";
            }
            // One pinned host decides the outcome, so only that host is checked from here.
            if (!finalLocalHostUuids.isEmpty()) {
                String finalLocalHostUuid = finalLocalHostUuids.iterator().next();
                // A live VM must leave its current host, but the pinned local data keeps it there,
                // so the move cannot succeed.
                if (excludeCurrentHost && finalLocalHostUuid.equals(vm.getHostUuid())) {
                    return String.format("current host[uuid:%s] is the only host for the final LocalStorage layout",
                            vm.getHostUuid());
                }
                // If the tested volume moves to another LocalStorage, the pinned host must also
                // have a ref for that storage.
                if (!localPrimaryStorageUuidsByHost.getOrDefault(finalLocalHostUuid, Collections.emptySet())
                        .containsAll(finalLocalPrimaryStorageUuids)) {
                    return String.format("host[uuid:%s] cannot access all LocalStorage primary storages%s after migration",
                            finalLocalHostUuid, finalLocalPrimaryStorageUuids);
                }
                // The lookup yields null for a host that is disabled, disconnected or outside a
                // compatible cluster, so such a host fails here.
                if (!runnableClusterUuids.contains(clusterUuidByHostUuid.get(finalLocalHostUuid))) {
                    return String.format("host[uuid:%s] is not in a cluster that satisfies primary storage, architecture and L2 requirements after migration",
                            finalLocalHostUuid);
                }
                if (!connectedSharedPrimaryStorageUuidsByHost.getOrDefault(finalLocalHostUuid, Collections.emptySet())
                        .containsAll(finalSharedPrimaryStorageUuids)) {
                    return String.format("host[uuid:%s] cannot access all shared primary storages%s after migration",
                            finalLocalHostUuid, finalSharedPrimaryStorageUuids);
                }
                return null;
            }

            // No pinned host, so any cached host qualifies if its cluster is runnable, it is not
            // an excluded current host, it reaches every final shared storage, and it holds every
            // final local storage when any exist.
            boolean hasRunnableHost = clusterUuidByHostUuid.entrySet().stream()
                    .filter(entry -> runnableClusterUuids.contains(entry.getValue()))
                    .map(Map.Entry::getKey)
                    .filter(hostUuid -> !excludeCurrentHost || !hostUuid.equals(vm.getHostUuid()))
                    .filter(hostUuid -> connectedSharedPrimaryStorageUuidsByHost
                            .getOrDefault(hostUuid, Collections.emptySet())
                            .containsAll(finalSharedPrimaryStorageUuids))
                    .anyMatch(hostUuid -> finalLocalPrimaryStorageUuids.isEmpty()
                            || localPrimaryStorageUuidsByHost.getOrDefault(hostUuid, Collections.emptySet())
                            .containsAll(finalLocalPrimaryStorageUuids));
            if (!hasRunnableHost) {
                return excludeCurrentHost ?
                        String.format("no enabled and connected host other than current host[uuid:%s] satisfies primary storage, architecture and L2 requirements after migration",
                                vm.getHostUuid()) :
                        "no host satisfies primary storage, architecture and L2 requirements after migration";
            }
            return null;
        }

        /**
         * True when at least one loaded cluster attaches both storages. Passing the same uuid
         * twice asks whether any cluster attaches it; clusters are limited to candidate storages.
         */
        boolean shareCluster(String firstPrimaryStorageUuid, String secondPrimaryStorageUuid) {
            return primaryStorageUuidsByCluster.values().stream()
                    .anyMatch(primaryStorageUuids -> primaryStorageUuids.contains(firstPrimaryStorageUuid)
                            && primaryStorageUuids.contains(secondPrimaryStorageUuid));
        }
    }

    /**
     * Queries the types of the final storages and reports whether any disk volume would end on
     * LocalStorage after the overlay.
     */
    static boolean hasFinalLocalStorage(VmInstanceVO vm, Map<String, String> dstPsByVolumeUuid) {
        Map<String, String> finalPsByVolumeUuid = getFinalPrimaryStorageByVolumeUuid(vm, dstPsByVolumeUuid);
        Map<String, String> primaryStorageTypes = getPrimaryStorageTypes(finalPsByVolumeUuid.values());
        return finalPsByVolumeUuid.values().stream()
                .anyMatch(psUuid -> isLocalStorage(psUuid, primaryStorageTypes));
    }

    /**
     * Flags: require a host for migrated local volumes; require a host when unmoved local volumes
     * pin one on a live VM; drop the current host for a live VM when no host is given. Checks run
     * cheapest and most specific first, and the first failure is returned.
     */
    private static String validateFinalLayout(VmInstanceVO vm, Map<String, String> dstPsByVolumeUuid,
                                              String dstHostUuid, List<String> systemTags,
                                              boolean requireDstHostForMigratedLocalVolume,
                                              boolean requireDstHostForFixedLocalLiveVolume,
                                              boolean excludeCurrentHostForLiveWithoutDstHost) {
        if (!shouldValidate(vm, dstPsByVolumeUuid)) {
            return null;
        }

        // An explicit uuid wins over a system tag; null means the caller left host choice open.
        String resolvedDstHostUuid = resolveDestinationHostUuid(dstHostUuid, systemTags);
        if (resolvedDstHostUuid != null) {
            // A named host must exist and be Enabled and Connected before the layout is worth
            // checking.
            String unavailableReason = getHostUnavailableReason(resolvedDstHostUuid);
            if (unavailableReason != null) {
                return unavailableReason;
            }
        }

        Map<String, String> finalPsByVolumeUuid = getFinalPrimaryStorageByVolumeUuid(vm, dstPsByVolumeUuid);
        // Only storages in the final layout are queried; a uuid with no database row has no type
        // and counts as shared.
        Map<String, String> primaryStorageTypes = getPrimaryStorageTypes(finalPsByVolumeUuid.values());
        Set<String> finalPrimaryStorageUuids = new LinkedHashSet<>(finalPsByVolumeUuid.values());
        // Shared storages must be reachable from whichever host is chosen.
        Set<String> finalSharedPrimaryStorageUuids = finalPrimaryStorageUuids.stream()
                .filter(psUuid -> !isLocalStorage(psUuid, primaryStorageTypes))
                .collect(Collectors.toCollection(LinkedHashSet::new));

        Set<String> finalLocalPrimaryStorageUuids = new LinkedHashSet<>();
        Set<String> finalLocalHostUuids = new LinkedHashSet<>();
        for (VolumeVO volume : vm.getAllDiskVolumes()) {
            String finalPsUuid = finalPsByVolumeUuid.get(volume.getUuid());
            // Non-local final storages add nothing to the local host constraint.
            if (!"LocalStorage".equals(primaryStorageTypes.get(finalPsUuid))) {
                continue;
            }

            // Recorded even for migrated volumes with no host, so the host search below still
            // needs refs for this storage.
            finalLocalPrimaryStorageUuids.add(finalPsUuid);
            // A migrated local volume will be created on the destination host, not on its old
            // host.
            if (dstPsByVolumeUuid.containsKey(volume.getUuid())) {
                if (resolvedDstHostUuid == null && requireDstHostForMigratedLocalVolume) {
                    return String.format("LocalStorage migration requires a destination host for volume[uuid:%s]",
                            volume.getUuid());
                }
                // With no host and no requirement, the volume adds no host to the set; the search
                // at the end enforces access to its storage.
                if (resolvedDstHostUuid == null) {
                    continue;
                }
                finalLocalHostUuids.add(resolvedDstHostUuid);
                continue;
            }

            // An unmoved local volume stays where its current ref says, looked up against its
            // current storage.
            Set<String> currentHostUuids = getCurrentLocalHostUuids(volume.getUuid(), finalPsUuid);
            if (currentHostUuids.size() != 1) {
                return String.format("cannot determine the current LocalStorage host of volume[uuid:%s]",
                        volume.getUuid());
            }
            finalLocalHostUuids.addAll(currentHostUuids);
        }

        // Migrated volumes all add the same destination host, so two entries here mean an unmoved
        // volume sits on a different host.
        if (finalLocalHostUuids.size() > 1) {
            return String.format("LocalStorage volumes would be placed on different hosts%s after migration",
                    finalLocalHostUuids);
        }

        // Uses fresh queries limited to the final storages, unlike the cached context.
        Set<String> runnableClusterUuids = getRunnableClusterUuids(vm, finalPrimaryStorageUuids);
        if (runnableClusterUuids.isEmpty()) {
            return "no cluster satisfies primary storage, architecture and L2 requirements after migration";
        }

        if (!finalLocalHostUuids.isEmpty()) {
            String finalLocalHostUuid = finalLocalHostUuids.iterator().next();
            // A live VM whose data stays on a local host must name that host; the message names
            // the expected host.
            if (resolvedDstHostUuid == null && requireDstHostForFixedLocalLiveVolume && isRunningOrPaused(vm)) {
                return String.format("LocalStorage final layout requires destination host[uuid:%s]",
                        finalLocalHostUuid);
            }
            // A named host other than the pinned one would split the VM from its local data.
            if (resolvedDstHostUuid != null && !resolvedDstHostUuid.equals(finalLocalHostUuid)) {
                return String.format("LocalStorage volumes would be placed on different hosts[%s, %s] after migration",
                        finalLocalHostUuid, resolvedDstHostUuid);
            }
            // The pinned host needs refs for migrated local storages as well as the ones it
            // already has.
            if (!hostCanAccessAllLocalPrimaryStorages(finalLocalHostUuid, finalLocalPrimaryStorageUuids)) {
                return String.format("host[uuid:%s] cannot access all LocalStorage primary storages%s after migration",
                        finalLocalHostUuid, finalLocalPrimaryStorageUuids);
            }
            // The lookup drops disabled or disconnected hosts, so a pinned host in that state
            // yields null and fails the cluster test.
            String clusterUuid = getHostClusterUuids(Collections.singleton(finalLocalHostUuid))
                    .get(finalLocalHostUuid);
            if (!runnableClusterUuids.contains(clusterUuid)) {
                return String.format("host[uuid:%s] is not in a cluster that satisfies primary storage, architecture and L2 requirements after migration",
                        finalLocalHostUuid);
            }
            if (!hostCanAccessAllSharedPrimaryStorages(finalLocalHostUuid, finalSharedPrimaryStorageUuids)) {
                return String.format("host[uuid:%s] cannot access all shared primary storages%s after migration",
                        finalLocalHostUuid, finalSharedPrimaryStorageUuids);
            }
            return null;
        }

        // No local pin but a named host, so only that host is judged; its state was checked at the
        // start.
        if (resolvedDstHostUuid != null) {
            String clusterUuid = getHostClusterUuids(Collections.singleton(resolvedDstHostUuid))
                    .get(resolvedDstHostUuid);
            if (!runnableClusterUuids.contains(clusterUuid)) {
                return String.format("host[uuid:%s] is not in a cluster that satisfies primary storage, architecture and L2 requirements after migration",
                        resolvedDstHostUuid);
            }
            if (!hostCanAccessAllSharedPrimaryStorages(resolvedDstHostUuid, finalSharedPrimaryStorageUuids)) {
                return String.format("host[uuid:%s] cannot access all shared primary storages%s after migration",
                        resolvedDstHostUuid, finalSharedPrimaryStorageUuids);
            }
            return null;
        }

        // No host is fixed, so candidates are enabled, connected hosts in runnable clusters that
        // reach every final shared storage.
        Set<String> runnableHostUuids = getRunnableHostUuids(runnableClusterUuids, finalSharedPrimaryStorageUuids);
        // A live VM has to move off its current host, so that host cannot count as the only
        // option.
        if (excludeCurrentHostForLiveWithoutDstHost && isRunningOrPaused(vm)) {
            runnableHostUuids.remove(vm.getHostUuid());
        }
        // Migrated local volumes without a host need a host with refs for every final local
        // storage.
        if (!finalLocalPrimaryStorageUuids.isEmpty()) {
            runnableHostUuids.retainAll(getHostsAccessingAllLocalPrimaryStorages(finalLocalPrimaryStorageUuids));
        }
        return runnableHostUuids.isEmpty() ?
                "no host satisfies primary storage, architecture and L2 requirements after migration" :
                null;
    }

    /**
     * Each disk volume maps to its destination if listed, otherwise to its current storage; map
     * keys that are not disk volumes are ignored. Example: volumes v1 on ps1 and v2 on ps2 with
     * {v2: ps3} give {v1: ps1, v2: ps3}.
     */
    private static Map<String, String> getFinalPrimaryStorageByVolumeUuid(VmInstanceVO vm,
                                                                          Map<String, String> dstPsByVolumeUuid) {
        return vm.getAllDiskVolumes().stream()
                .collect(Collectors.toMap(ResourceVO::getUuid,
                        volume -> dstPsByVolumeUuid.getOrDefault(volume.getUuid(), volume.getPrimaryStorageUuid()),
                        (left, right) -> left, LinkedHashMap::new));
    }

    private static Map<String, String> getPrimaryStorageTypes(Collection<String> primaryStorageUuids) {
        // An empty collection skips the query and returns no types.
        if (primaryStorageUuids.isEmpty()) {
            return Collections.emptyMap();
        }

        List<PrimaryStorageVO> primaryStorages = Q.New(PrimaryStorageVO.class)
                .in(ResourceVO_.uuid, new HashSet<>(primaryStorageUuids))
                .list();
        // Storages absent from the database get no entry, and isLocalStorage then treats them as
        // shared.
        return primaryStorages.stream()
                .collect(Collectors.toMap(ResourceVO::getUuid, PrimaryStorageAO::getType));
    }

    private static Set<String> getRunnableClusterUuids(VmInstanceVO vm, Set<String> finalPrimaryStorageUuids) {
        // Refs are loaded only for the final storages, and a cluster is kept only when it attaches
        // all of them.
        Set<String> clusterUuids = getPrimaryStorageUuidsByCluster(finalPrimaryStorageUuids).entrySet().stream()
                .filter(entry -> entry.getValue().containsAll(finalPrimaryStorageUuids))
                .map(Map.Entry::getKey)
                .collect(Collectors.toCollection(LinkedHashSet::new));
        return getVmCompatibleClusterUuids(vm, clusterUuids);
    }

    // keeps only clusters matching the VM architecture and attached to every L2 network of its NICs
    private static Set<String> getVmCompatibleClusterUuids(VmInstanceVO vm,
                                                           Collection<String> candidateClusterUuids) {
        // Works on a copy so the caller's collection is not changed by the retainAll calls below.
        Set<String> clusterUuids = new LinkedHashSet<>(candidateClusterUuids);
        if (clusterUuids.isEmpty()) {
            return clusterUuids;
        }

        // A VM with no architecture skips this filter, so any architecture matches.
        if (vm.getArchitecture() != null) {
            List<String> architectureMatchedClusters = Q.New(ClusterVO.class)
                    .in(ResourceVO_.uuid, clusterUuids)
                    .eq(ClusterAO_.architecture, vm.getArchitecture())
                    .select(ResourceVO_.uuid)
                    .listValues();
            clusterUuids.retainAll(architectureMatchedClusters);
        }
        if (clusterUuids.isEmpty()) {
            return clusterUuids;
        }

        List<String> l3NetworkUuids = Q.New(VmNicVO.class)
                .eq(VmNicVO_.vmInstanceUuid, vm.getUuid())
                .select(VmNicVO_.l3NetworkUuid)
                .listValues();
        // A VM with no NICs imposes no L2 restriction.
        if (l3NetworkUuids.isEmpty()) {
            return clusterUuids;
        }

        // Several L3 networks can share one L2 network; the set below checks each L2 network once.
        List<String> l2Networks = Q.New(L3NetworkVO.class)
                .in(ResourceVO_.uuid, l3NetworkUuids)
                .select(L3NetworkAO_.l2NetworkUuid)
                .listValues();
        // Each L2 network narrows the set: L2 a attached to {c1, c2} and L2 b attached to {c2, c3}
        // leave only c2. The loop stops as soon as nothing remains.
        for (String l2NetworkUuid : new LinkedHashSet<>(l2Networks)) {
            List<String> l2Clusters = Q.New(L2NetworkClusterRefVO.class)
                    .eq(L2NetworkClusterRefVO_.l2NetworkUuid, l2NetworkUuid)
                    .select(L2NetworkClusterRefVO_.clusterUuid)
                    .listValues();
            clusterUuids.retainAll(l2Clusters);
            if (clusterUuids.isEmpty()) {
                break;
            }
        }
        return clusterUuids;
    }

    /**
     * Clusters attaching none of the given storages are absent; an empty input returns an empty
     * map without a query.
     */
    private static Map<String, Set<String>> getPrimaryStorageUuidsByCluster(Collection<String> primaryStorageUuids) {
        if (primaryStorageUuids.isEmpty()) {
            return Collections.emptyMap();
        }

        List<PrimaryStorageClusterRefVO> refs = Q.New(PrimaryStorageClusterRefVO.class)
                .in(PrimaryStorageClusterRefVO_.primaryStorageUuid, primaryStorageUuids)
                .list();
        return refs.stream()
                .collect(Collectors.groupingBy(PrimaryStorageClusterRefVO::getClusterUuid,
                        Collectors.mapping(PrimaryStorageClusterRefVO::getPrimaryStorageUuid, Collectors.toSet())));
    }

    /**
     * Returns every host with a ref for this volume on this storage; the caller treats any count
     * other than one as an error.
     */
    private static Set<String> getCurrentLocalHostUuids(String volumeUuid, String primaryStorageUuid) {
        List<String> hostUuids = Q.New(LocalStorageResourceRefVO.class)
                .eq(LocalStorageResourceRefVO_.resourceUuid, volumeUuid)
                .eq(LocalStorageResourceRefVO_.resourceType, VolumeVO.class.getSimpleName())
                .eq(LocalStorageResourceRefVO_.primaryStorageUuid, primaryStorageUuid)
                .select(LocalStorageResourceRefVO_.hostUuid)
                .listValues();
        return new LinkedHashSet<>(hostUuids);
    }

    /**
     * Batch form of the lookup above for all current local volumes in one query.
     */
    private static Map<String, Set<String>> getCurrentLocalHostUuidsByVolume(List<VolumeVO> volumes) {
        if (volumes.isEmpty()) {
            return Collections.emptyMap();
        }

        Map<String, String> primaryStorageUuidByVolumeUuid = volumes.stream()
                .collect(Collectors.toMap(ResourceVO::getUuid, VolumeAO::getPrimaryStorageUuid));
        // Both filters use IN lists, so a row can pair one volume with another volume's storage.
        List<LocalStorageResourceRefVO> resourceRefs = Q.New(LocalStorageResourceRefVO.class)
                .in(LocalStorageResourceRefVO_.resourceUuid,
                        volumes.stream().map(ResourceVO::getUuid).collect(Collectors.toSet()))
                .eq(LocalStorageResourceRefVO_.resourceType, VolumeVO.class.getSimpleName())
                .in(LocalStorageResourceRefVO_.primaryStorageUuid,
                        volumes.stream().map(VolumeAO::getPrimaryStorageUuid).collect(Collectors.toSet()))
                .list();
        // Keeps only refs whose storage matches the volume's own current storage, dropping the
        // cross pairs the IN query can return.
        return resourceRefs.stream()
                .filter(ref -> ref.getPrimaryStorageUuid()
                        .equals(primaryStorageUuidByVolumeUuid.get(ref.getResourceUuid())))
                .collect(Collectors.groupingBy(LocalStorageResourceRefVO::getResourceUuid,
                        Collectors.mapping(LocalStorageResourceRefVO::getHostUuid, Collectors.toSet())));
    }

    /**
     * Host to the given LocalStorage storages it has refs for; hosts with none are absent.
     */
    private static Map<String, Set<String>> getLocalPrimaryStorageUuidsByHost(Set<String> primaryStorageUuids) {
        if (primaryStorageUuids.isEmpty()) {
            return Collections.emptyMap();
        }

        List<LocalStorageHostRefVO> hostRefs = Q.New(LocalStorageHostRefVO.class)
                .in(LocalStorageHostRefVO_.primaryStorageUuid, primaryStorageUuids)
                .list();
        return hostRefs.stream()
                .collect(Collectors.groupingBy(LocalStorageHostRefVO::getHostUuid,
                        Collectors.mapping(LocalStorageHostRefVO::getPrimaryStorageUuid, Collectors.toSet())));
    }

    /**
     * Keeps hosts that have refs for every given local storage: a host with {ps1} fails for {ps1,
     * ps2}.
     */
    private static Set<String> getHostsAccessingAllLocalPrimaryStorages(Set<String> primaryStorageUuids) {
        return getLocalPrimaryStorageUuidsByHost(primaryStorageUuids).entrySet().stream()
                .filter(entry -> entry.getValue().containsAll(primaryStorageUuids))
                .map(Map.Entry::getKey)
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * An empty set is vacuously satisfied. Otherwise only this host's refs among the given
     * storages are fetched, and all of them must be present.
     */
    private static boolean hostCanAccessAllLocalPrimaryStorages(String hostUuid, Set<String> primaryStorageUuids) {
        if (primaryStorageUuids.isEmpty()) {
            return true;
        }

        List<String> accessiblePrimaryStorages = Q.New(LocalStorageHostRefVO.class)
                .eq(LocalStorageHostRefVO_.hostUuid, hostUuid)
                .in(LocalStorageHostRefVO_.primaryStorageUuid, primaryStorageUuids)
                .select(LocalStorageHostRefVO_.primaryStorageUuid)
                .listValues();
        return new HashSet<>(accessiblePrimaryStorages).containsAll(primaryStorageUuids);
    }

    /**
     * Starts from enabled, connected hosts in the clusters and keeps those connected to all shared
     * storages; with no shared storage every such host stays.
     */
    private static Set<String> getRunnableHostUuids(Set<String> clusterUuids, Set<String> sharedPrimaryStorageUuids) {
        // An empty cluster set returns an immutable empty set, which the callers' remove and
        // retainAll leave unchanged because it has no elements.
        Set<String> hostUuids = getHostUuidsByClusters(clusterUuids);
        if (!sharedPrimaryStorageUuids.isEmpty()) {
            hostUuids.retainAll(getHostsAccessingAllSharedPrimaryStorages(hostUuids, sharedPrimaryStorageUuids));
        }
        return hostUuids;
    }

    /**
     * An empty set passes without a query; otherwise this reuses the batch check with one host.
     */
    private static boolean hostCanAccessAllSharedPrimaryStorages(String hostUuid, Set<String> primaryStorageUuids) {
        if (primaryStorageUuids.isEmpty()) {
            return true;
        }
        return getHostsAccessingAllSharedPrimaryStorages(Collections.singleton(hostUuid), primaryStorageUuids)
                .contains(hostUuid);
    }

    /**
     * Both empty cases return an empty set, which is why the callers handle an empty storage set
     * before calling.
     */
    private static Set<String> getHostsAccessingAllSharedPrimaryStorages(Collection<String> hostUuids,
                                                                         Set<String> primaryStorageUuids) {
        if (hostUuids.isEmpty() || primaryStorageUuids.isEmpty()) {
            return Collections.emptySet();
        }

        Map<String, Set<String>> connectedPrimaryStorageUuidsByHost =
                getConnectedSharedPrimaryStorageUuidsByHost(hostUuids, primaryStorageUuids);
        return hostUuids.stream()
                .filter(hostUuid -> connectedPrimaryStorageUuidsByHost
                        .getOrDefault(hostUuid, Collections.emptySet())
                        .containsAll(primaryStorageUuids))
                .collect(Collectors.toCollection(LinkedHashSet::new));
    }

    /**
     * Only refs with status Connected count, so an attached but disconnected storage leaves the
     * host failing the containsAll checks.
     */
    private static Map<String, Set<String>> getConnectedSharedPrimaryStorageUuidsByHost(Collection<String> hostUuids,
                                                                                        Set<String> primaryStorageUuids) {
        if (hostUuids.isEmpty() || primaryStorageUuids.isEmpty()) {
            return Collections.emptyMap();
        }

        List<PrimaryStorageHostRefVO> connectedHostRefs = Q.New(PrimaryStorageHostRefVO.class)
                .in(PrimaryStorageHostRefVO_.hostUuid, hostUuids)
                .in(PrimaryStorageHostRefVO_.primaryStorageUuid, primaryStorageUuids)
                .eq(PrimaryStorageHostRefVO_.status, PrimaryStorageHostStatus.Connected)
                .list();
        return connectedHostRefs.stream()
                .collect(Collectors.groupingBy(PrimaryStorageHostRefVO::getHostUuid,
                        Collectors.mapping(PrimaryStorageHostRefVO::getPrimaryStorageUuid, Collectors.toSet())));
    }

    /**
     * Only Enabled and Connected hosts are returned, in query order.
     */
    private static Set<String> getHostUuidsByClusters(Collection<String> clusterUuids) {
        if (clusterUuids.isEmpty()) {
            return Collections.emptySet();
        }

        List<String> hostUuids = Q.New(HostVO.class)
                .in(HostAO_.clusterUuid, clusterUuids)
                .eq(HostAO_.state, HostState.Enabled)
                .eq(HostAO_.status, HostStatus.Connected)
                .select(ResourceVO_.uuid)
                .listValues();
        return new LinkedHashSet<>(hostUuids);
    }

    /**
     * Disabled or disconnected hosts are left out, so callers see null for them.
     */
    private static Map<String, String> getHostClusterUuids(Collection<String> hostUuids) {
        if (hostUuids.isEmpty()) {
            return Collections.emptyMap();
        }

        List<HostVO> hosts = Q.New(HostVO.class)
                .in(ResourceVO_.uuid, hostUuids)
                .eq(HostAO_.state, HostState.Enabled)
                .eq(HostAO_.status, HostStatus.Connected)
                .list();
        return hosts.stream().collect(Collectors.toMap(ResourceVO::getUuid, HostAO::getClusterUuid));
    }

    /**
     * Checks run in order existence, state, status, and the first failure is reported.
     */
    private static String getHostUnavailableReason(String hostUuid) {
        HostVO host = Q.New(HostVO.class)
                .eq(ResourceVO_.uuid, hostUuid)
                .find();
        if (host == null) {
            return String.format("destination host[uuid:%s] does not exist", hostUuid);
        }
        if (host.getState() != HostState.Enabled) {
            return String.format("destination host[uuid:%s] state is %s", hostUuid, host.getState());
        }
        if (host.getStatus() != HostStatus.Connected) {
            return String.format("destination host[uuid:%s] status is %s", hostUuid, host.getStatus());
        }
        return null;
    }

    // falls back to the destination host given by system tag when no host uuid is passed
    private static String resolveDestinationHostUuid(String dstHostUuid, List<String> systemTags) {
        // A passed uuid is returned even when tags are present; null or empty tags leave the
        // result null.
        if (dstHostUuid != null || systemTags == null || systemTags.isEmpty()) {
            return dstHostUuid;
        }

        // Reuses the LocalStorage data-volume destination-host tag pattern and reads its hostUuid
        // token.
        PatternedSystemTag hostTag = LocalStorageSystemTags.DEST_HOST_FOR_CREATING_DATA_VOLUME;
        // The first matching tag wins, and later matching tags are ignored.
        return systemTags.stream()
                .filter(hostTag::isMatch)
                .map(systemTag -> hostTag.getTokenByTag(systemTag, "hostUuid"))
                .findFirst()
                .orElse(null);
    }

    /**
     * Running and Paused VMs occupy a host, so both count as live for host-exclusion rules.
     */
    private static boolean isRunningOrPaused(VmInstanceVO vm) {
        return VmInstanceState.Running.equals(vm.getState()) || VmInstanceState.Paused.equals(vm.getState());
    }

    /**
     * Null or unknown uuids have no type, so they return false and are treated as shared storage.
     */
    private static boolean isLocalStorage(String primaryStorageUuid, Map<String, String> primaryStorageTypes) {
        return "LocalStorage".equals(primaryStorageTypes.get(primaryStorageUuid));
    }
}
