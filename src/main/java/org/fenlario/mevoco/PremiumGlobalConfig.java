/*
 * Global config whose behavior depends on the license. With an enterprise license it acts as a
 * plain GlobalConfig. Otherwise reads return the default value and updates throw
 * OperationFailureException. The license is checked on every call, so a license change takes
 * effect at the next read or write. The LicenseManager field is injected through Spring's bean
 * configurer aspect from the constructor, and every method here dereferences it.
 */
package org.fenlario.mevoco;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.config.GlobalConfig;
import org.fenlario.header.errorcode.OperationFailureException;
import org.fenlario.license.LicenseManager;

public class PremiumGlobalConfig extends GlobalConfig {
    @Autowired
    private LicenseManager licenseMgr;
    /**
     * Static part for this class's constructor initialization join point, built once by preClinit
     * during class initialization.
     */
    private static JoinPoint.StaticPart initializationPart;

    static {
        preClinit();
    }

    public PremiumGlobalConfig(String category, String name) {
        super(category, name);
        // let Spring's bean configurer aspect inject the @Autowired fields
        JoinPoint point = Factory.makeJP(initializationPart, this, this, category, name);
        // Injection of the @Autowired field happens at this point only when both aspect conditions
        // hold. The first is tested on the class's @Configurable annotation and the second on this
        // join point. If injection does not happen, licenseMgr stays null.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    public void updateValue(Object value) {
        if (licenseMgr.isEnterpriseLicense()) {
            super.updateValue(value);
        } else {
            // The config name is included in the error so the caller can tell which setting was
            // refused; the stored value is left as it was.
            throw new OperationFailureException(Platform.argerr("the current version of license does not support modifying this global config [name:%s]", getName()));
        }
    }

    public <T> T value(Class<T> targetType) {
        if (licenseMgr.isEnterpriseLicense()) {
            return super.value(targetType);
        } else {
            // Without an enterprise license, any stored value is hidden and the typed default is
            // returned.
            return super.defaultValue(targetType);
        }
    }

    @Override
    public String value() {
        if (licenseMgr.isEnterpriseLicense()) {
            return super.value();
        } else {
            // Mirrors the typed read: without an enterprise license, the raw default string is
            // returned instead of the stored one.
            return super.getDefaultValue();
        }
    }

    /**
     * Records the constructor signature, with its two String parameters category and name, for the
     * initialization join point.
     */
    private static void preClinit() {
        Factory factory = new Factory("PremiumGlobalConfig.java", PremiumGlobalConfig.class);
        initializationPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.mevoco.PremiumGlobalConfig",
                        "java.lang.String:java.lang.String", "category:name", ""), 18);
    }
}
