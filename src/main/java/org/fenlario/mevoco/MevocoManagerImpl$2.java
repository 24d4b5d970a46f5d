/*
 * Reports a license capability as on for any license type other than Community. The constructor
 * stores the owning MevocoManagerImpl, then has the Spring AnnotationBeanConfigurerAspect inject
 * dependencies into the new instance. This gives licMgr a value before status can read it. The
 * static initializer builds the constructor's AspectJ join point part once, before any instance
 * exists.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.license.LicenseType;
import org.fenlario.license.compute.usage.LicenseCapability;

class MevocoManagerImpl$2 extends LicenseCapability {
    /**
     * Nested flow classes reach the bus through this field via outer.manager.
     */
    final MevocoManagerImpl manager;
    /**
     * It is set once by ajc$preClinit and read by every constructor call when building its join
     * point.
     */
    private static JoinPoint.StaticPart constructorJoinPoint;

    static {
        // This must run before the first constructor call, since the constructor reads
        // constructorJoinPoint.
        MevocoManagerImpl$2.ajc$preClinit();
    }

    MevocoManagerImpl$2(MevocoManagerImpl impl, String string) {
        super(string);
        this.manager = impl;
        // woven Spring @Configurable dependency injection
        JoinPoint joinPoint = Factory.makeJP(constructorJoinPoint, this, this, impl, string);
        // Both branches end in the same afterReturning call, so injection runs once, after manager
        // has been set, whichever way the condition goes.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(this.getClass().getAnnotation(Configurable.class)) && AbstractDependencyInjectionAspect.ajc$if$6f1(joinPoint)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        } else {
            // LicenseCapability's pre-construction injection is not woven here, so licMgr is
            // injected now.
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf()).ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoManagerImpl.java", MevocoManagerImpl$2.class);
        // This describes the initialization join point of the (MevocoManagerImpl, String)
        // constructor, the one whose call the constructor records.
        constructorJoinPoint = factory.makeSJP("initialization", factory.makeConstructorSig("0", "org.fenlario.mevoco.MevocoManagerImpl$2", "org.fenlario.mevoco.MevocoManagerImpl:java.lang.String", "arg0:$anonymous0", ""), 504);
    }
    @Override
    public boolean status() {
        // licMgr must already have been injected by the constructor; for example, a Community
        // license yields false and any other type yields true.
        if (licMgr.getLicenseType() != LicenseType.Community) {
            return true;
        }

        return false;
    }
}
