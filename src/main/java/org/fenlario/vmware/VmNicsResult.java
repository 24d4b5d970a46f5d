package org.fenlario.vmware;

import java.util.HashMap;
import java.util.Map;

import org.fenlario.header.vm.VmNicVO;

/**
 * The NICs read from one vCenter VM, keyed by the name of their network, and the uuid of the NIC chosen as the
 * VM's primary one (null when none was found).
 */
public class VmNicsResult {
    private Map<String, VmNicVO> nics = new HashMap<>();
    private String primaryNicUuid;

    public Map<String, VmNicVO> getNics() {
        return nics;
    }

    public void setNics(Map<String, VmNicVO> nics) {
        this.nics = nics;
    }

    public String getPrimaryNicUuid() {
        return primaryNicUuid;
    }

    public void setPrimaryNicUuid(String primaryNicUuid) {
        this.primaryNicUuid = primaryNicUuid;
    }
}
