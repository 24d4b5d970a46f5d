/*
 * Workflow step that, unless snapshotOffline is set, sends one AskVolumeSnapshotStructMsg per
 * volume snapshot job in the message to the local snapshot.volume service. run walks the jobs with
 * While. Each job goes through askSnapshotStruct, which wraps the per-job body in
 * AsyncSafeAspect's around advice before lambda$0_aroundBody0 builds and sends the request. All
 * jobs share one ErrorCodeList. That list goes to each per-job reply handler and also to the
 * handler given to While.run, which also receives the flow trigger. The static join-point
 * descriptor is built during class initialization, before any job can be wrapped.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.snapshot.AskVolumeSnapshotStructMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;

class MevocoVolumeBase$12 extends NoRollbackFlow {

    String __name__ = "ask-snapshot-struct";

    final MevocoVolumeBase outer;

    /**
     * This flag only decides skip; when it is true, this step does not run at all.
     */
    private final boolean snapshotOffline;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;

    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // Fills ajc$tjp_0, which askSnapshotStruct reads on every call.
        ajc$preClinit();
    }

    MevocoVolumeBase$12(MevocoVolumeBase base,
            boolean snapshotOffline, CreateVolumesSnapshotOverlayInnerMsg msg) {
        super();
        outer = base;
        this.snapshotOffline = snapshotOffline;
        this.msg = msg;
    }

    @Override
    public boolean skip(Map data) {
        return snapshotOffline;
    }

    @Override
    public void run(FlowTrigger trigger, Map data) {
        ErrorCodeList errList = new ErrorCodeList();
        // A fresh errList is created for each run and collects failures from every job. The
        // handler passed to While.run receives it together with the trigger, so it can finish the
        // step.
        new While<>(msg.getVolumeSnapshotJobs())
                .all((job, completion) -> askSnapshotStruct(msg, errList, job, completion))
                .run(new MevocoVolumeBase$12$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // the per-job body runs inside AsyncSafeAspect
    private void askSnapshotStruct(CreateVolumesSnapshotOverlayInnerMsg msg, ErrorCodeList errList,
            CreateVolumesSnapshotsJobStruct job, WhileCompletion completion) {
        // The join point carries the same four arguments, so the aspect sees this as one execution
        // of lambda$0 for this job.
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, new Object[]{msg, errList, job, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new MevocoVolumeBase$12$AjcClosure1(new Object[]{this, msg, errList, job, completion, point}),
                point);
    }

    static final void lambda$0_aroundBody0(MevocoVolumeBase$12 flow, CreateVolumesSnapshotOverlayInnerMsg msg,
            ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion completion, JoinPoint point) {
        AskVolumeSnapshotStructMsg askMsg = new AskVolumeSnapshotStructMsg();
        askMsg.setAccountUuid(msg.getAccountUuid());
        askMsg.setDescription(job.getDescription());
        askMsg.setName(job.getName());
        askMsg.setResourceUuid(job.getResourceUuid());
        askMsg.setVolumeUuid(job.getVolumeUuid());
        // The request is addressed to the local snapshot.volume service before it is sent. The
        // reply handler receives this job's completion, the shared errList and the job itself.
        flow.outer.bus.makeLocalServiceId(askMsg, "snapshot.volume");
        flow.outer.bus.send(askMsg,
                new MevocoVolumeBase$12$1(flow, completion, new AsyncBackup[0], errList, completion, job));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$12",
                "org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion",
                "arg0:arg1:job:completion1", "", "void"), 568);
    }

}
