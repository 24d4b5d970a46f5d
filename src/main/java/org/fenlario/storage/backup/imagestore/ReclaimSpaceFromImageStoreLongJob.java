/*
 * Runs an image store space reclaim as a long job registered for APIReclaimSpaceFromImageStoreMsg.
 * start wraps its body in a closure and hands it to AsyncSafeAspect's around advice, which reaches
 * startBody. startBody rebuilds the API message from the job's stored JSON, sends an internal
 * reclaim message over the bus, and leaves the reply to the callback class, which reads this
 * object's dbf. The constructor applies Spring's @Configurable hooks so bus and dbf are injected
 * by type. The static initializer must set the join-point descriptors before the constructor or
 * start uses them.
 */
package org.fenlario.storage.backup.imagestore;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.beans.factory.annotation.Autowire;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Configurable;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;
import org.springframework.beans.factory.aspectj.ConfigurableObject;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.cloudbus.CloudBus;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.longjob.LongJob;
import org.fenlario.header.longjob.LongJobFor;
import org.fenlario.header.longjob.LongJobVO;
import org.fenlario.header.message.APIEvent;
import org.fenlario.utils.gson.JSONObjectUtil;

@LongJobFor(APIReclaimSpaceFromImageStoreMsg.class)
@Configurable(preConstruction = true, autowire = Autowire.BY_TYPE)
public class ReclaimSpaceFromImageStoreLongJob implements LongJob, ConfigurableObject {
    @Autowired
    private CloudBus bus;
    /**
     * The reply callback reads this field directly to persist the job, so it has to stay visible
     * within the package.
     */
    @Autowired
    DatabaseFacade dbf;

    private static JoinPoint.StaticPart configurableInitJoinPoint;
    private static JoinPoint.StaticPart startJoinPoint;
    private static JoinPoint.StaticPart initJoinPoint;

    static {
        // Runs at class load, so the static parts are set before the constructor passes them to
        // Factory.makeJP.
        initJoinPoints();
    }

    // Spring @Configurable dependency injection, before or after construction
    public ReclaimSpaceFromImageStoreLongJob() {
        JoinPoint point = Factory.makeJP(initJoinPoint, this, this);
        JoinPoint configurablePoint = Factory.makeJP(configurableInitJoinPoint, this, this);
        Configurable configurable = getClass().getAnnotation(Configurable.class);
        // Pre-construction requires the annotation plus a true result from the aspect's check on
        // it; when both hold, injection goes through the before hook.
        boolean preConstruction = getClass().isAnnotationPresent(Configurable.class)
                && AnnotationBeanConfigurerAspect.ajc$if$bb0(configurable);
        if (preConstruction) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(this);
        }
        // Without pre-construction, the after-returning hook injects the fields, guarded by the
        // aspect's check on the ConfigurableObject initialization point.
        if (!preConstruction && getClass().isAnnotationPresent(Configurable.class)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(configurablePoint)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
        // Checked separately from the block above, against this class's own initialization point.
        if (!AnnotationBeanConfigurerAspect.ajc$if$bb0(configurable)
                && AbstractDependencyInjectionAspect.ajc$if$6f1(point)) {
            AnnotationBeanConfigurerAspect.aspectOf()
                    .ajc$afterReturning$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$2$1ea6722c(this);
        }
    }

    // runs the job body under AsyncSafeAspect
    @Override
    public void start(LongJobVO job, ReturnValueCompletion<APIEvent> completion) {
        // The join point records this as the target, with job and completion as the arguments the
        // aspect sees.
        JoinPoint point = Factory.makeJP(startJoinPoint, this, this, job, completion);
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new ReclaimSpaceFromImageStoreLongJob$AjcClosure1(new Object[] { this, job, completion, point }), point);
    }

    static final void startBody(ReclaimSpaceFromImageStoreLongJob self, LongJobVO job,
            ReturnValueCompletion completion, JoinPoint point) {
        // The job data must hold the JSON of an APIReclaimSpaceFromImageStoreMsg; the reply event
        // is built from that message's id.
        APIReclaimSpaceFromImageStoreMsg msg = JSONObjectUtil.toObject(job.getJobData(), APIReclaimSpaceFromImageStoreMsg.class);
        APIReclaimSpaceFromImageStoreEvent evt = new APIReclaimSpaceFromImageStoreEvent(msg.getId());
        ReclaimSpaceFromImageStoreMsg rmsg = new ReclaimSpaceFromImageStoreMsg();
        rmsg.setUuid(msg.getUuid());
        // Picks the storage.backup service instance for the message from the backup storage uuid
        // copied above.
        self.bus.makeTargetServiceIdByResourceUuid(rmsg, "storage.backup", rmsg.getUuid());
        // The completion is passed as the AsyncBackup, so it is settled even if reply handling throws.
        self.bus.send(rmsg, new ReclaimSpaceFromImageStoreLongJob$1(self, rmsg, new AsyncBackup[] { completion }, completion, job, evt));
    }

    /**
     * Builds the three static descriptors that the constructor and start pass to Factory.makeJP;
     * the strings give the join-point kind, modifiers, declaring type, parameter types and names.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ReclaimSpaceFromImageStoreLongJob.java", ReclaimSpaceFromImageStoreLongJob.class);
        configurableInitJoinPoint = factory.makeSJP("initialization",
                factory.makeConstructorSig("1", "org.springframework.beans.factory.aspectj.ConfigurableObject", "", "",
                        ""), 27);
        startJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "start",
                        "org.fenlario.storage.backup.imagestore.ReclaimSpaceFromImageStoreLongJob",
                        "org.fenlario.header.longjob.LongJobVO:org.fenlario.header.core.ReturnValueCompletion", "job:completion",
                        "", "void"), 34);
        initJoinPoint = factory.makeSJP("initialization",
                factory.makeConstructorSig("1",
                        "org.fenlario.storage.backup.imagestore.ReclaimSpaceFromImageStoreLongJob", "", "", ""), 27);
    }
}
