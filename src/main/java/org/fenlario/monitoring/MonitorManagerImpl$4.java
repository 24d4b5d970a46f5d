/*
 * Database batch that persists one monitor trigger and then reloads it. The constructor passes the
 * new instance to Spring's dependency-injection aspect when the aspect's guard checks pass. It
 * uses a join point built once at class load.
 */
package org.fenlario.monitoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.db.SQLBatch;

class MonitorManagerImpl$4 extends SQLBatch {
   final  MonitorManagerImpl manager;
    private  final MonitorTriggerVO trigger;
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    MonitorManagerImpl$4(MonitorManagerImpl manager, MonitorTriggerVO trigger) {
        this.manager = manager;
        this.trigger = trigger;
        // spring @Configurable dependency injection after construction
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, manager, trigger);
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected void scripts() {
        persist(trigger);
        // The value returned by reload is not used; callers keep the trigger object they passed
        // in.
        reload(trigger);
    }

    /**
     * Called from the static initializer so ajc$tjp_0 exists before the first constructor call.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MonitorManagerImpl.java", MonitorManagerImpl$4.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.monitoring.MonitorManagerImpl$4",
                "org.fenlario.monitoring.MonitorManagerImpl:org.fenlario.monitoring.MonitorTriggerVO", "arg0:arg1", ""),
                354);
    }
}
