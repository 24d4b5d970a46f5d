/*
 * Periodic task, timed in seconds, whose run submits a new HaSyncSelfFencerChainTask on each tick.
 * It also acts as the shared context for that chain. The flows use its database facade and cloud
 * bus directly, call checkHost to filter hosts, and the setup retry calls isHaEnabled to decide
 * whether to skip. Its autowired fields are filled through Spring's @Configurable support by the
 * bean configurer aspect, not by a container creating the object. The thread context fields belong
 * to HasThreadContextAspect and are reached through the accessor pairs near the end.
 */
package org.fenlario.ha;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.cloudbus.ResourceDestinationMaker;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.db.Q;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.host.HostState;
import org.fenlario.header.host.HostStatus;
import org.fenlario.header.host.HostVO;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.license.LicenseManager;
import org.fenlario.mevoco.MevocoGlobalConfig;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * Periodically syncs the self-fencer state of hosts and retries failed self-fencer setups and cancels.
 */
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class HaSyncSelfFencerTask implements PeriodicTask, ConfigurableObject {
    /**
     * Shared by the flows, callbacks and completions of this package, which all log through it.
     */
    static final CLogger logger;

    /**
     * Stored as an int but returned as a long by getInterval; getTimeUnit makes it a number of
     * seconds.
     */
    private int interval;
    public long getInterval() {
        return this.interval;
    }
    public void setInterval(int interval) {
        this.interval = interval;
    }

    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;
    private static JoinPoint.StaticPart configurableInitPart;
    private static JoinPoint.StaticPart taskInitPart;

    static {
        // Builds the join point static parts once, at class load, so the constructor's
        // Factory.makeJP calls always have them.
        initJoinPoints();
        logger = Utils.getLogger(HaSyncSelfFencerTask.class);
    }

    // woven @Configurable dependency injection and thread context initialization
    public HaSyncSelfFencerTask(int interval) {
        // Join points for this class's int constructor and for the ConfigurableObject
        // initialization; the injection checks below test against them.
        JoinPoint taskInit = Factory.makeJP(taskInitPart, this, this, Conversions.intObject(interval));
        JoinPoint configurableInit = Factory.makeJP(configurableInitPart, this, this);
        // When the configurer aspect's test on the @Configurable annotation passes, dependency
        // injection runs here. That is before the thread context fields are set and the interval
        // is assigned.
        if (getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // This comes down to: annotation present, the aspect's annotation test fails, and its
        // check on the ConfigurableObject join point passes. In that case injection runs as
        // after-returning advice.
        if ((!getClass().isAnnotationPresent(Configurable.class)
                || !AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class)))
                && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurableInit)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Sets the three thread context fields to their initial values before
        // HasThreadContextAspect's after advice runs on this object.
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        try {
            this.interval = interval;
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
        // A second after-returning injection point, tied to this class's own initialization join
        // point. It also runs only when the annotation test fails.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(getClass().getAnnotation(Configurable.class))
                && AbstractDependencyInjectionAspect.ajc$if$6f1(taskInit)) {
            ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    @Autowired
    private ThreadFacade thdf;
    @Autowired
    DatabaseFacade dbf;
    @Autowired
    CloudBus bus;
    @Autowired
    private ResourceDestinationMaker destinationMaker;
    @Autowired
    private LicenseManager licenseMgr;

    @Override
    public TimeUnit getTimeUnit() {
        return TimeUnit.SECONDS;
    }

    @Override
    public String getName() {
        return "ha-sync-state-retry-setup-cancel-self-fencer-task";
    }

    /**
     * True only when the HA master switch is on, pause-the-world is off and the license is
     * enterprise; any one failing gives false.
     */
    final boolean isHaEnabled() {
        if (!HaGlobalConfig.ALL.value(Boolean.class) || MevocoGlobalConfig.PAUSE_THE_WORLD.value(Boolean.class) ||
                !licenseMgr.isEnterpriseLicense()) {
            return false;
        }

        return true;
    }

    @Override
    public void run() {
        // Builds a fresh chain task with a null backup and an empty others array each time; the
        // flows run when the thread facade runs that task.
        thdf.chainSubmit(new HaSyncSelfFencerChainTask(this, null));
    }

    /**
     * Returns the host only if its uuid is managed by this node and the host exists, is Connected
     * and is Enabled; otherwise returns null. The last three cases log at debug level, while an
     * unmanaged host returns null without any log.
     */
    final HostVO checkHost(String uuid) {
        if (!destinationMaker.isManagedByUs(uuid)) {
            return null;
        }

        HostVO hostVo = Q.New(HostVO.class).eq(ResourceVO_.uuid, uuid).find();
        if (hostVo == null) {
            logger.debug(String.format("skip retry setting up self-fencer because host[%s] do not exist in database", uuid));
            return null;
        }
        if (HostStatus.Connected != hostVo.getStatus()) {
            logger.debug(String.format("skip retry setting up self-fencer because host[%s] status is [%s]", uuid, hostVo.getStatus()));
            return null;
        }
        if (HostState.Enabled != hostVo.getState()) {
            logger.debug(String.format("skip retry setting up self-fencer because host[%s] state is [%s]", uuid, hostVo.getState()));
            return null;
        }
        return hostVo;
    }

    /**
     * Accessor pair for HasThreadContextAspect's threadContext field; the two pairs below do the
     * same for threadContextStack and taskContext.
     */
    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(Map threadContext) {
        this.threadContext = threadContext;
    }

    public List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(List threadContextStack) {
        this.threadContextStack = threadContextStack;
    }

    public Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(Map taskContext) {
        this.taskContext = taskContext;
    }

    /**
     * Builds two initialization static parts: one for the ConfigurableObject constructor and one
     * for this class's constructor taking int interval.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("HaSyncSelfFencerTask.java", HaSyncSelfFencerTask.class);
        configurableInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 62);
        taskInitPart = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.fenlario.ha.HaSyncSelfFencerTask", "int", "interval", ""), 62);
    }
}
