package org.fenlario.compute.host;

/**
 * The host resource allocation strategies by name; the one strategy there is is named Default.
 */
public class HostResourceAllocationStrategyFactory {
    public static HostResourceAllocationStrategy getInstance(String name) throws ClassNotFoundException {
        if (!"Default".equals(name)) {
            throw new ClassNotFoundException(name);
        }
        return new HostResourceAllocationStrategy();
    }
}
