/*
 * Reports the progress of adding an image in VMware as a task of 0 to 100 steps. onStart creates
 * the reporter, and onUpdate, onFailure and onSuccess reuse it, so onStart must run first or they
 * fail on a null reporter.
 */
package org.fenlario.vmware;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.web.util.UriComponentsBuilder;
import org.fenlario.core.progress.ActionProgressService;
import org.fenlario.core.progress.TaskProgressReporter;
import org.fenlario.header.rest.RESTFacade;

public class AddImageProgressListener implements ProgressListener {
    @Autowired
    RESTFacade restf;

    private final static String THIS_TYPE = "AddImage";

    private String url;
    private TaskProgressReporter reporter;

    @PostConstruct
    public void init() {
        // Appends "/asyncrest/sendcommand" to the REST base URL; fromHttpUrl rejects a base URL
        // that is not a valid http or https URL.
        UriComponentsBuilder ub = UriComponentsBuilder.fromHttpUrl(restf.getBaseUrl());
        ub.path("/asyncrest/sendcommand");
        url = ub.build().toUriString();
    }

    @Override
    public void onStart() {
        reporter = ActionProgressService.taskProgress()
                .withContent("adding-image-in-vmware")
                .withCurrentStep(0L)
                .withTotalStep(100L)
                .report();
    }

    @Override
    public void onUpdate(String progress) {
        // The progress text must be a decimal integer: "42" reports step 42 of 100, and text such
        // as "42%" throws NumberFormatException.
        this.reporter.withCurrentStep(Long.parseLong(progress)).report();
    }

    @Override
    public void onFailure(Throwable reason) {
        // Failure is reported the same way as success, closing the task at step 100.
        onSuccess();
    }

    @Override
    public void onSuccess() {
        this.reporter.withCurrentStep(100L).report();
    }
}
