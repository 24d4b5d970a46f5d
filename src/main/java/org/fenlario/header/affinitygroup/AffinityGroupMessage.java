/*
 * Lets a message expose the uuid of the affinity group it targets.
 */
package org.fenlario.header.affinitygroup;

public interface AffinityGroupMessage {
    String getAffinityGroupUuid();
}
