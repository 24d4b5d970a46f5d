/*
 * Declares which NIC driver types VMware VMs support, plus the defaults.
 */
package org.fenlario.vmware;

import java.util.List;

public interface VMwareVmNicManager {

    List<String> getSupportNicDriverTypes();

    String getDefaultPVNicDriver();

    String getDefaultNicDriver();

}
