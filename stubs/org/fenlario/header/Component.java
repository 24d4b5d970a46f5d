// Stand-in for the host's Component: a bean the boot starts (start()) after the context is built and
// stops (stop()) at shutdown.
package org.fenlario.header;

public interface Component {
    boolean start();

    boolean stop();
}
