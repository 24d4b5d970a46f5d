/*
 * Database batch that creates a monitor trigger action from an API message and links it to the
 * triggers the message names. The constructor stores its three inputs. It then passes the new
 * instance to Spring's dependency-injection aspect when the aspect's two guard checks pass.
 * scripts builds the record and lets the factory complete it. It then persists and flushes the
 * record, persists one ref row per trigger uuid, and returns the reloaded record.
 */
package org.fenlario.monitoring;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.fenlario.core.Platform;
import org.fenlario.core.db.SQLBatchWithReturn;
import org.fenlario.monitoring.actions.APICreateMonitorTriggerActionMsg;
import org.fenlario.monitoring.actions.MonitorTriggerActionFactory;
import org.fenlario.monitoring.actions.MonitorTriggerActionState;
import org.fenlario.monitoring.actions.MonitorTriggerActionVO;

class MonitorManagerImpl$2 extends SQLBatchWithReturn<MonitorTriggerActionVO> {
   final  MonitorManagerImpl manager;
    private  final APICreateMonitorTriggerActionMsg msg;
    private  final MonitorTriggerActionFactory factory;
    /**
     * Static join point for this constructor's initialization, built once in ajc$preClinit and
     * shared by every instance.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Runs at class load, so ajc$tjp_0 is set before any constructor reads it.
        ajc$preClinit();
    }

    MonitorManagerImpl$2(MonitorManagerImpl manager, APICreateMonitorTriggerActionMsg msg, MonitorTriggerActionFactory factory) {
        this.manager = manager;
        this.msg = msg;
        this.factory = factory;
        // spring @Configurable dependency injection after construction
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{manager, msg, factory});
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Override
    protected MonitorTriggerActionVO scripts() {
        MonitorTriggerActionVO vo = new MonitorTriggerActionVO();
        // The caller-supplied resource uuid wins when present; otherwise a fresh platform uuid is
        // used.
        vo.setUuid(msg.getResourceUuid() == null ? Platform.getUuid() : msg.getResourceUuid());
        vo.setName(msg.getName());
        vo.setDescription(msg.getDescription());
        vo.setState(MonitorTriggerActionState.Enabled);
        vo.setType(factory.getMonitorActionType());
        vo.setAccountUuid(msg.getSession().getAccountUuid());
        // The factory may return a different object, so the local is replaced and every later step
        // uses what it returned.
        vo = factory.createMonitorTriggerAction(vo, msg);
        persist(vo);
        // Flushing writes the action row before any ref row naming its uuid is persisted.
        flush();
        // A null trigger list creates no refs; a uuid listed twice yields two ref rows.
        if (msg.getTriggerUuids() != null) {
            for (String triggerUuid : msg.getTriggerUuids()) {
                MonitorTriggerActionRefVO ref = new MonitorTriggerActionRefVO();
                ref.setTriggerUuid(triggerUuid);
                ref.setActionUuid(vo.getUuid());
                persist(ref);
            }
        }
        // Returns the reloaded record rather than the in-memory one built above.
        return reload(vo);
    }

    /**
     * Builds the static join point describing this constructor and its three argument types.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("MonitorManagerImpl.java", MonitorManagerImpl$2.class);
        ajc$tjp_0 = factory.makeSJP("initialization",
                factory.makeConstructorSig("0", "org.fenlario.monitoring.MonitorManagerImpl$2",
                "org.fenlario.monitoring.MonitorManagerImpl:org.fenlario.monitoring.actions.APICreateMonitorTriggerActionMsg:org.fenlario.monitoring.actions.MonitorTriggerActionFactory",
                "arg0:arg1:arg2", ""), 291);
    }
}
