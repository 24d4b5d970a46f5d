// Stand-in for the host's ThreadFacadeImpl (a plain class the boot registers as a bean): a thread
// pool; chainSubmit runs chain tasks one at a time per sync signature, syncSubmit bounds the
// concurrency per signature, periodic tasks run on a scheduler.
package org.fenlario.core.thread;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Semaphore;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.fenlario.core.aspect.SetThreadContextAspect;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class ThreadFacadeImpl implements ThreadFacade {
    private static final CLogger logger = Utils.getLogger(ThreadFacadeImpl.class);

    private final ExecutorService pool;
    private final ScheduledExecutorService scheduler;
    private final Map<String, ChainQueue> chainQueues = new HashMap<>();
    private final Map<String, Semaphore> syncLevels = new HashMap<>();

    public ThreadFacadeImpl() {
        AtomicInteger n = new AtomicInteger();
        ThreadFactory f = r -> {
            Thread t = new Thread(r, "thdf-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        };
        pool = Executors.newCachedThreadPool(f);
        scheduler = Executors.newScheduledThreadPool(4, f);
    }

    public void destroy() {
        scheduler.shutdownNow();
        pool.shutdownNow();
    }

    @Override
    public <T> Future<T> syncSubmit(SyncTask<T> task) {
        Semaphore s;
        synchronized (syncLevels) {
            s = syncLevels.computeIfAbsent(task.getSyncSignature(), k -> new Semaphore(Math.max(1, task.getSyncLevel())));
        }
        return pool.submit(() -> {
            s.acquire();
            try {
                return task.call();
            } finally {
                s.release();
            }
        });
    }

    /** The waiting and running tasks of one sync signature. */
    private class ChainQueue {
        final String signature;
        final Deque<ChainTask> pending = new ArrayDeque<>();
        int running;

        ChainQueue(String signature) {
            this.signature = signature;
        }
    }

    @Override
    public void chainSubmit(ChainTask task) {
        String sig = task.getSyncSignature();
        synchronized (chainQueues) {
            ChainQueue q = chainQueues.computeIfAbsent(sig, ChainQueue::new);
            String dedup = task.deduplicateString();
            if (dedup != null) {
                for (ChainTask t : q.pending) {
                    if (dedup.equals(t.deduplicateString())) {
                        logger.debug(String.format("chain task[%s] is waiting already, dropped the duplicate", dedup));
                        return;
                    }
                }
            }
            int maxPending = task.maxPendingTasks();
            if (maxPending > 0 && q.pending.size() >= maxPending) {
                logger.debug(String.format("chain task[%s] has %d tasks waiting already, dropped it", sig, q.pending.size()));
                return;
            }
            q.pending.add(task);
            startNext(q);
        }
    }

    // called with chainQueues locked
    private void startNext(ChainQueue q) {
        while (!q.pending.isEmpty() && q.running < Math.max(1, q.pending.peek().syncLevel())) {
            ChainTask task = q.pending.poll();
            q.running++;
            pool.submit(() -> runChainTask(q, task));
        }
        if (q.pending.isEmpty() && q.running == 0) {
            chainQueues.remove(q.signature);
        }
    }

    private void runChainTask(ChainQueue q, ChainTask task) {
        AtomicBoolean nexted = new AtomicBoolean(false);
        SyncTaskChain chain = () -> {
            if (!nexted.compareAndSet(false, true)) {
                return;
            }
            synchronized (chainQueues) {
                q.running--;
                startNext(q);
            }
        };
        try {
            task.run(chain);
        } catch (Throwable t) {
            logger.warn(String.format("unhandled exception in chain task[%s]", task.getName()), t);
            chain.next();
        }
    }

    @Override
    public Future<Void> submitPeriodicTask(PeriodicTask task) {
        return submitPeriodicTask(task, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Future<Void> submitPeriodicTask(PeriodicTask task, long delay) {
        ScheduledFuture<?> f = scheduler.scheduleAtFixedRate(() -> {
            try {
                SetThreadContextAspect.restoreContext(task);
                task.run();
            } catch (Throwable t) {
                logger.warn(String.format("unhandled exception in periodic task[%s]", task.getName()), t);
            }
        }, delay, task.getInterval(), task.getTimeUnit());
        return (Future<Void>) f;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Future<Void> submitCancelablePeriodicTask(CancelablePeriodicTask task) {
        AtomicReference<ScheduledFuture<?>> ref = new AtomicReference<>();
        ScheduledFuture<?> f = scheduler.scheduleWithFixedDelay(() -> {
            boolean cancel;
            try {
                SetThreadContextAspect.restoreContext(task);
                cancel = task.run();
            } catch (Throwable t) {
                logger.warn(String.format("unhandled exception in periodic task[%s]", task.getName()), t);
                cancel = false;
            }
            if (cancel) {
                synchronized (ref) {
                    while (ref.get() == null) {
                        try {
                            ref.wait(100);
                        } catch (InterruptedException e) {
                            return;
                        }
                    }
                }
                ref.get().cancel(false);
            }
        }, 0, task.getInterval(), task.getTimeUnit());
        synchronized (ref) {
            ref.set(f);
            ref.notifyAll();
        }
        return (Future<Void>) f;
    }
}
