/*
 * Runs as a database batch that changes a VM NIC's MAC address and returns the refreshed NIC row.
 * The constructor keeps the owning base, whose dbf does the database work, and the message
 * carrying the NIC uuid and new MAC. It then passes a constructor join point to Spring's
 * bean-configurer aspect for dependency injection. ajc$preClinit builds the static join-point
 * descriptor that this constructor uses.
 */
package org.fenlario.compute.vm;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.header.vm.APIUpdateVmNicMacMsg;
import org.fenlario.header.vm.VmNicVO;

class MevocoVmInstanceBase$28 extends SQLBatchWithReturn<VmNicVO> {
    final MevocoVmInstanceBase base;
    private final APIUpdateVmNicMacMsg msg;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MevocoVmInstanceBase$28(MevocoVmInstanceBase base, APIUpdateVmNicMacMsg msg) {
        super();
        this.base = base;
        this.msg = msg;
        // dependency injection for @Configurable objects
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, base, msg);
        // The injection advice runs only when both guard checks, one on the Configurable
        // annotation and one on the join point, pass.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected VmNicVO scripts() {
        // The new MAC is set on the row loaded by the message's NIC uuid. updateAndRefresh writes
        // it back, and its result is returned so callers get the stored state.
        VmNicVO vo = (VmNicVO) this.base.dbf.findByUuid(this.msg.getVmNicUuid(), VmNicVO.class);
        vo.setMac(this.msg.getMac());
        return (VmNicVO) this.base.dbf.updateAndRefresh(vo);
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVmInstanceBase.java", MevocoVmInstanceBase$28.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.compute.vm.MevocoVmInstanceBase$28",
                "org.fenlario.compute.vm.MevocoVmInstanceBase:org.fenlario.header.vm.APIUpdateVmNicMacMsg", "arg0:arg1", ""),
                2600);
    }
}
