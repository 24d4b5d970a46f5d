// Stand-in: static metamodel of the host's appliance VM record, filled by the JPA provider.
package org.fenlario.appliancevm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.vo.ResourceVO_;

@StaticMetamodel(ApplianceVmVO.class)
public class ApplianceVmVO_ extends ResourceVO_ {
    public static volatile SingularAttribute<ApplianceVmVO, ApplianceVmStatus> status;
}
