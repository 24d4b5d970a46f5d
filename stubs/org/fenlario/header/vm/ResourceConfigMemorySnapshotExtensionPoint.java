// Stand-in for the host's extension point naming the resource config values a memory snapshot keeps.
package org.fenlario.header.vm;

import java.util.List;

public interface ResourceConfigMemorySnapshotExtensionPoint {
    List<ArchiveResourceConfigBundle.ResourceConfigBundle> getNeedToArchiveResourceConfig(String vmInstanceUuid);
}
