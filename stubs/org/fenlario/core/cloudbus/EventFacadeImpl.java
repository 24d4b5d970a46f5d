// Stand-in for the host's EventFacade implementation: in process; each matching callback runs on a
// bus worker thread.
package org.fenlario.core.cloudbus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class EventFacadeImpl implements EventFacade {
    private static final CLogger logger = Utils.getLogger(EventFacadeImpl.class);

    private static class Listener {
        final String[] pattern;
        final EventCallback cb;

        Listener(String path, EventCallback cb) {
            this.pattern = path.split("/");
            this.cb = cb;
        }

        Map<String, String> match(String path) {
            String[] parts = path.split("/");
            if (parts.length != pattern.length) {
                return null;
            }
            Map<String, String> tokens = new HashMap<>();
            for (int i = 0; i < parts.length; i++) {
                String p = pattern[i];
                if (p.startsWith("{") && p.endsWith("}")) {
                    tokens.put(p.substring(1, p.length() - 1), parts[i]);
                } else if (!p.equals(parts[i])) {
                    return null;
                }
            }
            return tokens;
        }
    }

    private final List<Listener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void fire(String path, Object data) {
        for (Listener l : listeners) {
            Map<String, String> tokens = l.match(path);
            if (tokens == null) {
                continue;
            }
            CloudBusImpl.execute(() -> {
                try {
                    l.cb.call(tokens, data);
                } catch (Throwable t) {
                    logger.warn(String.format("an event callback of the path %s failed", path), t);
                }
            });
        }
    }

    @Override
    public void on(String path, EventCallback cb) {
        listeners.add(new Listener(path, cb));
    }

    @Override
    public void onLocal(String path, EventCallback cb) {
        on(path, cb);
    }

    @Override
    public void off(EventCallback cb) {
        listeners.removeIf(l -> l.cb == cb);
    }
}
