package org.fenlario.ha;

/**
 * The constant names are the string form, so renaming one changes its text value.
 */
public enum VmHaLevel {
    NeverStop,
    OnHostFailure
}
