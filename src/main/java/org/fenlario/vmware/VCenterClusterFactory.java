/*
 * Connects vCenter clusters to the cluster framework under the type "vmware". createCluster stamps
 * that type on the given ClusterVO and persists it through the injected DatabaseFacade. getCluster
 * wraps a record in a VCenterCluster, which handles its deletion.
 */
package org.fenlario.vmware;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.cluster.Cluster;
import org.fenlario.header.cluster.ClusterFactory;
import org.fenlario.header.cluster.ClusterType;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.cluster.CreateClusterMessage;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class VCenterClusterFactory implements ClusterFactory {

    static final ClusterType type = new ClusterType("vmware");

    @Autowired
    private DatabaseFacade dbf;

    public VCenterClusterFactory() {
    }


    @Override
    public ClusterType getType() {
        return type;
    }

    @Override
    public ClusterVO createCluster(ClusterVO vo, CreateClusterMessage msg) {
        vo.setType(type.toString());
        // vo is reassigned to the refreshed object that persistAndRefresh returns, so the caller
        // gets that object rather than the argument.
        vo = dbf.persistAndRefresh(vo);
        return vo;
    }


    @Override
    public Cluster getCluster(ClusterVO vo) {
        return new VCenterCluster(vo);
    }
}
