/*
 * Bus callback for one update request inside a While loop. On success it stores the reply's
 * results in a shared map keyed by mnUuid. On failure it records the error, tagged with the
 * mnUuid, on the loop. In both cases it marks the loop item done. run passes the callback and
 * reply to the async backup aspect, whose closure calls run_aroundBody0.
 */
package org.fenlario.license;

import java.util.Map;

import org.fenlario.core.aspect.AsyncBackupAspect;
import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.core.cloudbus.CloudBusCallBack;
import org.fenlario.header.HasThreadContextAspect;
import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.WhileCompletion;
import org.fenlario.header.message.MessageReply;

class LicenseManagerImpl$18 extends CloudBusCallBack {
    final LicenseManagerImpl licenseManager;
    private final WhileCompletion whileCompletion;
    /**
     * Used both as the map key for this reply's results and as the tag on its error.
     */
    private final String mnUuid;
    /**
     * Map shared across loop items; each successful reply adds one entry, and a repeated mnUuid
     * overwrites the earlier entry.
     */
    private final Map updateResults;

    LicenseManagerImpl$18(final LicenseManagerImpl owner, AsyncBackup __asyncBackup, AsyncBackup[] __asyncBackups, WhileCompletion completion, final String mnUuid, final Map updateResults) {
        super(__asyncBackup, __asyncBackups);
        this.licenseManager = owner;
        this.whileCompletion = completion;
        this.mnUuid = mnUuid;
        this.updateResults = updateResults;
        HasThreadContextAspect.aspectOf().ajc$after$org_fenlario_header_HasThreadContextAspect$1$82d72a2(this);
    }

    @Override
    public void run(MessageReply r) {
        // restore the thread context, then run the body inside the async backup aspect
        SetThreadContextAspect.aspectOf().ajc$before$org_fenlario_core_aspect_SetThreadContextAspect$9$53dc98a(this);
        Object[] args = new Object[2];
        args[0] = this;
        args[1] = r;
        AsyncBackupAspect.aspectOf().ajc$around$org_fenlario_core_aspect_AsyncBackupAspect$10$f9de9980(this,
                new LicenseManagerImpl$18$AjcClosure1(args));
    }

    static final void run_aroundBody0(LicenseManagerImpl$18 self, MessageReply r) {
        if (!r.isSuccess()) {
            // The error carries the mnUuid under the opaque key "mn.uuid", so the loop's final
            // error list shows which request failed; no result entry is stored.
            self.whileCompletion.addError(r.getError().withOpaque("mn.uuid", self.mnUuid));
            self.whileCompletion.done();

            return;
        }

        // A successful reply is cast to UpdateLicenseReply, so any other reply type throws
        // ClassCastException here.
        UpdateLicenseReply reply = (UpdateLicenseReply) r;
        self.updateResults.put(self.mnUuid, reply.getResults());
        // done is called on both paths, so the loop can always finish.
        self.whileCompletion.done();
    }
}
