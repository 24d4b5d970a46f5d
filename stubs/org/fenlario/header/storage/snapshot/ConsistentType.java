// Stand-in for the host's consistency levels of a snapshot group.
package org.fenlario.header.storage.snapshot;

public enum ConsistentType {
    None,
    Crash,
    Application
}
