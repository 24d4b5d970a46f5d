/*
 * Completion that advances its FlowTrigger on success and on failure alike, so the result of this
 * step does not decide whether the flow goes on. A failure only adds a warning that carries the
 * error code's readable details.
 */
package org.fenlario.license.compute.client;

import org.fenlario.header.core.AsyncBackup;
import org.fenlario.header.core.Completion;
import org.fenlario.header.core.workflow.FlowTrigger;
import org.fenlario.header.errorcode.ErrorCode;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

class FallbackTriggerCompletion extends Completion {
    /**
     * The logger is obtained for LicenseClientManager rather than this class, so its warnings show
     * up under the manager's logger name.
     */
    private static final CLogger logger = Utils.getLogger(LicenseClientManager.class);

    private final FlowTrigger trigger;
    final ServerFallbackCompletion fallback;

    FallbackTriggerCompletion(ServerFallbackCompletion fallback, AsyncBackup asyncBackup, AsyncBackup[] backups, FlowTrigger trigger) {
        super(asyncBackup, backups);
        this.fallback = fallback;
        this.trigger = trigger;
    }

    @Override
    public void success() {
        trigger.next();
    }

    @Override
    public void fail(ErrorCode errorCode) {
        // getReadableDetails is called on the error code, so the error code passed to fail must
        // not be null.
        logger.warn("failed to ask peer MN to fallback server license to local: " + errorCode.getReadableDetails());
        trigger.next();
    }
}
