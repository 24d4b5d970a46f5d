/*
 * Periodic task that, every getInterval() seconds, pulls license capacity from a license server
 * and falls back to local licenses when that server has not synced for too long. run checks two
 * static conditions on LicenseClientManager and then calls syncFromServer. syncFromServer uses the
 * syncing flag so that only one sync per task is in flight, and hands a completion callback to the
 * manager. disableServerLicenseNodeIfNeeded passes through AsyncSafeAspect's around advice into
 * disableServerLicenseNodeIfNeeded_aroundBody0. That method reads the Source node's last sync time
 * and, once the offline limit is passed, runs a three-step flow chain. The three public map and
 * list fields hold HasThreadContext state for HasThreadContextAspect.
 */
package org.fenlario.license.compute.client;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.db.Q;
import org.fenlario.core.db.SQL;
import org.fenlario.core.thread.PeriodicTask;
import org.fenlario.core.workflow.SimpleFlowChain;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.Flow;
import org.fenlario.license.LicenseConstant;
import org.fenlario.license.LicenseInfo;
import org.fenlario.license.compute.records.LicenseRecords;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO;
import org.fenlario.license.entity.server.LicenseAuthorizedNodeVO_;
import org.fenlario.license.header.server.AuthorizedNodeStatus;
import org.fenlario.license.header.server.AuthorizedNodeType;

class LicenseClientManager$5 implements PeriodicTask,
        org.fenlario.header.HasThreadContext {
    final /* synthetic */ LicenseClientManager this$0;
    /**
     * Guards against overlapping syncs by flipping from false to true when a sync starts; the
     * callback built in syncFromServer receives this task and so can reach this flag.
     */
    AtomicBoolean syncing;
    /**
     * Period between runs, read as seconds because getTimeUnit returns SECONDS; for example, 60
     * means one run a minute.
     */
    private final long val$interval;
    /**
     * Static join point description for disableServerLicenseNodeIfNeeded, filled by ajc$preClinit
     * in the static block so it exists before any call builds a JoinPoint from it.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;

    static {
        ajc$preClinit();
    }

    LicenseClientManager$5(LicenseClientManager licenseClientManager,
            long interval) {
        this.this$0 = licenseClientManager;
        this.val$interval = interval;
        // The three HasThreadContext fields are set up through the aspect before syncing, and the
        // try/finally makes the aspect's after advice run on this even if that initialisation
        // throws.
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(this);
        HasThreadContextAspect.ajc$interFieldInit$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(this);
        try {
            syncing = new AtomicBoolean(false);
        } finally {
            HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
        }
    }

    @Override
    public TimeUnit getTimeUnit() {
        return TimeUnit.SECONDS;
    }

    @Override
    public long getInterval() {
        return val$interval;
    }

    @Override
    public String getName() {
        return "sync-license-from-license-server";
    }

    @Override
    public void run() {
        // A node with no license server enabled, or one not authorized for license sync, does
        // nothing on this tick; both checks are repeated on every tick rather than once at start.
        if (!LicenseClientManager.hasEnabledLicenseServer()) {
            return;
        }
        if (!LicenseClientManager.isLocalManagementNodeAuthorizedForLicenseSync()) {
            return;
        }

        syncFromServer();
    }

    private void syncFromServer() {
        LicenseClientManager._access$1_2().debug("start sync license capacity from license server");

        // compareAndSet succeeds for only one caller while the flag is false, so a tick that fires
        // while an earlier sync is still running logs and returns instead of starting a second
        // sync.
        boolean success = syncing.compareAndSet(false, true);
        if (!success) {
            LicenseClientManager._access$1_2().debug("I'm syncing, skip next syncing");
            return;
        }

        // Starts the sync on the manager through access$2 with a LicenseClientManager$5$1 that
        // holds this task; the result comes back through that completion, not through a return
        // value.
        LicenseClientManager.access$2(this$0, new LicenseClientManager$5$1(this, null));
    }

    void disableServerLicenseNodeIfNeeded(final Completion completion) {
        // the method body runs inside AsyncSafeAspect's around advice
        JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, completion);
        AsyncSafeAspect aspect = AsyncSafeAspect.aspectOf();
        // The closure reads these back by position, so the order this, completion, join point must
        // stay in step with what LicenseClientManager$5$AjcClosure1 expects.
        Object[] os = new Object[3];
        os[0] = this;
        os[1] = completion;
        os[2] = point;
        aspect.ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(new LicenseClientManager$5$AjcClosure1(os),
                point);
    }

    static final void disableServerLicenseNodeIfNeeded_aroundBody0(LicenseClientManager$5 ajc$this,
            final Completion completion, JoinPoint point) {
        // Reads lastSyncDate from one LicenseAuthorizedNodeVO row of type Source; because of
        // limit(1), only one date is looked at even if several such rows exist.
        Q query = Q.New(LicenseAuthorizedNodeVO.class)
                .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                .select(LicenseAuthorizedNodeVO_.lastSyncDate)
                .limit(1);

        Timestamp lastSyncDate = query.findValue();
        // No Source row, or no recorded sync date, means there is nothing to fall back from, so
        // the completion succeeds with no change.
        if (lastSyncDate == null) {
            completion.success();
            return;
        }

        // Elapsed time since the last successful sync; a gap at or below
        // LICENSE_SERVER_OFFLINE_FALLBACK_MILLIS, including one exactly equal to it, leaves
        // everything as it is.
        if ((ajc$this.this$0.timeHelper.getCurrentTimeMillis() - lastSyncDate.getTime()) <= LicenseConstant.LICENSE_SERVER_OFFLINE_FALLBACK_MILLIS) {
            completion.success();
            return;
        }

        LicenseClientManager._access$1_2().warn(String.format("license server has had no successful sync for more than %d days, fallback to local licenses", 7));

        // Steps run in order: modules fall back to local first, then the Source rows are disabled
        // and the local licenses are recorded, then peers are told.
        SimpleFlowChain chain = SimpleFlowChain.of("disable-server-license-node-fallback-to-local");
        chain.then(Flow.of("fallback-local-modules")
                .handle(trigger -> {
                    ajc$this.this$0.licenseStorage.fallbackAllModulesToLocal();
                    trigger.next();
                })
                .build());
        chain.then(Flow.of("mark-source-disabled-and-save-history")
                .handle(trigger -> {
                    // This update has no limit, so every Source-type row is set to Disabled, not
                    // only the one whose date was read.
                    SQL.New(LicenseAuthorizedNodeVO.class)
                            .eq(LicenseAuthorizedNodeVO_.type, AuthorizedNodeType.Source)
                            .set(LicenseAuthorizedNodeVO_.status, AuthorizedNodeStatus.Disabled)
                            .update();

                    // Read after step one, so the saved list holds the platform license followed
                    // by the add-ons as storage has them after the fallback.
                    LicenseInfo platform = ajc$this.this$0.licenseStorage.getLicenseInfo();
                    List<LicenseInfo> localLicenses = new ArrayList<>();
                    localLicenses.add(platform);
                    localLicenses.addAll(ajc$this.this$0.licenseStorage.getLicenseAddOns());
                    LicenseRecords.saveLocalAfterLeaveServer(localLicenses);

                    trigger.next();
                })
                .build());
        chain.then(Flow.of("notify-peer-fallback-to-local")
                .handle(trigger -> {
                    // This step does not call trigger.next itself; the trigger is handed to the
                    // LicenseClientManager$5$2 completion passed to access$5, so the chain can
                    // only advance through that callback.
                    LicenseClientManager.access$5(ajc$this.this$0,
                            new LicenseClientManager$5$2(ajc$this, trigger, new AsyncBackup[0], trigger));
                })
                .build());
        // The chain's outcome maps straight onto the caller's completion: success when all three
        // steps finish, and fail with the chain's error otherwise.
        chain.propagateExceptionTo(completion)
                .done(() -> completion.success())
                .error(error -> completion.fail(error))
                .start();
    }

    /**
     * State of the HasThreadContext interface, read and written by HasThreadContextAspect through
     * the accessor methods below.
     */
    public Map<String, String> threadContext;
    public List<String> threadContextStack;
    public Map<Object, Object> taskContext;

    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext() {
        return this.threadContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContext(
            java.util.Map value) {
        this.threadContext = value;
    }

    public java.util.List ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack() {
        return this.threadContextStack;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$threadContextStack(
            java.util.List value) {
        this.threadContextStack = value;
    }

    public java.util.Map ajc$interFieldGet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext() {
        return this.taskContext;
    }

    public void ajc$interFieldSet$org_fenlario_header_HasThreadContextAspect$org_fenlario_header_HasThreadContext$taskContext(
            java.util.Map value) {
        this.taskContext = value;
    }

    private static void ajc$preClinit() {
        // Builds the method-execution signature behind ajc$tjp_0: a void method on
        // LicenseClientManager$5 taking one Completion named completion.
        Factory factory = new Factory("LicenseClientManager.java", LicenseClientManager$5.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("0", "disableServerLicenseNodeIfNeeded",
                "org.fenlario.license.compute.client.LicenseClientManager$5", "org.fenlario.header.core.Completion",
                "completion", "", "void"), 456);
    }
}
