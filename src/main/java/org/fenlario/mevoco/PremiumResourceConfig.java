/*
 * Per-resource config whose behavior depends on the license. With an enterprise license it acts as
 * a plain ResourceConfig. Otherwise per-resource reads return the default value and updates throw
 * OperationFailureException. LicenseManager is injected through Spring's bean configurer aspect in
 * the constructor and is checked on each call.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.license.LicenseManager;
import org.fenlario.resourceconfig.ResourceConfig;

public class PremiumResourceConfig extends ResourceConfig {
    @Autowired
    private LicenseManager licenseMgr;
    /**
     * Static part for the no-argument constructor's initialization join point, built once by
     * preClinit during class initialization.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    public PremiumResourceConfig() {
        // let Spring's bean configurer aspect inject the @Autowired fields
        JoinPoint point = Factory.makeJP(initializationPart, this, this);
        // The @Autowired field is injected here only when both aspect conditions hold. The first
        // is tested on the class's @Configurable annotation and the second on this join point.
        // Otherwise licenseMgr stays null.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void updateValue(String resourceUuid, String value) {
        if (licenseMgr.isEnterpriseLicense()) {
            super.updateValue(resourceUuid, value);
        } else {
            // The error names the inherited globalConfig, not the resource; the resource's value
            // is left unchanged.
            throw new OperationFailureException(Platform.argerr("the current version of license does not support modifying this resource config [name:%s]", globalConfig.getName()));
        }
    }

    public <T> T getResourceConfigValue(String resourceUuid, Class<T> targetType) {
        if (licenseMgr.isEnterpriseLicense()) {
            return super.getResourceConfigValue(resourceUuid, targetType);
        } else {
            // Without an enterprise license, resourceUuid is ignored and the default is cast to T
            // unchecked. Every resource therefore sees the same default.
            return (T) defaultValue(targetType);
        }
    }

    private static void preClinit() {
        Factory factory = new Factory("PremiumResourceConfig.java", PremiumResourceConfig.class);
        // Records the no-argument constructor signature for the initialization join point.
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.mevoco.PremiumResourceConfig", "", "", ""), 13);
    }
}
