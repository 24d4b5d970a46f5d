/*
 * Undoes a migration step by deleting each install path in createdVolumePaths on the destination
 * primary storage. run drives a While loop over that list, and each element goes to deleteVolume.
 * deleteVolume passes through AsyncSafeAspect and then sends DeleteVolumeBitsOnPrimaryStorageMsg
 * on the bus of the enclosing flow. The per-item callback CephToCephMigrateVolumeFlow$5$1 receives
 * the loop completion and the path, and the final callback CephToCephMigrateVolumeFlow$5$2
 * receives the flow trigger.
 */
package org.fenlario.storage.migration.primary.ceph;

import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.storage.primary.DeleteVolumeBitsOnPrimaryStorageMsg;

/**
 * Deletes the volumes made on the destination storage, when the migration is undone; a volume that
 * cannot be deleted is logged and left.
 */
class CephToCephMigrateVolumeFlow$5 extends NoRollbackFlow {
    /**
     * Enclosing flow; in this class it is used for its bus alone.
     */
    final CephToCephMigrateVolumeFlow flow;
    /**
     * Raw List whose elements are cast to String in run; an empty list leads to no deleteVolume
     * call.
     */
    private final List createdVolumePaths;
    private final String dstPsUuid;
    /**
     * Describes the execution of deleteVolume for AspectJ; it is built once in the static block
     * and reused by every call.
     */
    private static final JoinPoint.StaticPart deleteVolumeStaticPart;

    static {
        // The signature lists the parameters psUuid, trigger, dstInstallPath and completion,
        // matching deleteVolume, so the join point describes that method.
        Factory factory = new Factory("CephToCephMigrateVolumeFlow.java", CephToCephMigrateVolumeFlow$5.class);
        deleteVolumeStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1002", "deleteVolume",
                "org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$5",
                "java.lang.String:org.fenlario.header.core.workflow.FlowTrigger:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "psUuid:trigger:dstInstallPath:completion", "", "void"), 0);
    }

    CephToCephMigrateVolumeFlow$5(CephToCephMigrateVolumeFlow flow, List createdVolumePaths, String dstPsUuid) {
        this.flow = flow;
        this.createdVolumePaths = createdVolumePaths;
        this.dstPsUuid = dstPsUuid;
    }

    /**
     * The same trigger goes to every deleteVolume call and to the final callback; the data map is
     * not read.
     */
    public void run(FlowTrigger cTrigger, Map data) {
        // Each element is cast to String before deletion, so a non-String element would throw
        // ClassCastException.
        new While<>(createdVolumePaths).each((path, completion) -> deleteVolume(dstPsUuid, cTrigger, (String) path, completion))
                .run(new CephToCephMigrateVolumeFlow$5$2(this, cTrigger, new AsyncBackup[]{}, cTrigger));
    }

    /**
     * Wraps the call in a join point with its four arguments and runs it through AsyncSafeAspect;
     * the work itself is in deleteVolume_aroundBody0, which is reached through
     * CephToCephMigrateVolumeFlow$5$AjcClosure1.
     */
    private void deleteVolume(String psUuid, FlowTrigger trigger, String dstInstallPath, WhileCompletion completion) {
        JoinPoint joinPoint = Factory.makeJP(deleteVolumeStaticPart, this, this, new Object[]{psUuid, trigger, dstInstallPath, completion});
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new CephToCephMigrateVolumeFlow$5$AjcClosure1(new Object[]{this, psUuid, trigger, dstInstallPath, completion, joinPoint}), joinPoint);
    }

    /**
     * Body of deleteVolume; it takes the instance as self and reaches the bus through the
     * enclosing flow.
     */
    static final void deleteVolume_aroundBody0(CephToCephMigrateVolumeFlow$5 self, String psUuid, FlowTrigger trigger, String dstInstallPath,
                                               WhileCompletion completion, JoinPoint joinPoint) {
        DeleteVolumeBitsOnPrimaryStorageMsg msg = new DeleteVolumeBitsOnPrimaryStorageMsg();
        msg.setPrimaryStorageUuid(psUuid);
        // The path is one entry of createdVolumePaths on the destination storage.
        msg.setInstallPath(dstInstallPath);
        // Routes the message to the "storage.primary" service chosen by the storage uuid.
        self.flow.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", psUuid);
        // The same completion is passed twice, once to the callback base and once as its own
        // argument, and dstInstallPath is kept for the callback.
        self.flow.bus.send(msg, new CephToCephMigrateVolumeFlow$5$1(self, completion, new AsyncBackup[]{}, dstInstallPath, completion));
    }
}
