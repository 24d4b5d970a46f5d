/*
 * Enumerates the two kinds of target an affinity group applies to.
 */
package org.fenlario.header.affinitygroup;

public enum AffinityGroupType {
    HOST,           // 对象是主机
    HOSTALL,        // 对象是支持该云服务器规格的所有主机
}
