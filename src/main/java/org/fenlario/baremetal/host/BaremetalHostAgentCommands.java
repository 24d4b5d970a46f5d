/*
 * Holds a command payload that pairs a chassis UUID with a host-config UUID.
 */
package org.fenlario.baremetal.host;

public class BaremetalHostAgentCommands {
    public static class NotifyCompleteCmd {
        public String chassisUuid;
        public String hostCfgUuid;
    }
}
