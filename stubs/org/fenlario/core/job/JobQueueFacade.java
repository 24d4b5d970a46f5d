// Stand-in for the host's job queue: jobs of one name run one at a time, in the order given; a job
// is autowired as the woven @Configurable construction does before it runs.
package org.fenlario.core.job;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.aspectj.AbstractDependencyInjectionAspect;
import org.springframework.beans.factory.aspectj.AnnotationBeanConfigurerAspect;

import org.fenlario.core.thread.ChainTask;
import org.fenlario.core.thread.SyncTaskChain;
import org.fenlario.core.thread.ThreadFacade;
import org.fenlario.header.core.ReturnValueCompletion;
import org.fenlario.header.errorcode.ErrorCode;

public class JobQueueFacade {
    @Autowired
    private ThreadFacade thdf;

    public <T> void execute(String name, String owner, Job job, ReturnValueCompletion<T> completion, Class<T> returnType) {
        ((AbstractDependencyInjectionAspect) AnnotationBeanConfigurerAspect.aspectOf())
                .ajc$before$org_springframework_beans_factory_aspectj_AbstractDependencyInjectionAspect$1$e854fa65(job);
        thdf.chainSubmit(new ChainTask(completion) {
            @Override
            public String getSyncSignature() {
                return name;
            }

            @Override
            public void run(SyncTaskChain chain) {
                job.run(new ReturnValueCompletion<Object>(completion) {
                    @Override
                    public void success(Object ret) {
                        completion.success(returnType.cast(ret));
                        chain.next();
                    }

                    @Override
                    public void fail(ErrorCode errorCode) {
                        completion.fail(errorCode);
                        chain.next();
                    }
                });
            }

            @Override
            public String getName() {
                return name;
            }
        });
    }
}
