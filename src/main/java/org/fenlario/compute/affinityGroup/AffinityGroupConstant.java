/*
 * Holds the service id that AffinityGroupManagerImpl turns into its local bus address.
 */
package org.fenlario.compute.affinityGroup;

public interface AffinityGroupConstant {
    String SERVICE_ID = "affinityGroup";
}
