/*
 * Refreshes the capacity records of every destination primary storage before a VM's volumes are
 * migrated, as a flow step with no rollback. run collects the destination uuids, and While sends
 * one SyncPrimaryStorageCapacityMsg per uuid through syncCapacity, which wraps each send in
 * AsyncSafeAspect's around advice. Every per-storage callback shares one error list with the final
 * handler, which also receives the flow trigger. The static initializer builds the join-point
 * descriptor before any syncCapacity call can use it.
 */
package org.fenlario.storage.migration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.header.storage.primary.SyncPrimaryStorageCapacityMsg;
import org.fenlario.storage.migration.primary.PrimaryStorageMigrateVmMsg;

class StorageMigrationBase$7 extends NoRollbackFlow {
    String __name__ = "refresh dst primary storage capacity";
    final StorageMigrationBase base;
    private final PrimaryStorageMigrateVmMsg msg;
    private final List volumesToMigrate;
    /**
     * Shared descriptor for every join point that syncCapacity builds; set once by
     * initStaticParts.
     */
    private static JoinPoint.StaticPart lambdaStaticPart;

    static {
        initStaticParts();
    }

    StorageMigrationBase$7(StorageMigrationBase base, PrimaryStorageMigrateVmMsg msg, List volumesToMigrate) {
        super();
        this.base = base;
        this.msg = msg;
        this.volumesToMigrate = volumesToMigrate;
    }

    @Override
    public void run(final FlowTrigger trigger, Map data) {
        // A set, so volumes bound for the same storage cause a single refresh.
        Set<String> dstPsUuids = base.collectDstPsUuids(msg, volumesToMigrate);
        // Nothing to refresh, so the flow advances without sending any message.
        if (dstPsUuids.isEmpty()) {
            trigger.next();
            return;
        }
        // Shared by every per-storage callback and by the final handler, so it is wrapped for
        // access from more than one thread.
        final List<ErrorCode> errors = Collections.synchronizedList(new ArrayList<>());

        // all starts the sync for every uuid. The final handler gets the trigger twice, once as
        // its async backup and once as the trigger to advance or fail, plus the collected errors.
        new While<>(dstPsUuids).all((String dstPs, final WhileCompletion completion) -> syncCapacity(errors, dstPs, completion))
                .run(new SyncCapacityDoneCompletion(this, trigger, new AsyncBackup[0], errors, trigger));
    }

    // runs the capacity sync of one primary storage through AsyncSafeAspect
    private void syncCapacity(List<ErrorCode> errors, String dstPs, WhileCompletion completion) {
        // A fresh join point per call carries the three arguments for the aspect.
        JoinPoint joinPoint = Factory.makeJP(lambdaStaticPart, this, this, new Object[]{errors, dstPs, completion});
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The closure carries this flow, the three arguments and the join point, matching the
        // parameters of lambda$0_aroundBody0.
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new StorageMigrationBase$7$AjcClosure1(new Object[]{this, errors, dstPs, completion, joinPoint}),
                joinPoint);
    }

    static final void lambda$0_aroundBody0(StorageMigrationBase$7 flow, List errors, String dstPs,
            WhileCompletion completion, JoinPoint joinPoint) {
        SyncPrimaryStorageCapacityMsg smsg = new SyncPrimaryStorageCapacityMsg();
        smsg.setPrimaryStorageUuid(dstPs);
        // Routes the message to the storage.primary service instance responsible for this uuid.
        flow.base.bus.makeTargetServiceIdByResourceUuid(smsg, "storage.primary", smsg.getPrimaryStorageUuid());

        // The reply callback gets the While completion and the shared error list.
        flow.base.bus.send(smsg, new SyncCapacityCallBack(flow, completion, new AsyncBackup[0], errors, completion));
    }

    private static void initStaticParts() {
        Factory factory = new Factory("StorageMigrationBase.java", StorageMigrationBase$7.class);
        // Records the lambda's method-execution signature, with its parameter types and names, for
        // the aspect's join points.
        lambdaStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.storage.migration.StorageMigrationBase$7",
                        "java.util.List:java.lang.String:org.fenlario.header.core.WhileCompletion", "arg0:dstPs:wc", "",
                        "void"),
                438);
    }
}
