// Stand-in for the host's base object of one cluster: it takes the messages sent to the cluster.
package org.fenlario.compute.cluster;

import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.cluster.APIDeleteClusterMsg;
import org.fenlario.header.cluster.Cluster;
import org.fenlario.header.cluster.ClusterVO;
import org.fenlario.header.message.Message;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

public class ClusterBase implements Cluster {
    @Autowired
    public DatabaseFacade dbf;
    @Autowired
    public CloudBus bus;

    public ClusterVO self;

    public ClusterBase(ClusterVO self) {
        // clusters are made with new by their factory: autowire them as the woven @Configurable
        // construction does
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        this.self = self;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg instanceof APIDeleteClusterMsg) {
            handle((APIDeleteClusterMsg) msg);
        } else {
            bus.dealWithUnknownMessage(msg);
        }
    }

    protected void handle(APIDeleteClusterMsg msg) {
        bus.dealWithUnknownMessage(msg);
    }

    @Autowired
    public org.fenlario.core.cascade.CascadeFacade casf;
}
