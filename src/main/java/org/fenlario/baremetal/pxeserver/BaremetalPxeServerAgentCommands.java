package org.fenlario.baremetal.pxeserver;

/**
 * Commands the management node posts to the PXE server agent, and its answer.
 */
public class BaremetalPxeServerAgentCommands {
    public static final String DEPLOY_PATH = "/baremetal/pxeserver/deploy";
    public static final String DNSMASQ_CONF_PATH = "/baremetal/pxeserver/dnsmasq/conf";
    public static final String VSFTPD_CONF_PATH = "/baremetal/pxeserver/vsftpd/conf";
    public static final String PXELINUX_CFG_PATH = "/baremetal/pxeserver/pxelinux/cfg";
    public static final String START_PATH = "/baremetal/pxeserver/start";
    public static final String STOP_PATH = "/baremetal/pxeserver/stop";

    /** The DHCP interface and range the PXE server serves; empty for the commands that need none. */
    public static class PxeServerCmd {
        public String dhcpInterface;
        public String dhcpRangeBegin;
        public String dhcpRangeEnd;
        public String dhcpRangeNetmask;
    }

    public static class AgentResponse {
        public boolean success = true;
        public String error;
    }
}
