// Stand-in for the host's API view of an appliance VM.
package org.fenlario.appliancevm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import org.fenlario.header.vm.VmInstanceInventory;

public class ApplianceVmInventory extends VmInstanceInventory {
    private String applianceVmType;
    private String status;

    public String getApplianceVmType() {
        return applianceVmType;
    }

    public void setApplianceVmType(String applianceVmType) {
        this.applianceVmType = applianceVmType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public static ApplianceVmInventory valueOf(ApplianceVmVO vo) {
        ApplianceVmInventory inv = new ApplianceVmInventory();
        inv.setUuid(vo.getUuid());
        inv.setName(vo.getName());
        inv.setZoneUuid(vo.getZoneUuid());
        inv.setClusterUuid(vo.getClusterUuid());
        inv.setHostUuid(vo.getHostUuid());
        inv.setHypervisorType(vo.getHypervisorType());
        inv.setState(vo.getState() == null ? null : vo.getState().toString());
        inv.setStatus(vo.getStatus() == null ? null : vo.getStatus().toString());
        return inv;
    }

}
