package org.fenlario.vmware;

/**
 * A standard port group on an ESX host vSwitch. A VLAN id of 0 or less means untagged.
 */
public class PortGroupInfo {
    private String name;
    private String switchName;
    private int vlanId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSwitchName() {
        return switchName;
    }

    public void setSwitchName(String switchName) {
        this.switchName = switchName;
    }

    public int getVlanId() {
        return vlanId;
    }

    public void setVlanId(int vlanId) {
        this.vlanId = vlanId;
    }

    @Override
    public String toString() {
        return String.format("%s@%s[vlan:%d]", name, switchName, vlanId);
    }
}
