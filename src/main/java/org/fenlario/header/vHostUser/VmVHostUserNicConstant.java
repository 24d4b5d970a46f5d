/*
 * Shared vHostUser constants: service id plus allowed L2 network and vswitch type names.
 */
package org.fenlario.header.vHostUser;

import java.util.Arrays;
import java.util.List;

import org.fenlario.header.configuration.PythonClass;

/**
 * @Description: vHostUser NIC constant definition
 */
@PythonClass
public interface VmVHostUserNicConstant {
    String SERVICE_ID = "vHostUser";

    /**
     * Arrays.asList yields a fixed-size list, so add or remove on these shared constants throws
     * UnsupportedOperationException.
     */
    List<String> VHOST_USER_SPACE_L2_NETWORK_TYPES = Arrays.asList("L2NoVlanNetwork", "L2VlanNetwork");

    List<String> VHOST_USER_SPACE_VSWITCH_TYPES = Arrays.asList("OvsDpdk", "OvsKernel");;
}
