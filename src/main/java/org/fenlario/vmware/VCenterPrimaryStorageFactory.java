/*
 * Registers the "VCenter" primary storage type and builds its storage objects, and narrows which
 * volumes and VMs may be attached to each other when ESX VMs and vmtx-format volumes meet.
 * returnAttachableVolumes and returnAttachableVms both find the vCenter record through a
 * VCenterPrimaryStorageVO, open a vCenter service instance via VMwareHelper, and keep only
 * candidates whose datastore is mounted on the VM's host. getDatastoreMountedHosts is the shared
 * step that turns a datastore managed-object value into uuids of this vCenter's ESXHostVO rows.
 * start and stop do no work and report success.
 */
package org.fenlario.vmware;

import com.vmware.vim25.DatastoreHostMount;
import com.vmware.vim25.ManagedObjectReference;
import com.vmware.vim25.mo.Datastore;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.header.Component;
import org.fenlario.header.storage.primary.APIAddPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageFactory;
import org.fenlario.header.storage.primary.PrimaryStorageInventory;
import org.fenlario.header.storage.primary.PrimaryStorageType;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.header.vm.GetAttachableVolumeExtensionPoint;
import org.fenlario.header.vm.VmInstanceInventory;
import org.fenlario.header.vm.VmInstanceVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeGetAttachableVmExtensionPoint;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeStatus;
import org.fenlario.header.volume.VolumeVO;

public class VCenterPrimaryStorageFactory implements PrimaryStorageFactory, Component, GetAttachableVolumeExtensionPoint, VolumeGetAttachableVmExtensionPoint {
    /**
     * Shared by every factory instance; the static block below sets its flags once at class load,
     * disabling VM live migration and giving it order value 900.
     */
    private static final PrimaryStorageType type = new PrimaryStorageType("VCenter");

    static {
        type.setSupportVmLiveMigration(false);
        type.setOrder(900);
    }

    @Autowired
    private DatabaseFacade dbf;

    @Override
    public boolean start() {
        return true;
    }

    @Override
    public boolean stop() {
        return true;
    }

    @Override
    public PrimaryStorageType getPrimaryStorageType() {
        return type;
    }

    @Override
    public PrimaryStorageInventory createPrimaryStorage(PrimaryStorageVO vo, APIAddPrimaryStorageMsg msg) {
        // The inventory is built straight from the already-created VO; the add message is not
        // read.
        return PrimaryStorageInventory.valueOf(vo);
    }

    @Override
    public PrimaryStorage getPrimaryStorage(PrimaryStorageVO vo) {
        return new VCenterPrimaryStorageBase(vo);
    }

    @Override
    public PrimaryStorageInventory getInventory(String uuid) {
        return PrimaryStorageInventory.valueOf(dbf.findByUuid(uuid, PrimaryStorageVO.class));
    }

	/**
	 * Empty body: no protocol is rejected here.
	 */
	@Override
    public void validateStorageProtocol(String protocol) {

    }

    /**
     * Non-ESX VMs get the candidates unchanged. For ESX, NotInstantiated volumes are kept; vmtx
     * volumes stay only if their storage is a VCenterPrimaryStorageVO whose datastore is mounted
     * on the VM's host; other instantiated volumes are dropped. Example: A (NotInstantiated,
     * qcow2), B (Ready, vmtx, datastore mounted on the host), C (Ready, raw) gives [B, A].
     */
    @Override
    public List<VolumeVO> returnAttachableVolumes(VmInstanceInventory vm, List<VolumeVO> candidates) {
        if (!vm.getHypervisorType().equals("ESX")) {
            return candidates;
        }

        // Collected before the format filter so these volumes survive every early return below.
        List<VolumeVO> notInstantiatedVols = candidates.stream()
                .filter(vol -> vol.getStatus().equals(VolumeStatus.NotInstantiated))
                .collect(Collectors.toList());

        candidates = candidates.stream()
                .filter(vol -> vol.getFormat() != null && vol.getFormat().equals("vmtx"))
                .collect(Collectors.toList());
        // No vmtx candidates left: only uninstantiated volumes are attachable.
        if (candidates.isEmpty()) {
            return notInstantiatedVols;
        }

        candidates = candidates.stream()
                .filter(vol -> Q.New(VCenterPrimaryStorageVO.class)
                        .eq(ResourceVO_.uuid, vol.getPrimaryStorageUuid())
                        .isExists())
                .collect(Collectors.toList());

        // The vCenter comes from the VM's root volume storage, so every datastore is checked
        // against that one vCenter.
        VCenterVO vcvo = (VCenterVO) SQL.New("select vc from VCenterVO vc, VCenterPrimaryStorageVO ps where vc.uuid = ps.vCenterUuid " +
                "and  ps.uuid = :psUuid")
                .param("psUuid", vm.getRootVolume().getPrimaryStorageUuid())
                .find();
        // A set, so each datastore is queried against vCenter once even when several volumes share
        // it.
        Set<String> allDatastore = new HashSet<>();
        candidates.forEach(vol -> {
            String datastore = dbf.findByUuid(vol.getPrimaryStorageUuid(), VCenterPrimaryStorageVO.class)
                    .getDatastore();
            allDatastore.add(datastore);
        });

        // A VM with no current host is matched by its last host instead.
        String hostUuid = vm.getHostUuid() == null ? vm.getLastHostUuid() : vm.getHostUuid();
        List<String> matchedDatastore = getMatchedDatastore(allDatastore, hostUuid, vcvo);
        // Also empty when vCenter cannot be reached, since getMatchedDatastore keeps only what it
        // found before a failure.
        if (matchedDatastore.isEmpty()) {
            return notInstantiatedVols;
        }

        // Each volume's VCenterPrimaryStorageVO is read again to map it to its datastore.
        candidates = candidates.stream()
                .filter(vol -> matchedDatastore.contains(dbf.findByUuid(vol.getPrimaryStorageUuid(), VCenterPrimaryStorageVO.class).getDatastore()))
                .collect(Collectors.toList());

        // Result order: matched vmtx volumes first, then uninstantiated ones.
        candidates.addAll(notInstantiatedVols);
        return candidates;
    }

    /**
     * Volumes without a format, or with one other than vmtx, put no limit on the VMs. For a vmtx
     * volume only ESX VMs whose host, or last host, mounts the volume's datastore remain.
     */
    @Override
    public List<VmInstanceVO> returnAttachableVms(VolumeInventory vol, List<VmInstanceVO> candidates) {
        if (vol.getFormat() == null) {
            return candidates;
        }

        if (!vol.getFormat().equals("vmtx")) {
            return candidates;
        }

        candidates = candidates.stream().filter(vm -> vm.getHypervisorType().equals("ESX")).collect(Collectors.toList());
        if (candidates.isEmpty()) {
            return new ArrayList<>();
        }

        VCenterVO vcvo = (VCenterVO) SQL.New("select vc from VCenterVO vc, VCenterPrimaryStorageVO ps where vc.uuid = ps.vCenterUuid " +
                "and  ps.uuid = :psUuid")
                .param("psUuid", vol.getPrimaryStorageUuid())
                .find();
        String volDatastore = dbf.findByUuid(vol.getPrimaryStorageUuid(), VCenterPrimaryStorageVO.class).getDatastore();
        // try-with-resources closes the service instance on every path; any Throwable while
        // querying vCenter discards all candidates.
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            List<String> volTargetHosts = getDatastoreMountedHosts(si, vcvo, volDatastore);
            candidates = candidates.stream()
                    .filter(vm -> volTargetHosts.contains(vm.getHostUuid() == null ? vm.getLastHostUuid() : vm.getHostUuid()))
                    .collect(Collectors.toList());
        } catch (Throwable t) {
            return new ArrayList<>();
        }
        return candidates;
    }

    /**
     * Returns those datastores mounted on hostUuid, in set iteration order. Example: ds1 mounted
     * on [h1, h2], ds2 on [h3], hostUuid h1 gives [ds1]. A failure stops the scan and the
     * datastores matched so far are returned.
     */
    private List<String> getMatchedDatastore(Set<String> datastores, String hostUuid, VCenterVO vcvo) {
        List<String> matchedDatastore = new ArrayList<>();
        try (VCenterServiceInstance si = VMwareHelper.getVCenterServiceInstance(vcvo)) {
            for (String datastore : datastores) {
                List<String> datastoreMountedHosts = getDatastoreMountedHosts(si, vcvo, datastore);
                if (datastoreMountedHosts.isEmpty() || !datastoreMountedHosts.contains(hostUuid)) {
                    continue;
                }
                matchedDatastore.add(datastore);
            }
        } catch (Throwable t) {
            // any failure talking to vCenter leaves the datastores collected so far
        }
        return matchedDatastore;
    }

    /**
     * Builds a Datastore reference from its managed-object value, asks vCenter for its host mounts
     * and maps them to ESXHostVO uuids. Returns an empty list when the datastore is not found or
     * has no mounts; hosts vCenter reports but the database lacks are left out.
     */
    private List<String> getDatastoreMountedHosts(VCenterServiceInstance si, VCenterVO vcvo, String datastore) {
        ManagedObjectReference mor = new ManagedObjectReference();
        mor.setType("Datastore");
        mor.setVal(datastore);
        Datastore ds =
                (Datastore) VMwareHelper.getManagedEntity(si.getServerConnection(), mor);
        if (ds == null) {
            return new ArrayList<>();
        }
        DatastoreHostMount[] dhms = ds.getHost();
        if (dhms == null || dhms.length == 0) {
            return new ArrayList<>();
        }
        // Each mount key is a host managed-object reference; only its value string is matched
        // against morval.
        List<String> hostMors = Arrays.stream(dhms).map(dhm -> dhm.getKey().getVal()).collect(Collectors.toList());
        // Limiting to this vCenter's uuid keeps an equal morval from another vCenter from
        // matching.
        List<String> hosts = Q.New(ESXHostVO.class)
                .eq(ESXHostVO_.vCenterUuid, vcvo.getUuid())
                .in(ESXHostVO_.morval, hostMors)
                .select(ResourceVO_.uuid)
                .listValues();
        return hosts;
    }
}
