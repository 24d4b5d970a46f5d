// Stand-in: static metamodel of the host's VM instance record, filled by the JPA provider.
package org.fenlario.header.vm;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(VmInstanceVO.class)
public class VmInstanceVO_ extends VmInstanceAO_ {
}
