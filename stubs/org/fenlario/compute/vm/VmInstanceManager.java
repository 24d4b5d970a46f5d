// Stand-in for the host's VM manager interface (the calls that the project's code makes on it).
package org.fenlario.compute.vm;

import java.util.List;

import org.fenlario.header.errorcode.ErrorCode;

public interface VmInstanceManager {
    /**
     * Applies the system tags of a VM that ask for work beyond storing the tag; returns the errors
     * of the tags that could not be applied.
     */
    List<ErrorCode> handleSystemTag(String vmUuid, List<String> systemTags);

    /**
     * The NIC QoS settings backend of a VM type, or null when none is registered.
     */
    VmNicQosConfigBackend getVmNicQosConfigBackend(String vmInstanceType);
}
