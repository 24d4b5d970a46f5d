// Stand-in: static metamodel of the host's host record, filled by the JPA provider.
package org.fenlario.header.host;

import javax.persistence.metamodel.StaticMetamodel;

@StaticMetamodel(HostVO.class)
public class HostVO_ extends HostAO_ {
}
