/*
 * Lists the three appliance kinds, VROUTER, VROUTER_HA and CUSTOMER, used with affinity groups.
 */
package org.fenlario.header.affinitygroup;

public enum AffinityGroupAppliance {
    VROUTER,
    VROUTER_HA,
    CUSTOMER
}
