// Stand-in: static metamodel of the host's KVM host record, filled by the JPA provider.
package org.fenlario.kvm;

import javax.persistence.metamodel.SingularAttribute;
import javax.persistence.metamodel.StaticMetamodel;

import org.fenlario.header.host.HostVO_;

@StaticMetamodel(KVMHostVO.class)
public class KVMHostVO_ extends HostVO_ {
    public static volatile SingularAttribute<KVMHostVO, String> iscsiInitiatorName;
}
