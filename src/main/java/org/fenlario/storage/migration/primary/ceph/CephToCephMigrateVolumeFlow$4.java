/*
 * Migration flow step that purges snapshots of each volume created on the destination primary
 * storage. run walks createdVolumePaths with a While loop and sends one
 * PurgeSnapshotOnPrimaryStorageMsg per path through the parent flow's bus. Each reply callback
 * logs the outcome and completes its iteration. The loop's done callback then advances the flow
 * trigger. purgeSnapshot runs inside AsyncSafeAspect's around advice, whose closure calls
 * purgeSnapshot_aroundBody0 with the same arguments.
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
import org.fenlario.header.storage.primary.PurgeSnapshotOnPrimaryStorageMsg;

class CephToCephMigrateVolumeFlow$4 extends NoRollbackFlow {

        final CephToCephMigrateVolumeFlow flow;
    /**
     * Install paths on the destination storage; each element is cast to String when the loop
     * visits it.
     */
    private final List createdVolumePaths;
    /**
     * UUID of the destination primary storage, used both in the message and to pick the service
     * that receives it.
     */
    private final String dstPsUuid;
    /**
     * Static join point for purgeSnapshot, built once by the static initializer and shared by
     * every call.
     */
    private static JoinPoint.StaticPart purgeSnapshotStaticPart;

    static {
        initStaticParts();
    }


        CephToCephMigrateVolumeFlow$4(CephToCephMigrateVolumeFlow flowParam, List createdVolumePaths, String dstPsUuid) {
                super();
                this.flow = flowParam;
                this.createdVolumePaths = createdVolumePaths;
                this.dstPsUuid = dstPsUuid;
            }

        @Override
        public void run(final FlowTrigger cTrigger, Map data) {
                // Sends one purge per path; the trigger moves on only from the loop's done
                // callback, never from run itself.
                new While<>(createdVolumePaths).each((path, completion) -> {
            purgeSnapshot(dstPsUuid, (String) path, completion);
        } ).run(new CephToCephMigrateVolumeFlow$4$2(this, cTrigger, new AsyncBackup[] {}, cTrigger));
            }

        // routed through AsyncSafeAspect so a failure still completes the loop
        private void purgeSnapshot(String psUuid, String dstInstallPath, WhileCompletion completion) {
                // A new join point per call carries this call's three arguments to the advice.
                JoinPoint joinPoint = Factory.makeJP(purgeSnapshotStaticPart, this, this, new Object[]{psUuid, dstInstallPath, completion});
                AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new CephToCephMigrateVolumeFlow$4$AjcClosure1(new Object[]{this, psUuid, dstInstallPath, completion, joinPoint}), joinPoint);
            }

        static final  void purgeSnapshot_aroundBody0(final org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4 self, final String psUuid, final String dstInstallPath, final WhileCompletion completion, org.aspectj.lang.JoinPoint joinPoint) {
                final PurgeSnapshotOnPrimaryStorageMsg msg = new PurgeSnapshotOnPrimaryStorageMsg();
                        msg.setPrimaryStorageUuid(psUuid);
                        msg.setVolumePath(dstInstallPath);
                        // Sets the message's target to the primary storage service instance chosen
                        // by psUuid.
                        self.flow.bus.makeTargetServiceIdByResourceUuid(msg, "storage.primary", psUuid);
                        // completion is passed twice: as the callback's AsyncBackup and as the
                        // iteration handle it completes.
                        self.flow.bus.send(msg, new CephToCephMigrateVolumeFlow$4$1(self, completion, new AsyncBackup[] {}, dstInstallPath, completion));
                    }

    private static void initStaticParts() {
        Factory factory = new Factory("CephToCephMigrateVolumeFlow.java", CephToCephMigrateVolumeFlow$4.class);
        // The parameter type list and name list must match purgeSnapshot's declared signature for
        // the join point to describe it correctly.
        purgeSnapshotStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "purgeSnapshot",
                "org.fenlario.storage.migration.primary.ceph.CephToCephMigrateVolumeFlow$4",
                "java.lang.String:java.lang.String:org.fenlario.header.core.WhileCompletion",
                "psUuid:dstInstallPath:completion", "", "void"), 436);
    }
}
