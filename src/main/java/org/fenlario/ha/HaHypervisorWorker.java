package org.fenlario.ha;

import org.fenlario.header.core.HaCompletion;

/**
 * Brings one VM back; calls noNeed when the VM needs nothing (it runs, or HA may not act).
 */
public interface HaHypervisorWorker {
    void start(HaCompletion completion);
}
