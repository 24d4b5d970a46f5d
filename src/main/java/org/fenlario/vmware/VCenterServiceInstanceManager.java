/*
 * Contract for getting VCenterServiceInstance connections, either from a stored VCenterVO or from
 * a URL with credentials. Only the URL forms declare MalformedURLException and RemoteException.
 * Overloads add a timeout in seconds and, for one URL form, a keep-alive interval in seconds.
 */
package org.fenlario.vmware;

import java.net.MalformedURLException;
import java.net.URL;
import java.rmi.RemoteException;

public interface VCenterServiceInstanceManager {
    VCenterServiceInstance getVCenterServiceInstance(VCenterVO vCenter);

    /**
     * A separate entry point from getVCenterServiceInstance(VCenterVO). Whether instances are
     * shared is left to the implementation.
     */
    VCenterServiceInstance getSingletonVCenterServiceInstance(VCenterVO vCenter);

    VCenterServiceInstance getVCenterServiceInstance(VCenterVO vCenter, int timeoutInSeconds);

    /**
     * ignoreCertificate, timeoutInSeconds and keepAliveSeconds are passed to the implementation,
     * which decides how they are applied.
     */
    VCenterServiceInstance getVCenterServiceInstance(URL url, String username, String password, boolean ignoreCertificate, int timeoutInSeconds,
                                                     int keepAliveSeconds) throws MalformedURLException, RemoteException;

    VCenterServiceInstance getVCenterServiceInstance(URL url, String username, String password, boolean ignoreCertificate) throws MalformedURLException, RemoteException;
}
