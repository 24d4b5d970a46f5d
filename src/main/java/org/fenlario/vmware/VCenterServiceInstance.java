/*
 * Wraps a vSphere ServiceInstance session so that it can be closed like any other resource. Both
 * constructors pass their arguments straight to ServiceInstance; if that throws, no instance
 * exists and close is never reached.
 */
package org.fenlario.vmware;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

import com.vmware.vim25.mo.ServerConnection;
import com.vmware.vim25.mo.ServiceInstance;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

/**
 * A logged-in vCenter session that can be used in try-with-resources: closing it logs the session
 * out. A failed logout is only logged.
 */
public class VCenterServiceInstance extends ServiceInstance implements AutoCloseable {
    private static final CLogger logger = Utils.getLogger(VCenterServiceInstance.class);

    public VCenterServiceInstance(URL url, String username, String password, boolean ignoreCert)
            throws RemoteException, MalformedURLException {
        super(url, username, password, ignoreCert);
    }

    public VCenterServiceInstance(URL url, String username, String password, boolean ignoreCert,
                                  int connectTimeout, int readTimeout) throws RemoteException, MalformedURLException {
        super(url, username, password, ignoreCert, connectTimeout, readTimeout);
    }

    @Override
    public void close() {
        // A null connection means there is no session to end, so close returns quietly.
        ServerConnection conn = getServerConnection();
        if (conn == null) {
            return;
        }

        // Catching Throwable keeps close from throwing, so in try-with-resources a logout failure
        // never replaces the body's result or its exception.
        try {
            conn.logout();
        } catch (Throwable t) {
            logger.warn(String.format("[vc] failed to log out from %s: %s", conn.getUrl(), t.getMessage()));
        }
    }
}
