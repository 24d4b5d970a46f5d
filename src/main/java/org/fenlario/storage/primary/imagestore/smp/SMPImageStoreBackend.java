/*
 * Routes both commit-volume-as-image messages on this SMP primary storage to a hypervisor-specific
 * backend instead of handling them here. For either message, the volume UUID is joined to its VM
 * to find the VM's cluster. That cluster selects a HypervisorFactory, the factory builds a backend
 * for this storage record, and the backend receives the same message. Every other local message
 * falls through to the base class.
 */
package org.fenlario.storage.primary.imagestore.smp;

import javax.persistence.Tuple;
import javax.persistence.TypedQuery;

import org.springframework.transaction.annotation.Transactional;
import org.fenlario.core.db.SQL;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.CommitVolumeAsImageMsg;
import org.fenlario.header.storage.primary.CommitVolumeAsImageOnPrimaryStorageMsg;
import org.fenlario.header.storage.primary.PrimaryStorageVO;
import org.fenlario.storage.primary.smp.HypervisorBackend;
import org.fenlario.storage.primary.smp.HypervisorFactory;
import org.fenlario.storage.primary.smp.SMPPrimaryStorageBase;

public class SMPImageStoreBackend extends SMPPrimaryStorageBase {
    public SMPImageStoreBackend(PrimaryStorageVO self) {
        super(self);
    }

    @Override
    public void handleLocalMessage(Message msg) {
        if (msg instanceof CommitVolumeAsImageMsg) {
            handle((CommitVolumeAsImageMsg) msg);
        } else if (msg instanceof CommitVolumeAsImageOnPrimaryStorageMsg) {
            handle((CommitVolumeAsImageOnPrimaryStorageMsg) msg);
        } else {
            // Any other message type keeps the base behaviour, so a newly routed type needs its
            // own branch above this fallback.
            super.handleLocalMessage(msg);
        }
    }

    @Transactional(readOnly = true)
    private String getHostUuidByVolumeUuid(String volumeUuid) {
        String sql = "select vm.hostUuid, vm.lastHostUuid from VmInstanceVO vm, VolumeVO vol where vol.uuid = :volumeUuid and vol.vmInstanceUuid = vm.uuid";
        TypedQuery<Tuple> vq = dbf.getEntityManager().createQuery(sql, Tuple.class);
        vq.setParameter("volumeUuid", volumeUuid);
        // JPA getSingleResult throws when the volume has no VM or the join yields several rows, so
        // only volumes attached to a VM may be passed.
        Tuple vt = vq.getSingleResult();
        String hostUuid = vt.get(0, String.class);
        // When the VM's hostUuid column is null, its lastHostUuid is returned instead, and that
        // value can itself be null.
        hostUuid = hostUuid == null ? vt.get(1, String.class) : hostUuid;
        return hostUuid;
    }

    @Transactional(readOnly = true)
    private String getClusterUuidByVolumeUuid(String volumeUuid) {
        return SQL.New("select vm.clusterUuid from VmInstanceVO vm, VolumeVO vol where vol.uuid = :volumeUuid and vol.vmInstanceUuid = vm.uuid", String.class)
                .param("volumeUuid", volumeUuid).find();
    }

    private void handle(CommitVolumeAsImageOnPrimaryStorageMsg msg) {
        // The cluster comes from the VM that owns the volume, so the chosen backend matches that
        // VM's hypervisor.
        String clusterUuid = getClusterUuidByVolumeUuid(msg.getVolumeUuid());
        HypervisorFactory factory = getHypervisorFactoryByClusterUuid(clusterUuid);
        HypervisorBackend bkd = factory.getHypervisorBackend(self);
        bkd.handleLocalMessage(msg);
    }

    private void handle(CommitVolumeAsImageMsg msg) {
        String clusterUuid = getClusterUuidByVolumeUuid(msg.getVolumeUuid());
        HypervisorFactory factory = getHypervisorFactoryByClusterUuid(clusterUuid);
        HypervisorBackend bkd = factory.getHypervisorBackend(self);
        bkd.handleLocalMessage(msg);
    }
}
