// Stand-in: static metamodel of the host's cluster record, filled by the JPA provider.
package org.fenlario.header.cluster;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(ClusterVO.class)
public class ClusterVO_ extends ClusterAO_ {
}
