package org.fenlario.header.affinitygroup;

/**
 * Four policies: affinity and anti-affinity, each in a soft and a hard form.
 */
public enum AffinityGroupPolicy {
    AFFINITYSOFT,       // 非强制亲和
    AFFINITYHARD,       // 强制亲和
    ANTISOFT,           // 非强制反亲和
    ANTIHARD,           // 强制反亲和
}
