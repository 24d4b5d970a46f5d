// Stand-in for the host's EventFacade: fires events on paths ("/vip/qos/change", patterns may hold
// {token} parts) to the callbacks listening on them.
package org.fenlario.core.cloudbus;

public interface EventFacade {
    void fire(String path, Object data);

    void on(String path, EventCallback cb);

    void onLocal(String path, EventCallback cb);

    void off(EventCallback cb);
}
