package org.fenlario.baremetal.hardwareinfo;

/**
 * Commands the baremetal agent posts to the management node about hardware info.
 */
public class BaremetalHardwareInfoAgentCommands {
    /**
     * A hardware info report of one type, from the chassis with this IPMI address and port.
     */
    public static class SendHardwareInfoCmd {
        public String ipmiAddress;
        public String ipmiPort;
        public String type;
        public String content;
    }
}
