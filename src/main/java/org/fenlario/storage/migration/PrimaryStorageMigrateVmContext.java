package org.fenlario.storage.migration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Saved context of a VM storage migration long job: the flows each chain has started, in order,
 * and whether the VM migrate message was sent, so that a resumed job skips what it has done.
 */
public class PrimaryStorageMigrateVmContext {
    private Map<String, List<String>> startedFlowNames = new HashMap<>();
    private boolean migrateStarted;

    /** Gives the chain its list of started flows, made empty the first time. */
    public PrimaryStorageMigrateVmContext forChain(String flowChainName) {
        startedFlowNames.computeIfAbsent(flowChainName, k -> new ArrayList<>());
        return this;
    }

    public Map<String, List<String>> getStartedFlowNames() {
        return startedFlowNames;
    }

    public void setStartedFlowNames(Map<String, List<String>> startedFlowNames) {
        this.startedFlowNames = startedFlowNames;
    }

    public boolean isMigrateStarted() {
        return migrateStarted;
    }

    public void setMigrateStarted(boolean migrateStarted) {
        this.migrateStarted = migrateStarted;
    }
}
