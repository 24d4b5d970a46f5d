/*
 * A no-rollback workflow step that asks each snapshot job's primary storage for the install path
 * of the new snapshot. run starts a While over the overlay message's jobs and routes each job
 * through makeInstallPath. makeInstallPath sends the call through the async safe around advice to
 * makeInstallPath_aroundBody0, which builds and sends the request with a reply callback that gets
 * the shared error list. When the While finishes, MevocoVolumeBase$19$2 turns that list into next
 * or fail on the trigger.
 */
package org.fenlario.mevoco;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.core.db.Q;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCodeList;
import org.fenlario.header.storage.primary.AskInstallPathForNewSnapshotMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotOverlayInnerMsg;
import org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct;
import org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg;
import org.fenlario.header.vo.ResourceVO_;
import org.fenlario.header.volume.VolumeInventory;
import org.fenlario.header.volume.VolumeVO;

class MevocoVolumeBase$19 extends NoRollbackFlow {
    String __name__ = "make-install-path-of-snapshots-by-ask-ps";
    final MevocoVolumeBase volumeBase;
    private final CreateVolumesSnapshotOverlayInnerMsg msg;
    /**
     * The host-level snapshot message: the host uuid is read from it, and it is handed to each
     * reply callback.
     */
    private final TakeVolumesSnapshotOnKvmMsg tmsg;
    /**
     * The static join point for the lambda body, built once in ajc$preClinit and reused for every
     * makeInstallPath call.
     */
    private static JoinPoint.StaticPart lambdaJoinPoint;

    static {
        ajc$preClinit();
    }

    MevocoVolumeBase$19(MevocoVolumeBase base, CreateVolumesSnapshotOverlayInnerMsg createVolumesSnapshotOverlayInnerMsg, TakeVolumesSnapshotOnKvmMsg takeVolumesSnapshotOnKvmMsg) {
        this.volumeBase = base;
        this.msg = createVolumesSnapshotOverlayInnerMsg;
        this.tmsg = takeVolumesSnapshotOnKvmMsg;
    }

    public void run(FlowTrigger trigger, Map data) {
        // One error list per run, shared by every job's callback and by the final completion. If
        // it is still empty at the end, the run counts as a success.
        ErrorCodeList errList = new ErrorCodeList();
        // The trigger is passed both as the completion's backup source and as the trigger the
        // completion drives. No job is judged individually here; the completion alone decides the
        // outcome.
        new While(this.msg.getVolumeSnapshotJobs())
                .all((job, whileCompletion) -> makeInstallPath(this.tmsg, errList, (CreateVolumesSnapshotsJobStruct) job, whileCompletion))
                .run(new MevocoVolumeBase$19$2(this, trigger, new AsyncBackup[0], errList, trigger));
    }

    // the body runs inside the async safe around advice
    private void makeInstallPath(TakeVolumesSnapshotOnKvmMsg tmsg2, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion whileCompletion) {
        // Captures this call's four arguments in a join point so that the advice can see them.
        JoinPoint joinPoint = Factory.makeJP(lambdaJoinPoint, this, this, new Object[]{tmsg2, errList, job, whileCompletion});
        MevocoVolumeBase$19$AjcClosure1 ajcClosure1 = new MevocoVolumeBase$19$AjcClosure1(new Object[]{this, tmsg2, errList, job, whileCompletion, joinPoint});
        // The advice receives the closure, whose run calls makeInstallPath_aroundBody0 with these
        // same arguments in the same order.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(ajcClosure1, joinPoint);
    }

    static final void makeInstallPath_aroundBody0(MevocoVolumeBase$19 ajc$this, TakeVolumesSnapshotOnKvmMsg tmsg2, ErrorCodeList errList, CreateVolumesSnapshotsJobStruct job, WhileCompletion whileCompletion, JoinPoint joinPoint) {
        AskInstallPathForNewSnapshotMsg amsg = new AskInstallPathForNewSnapshotMsg();
        amsg.setPrimaryStorageUuid(job.getPrimaryStorageUuid());
        // Identifies the snapshot whose install path is wanted by the uuid of the job's current
        // snapshot.
        amsg.setSnapshotUuid(job.getVolumeSnapshotStruct().getCurrent().getUuid());
        // Looks up the volume row by the job's volume uuid and converts it to an inventory for the
        // request.
        amsg.setVolumeInventory(VolumeInventory.valueOf((VolumeVO) Q.New(VolumeVO.class).eq(ResourceVO_.uuid, job.getVolumeUuid()).find()));
        amsg.setHostUuid(tmsg2.getHostUuid());
        // Targets the primary storage service for this storage uuid. This must be set before send
        // so the message is routed there.
        ajc$this.volumeBase.bus.makeTargetServiceIdByResourceUuid(amsg, "storage.primary", amsg.getPrimaryStorageUuid());
        // The callback receives the shared error list, this job's completion and the host message.
        // amsg is passed twice, once as the backup source.
        ajc$this.volumeBase.bus.send(amsg, new MevocoVolumeBase$19$1(ajc$this, amsg, new AsyncBackup[0], errList, whileCompletion, tmsg2, amsg));
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("MevocoVolumeBase.java", MevocoVolumeBase$19.class);
        // Describes the lambda as a method-execution join point, giving its declaring class,
        // parameter types and names, and void return.
        lambdaJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "lambda$0", "org.fenlario.mevoco.MevocoVolumeBase$19", "org.fenlario.header.storage.snapshot.TakeVolumesSnapshotOnKvmMsg:org.fenlario.header.errorcode.ErrorCodeList:org.fenlario.header.storage.snapshot.CreateVolumesSnapshotsJobStruct:org.fenlario.header.core.WhileCompletion", "arg0:arg1:job:whileCompletion", "", "void"), 808);
    }
}
