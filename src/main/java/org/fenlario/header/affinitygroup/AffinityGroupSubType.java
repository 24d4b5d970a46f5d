package org.fenlario.header.affinitygroup;

/**
 * The kind of group an AffinityGroupSubTypeFactory builds.
 */
public class AffinityGroupSubType {
    private final String typeName;

    public AffinityGroupSubType(String typeName) {
        this.typeName = typeName;
    }

    @Override
    public String toString() {
        return typeName;
    }
}
