// Stand-in for the host's VM creation strategies.
package org.fenlario.header.vm;

public enum VmCreationStrategy {
    InstantStart,
    JustCreate,
    CreateStopped,
    CreatedPaused
}
