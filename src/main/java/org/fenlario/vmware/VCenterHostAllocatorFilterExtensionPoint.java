/*
 * Filters host candidates for vCenter-managed VMs and supplies a primary-storage allocator
 * strategy. For Start it keeps only the ESX host where vCenter reports the VM running. For
 * NewCreate it keeps hosts that mount the image's backup datastore and every required primary
 * storage datastore. For Migrate it rejects every host when any volume is on local storage. The
 * strategy finds the vCenter from the required host or the image, then returns VCenter primary
 * storages whose datastores are mounted on the target host. vCenter morvals are always mapped to
 * local UUIDs by queries scoped to one vCenter UUID.
 */
package org.fenlario.vmware;

import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.DatastoreInfo;
import com.vmware.vim25.HostVmfsVolume;
import com.vmware.vim25.LocalDatastoreInfo;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.VirtualMachineRuntimeInfo;
import com.vmware.vim25.VmfsDatastoreInfo;
import com.vmware.vim25.mo.Datastore;
import com.vmware.vim25.mo.HostSystem;
import com.vmware.vim25.mo.ServiceInstance;
import com.vmware.vim25.mo.VirtualMachine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javax.persistence.Tuple;

import lombok.SneakyThrows;
import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ArrayUtils;
import org.fenlario.core.Platform;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.allocator.HostAllocatorFilterExtensionPoint;
import org.fenlario.header.allocator.HostAllocatorSpec;
import org.fenlario.header.allocator.HostCandidate;
import org.fenlario.header.host.HostInventory;
import org.fenlario.header.storage.primary.AllocatePrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageAllocationSpec;
import org.fenlario.header.storage.primary.PrimaryStorageAllocatorStrategy;
import org.fenlario.header.storage.primary.PrimaryStorageAllocatorStrategyExtensionPoint;
import org.fenlario.header.storage.primary.PrimaryStorageAllocatorStrategyFactory;
import org.fenlario.header.storage.primary.PrimaryStorageAllocatorStrategyType;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.VmInstanceConstant;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceState;
import org.fenlario.header.vo.ResourceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class VCenterHostAllocatorFilterExtensionPoint implements PrimaryStorageAllocatorStrategyFactory, PrimaryStorageAllocatorStrategyExtensionPoint, HostAllocatorFilterExtensionPoint {
    private CLogger logger = Utils.getLogger(VCenterHostAllocatorFilterExtensionPoint.class);

    /**
     * The same name is returned as a string literal by getPrimaryStorageAllocatorStrategyName and
     * getAllocatorStrategy.
     */
    public static PrimaryStorageAllocatorStrategyType type = new PrimaryStorageAllocatorStrategyType("VCenterPrimaryStorageStrategy");

    /**
     * Builds a reference of type "Datastore" from the morval and resolves it through the
     * connection. Only the NewCreate branch checks the result for null before using it.
     */
    private Datastore getDataStore(ServiceInstance si, String morval) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType("Datastore");
        mor.setVal(morval);
        return  VMwareHelper.getManagedEntity(si.getServerConnection(), mor);
    }

    /**
     * Joins the host to its vCenter through h.vCenterUuid. allocateAllCandidates treats a null
     * result as "no vCenter".
     */
    private static VCenterVO getVCenterVO(String hostUuid) {
        return SQL.New("select vc from VCenterVO vc, ESXHostVO h where h.uuid = :huuid and vc.uuid = h.vCenterUuid", VCenterVO.class)
                .param("huuid", hostUuid)
                .find();
    }

    @Override
    @SneakyThrows
    public void filter(List<HostCandidate> candidates, HostAllocatorSpec spec) {
        // A caller that already fixed the host gets no filtering at all.
        if (spec.getHostUuid() != null) {
            return;
        }

        VmInstanceInventory vmInv = spec.getVmInstance();

        if (VmInstanceConstant.VmOperation.Start.toString().equals(spec.getVmOperation())) {
            // Non-ESX VMs are left unfiltered on start.
            if (!vmInv.getHypervisorType().equals("ESX")) {
                return;
            }
            String lastHostUuid = vmInv.getLastHostUuid();
            String vmUuid = vmInv.getUuid();

            // Without a last host the vCenter cannot be found, so every candidate stays accepted.
            if (lastHostUuid == null) {
                logger.warn(String.format("[vc] lastHost is null for VM: %s", vmUuid));
                return;
            }

            VCenterVO vcvo = getVCenterVO(lastHostUuid);

            // Try-with-resources closes the vCenter session. Any failure inside, including the VM
            // lookup, is swallowed, and candidates not yet rejected stay accepted.
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                VirtualMachine vm = VMwareHelper.findVmWithZsUuid(si, vmUuid, false);
                if (vm == null) {
                    logger.warn(String.format("VM %s not found at vCenter %s", vmUuid, vcvo.getUuid()));
                } else {
                    VirtualMachineRuntimeInfo rtInfo = vm.getRuntime();
                    // With no runtime info the last host is used. Otherwise the runtime host
                    // morval is mapped to a local UUID within this vCenter. For example, morval
                    // host-12 on vCenter A matches only the ESXHostVO with vCenterUuid A and
                    // morval host-12.
                    String hostToFind = rtInfo == null ? lastHostUuid : Q.New(ESXHostVO.class)
                            .eq(ESXHostVO_.vCenterUuid, vcvo.getUuid())
                            .eq(ESXHostVO_.morval, rtInfo.getHost().getVal())
                            .select(ResourceVO_.uuid)
                            .findValue();

                    logger.info(String.format("[vc] selected host %s for starting VM %s", hostToFind, vmInv.getName()));
                    // The match is case-insensitive. Every other candidate is rejected, so at most
                    // the one host survives.
                    for (HostCandidate candidate : candidates) {
                        if (!candidate.getUuid().equalsIgnoreCase(hostToFind)) {
                            candidate.markAsRejected(getClass(), Platform.i18m("the VCenter VM should running on host[uuid:%s]", hostToFind));
                        }
                    }
                }
            } catch (Throwable t) {
                // do nothing
            }
        } else if (VmInstanceConstant.VmOperation.NewCreate.toString().equals(spec.getVmOperation())) {
            // Takes the vCenter UUID and datastore morval of the first VCenter backup storage
            // holding the image.
            Tuple row = SQL.New("select bs.vCenterUuid, bs.datastore " +
                    " from VCenterBackupStorageVO bs, ImageBackupStorageRefVO ref " +
                    "where ref.imageUuid = :imgUuid and bs.uuid = ref.backupStorageUuid", Tuple.class)
                    .param("imgUuid", vmInv.getImageUuid())
                    .limit(1)
                    .find();

            // An image on no VCenter backup storage means there is nothing to constrain.
            if (row == null) {
                return;
            }
            String vcUuid = row.get(0, String.class);
            String datastore = row.get(1, String.class);
            VCenterVO vcvo = Q.New(VCenterVO.class).eq(VCenterVO_.uuid, vcUuid).find();
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                List<Datastore> candidateDS = new ArrayList<>();
                // The image's datastore is the first constraint. If vCenter does not resolve it,
                // that constraint is simply dropped.
                Datastore bsDS = getDataStore(si, datastore);

                if (bsDS != null) {
                    candidateDS.add(bsDS);
                }

                // Each required primary storage adds its datastore as a further constraint.
                // Morvals that vCenter does not resolve are skipped.
                if (!spec.getRequiredPrimaryStorageUuids().isEmpty()) {
                    List<String> psMorval = Q.New(VCenterPrimaryStorageVO.class)
                            .select(VCenterPrimaryStorageVO_.datastore)
                            .in(VCenterPrimaryStorageVO_.uuid, spec.getRequiredPrimaryStorageUuids())
                            .listValues();

                    psMorval.forEach(morval -> {
                        Optional.ofNullable(getDataStore(si, morval)).ifPresent(candidateDS::add);
                    });
                }

                // With no resolvable datastore, no candidate is rejected.
                if (CollectionUtils.isEmpty(candidateDS)) {
                    return;
                }

                // keep only the hosts that mount every candidate datastore
                List<String> hostMors = null;
                // Datastores reporting no mounts are skipped rather than emptying the result. The
                // first non-empty mount list seeds hostMors and each later one intersects it. For
                // example, A mounted on h1,h2 and B on h2,h3 leave [h2].
                for (Datastore ds : candidateDS) {
                    DatastoreHostMount[] temp = ds.getHost();
                    if (ArrayUtils.isEmpty(temp)) {
                        continue;
                    } else if (hostMors == null) {
                        hostMors = Arrays.asList(ds.getHost()).stream().map(it -> it.getKey().getVal()).collect(Collectors.toList());
                    } else {
                        List<String> newMors = Arrays.asList(ds.getHost()).stream().map(it -> it.getKey().getVal()).collect(Collectors.toList());
                        hostMors = hostMors.stream().filter(mor -> newMors.contains(mor)).collect(Collectors.toList());
                    }
                }

                // No common host, or no mounts at all, leaves candidates untouched instead of
                // rejecting them all.
                if (CollectionUtils.isEmpty(hostMors)) {
                    return;
                }

                // Filtering by vCenter UUID keeps a host from another vCenter with the same morval
                // out of the result.
                List<String> hosts = Q.New(ESXHostVO.class)
                        .eq(ESXHostVO_.vCenterUuid, vcvo.getUuid())
                        .in(ESXHostVO_.morval, hostMors)
                        .select(ResourceVO_.uuid).listValues();

                logger.info(String.format("[vc] selected %d hosts for starting VM %s", hosts.size(),  vmInv.getName()));

                // If no local host matched the morvals, hosts is empty and every candidate is
                // rejected.
                for (HostCandidate candidate : candidates) {
                    if (!hosts.contains(candidate.getUuid())) {
                        candidate.markAsRejected(getClass(), Platform.i18m("the VCenter selected %d hosts for starting VM", hosts.size()));
                    }
                }
            } catch (Throwable ignored) {
                // Errors are only logged. Rejections already marked before the failure remain.
                logger.info(String.format("filter host for new create vm failed because:%s", ignored.getMessage()));
            }
        } else if (VmInstanceConstant.VmOperation.Migrate.toString().equals(spec.getVmOperation())) {
            if (!vmInv.getHypervisorType().equals("ESX")) {
                return;
            }

            // A paused VM cannot be placed anywhere, so all candidates are rejected.
            if (VmInstanceState.Paused.toString().equals(vmInv.getState())) {
                candidates.forEach(candidate ->
                        candidate.markAsRejected(getClass(), Platform.i18m("VCenter VM is paused")));
                return;
            }

            // Collects the distinct primary storages across all of the VM's volumes.
            Set<String> psUuids = vmInv.getAllVolumes()
                    .stream()
                    .map(VolumeInventory::getPrimaryStorageUuid)
                    .collect(Collectors.toSet());

            // get vc from hostUuid
            VCenterVO vcvo = getVCenterVO(vmInv.getHostUuid() == null ? vmInv.getLastHostUuid() : vmInv.getHostUuid());
            // This block has no catch, so vCenter or lookup errors propagate out of filter.
            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                // Counts VMFS datastores for which vCenter returned no volume details.
                int cnt = 0;
                for (String psUuid : psUuids) {
                    String datastore = Q.New(VCenterPrimaryStorageVO.class)
                            .eq(VCenterPrimaryStorageVO_.uuid, psUuid)
                            .select(VCenterPrimaryStorageVO_.datastore).findValue();
                    DatastoreInfo ds = getDataStore(si, datastore).getInfo();

                    // A single volume on a local datastore rejects every candidate and ends the
                    // check.
                    if (ds instanceof LocalDatastoreInfo) {
                        candidates.forEach(candidate ->
                                candidate.markAsRejected(getClass(), Platform.i18m("VCenter VM is on local storage")));
                        return;
                    } else if (ds instanceof  VmfsDatastoreInfo) {
                        HostVmfsVolume v = ((VmfsDatastoreInfo) ds).getVmfs();
                        if (v == null) {
                            cnt++;
                        } else if (v.getLocal() == Boolean.TRUE) {
                            candidates.forEach(candidate ->
                                    candidate.markAsRejected(getClass(), Platform.i18m("VCenter VM is on local storage")));
                            return;
                        }
                    }
                }

                // Rejects all candidates only when every storage lacked VMFS details. For example,
                // two storages both missing details give 2 == 2. A VM with no volumes also gives 0
                // == 0, so every candidate is rejected.
                if (cnt == psUuids.size()) {
                    candidates.forEach(candidate ->
                            candidate.markAsRejected(getClass(), Platform.i18m("failed to find VCenter host Vmfs volume")));
                }
            }
        }
    }

    @Override
    public PrimaryStorageAllocatorStrategyType getPrimaryStorageAllocatorStrategyType() {
        return type;
    }

    @Override
    public PrimaryStorageAllocatorStrategy getPrimaryStorageAllocatorStrategy() {
        // A new anonymous strategy instance is made on each call. It holds no state of its own.
        return new PrimaryStorageAllocatorStrategy() {
            @Override
            public PrimaryStorageInventory allocate(PrimaryStorageAllocationSpec spec) {
                // Returns the first of the computed candidates. An empty list makes get(0) throw.
                return allocateAllCandidates(spec).get(0);
            }

            // Sorting is a no-op, so candidates keep the order they were given.
            @Override
            public void sort(PrimaryStorageAllocationSpec spec, List<PrimaryStorageVO> candidates) {

            }

            @Override
            public List<PrimaryStorageInventory> allocateAllCandidates(PrimaryStorageAllocationSpec spec) {
                // A required host decides the vCenter. Otherwise the vCenter holding the image's
                // backup storage is used.
                VCenterVO vcvo = spec.getRequiredHostUuid() != null
                        ? getVCenterVO(spec.getRequiredHostUuid())
                        : getVCenterVOFromImageUuid(spec.getImageUuid());
                if (vcvo == null) {
                    return new ArrayList<>();
                }

                try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                    // The target host follows the same precedence: the required host first, else a
                    // host mounting the image's datastore.
                    String targetHostUuid = spec.getRequiredHostUuid() != null
                            ? spec.getRequiredHostUuid()
                            : getTargetHostFromImage(spec.getImageUuid(), si, vcvo.getUuid());
                    if (targetHostUuid == null) {
                        logger.warn("[vc] unable to find target host to allocate ps on VC: " + vcvo.getName());
                        return new ArrayList<>();
                    }

                    // The morval is looked up only among this vCenter's hosts.
                    String hostMorval = Q.New(ESXHostVO.class)
                            .eq(ESXHostVO_.uuid, targetHostUuid)
                            .eq(ESXHostVO_.vCenterUuid, vcvo.getUuid())
                            .select(ESXHostVO_.morval).findValue();
                    HostSystem host = VMwareHelper.getVmwareHelper().getHost(si.getServerConnection(), hostMorval);

                    // These are the morvals of every datastore mounted on the target host.
                    List<String> dsMorvals =
                            Arrays.stream(host.getDatastores()).map(ds -> ds.getMOR().getVal()).collect(Collectors.toList());
                    // These are the VCenter primary storages in this vCenter backed by those
                    // datastores.
                    List<PrimaryStorageVO> vos = Q.New(VCenterPrimaryStorageVO.class)
                            .eq(VCenterPrimaryStorageVO_.vCenterUuid, vcvo.getUuid())
                            .in(VCenterPrimaryStorageVO_.datastore, dsMorvals)
                            .list();

                    // An empty candidate restriction accepts every storage visible from the host.
                    if (spec.getCandidatePrimaryStorageUuids().isEmpty()) {
                        return PrimaryStorageInventory.valueOf(vos);
                    }

                    Set<String> psUuids = vos.stream()
                            .map(ResourceVO::getUuid)
                            .collect(Collectors.toSet());
                    // Intersects with the caller's candidates. For example, visible {ps1, ps2} and
                    // candidates {ps2, ps9} leave {ps2}.
                    psUuids.retainAll(spec.getCandidatePrimaryStorageUuids());

                    if (psUuids.isEmpty()) {
                        return new ArrayList<>();
                    }

                    return PrimaryStorageInventory.valueOf(Q.New(VCenterPrimaryStorageVO.class)
                            .in(VCenterPrimaryStorageVO_.uuid, psUuids)
                            .list());

                } catch (Throwable ex) {
                    // The failure is logged with its cause and an empty list is returned below.
                    logger.warn("[vc] allocate ps candidates failed on VC: " + vcvo.getName(), ex);
                }

                return new ArrayList<>();
            }

            // Returns the UUID of one local host in this vCenter that mounts the image's
            // datastore. When several hosts mount it, the query does not fix which one is
            // returned.
            private String getTargetHostFromImage(String uuid, VCenterServiceInstance si, String vCenterUuid) {
                String datastore = SQL.New("select bs.datastore " +
                        " from VCenterBackupStorageVO bs, ImageBackupStorageRefVO ref " +
                        "where ref.imageUuid = :imgUuid and bs.uuid = ref.backupStorageUuid", String.class)
                        .param("imgUuid", uuid)
                        .limit(1)
                        .find();
                // Returns null when the image is on no VCenter backup storage, which makes the
                // caller return no candidates.
                if (datastore == null) {
                    return null;
                }
                DatastoreHostMount[] dhms = getDataStore(si, datastore).getHost();
                List<String> hostMors = Arrays.stream(dhms).map(dhm -> dhm.getKey().getVal()).collect(Collectors.toList());

                return Q.New(ESXHostVO.class).eq(ESXHostVO_.vCenterUuid, vCenterUuid).in(ESXHostVO_.morval, hostMors)
                        .select(ResourceVO_.uuid).find();
            }
        };
    }

    private VCenterVO getVCenterVOFromImageUuid(String uuid) {
        // Follows image to backup storage to vCenter.
        return SQL.New("select vc from VCenterVO vc, VCenterBackupStorageVO bs, ImageBackupStorageRefVO ivo " +
                        "where vc.uuid = bs.vCenterUuid  " +
                        "and ivo.backupStorageUuid = bs.uuid  " +
                        "and ivo.imageUuid = :imageUuid", VCenterVO.class)
                .param("imageUuid", uuid)
                .find();
    }

    /**
     * Reports true for a datastore of local type, and for a VMFS datastore whose volume is flagged
     * local.
     */
    private boolean isImageInLocalDataStore(String uuid, VCenterServiceInstance si) {
        String datastore = SQL.New("select bs.datastore " +
                " from VCenterBackupStorageVO bs, ImageBackupStorageRefVO ref " +
                "where ref.imageUuid = :imgUuid and bs.uuid = ref.backupStorageUuid", String.class)
                .param("imgUuid", uuid)
                .find();

        DatastoreInfo ds = getDataStore(si, datastore).getInfo();
        if  (ds instanceof LocalDatastoreInfo) {
            return true;
        } else if (ds instanceof VmfsDatastoreInfo) {
            return ((VmfsDatastoreInfo) ds).getVmfs().getLocal();
        }
        return false;
    }

    @Override
    public String getPrimaryStorageAllocatorStrategyName(AllocatePrimaryStorageMsg msg) {
        // A required host that is an ESX host selects this strategy without contacting vCenter.
        if (msg.getRequiredHostUuid() != null && Q.New(ESXHostVO.class)
                .eq(ResourceVO_.uuid, msg.getRequiredHostUuid()).isExists()) {
            return "VCenterPrimaryStorageStrategy";
        }

        // Otherwise this strategy is chosen only when the image's datastore is local. Any vCenter
        // error yields null.
        if (msg.getImageUuid() != null) {
            VCenterVO vcvo = getVCenterVOFromImageUuid(msg.getImageUuid());
            if (vcvo == null) {
                return null;
            }

            try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
                if (isImageInLocalDataStore(msg.getImageUuid(), si)) {
                    return "VCenterPrimaryStorageStrategy";
                }
            } catch (Throwable t) {
                return null;
            }
        }

        return null;
    }

    @Override
    public String getAllocatorStrategy(HostInventory host) {
        // A null host or an ESX host selects this strategy. Other hypervisors get null.
        if (host != null && !"ESX".equals(host.getHypervisorType())) {
            return null;
        }

        return "VCenterPrimaryStorageStrategy";
    }
}
