/*
 * Holds the two lower-case event names that drive group state changes.
 */
package org.fenlario.header.affinitygroup;

public enum AffinityGroupStateEvent {
    //Enabled和Disabled之间的转换
    enable,
    disable
}
