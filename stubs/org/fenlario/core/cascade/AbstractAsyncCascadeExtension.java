// Stand-in for the host's AbstractAsyncCascadeExtension: a cascade extension that works only
// asynchronously.
package org.fenlario.core.cascade;

public abstract class AbstractAsyncCascadeExtension implements CascadeExtensionPoint {
    @Override
    public void syncCascade(CascadeAction action) throws CascadeException {
        throw new CascadeException(String.format("%s supports asynchronous cascade only", getClass().getName()));
    }
}
