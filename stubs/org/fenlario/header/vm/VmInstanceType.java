// Stand-in for the host's VM type.

package org.fenlario.header.vm;

public class VmInstanceType {
    private final String typeName;

    public VmInstanceType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof VmInstanceType && ((VmInstanceType) o).typeName.equals(typeName);
    }

    @Override
    public int hashCode() {
        return typeName.hashCode();
    }
}
