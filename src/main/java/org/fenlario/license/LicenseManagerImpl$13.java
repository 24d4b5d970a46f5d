/*
 * No-rollback flow step that updates the license of each additional session held in the update
 * context, using an asynchronous While loop over the session list. Each item goes through
 * updateSession, which builds a join point and routes the body through the async safe aspect. The
 * body looks up a license factory by the session's type and lets it update the license, reporting
 * back through a per-item completion. The completion given to the loop's run receives the
 * collected errors and advances the flow trigger.
 */
package org.fenlario.license;

import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.fenlario.core.aspect.AsyncSafeAspect;
import org.fenlario.core.asyncbatch.While;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.core.workflow.NoRollbackFlow;
import org.fenlario.license.entity.AdditionSession;
import org.fenlario.utils.CollectionUtils;

class LicenseManagerImpl$13 extends NoRollbackFlow {
    String __name__ = "update-license-by-third-party-checker";

    /**
     * The current context of license
     */
    private final LicenseManagerImpl.UpdateLicenseContext context;
    /**
     * Owning manager; the per-session body uses it to find the factory for a license type.
     */
    final LicenseManagerImpl licenseManager;

    // static join point of the per-session body, advised by the async safe aspect
    private static JoinPoint.StaticPart updateSessionPart;

    static {
        // Builds the static join point once at class load, before any updateSession call needs it.
        initJoinPoints();
    }

    LicenseManagerImpl$13( final LicenseManagerImpl owner,  final LicenseManagerImpl.UpdateLicenseContext context) {
        this.licenseManager = owner;
        this.context = context;
    }

    public boolean skip(Map data) {
        // With no additional sessions the step is skipped, so neither the loop nor its final
        // completion runs.
        return CollectionUtils.isEmpty(context.additionalSessions);
    }

    public void run( final FlowTrigger trigger, Map data) {

        // Each session gets its own loop completion; LicenseManagerImpl$13$2 holds the flow
        // trigger and advances it once the loop reports done.
        new While<>(context.additionalSessions).each((AdditionSession c, final WhileCompletion whileCompletion) ->
                updateSession(context, c, whileCompletion)
        ).run(new LicenseManagerImpl$13$2(this, trigger, new AsyncBackup[0], trigger));


    }

    private void updateSession(LicenseManagerImpl.UpdateLicenseContext context, AdditionSession addition,
            WhileCompletion whileCompletion) {
        // The three method arguments describe the join point to the aspect.
        Object[] args = new Object[3];
        args[0] = context;
        args[1] = addition;
        args[2] = whileCompletion;
        JoinPoint joinPoint = Factory.makeJP(updateSessionPart, this, this, args);

        // This order is what LicenseManagerImpl$13$AjcClosure1.run casts back: flow, context,
        // session, loop completion, join point.
        Object[] state = new Object[5];
        state[0] = this;
        state[1] = context;
        state[2] = addition;
        state[3] = whileCompletion;
        state[4] = joinPoint;
        // The aspect decides how the body runs; the body is reached only when it proceeds through
        // the closure.
        AsyncSafeAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncSafeAspect$1$290c01af(
                new LicenseManagerImpl$13$AjcClosure1(state), joinPoint);
    }

    static final void lambda$0_aroundBody0(LicenseManagerImpl$13 self,
            LicenseManagerImpl.UpdateLicenseContext context, AdditionSession c, WhileCompletion whileCompletion,
            JoinPoint joinPoint) {
        // A null session, or one without a type, is marked done with no error, so a bad entry
        // neither stalls nor fails the loop.
        if (c == null || c.type == null) {
            whileCompletion.done();
            return;
        }

        // The session's type string must name an AdditionalLicenseType constant for the factory
        // lookup.
        AdditionalLicenseType type = AdditionalLicenseType.valueOf(c.type);
        AdditionalLicenseFactory f = self.licenseManager.getAdditionalLicenseFactory(type);

        // The factory reports back through LicenseManagerImpl$13$1, which is given the loop
        // completion so this item can be closed.
        f.updateAdditionalLicense(context, c,
                new LicenseManagerImpl$13$1(self, whileCompletion, new AsyncBackup[0], whileCompletion));
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("LicenseManagerImpl.java", LicenseManagerImpl$13.class);
        // Describes the per-session body's signature and parameter names, which the aspect sees
        // through the join point.
        updateSessionPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1002", "lambda$0", "org.fenlario.license.LicenseManagerImpl$13",
                "org.fenlario.license.LicenseManagerImpl$UpdateLicenseContext:org.fenlario.license.entity.AdditionSession:org.fenlario.header.core.WhileCompletion",
                "arg0:addition:whileCompletion", "", "void"), 1045);
    }
}
