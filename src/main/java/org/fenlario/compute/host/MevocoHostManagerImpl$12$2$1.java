/*
 * Database batch used by the write-service-type-to-db step. scripts adds or removes a
 * ManagementNetwork service reference for a physical interface, a bonding, or both, keyed by VLAN
 * id. When val$isDelete is false, it persists one new ref row per non-null record. When it is
 * true, it hard-deletes rows that match the record's uuid, the VLAN id and ManagementNetwork. The
 * constructor also takes part in Spring @Configurable injection through the bean-configurer
 * aspect. It uses a join point built from the static part that ajc$preClinit prepares when the
 * class loads.
 */
package org.fenlario.compute.host;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQL;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO;
import org.fenlario.header.host.HostNetworkBondingServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO;
import org.fenlario.header.host.HostNetworkInterfaceServiceRefVO_;
import org.fenlario.header.host.HostNetworkInterfaceServiceType;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;

class MevocoHostManagerImpl$12$2$1 extends SQLBatch {
    final /* synthetic */ MevocoHostManagerImpl$12$2 this$2;
    private final /* synthetic */ HostNetworkBondingVO val$bondingVO;
    private final /* synthetic */ boolean val$isDelete;
    private final /* synthetic */ HostNetworkInterfaceVO val$interfaceVO;
    private final /* synthetic */ Integer val$vlanId;
    /**
     * Describes this class's initialization join point. The static block fills it before any
     * constructor can read it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoHostManagerImpl$12$2$1(MevocoHostManagerImpl$12$2 mevocoHostManagerImpl$12$2, HostNetworkInterfaceVO hostNetworkInterfaceVO, boolean isDelete, Integer vlanId, HostNetworkBondingVO hostNetworkBondingVO) {
        this.this$2 = mevocoHostManagerImpl$12$2;
        this.val$interfaceVO = hostNetworkInterfaceVO;
        this.val$isDelete = isDelete;
        this.val$vlanId = vlanId;
        this.val$bondingVO = hostNetworkBondingVO;
        super();
        // spring dependency injection for @Configurable objects
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{mevocoHostManagerImpl$12$2, hostNetworkInterfaceVO, Conversions.booleanObject(isDelete), vlanId, hostNetworkBondingVO});
        // Injection runs only when the annotation check returns false and the join-point check
        // returns true. Otherwise the batch keeps the fields set above.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    protected void scripts() {
        HostNetworkInterfaceServiceRefVO refVO;
        // The interface and bonding cases are independent. If both are non-null, two rows are
        // written or deleted; if both are null, scripts does nothing.
        if (this.val$interfaceVO != null) {
            if (!this.val$isDelete) {
                refVO = new HostNetworkInterfaceServiceRefVO();
                refVO.setInterfaceUuid(this.val$interfaceVO.getUuid());
                // The VLAN id is stored as given, including 0, even though apply-to-backend sends
                // 0 to the agent as null. A later delete matches on this stored value.
                refVO.setVlanId(this.val$vlanId);
                refVO.setServiceType(HostNetworkInterfaceServiceType.ManagementNetwork);
                // No lookup for an existing row with the same key is made before persisting.
                this.this$2.this$1.this$0.dbf.persistAndRefresh(refVO);
            } else {
                // Only ManagementNetwork rows for this interface and VLAN id are removed; rows for
                // other service types stay.
                SQL.New(HostNetworkInterfaceServiceRefVO.class).eq(HostNetworkInterfaceServiceRefVO_.interfaceUuid, this.val$interfaceVO.getUuid()).eq(HostNetworkInterfaceServiceRefVO_.vlanId, this.val$vlanId).eq(HostNetworkInterfaceServiceRefVO_.serviceType, HostNetworkInterfaceServiceType.ManagementNetwork).hardDelete();
            }
        }
        if (this.val$bondingVO != null) {
            if (!this.val$isDelete) {
                HostNetworkBondingServiceRefVO refVO2 = new HostNetworkBondingServiceRefVO();
                refVO2.setBondingUuid(this.val$bondingVO.getUuid());
                refVO2.setVlanId(this.val$vlanId);
                refVO2.setServiceType(HostNetworkInterfaceServiceType.ManagementNetwork);
                this.this$2.this$1.this$0.dbf.persistAndRefresh(refVO2);
                // Returning here means the bonding delete below runs only when isDelete is true.
                return;
            }
            // Bonding rows are matched by bonding uuid, VLAN id and ManagementNetwork, just like
            // the interface delete.
            SQL.New(HostNetworkBondingServiceRefVO.class).eq(HostNetworkBondingServiceRefVO_.bondingUuid, this.val$bondingVO.getUuid()).eq(HostNetworkBondingServiceRefVO_.vlanId, this.val$vlanId).eq(HostNetworkBondingServiceRefVO_.serviceType, HostNetworkInterfaceServiceType.ManagementNetwork).hardDelete();
        }
    }

    /**
     * Builds the constructor signature that ajc$tjp_0 describes, listing the five parameter types
     * in order.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoHostManagerImpl.java", MevocoHostManagerImpl$12$2$1.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.compute.host.MevocoHostManagerImpl$12$2$1",
                "org.fenlario.compute.host.MevocoHostManagerImpl$12$2:org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO:boolean:java.lang.Integer:org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO",
                "arg0:arg1:arg2:arg3:arg4", ""), 1033);
    }
}
