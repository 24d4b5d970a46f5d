// Stand-in for the host's KVM host inventory.
package org.fenlario.kvm;

/**
 * Host inventory that also copies the record's iSCSI initiator name.
 */
public class KVMHostInventory extends org.fenlario.header.host.HostInventory {
    private String iscsiInitiatorName;

    public KVMHostInventory() {
    }

    protected KVMHostInventory(KVMHostVO vo) {
        super(vo);
        this.iscsiInitiatorName = vo.getIscsiInitiatorName();
    }

    public static KVMHostInventory valueOf(KVMHostVO vo) {
        return new KVMHostInventory(vo);
    }

    public String getIscsiInitiatorName() {
        return iscsiInitiatorName;
    }

    public void setIscsiInitiatorName(String iscsiInitiatorName) {
        this.iscsiInitiatorName = iscsiInitiatorName;
    }
}
