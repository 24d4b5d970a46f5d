/*
 * Two power-off hooks for mini hosts; each receives the host uuids and a NoErrorCompletion to call
 * when done.
 */
package org.fenlario.header.cluster;

import java.util.List;

import org.fenlario.header.core.NoErrorCompletion;

public interface MiniClusterPowerOffExtensionPoint {
    void preparePowerOffHost(List<String> miniHostUuids, NoErrorCompletion completion);
    void beforePowerOffHost(List<String> miniHostUuids, NoErrorCompletion completion);
}
