package org.fenlario.ha;

/**
 * The constant names are the string form, so renaming one changes its text value.
 */
public enum VmHaLevel {
    NeverStop,
    OnHostFailure;

    /**
     * Whether HA acts on a VM of this level; both levels do (a VM without a level has none).
     */
    public boolean isEnabled() {
        return this == NeverStop || this == OnHostFailure;
    }
}
