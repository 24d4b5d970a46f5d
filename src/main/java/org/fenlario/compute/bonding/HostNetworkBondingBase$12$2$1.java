/*
 * Database batch that detaches every interface from a bonding and then deletes the bonding row.
 * scripts() loads all HostNetworkInterfaceVO rows whose bondingUuid equals the bonding's uuid.
 * Each one is unbound, typed as noMaster, marked not slave-active and merged, and its PCI device
 * pass-through state is moved from disabled to available for that interface name and host. The
 * constructor also runs Spring's @Configurable injection advice, using a join point prepared once
 * in the static initializer.
 */
package org.fenlario.compute.bonding;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQLBatch;
import org.fenlario.header.host.NetworkInterfaceType;
import org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO;
import org.fenlario.network.hostNetworkInterface.HostNetworkInterfaceVO_;
import org.fenlario.pciDevice.PciDeviceUtils;

class HostNetworkBondingBase$12$2$1 extends SQLBatch {
    private final HostNetworkBondingVO vo;

    final HostNetworkBondingBase$12$2 owner;

    /**
     * Static part for this constructor's initialization join point; set once by initJoinPoints
     * from the static block and reused by every instance.
     */
    private static JoinPoint.StaticPart initStaticPart;

    static {
        initJoinPoints();
    }

    HostNetworkBondingBase$12$2$1(final HostNetworkBondingBase$12$2 owner, HostNetworkBondingVO vo) {
        this.vo = vo;
        this.owner = owner;
        // spring @Configurable dependency injection woven into the constructor
        JoinPoint tjp = Factory.makeJP(initStaticPart, this, this, owner, vo);
        // The join point relies on initStaticPart, filled by the static block before any instance
        // exists; the injection advice runs only when both guard calls allow it, after vo and
        // owner are already assigned.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(((Object) this)
                        .getClass()
                        .getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(tjp)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(
                            this);
        }
    }

    protected void scripts() {
        List<HostNetworkInterfaceVO> interfaceVOs = Q.New(HostNetworkInterfaceVO.class)
                .eq(HostNetworkInterfaceVO_.bondingUuid, vo.getUuid())
                .list();
        for (HostNetworkInterfaceVO interfaceVO : interfaceVOs) {
            interfaceVO.setBondingUuid(null);
            interfaceVO.setInterfaceType(NetworkInterfaceType.noMaster.toString());
            interfaceVO.setSlaveActive(false);
            merge(interfaceVO);
            PciDeviceUtils.updatePciDevicePassThroughStateFromDisabledToAvailable(interfaceVO.getInterfaceName(), interfaceVO.getHostUuid());
        }

        // Removal comes after the loop so every interface is released before the bonding itself
        // goes; with no matching interfaces only this removal happens.
        remove(vo);
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("HostNetworkBondingBase.java", HostNetworkBondingBase$12$2$1.class);
        initStaticPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.compute.bonding.HostNetworkBondingBase$12$2$1",
                        "org.fenlario.compute.bonding.HostNetworkBondingBase$12$2:org.fenlario.network.hostNetworkInterface.HostNetworkBondingVO",
                        "arg0:arg1", ""), 725);
    }
}
