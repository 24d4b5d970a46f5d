/*
 * Hypervisor-side contract for setting up and cancelling self-fencing, each reporting its outcome
 * through a Completion.
 */
package org.fenlario.ha;

import org.fenlario.header.core.Completion;

public interface SelfFencerHypervisorBackend {
    void setup(Completion completion);

    void cancel(Completion completion);
}
