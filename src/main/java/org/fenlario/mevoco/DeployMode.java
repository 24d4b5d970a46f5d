/*
 * Enumerates the four deployment modes that the code distinguishes between.
 */
package org.fenlario.mevoco;

public enum DeployMode {
    zstack,
    cube,
    zsv,
    mini
}
