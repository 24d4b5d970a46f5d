// Stand-in for the host's shared mount point primary storage: it serves no storage operation
// itself (each message is answered as one it does not handle) and finds the hypervisor factory of
// a cluster, whose backend does the work on the cluster's hosts.
package org.fenlario.storage.primary.smp;

import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

import org.fenlario.core.Platform;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.componentloader.PluginRegistry;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.header.message.Message;
import org.fenlario.header.storage.primary.PrimaryStorage;
import org.fenlario.header.storage.primary.PrimaryStorageVO;

@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class SMPPrimaryStorageBase implements PrimaryStorage {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;
    @Autowired
    protected PluginRegistry pluginRgty;

    public PrimaryStorageVO self;

    public SMPPrimaryStorageBase(PrimaryStorageVO self) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    @Override
    public void handleMessage(Message msg) {
        handleLocalMessage(msg);
    }

    public void handleLocalMessage(Message msg) {
        bus.dealWithUnknownMessage(msg);
    }

    /**
     * The registered hypervisor factory of the cluster's hypervisor type.
     */
    protected HypervisorFactory getHypervisorFactoryByClusterUuid(String clusterUuid) {
        ClusterVO cluster = clusterUuid == null ? null : dbf.findByUuid(clusterUuid, ClusterVO.class);
        String type = cluster == null ? null : cluster.getHypervisorType();
        for (HypervisorFactory f : pluginRgty.getExtensionList(HypervisorFactory.class)) {
            if (f.getHypervisorType().equals(type)) {
                return f;
            }
        }
        throw new OperationFailureException(Platform.operr("no shared mount point backend for hypervisor type[%s] of cluster[uuid:%s]", type, clusterUuid));
    }
}
