/*
 * JPA static metamodel for ESXHostVO, adding its three ESX columns to the inherited host
 * attributes so queries such as the monitor's vCenterUuid filter can name them type-safely.
 */
package org.fenlario.vmware;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.host.HostVO_;

@StaticMetamodel(ESXHostVO.class)
public class ESXHostVO_ extends HostVO_ {
    public static volatile SingularAttribute<ESXHostVO, String> vCenterUuid;
    public static volatile SingularAttribute<ESXHostVO, String> morval;
    public static volatile SingularAttribute<ESXHostVO, String> esxiVersion;
}
