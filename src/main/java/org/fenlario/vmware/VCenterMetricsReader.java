/*
 * Periodically samples vCenter performance counters for VMs and ESX hosts and caches the newest
 * sample for each platform uuid, which getVmMetrics and getHostMetrics return as copies. For every
 * vCenter this node manages, startVCenterMetricsTask schedules two periodic tasks. The "perf" task
 * builds one PerfQuerySpec per host and per VM and caches it. The "reader" task runs those cached
 * specs in batches and stores the results. The tasks share only static concurrent maps: futures
 * are keyed by vCenter uuid, and specs and samples by host or VM uuid, so the reader has nothing
 * to read until the perf task has filled the spec maps.
 */
package org.fenlario.vmware;

import com.google.common.collect.Lists;
import com.vmware.vim25.PerfEntityMetricBase;
import com.vmware.vim25.PerfMetricId;
import com.vmware.vim25.PerfQuerySpec;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.host.HostAO_;
import org.fenlario.header.vm.VmInstanceAO_;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;
import org.fenlario.utils.stopwatch.StopWatch;

public class VCenterMetricsReader {
    private static final CLogger logger = Utils.getLogger(VCenterMetricsReader.class);

    /**
     * Future of the reader task for each vCenter uuid; a restart cancels it and overwrites it.
     */
    private static Map<String, Future<Void>> metricsReaderThreads = new ConcurrentHashMap<>();
    /**
     * Future of the spec-building task for each vCenter uuid, handled the same way as the reader
     * futures.
     */
    private static Map<String, Future<Void>> metricsPerfReaderThreads = new ConcurrentHashMap<>();

    /**
     * VM uuid to spec, tagged with the vCenter it came from. doUpdateVmMetricSpec fills it and
     * prunes it, and getPerfSpecs filters it by vCenter uuid.
     */
    private static Map<String, VCenterPerfQuerySpec> vmUuidPerfSpecMap = new ConcurrentHashMap<>();
    /**
     * Latest counter sample for each VM uuid. Each read replaces the entry, and nothing in this
     * class deletes one otherwise.
     */
    private static Map<String, PerfEntityMetricBase> vmUuidMetricsMap = new ConcurrentHashMap<>();

    /**
     * Host counterpart of the VM spec map, filled by doUpdateHostMetricSpec and read by
     * getHostPerfSpecs.
     */
    private static Map<String, VCenterPerfQuerySpec> hostUuidPerfSpecMap = new ConcurrentHashMap<>();
    /**
     * Latest counter sample for each host uuid. An entry is dropped when its host is found
     * disconnected.
     */
    private static Map<String, PerfEntityMetricBase> hostUuidMetricsMap = new ConcurrentHashMap<>();

    /**
     * Largest number of specs sent in one counter query, for both VMs and hosts.
     */
    private static int vcenterReadMaxVmNumber = 500;

    /**
     * Cancels every future with interruption but leaves it in its map. A later start for the same
     * vCenter cancels the stale future again and replaces it.
     */
    public static synchronized void stopAllVCenterMetricsTask() {
        logger.debug(String.format("[VC metrics]: stopAllVCenterMetricsTask"));
        for (Map.Entry<String, Future<Void>> entry : metricsReaderThreads.entrySet()) {
            entry.getValue().cancel(true);
        }

        for (Map.Entry<String, Future<Void>> entry : metricsPerfReaderThreads.entrySet()) {
            entry.getValue().cancel(true);
        }

        VCenterEventReader.stopAllVCenterEventTask();
    }

    /**
     * Cancels and removes both futures for this vCenter. A uuid with no running tasks is a no-op
     * apart from the event reader call.
     */
    public static synchronized void stopVCenterMetricsTask(final String vcUuid) {
        logger.debug(String.format("[VC metrics]: stopVCenterMetricsTask for vcenter %s", vcUuid));

        Future<Void> task = metricsReaderThreads.get(vcUuid);
        if (task != null) {
            task.cancel(true);
            metricsReaderThreads.remove(vcUuid);
        }

        Future<Void> ptask = metricsPerfReaderThreads.get(vcUuid);
        if (ptask != null) {
            ptask.cancel(true);
            metricsPerfReaderThreads.remove(vcUuid);
        }

        VCenterEventReader.stopVCenterEventTask(vcUuid);
    }

    /**
     * Only the management node that owns this vCenter schedules its tasks; on any other node the
     * call returns without side effects.
     */
    public static synchronized void startVCenterMetricsTask(final String vcUuid) {
        ResourceDestinationMaker destMaker = Platform.getComponentLoader().getComponent(ResourceDestinationMaker.class);

        if (!destMaker.isManagedByUs(vcUuid)) {
            return;
        }

        logger.debug(String.format("[VC metrics]: stopVCenterMetricsTask for vcenter %s", vcUuid));
        startVCenterMetricsTasks(vcUuid);

        startMetricsPerfTasks(vcUuid);

        VCenterEventReader.startVCenterEventTask(vcUuid);
    }

    /**
     * Synchronized and cancel-before-put, so repeated starts leave one live reader per vCenter.
     */
    private static synchronized void startVCenterMetricsTasks(final String vcUuid) {
        if (metricsReaderThreads.get(vcUuid) != null) {
            metricsReaderThreads.get(vcUuid).cancel(true);
        }

        ThreadFacade thdf = Platform.getComponentLoader().getComponent(ThreadFacade.class);
        metricsReaderThreads.put(vcUuid, thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                // The interval comes from global config and is counted in seconds, as getTimeUnit
                // states.
                return getReaderInterval();
            }

            @Override
            public String getName() {
                return "VCenter-metrics-reader";
            }

            @Override
            public void run() {
                // The vCenter row is reloaded on every run. If it has been deleted, the run only
                // logs and the task stays scheduled.
                VCenterVO vo = Q.New(VCenterVO.class).eq(ResourceVO_.uuid, vcUuid).find();
                if (vo != null) {
                    // VMs are read before hosts, each inside its own try block, so a failure
                    // reading VMs does not stop the host read.
                    syncVmMetrics(vo);
                    syncHostMetrics(vo);
                } else {
                    logger.debug(String.format("[VC metrics]: get vcenter uuid: %s failed", vcUuid));
                }
            }

            private void syncVmMetrics(VCenterVO vo) {
                try {
                    VCenterServiceInstance si = VMwareHelper.getSingletonVCenterServiceInstance(vo);

                    if (si == null) {
                        logger.debug(String.format("[VC metrics] metrics: get service failed for vcenter %s", vo.getName()));
                        return;
                    }

                    // This list is empty until the perf task has built specs for this vCenter, so
                    // early runs return here.
                    List<PerfQuerySpec> specList = getPerfSpecs(vo.getUuid());
                    if (specList.size() == 0) {
                        logger.debug(String.format("[VC metrics] metrics: no vm to read metric for vcenter %s", vo.getName()));
                        return;
                    }

                    StopWatch watch = Utils.getStopWatch();
                    watch.start();
                    // query counters in batches of at most vcenterReadMaxVmNumber specs
                    for (int i = 0; i < (specList.size()-1)/vcenterReadMaxVmNumber + 1; i++) {
                        // Example with 1201 specs: (1200)/500+1 = 3 batches, covering [0,500),
                        // [500,1000) and [1000,1201), where the last 'to' is clamped to the list
                        // size.
                        int from = i * vcenterReadMaxVmNumber;
                        int to = from + vcenterReadMaxVmNumber;
                        if (to > specList.size()) {
                            to = specList.size();
                        }

                        // One remote query per batch. A null result is logged and skipped, and
                        // later batches are still queried.
                        PerfEntityMetricBase[] metricBases =  VMwareHelper.getVmCounters(si, specList.subList(from, to));

                        if (metricBases != null) {
                            for (PerfEntityMetricBase metricBase : metricBases) {
                                // Maps the sample's managed object back to a platform VM uuid
                                // through the server connection. Samples that cannot be mapped are
                                // logged and dropped.
                                String vmUuid = VMwareHelper.getZStackVmUuidByMetricBase(si.getServerConnection(), metricBase);
                                if (vmUuid != null) {
                                    // The remove before put gives the same result as a plain put
                                    // on a ConcurrentHashMap.
                                    if (vmUuidMetricsMap.get(vmUuid) != null) {
                                        vmUuidMetricsMap.remove(vmUuid);
                                    }

                                    vmUuidMetricsMap.put(vmUuid, metricBase);
                                } else {
                                    logger.debug(String.format("[VC metrics] can not find vmUUid for mor_value %s", metricBase.getEntity().get_value()));
                                }
                            }
                        } else {
                            logger.debug(String.format("[VC metrics] get vcenter vm metric base failed for vcenter: %s", vo.getName()));
                        }
                    }
                    watch.stop();
                    logger.debug(String.format("[VC metrics] it takes %d microseconds to read vcenter %d vms", watch.getLapse(), specList.size()));
                } catch (Throwable ex) {
                    logger.debug(String.format("[VC metrics] get vm metric data for vcenter %s failed because %s", vo.getName(), ex.getMessage()));
                }
            }

            private void syncHostMetrics(VCenterVO vo) {
                try {
                    VCenterServiceInstance si = VMwareHelper.getSingletonVCenterServiceInstance(vo);

                    if (si == null) {
                        logger.debug(String.format("[VC metrics] get service failed for vcenter %s", vo.getName()));
                        return;
                    }

                    // Only host specs that belong to this vCenter, gathered by getHostPerfSpecs.
                    List<PerfQuerySpec> hostSpecList = getHostPerfSpecs(vo.getUuid());
                    if (hostSpecList.size() == 0) {
                        logger.debug(String.format("[VC metrics] there is no host to read metric for vcenter %s", vo.getName()));
                        return;
                    }

                    StopWatch watch = Utils.getStopWatch();
                    watch.start();

                    // Always true here, because an empty list has already returned above.
                    if (hostSpecList.size() > 0) {
                        for (int i = 0; i < (hostSpecList.size()-1)/vcenterReadMaxVmNumber + 1; i++) {
                            int from = i * vcenterReadMaxVmNumber;
                            int to = from + vcenterReadMaxVmNumber;
                            if (to > hostSpecList.size()) {
                                to = hostSpecList.size();
                            }

                            // Host specs go through the same counter helper as VM specs, with the
                            // same batch size.
                            PerfEntityMetricBase[] metricBases = VMwareHelper.getVmCounters(si, hostSpecList.subList(from, to));

                            if (metricBases != null) {
                                for (PerfEntityMetricBase metricBase : metricBases) {
                                    // Resolves the host uuid by looking up the sample's morval
                                    // among this vCenter's ESX hosts, which costs one database
                                    // query per sample.
                                    String hostUuid = Q.New(ESXHostVO.class).select(ResourceVO_.uuid)
                                            .eq(ESXHostVO_.vCenterUuid, vo.getUuid())
                                            .eq(ESXHostVO_.morval, metricBase.getEntity().get_value())
                                            .findValue();

                                    if (hostUuid != null) {
                                        if (hostUuidMetricsMap.get(hostUuid) != null) {
                                            hostUuidMetricsMap.remove(hostUuid);
                                        }

                                        hostUuidMetricsMap.put(hostUuid, metricBase);
                                    } else {
                                        logger.debug(String.format("[VC metrics] can not find hostUuid for mor_value %s", metricBase.getEntity().get_value()));
                                    }
                                }
                            } else {
                                logger.debug(String.format("[VC metrics] get vcenter host metric base failed for vcenter: %s", vo.getName()));
                            }
                        }
                    }

                    watch.stop();
                    logger.debug(String.format("[VC metrics] it takes %d microseconds to read %s vcenter %d hosts", watch.getLapse(), vo.getName(), hostSpecList.size()));
                } catch (Throwable ex) {
                    logger.debug(String.format("[VC metrics] get host metric data for vcenter %s failed because %s", vo.getName(), ex.getMessage()));
                }
            }
        }));
    }

    /**
     * Read on each call, so a config change takes effect the next time the scheduler asks for the
     * interval.
     */
    private static int getReaderInterval() {
        return VCenterGlobalConfig.VCENTER_METRICS_READ_INTERVAL.value(Integer.class);
    }

    /**
     * Maximum sample count placed into each spec when it is built. Specs that already exist keep
     * the value they were built with.
     */
    private static int getReaderMaxSample() { return VCenterGlobalConfig.VCENTER_METRICS_READ_MAXSAMPLE.value(Integer.class); }

    /**
     * Same cancel-then-replace pattern as startVCenterMetricsTasks, applied to the spec-building
     * task.
     */
    private static synchronized void startMetricsPerfTasks(final String vcUuid) {
        if (metricsPerfReaderThreads.get(vcUuid) != null) {
            metricsPerfReaderThreads.get(vcUuid).cancel(true);
        }

        ThreadFacade thdf = Platform.getComponentLoader().getComponent(ThreadFacade.class);
        metricsPerfReaderThreads.put(vcUuid, thdf.submitPeriodicTask(new PeriodicTask() {
            @Override
            public TimeUnit getTimeUnit() {
                return TimeUnit.SECONDS;
            }

            @Override
            public long getInterval() {
                return getReaderInterval();
            }

            @Override
            public String getName() {
                return "VCenter-metrics-perf";
            }

            @Override
            public void run() {
                // Host specs are refreshed before VM specs. If the vCenter row is missing, the run
                // does nothing and logs nothing.
                VCenterVO vo = Q.New(VCenterVO.class).eq(ResourceVO_.uuid, vcUuid).find();
                if (vo != null) {
                    doUpdateHostMetricSpec(vo);
                    doUpdateVmMetricSpec(vo);
                }
            }
        }));
    }

    /**
     * Keeps the host spec map in step with the ESX hosts found through this vCenter's clusters. It
     * prunes specs for departed hosts and builds specs only for connected hosts that lack one. It
     * returns early with no service, no clusters or no hosts, and in those cases nothing is
     * pruned.
     */
    private static void doUpdateHostMetricSpec(VCenterVO vcvo) {
        VCenterServiceInstance si = VMwareHelper.getSingletonVCenterServiceInstance(vcvo);

        if (si == null) {
            logger.debug(String.format("[VC metrics] get service failed for vcenter %s", vcvo.getName()));
            return;
        }

        // Hosts are found through the cluster rows of this vCenter, so a host outside any of these
        // clusters gets no spec.
        List<String> clusterUuids = Q.New(VCenterClusterVO.class)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .select(ResourceVO_.uuid)
                .listValues();

        if (clusterUuids.isEmpty()) {
            logger.debug(String.format("[VC metrics] there is no cluster uuid for vcenter[name:%s]", vcvo.getName()));
            return;
        }

        List<ESXHostVO> exsHosts = Q.New(ESXHostVO.class)
                .in(HostAO_.clusterUuid, clusterUuids)
                .list();

        if (exsHosts.isEmpty()) {
            logger.debug(String.format("[VC metrics] there is no host in vcenter %s", vcvo.getName()));
            return;
        }

        List<String> currentHostUuids = exsHosts.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
        // Collects spec keys for this vCenter that no longer match a current host. Example: cached
        // {h1,h2,h3} and current {h2,h3,h4} leave {h1}, which is then removed.
        List<String> oldHostUuids = hostUuidPerfSpecMap.entrySet().stream()
                .filter(e -> vcvo.getUuid().equals(e.getValue().getVcenterUuid()))
                .map(Map.Entry::getKey).collect(Collectors.toList());
        oldHostUuids.removeAll(currentHostUuids);
        for (String uuid : oldHostUuids) {
            hostUuidPerfSpecMap.remove(uuid);
        }

        try {
            StopWatch watch = Utils.getStopWatch();
            watch.start();
            for (ESXHostVO hostVO : exsHosts) {
                // For a disconnected host, its latest sample is dropped so callers stop receiving
                // it, but its spec is kept for when it reconnects.
                if (!VMwareHelper.getVmwareHelper().isHostConnected(si, hostVO)) {
                    logger.debug(String.format("[VC metrics] host [uuid: %s, mor: %s] perf spec failed, because host is not connected",
                            hostVO.getUuid(), hostVO.getMorval() ));
                    hostUuidMetricsMap.remove(hostVO.getUuid());
                    continue;
                }

                // A spec is built once and reused, and it is only discarded by the pruning above.
                if (hostUuidPerfSpecMap.get(hostVO.getUuid()) != null) {
                    logger.debug(String.format("[VC metrics] host [uuid: %s, mor: %s] perf spec is ready", hostVO.getUuid(), hostVO.getMorval() ));
                    continue;
                }

                int maxSample = getReaderMaxSample();
                PerfQuerySpec spec = VMwareHelper.getVmwareHelper().getHostPerfQuerySpec(si, ESXHostInventory.valueOf(hostVO), maxSample);
                if (spec == null) {
                    logger.debug(String.format("[VC metrics] host [uuid: %s, mor: %s] perf spec failed", hostVO.getUuid(), hostVO.getMorval() ));
                    continue;
                }

                // Only logs counter ids that the spec lacks. The spec is stored whatever this
                // check finds.
                checkVmMetricSpec(spec);

                // Stores the spec tagged with this vCenter's uuid; pruning and getHostPerfSpecs
                // filter on that tag.
                updateHostPerfSpecs(hostVO.getUuid(), vcvo.getUuid(), spec);
            }
            watch.stop();
            logger.debug(String.format("[VC metrics] it takes %d microseconds to get metric spec of %d host",watch.getLapse(), exsHosts.size() ));
        } catch (Throwable ex) {
            logger.debug(String.format("[VC metrics] for vcenter %s failed because %s", vcvo.getName(), ex.getMessage()));
        }
    }

    /**
     * VM counterpart of doUpdateHostMetricSpec. It has no host connectivity check and no early
     * return when the VM list is empty.
     */
    private static void doUpdateVmMetricSpec(VCenterVO vcvo) {
        VCenterServiceInstance si = VMwareHelper.getSingletonVCenterServiceInstance(vcvo);

        if (si == null) {
            logger.debug(String.format("[VC metrics] get service failed for vcenter %s", vcvo.getName()));
            return;
        }

        List<String> clusterUuids = Q.New(VCenterClusterVO.class)
                .eq(VCenterClusterVO_.vCenterUuid, vcvo.getUuid())
                .select(ResourceVO_.uuid)
                .listValues();

        if (clusterUuids.isEmpty()) {
            logger.debug(String.format("[VC metrics] there is no cluster uuid for vcenter[name:%s]", vcvo.getName()));
            return;
        }

        List<VmInstanceVO> vmVos = Q.New(VmInstanceVO.class)
                .in(VmInstanceAO_.clusterUuid, clusterUuids)
                .list();

        // With no VMs in this vCenter's clusters, currentVmUuids is empty, so every cached VM spec
        // for this vCenter is pruned below.
        List<String> currentVmUuids = vmVos.stream().map(ResourceVO::getUuid).collect(Collectors.toList());
        List<String> oldVmUuids = vmUuidPerfSpecMap.entrySet().stream()
                .filter(e -> vcvo.getUuid().equals(e.getValue().getVcenterUuid()))
                .map(Map.Entry::getKey).collect(Collectors.toList());
        oldVmUuids.removeAll(currentVmUuids);
        for (String uuid : oldVmUuids) {
            vmUuidPerfSpecMap.remove(uuid);
        }

        try {
            StopWatch watch = Utils.getStopWatch();
            watch.start();
            for (VmInstanceVO vo : vmVos) {
                if (vmUuidPerfSpecMap.get(vo.getUuid()) != null) {
                    logger.debug(String.format("[VC metrics] vm [uuid: %s, mor: %s] perf spec is ready", vo.getUuid(), vo.getName()));
                    continue;
                }

                int maxSample = getReaderMaxSample();
                // Unlike the host path, this helper is also given the vCenter uuid.
                PerfQuerySpec spec = VMwareHelper.getVmPerfQuerySpec(si, VmInstanceInventory.valueOf(vo), maxSample, vcvo.getUuid());
                if (spec == null) {
                    logger.debug(String.format("[VC metrics] vm [uuid: %s, mor: %s] perf spec failed", vo.getUuid(), vo.getName()));
                    continue;
                }

                // Logs which expected counter ids the VM spec lacks, and the spec is still stored.
                checkVmMetricSpec(spec);

                updatePerfSpecs(vo.getUuid(), vcvo.getUuid(), spec);
            }

            watch.stop();
            logger.debug(String.format("[VC metrics] it takes %d microseconds to get metric spec of %d vm", watch.getLapse(), vmVos.size()));
        } catch (Throwable ex) {
            logger.debug(String.format("[VC metrics] for vcenter %s failed because %s", vcvo.getName(), ex.getMessage()));
        }
    }

    /**
     * Wraps the spec together with its vCenter uuid so that pruning and getPerfSpecs can tell
     * vCenters apart in the shared map.
     */
    private static void updatePerfSpecs(String vmUuid, String vcenterUuuid, PerfQuerySpec spec) {
        VCenterPerfQuerySpec vcSpec = new VCenterPerfQuerySpec();
        vcSpec.setSpec(spec);
        vcSpec.setVcenterUuid(vcenterUuuid);

        if (vmUuidPerfSpecMap.get(vmUuid) != null) {
            vmUuidPerfSpecMap.remove(vmUuid);
        }

        vmUuidPerfSpecMap.put(vmUuid, vcSpec);
    }

    private static void updateHostPerfSpecs(String hostUuid, String vcenterUuuid, PerfQuerySpec spec) {
        VCenterPerfQuerySpec vcSpec = new VCenterPerfQuerySpec();
        vcSpec.setSpec(spec);
        vcSpec.setVcenterUuid(vcenterUuuid);

        if (hostUuidPerfSpecMap.get(hostUuid) != null) {
            hostUuidPerfSpecMap.remove(hostUuid);
        }

        hostUuidPerfSpecMap.put(hostUuid, vcSpec);
    }

    /**
     * Scans the specs of every vCenter and keeps the ones tagged with this uuid. It returns a new
     * list, which is empty when nothing matches.
     */
    private static List<PerfQuerySpec> getPerfSpecs(String vcenterUuuid) {
        List<PerfQuerySpec> ret = new ArrayList<>();
        for (Map.Entry<String, VCenterPerfQuerySpec> e : vmUuidPerfSpecMap.entrySet()) {
            VCenterPerfQuerySpec vcspec = e.getValue();
            if (vcspec.getVcenterUuid().equals(vcenterUuuid)) {
                ret.add(vcspec.getSpec());
            }
        }

        return ret;
    }

    /**
     * Host counterpart of getPerfSpecs, filtering the host spec map by vCenter uuid.
     */
    private static List<PerfQuerySpec> getHostPerfSpecs(String vcenterUuuid) {
        List<PerfQuerySpec> ret = new ArrayList<>();
        for (Map.Entry<String, VCenterPerfQuerySpec> e : hostUuidPerfSpecMap.entrySet()) {
            VCenterPerfQuerySpec vcspec = e.getValue();
            if (vcspec.getVcenterUuid().equals(vcenterUuuid)) {
                ret.add(vcspec.getSpec());
            }
        }

        return ret;
    }

    /**
     * Pairs a spec with its vCenter uuid. The private uuid accessors are still reachable from the
     * enclosing class.
     */
    public static final class VCenterPerfQuerySpec {
        private String vcenterUuid;
        private PerfQuerySpec spec;

        private String getVcenterUuid() {
            return vcenterUuid;
        }

        private void setVcenterUuid(String vcenterUuid) {
            this.vcenterUuid = vcenterUuid;
        }

        public PerfQuerySpec getSpec() {
            return spec;
        }

        public void setSpec(PerfQuerySpec spec) {
            this.spec = spec;
        }
    }

    /**
     * Copies the entries into a new HashMap, so later updates by the reader do not change the
     * returned map. The sample objects themselves are shared, not copied.
     */
    public static Map<String, PerfEntityMetricBase> getVmMetrics() {
        Map<String, PerfEntityMetricBase> ret = new HashMap<>();
        for (Map.Entry<String, PerfEntityMetricBase> e : vmUuidMetricsMap.entrySet()) {
            ret.put(e.getKey(), e.getValue());
        }

        return ret;
    }

    /**
     * Host counterpart of getVmMetrics, with the same copy behaviour.
     */
    public static Map<String, PerfEntityMetricBase> getHostMetrics() {
        Map<String, PerfEntityMetricBase> ret = new HashMap<>();
        for (Map.Entry<String, PerfEntityMetricBase> e : hostUuidMetricsMap.entrySet()) {
            ret.put(e.getKey(), e.getValue());
        }

        return ret;
    }

    /**
     * Used for both VM and host specs. It compares the spec's counter ids against the keys of
     * VCenterMetricIDs.vmMetricsMap and only logs the ones that are missing.
     */
    private static void checkVmMetricSpec(PerfQuerySpec spec) {
        if (spec.getMetricId() == null) {
            return;
        }

        // Example: spec ids [1,2] against expected keys {1,2,5} give notContainedIds [5], which is
        // logged with the entity value.
        List<Integer> idList = Arrays.stream(spec.getMetricId()).map(PerfMetricId::getCounterId).collect(Collectors.toList());
        List<Integer> notContainedIds = Lists.newArrayList();
        for (Map.Entry<Integer, Boolean> e : VCenterMetricIDs.vmMetricsMap.entrySet()) {
            if (!idList.contains(e.getKey())) {
                notContainedIds.add(e.getKey());
            }
        }

        if (CollectionUtils.isNotEmpty(notContainedIds)) {
            logger.debug(String.format("%s does not contain counterIds %s", spec.getEntity().getVal(), notContainedIds));
        }
    }
}
