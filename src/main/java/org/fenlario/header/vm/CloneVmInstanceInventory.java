package org.fenlario.header.vm;

import java.io.Serializable;
import org.fenlario.header.errorcode.ErrorCode;

/**
 * The outcome of cloning one VM: the clone, or the error that stopped it.
 */
public class CloneVmInstanceInventory implements Serializable {
    private VmInstanceInventory inventory;
    private ErrorCode error;

    public VmInstanceInventory getInventory() {
        return inventory;
    }

    public void setInventory(VmInstanceInventory inventory) {
        this.inventory = inventory;
    }

    public ErrorCode getError() {
        return error;
    }

    public void setError(ErrorCode error) {
        this.error = error;
    }
}
