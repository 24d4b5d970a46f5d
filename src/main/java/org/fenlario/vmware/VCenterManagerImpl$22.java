/*
 * SQL batch that returns the UUIDs of L3 networks attached, through L2 cluster references, to
 * clusters of the vCenters that own the given backup storages.
 */
package org.fenlario.vmware;

import java.util.List;

import org.fenlario.core.db.SQLBatchWithReturn;

class VCenterManagerImpl$22 extends SQLBatchWithReturn<List<String>> {
    final VCenterManagerImpl manager;
    private final List bsUuids;

    VCenterManagerImpl$22(VCenterManagerImpl vcenterManagerImpl, List list) {
        this.manager = vcenterManagerImpl;
        this.bsUuids = list;
    }

    @Override
    protected List<String> scripts() {
        // No distinct is applied, so an L3 UUID reachable through several matching backup storages
        // or clusters appears once for each match.
        return this.sql("select l3.uuid from L3NetworkVO l3, VCenterBackupStorageVO bs, VCenterClusterVO cluster, L2NetworkClusterRefVO l2Ref where bs.uuid in (:bsUuids) and bs.vCenterUuid = cluster.vCenterUuid and l3.l2NetworkUuid = l2Ref.l2NetworkUuid and l2Ref.clusterUuid = cluster.uuid").param("bsUuids", this.bsUuids).list();
    }
}
