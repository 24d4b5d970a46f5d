// Stand-in for the host's CloudBusGlobalProperty: the HTTP port of the management node, where agents
// call back; the boot's REST server listens on it (system property rest.port).
package org.fenlario.core.cloudbus;

public class CloudBusGlobalProperty {
    public static int HTTP_PORT = Integer.getInteger("rest.port", 8989);
}
