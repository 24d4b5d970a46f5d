/*
 * Lets callers obtain a vCenter ServiceInstance by the vCenter's UUID.
 */
package org.fenlario.vmware;

import com.vmware.vim25.mo.ServiceInstance;

public interface VCenterConnectionFascade {
    ServiceInstance getServiceInstance(String vcUuid);
}
