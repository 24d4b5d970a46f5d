/*
 * Fixed transition table that maps a current host HA state and an event to the next state. The
 * table is filled once in a static initializer and queried through the static getState, so callers
 * need no instance. Setup and cancel move a state into an in-progress state, and their done or
 * fail events settle it. Sync events reconcile the recorded state with whether the target was
 * found: syncExist takes most states to Done, while syncNotExist leads to None or SetupFail.
 */
package org.fenlario.ha.hostHastate;

import org.springframework.beans.factory.annotation.Autowired;
import org.fenlario.core.Platform;
import org.fenlario.core.checkpoint.CheckPointAspect;
import org.fenlario.core.db.DatabaseFacade;
import org.fenlario.core.statemachine.StateMachine;
import org.fenlario.utils.Utils;
import org.fenlario.utils.logging.CLogger;

public class HostHaStateMachine {
    @Autowired
    DatabaseFacade dbf;
    private static final CLogger logger = Utils.getLogger(CheckPointAspect.class);

    /**
     * Static, so the table is shared by every caller and filled at class load, before any getState
     * call.
     */
    protected static final StateMachine<HostHaState, HostHaStateEvent> states = Platform.createStateMachine();

    static {
        // From None, a sync only records what was found, while setup and cancel enter the matching
        // in-progress state.
        states.addTranscation(HostHaState.None, HostHaStateEvent.syncNotExist, HostHaState.None);
        states.addTranscation(HostHaState.None, HostHaStateEvent.syncExist, HostHaState.Done);
        states.addTranscation(HostHaState.None, HostHaStateEvent.setup, HostHaState.Setuping);
        states.addTranscation(HostHaState.None, HostHaStateEvent.cancel, HostHaState.Cancelling);

        // A settled Done can be cancelled or set up again, and a sync that finds nothing marks it
        // SetupFail rather than None.
        states.addTranscation(HostHaState.Done, HostHaStateEvent.cancel, HostHaState.Cancelling);
        states.addTranscation(HostHaState.Done, HostHaStateEvent.syncExist, HostHaState.Done);
        states.addTranscation(HostHaState.Done, HostHaStateEvent.syncNotExist, HostHaState.SetupFail);
        states.addTranscation(HostHaState.Done, HostHaStateEvent.setup, HostHaState.Setuping);

        // A cancel during setup goes straight to CancelFail, and a repeated setup keeps Setuping.
        states.addTranscation(HostHaState.Setuping, HostHaStateEvent.setupDone, HostHaState.Done);
        states.addTranscation(HostHaState.Setuping, HostHaStateEvent.setupFail, HostHaState.SetupFail);
        states.addTranscation(HostHaState.Setuping, HostHaStateEvent.cancel, HostHaState.CancelFail);
        states.addTranscation(HostHaState.Setuping, HostHaStateEvent.setup, HostHaState.Setuping);
        states.addTranscation(HostHaState.Setuping, HostHaStateEvent.syncExist, HostHaState.Done);

        // A failed setup can be retried, or cancelled, or promoted to Done by a sync that finds
        // the target.
        states.addTranscation(HostHaState.SetupFail, HostHaStateEvent.syncExist, HostHaState.Done);
        states.addTranscation(HostHaState.SetupFail, HostHaStateEvent.setup, HostHaState.Setuping);
        states.addTranscation(HostHaState.SetupFail, HostHaStateEvent.cancel, HostHaState.Cancelling);
        states.addTranscation(HostHaState.SetupFail, HostHaStateEvent.syncNotExist, HostHaState.SetupFail);

        // While cancelling, a setup request lands in SetupFail, and a sync that finds nothing
        // counts the same as cancelDone.
        states.addTranscation(HostHaState.Cancelling, HostHaStateEvent.cancelDone, HostHaState.None);
        states.addTranscation(HostHaState.Cancelling, HostHaStateEvent.cancelFail, HostHaState.CancelFail);
        states.addTranscation(HostHaState.Cancelling, HostHaStateEvent.setup, HostHaState.SetupFail);
        states.addTranscation(HostHaState.Cancelling, HostHaStateEvent.cancel, HostHaState.Cancelling);
        states.addTranscation(HostHaState.Cancelling, HostHaStateEvent.syncNotExist, HostHaState.None);

        // syncExist leaves CancelFail unchanged, so only a new cancel or setup, or a sync that
        // finds nothing, moves it on.
        states.addTranscation(HostHaState.CancelFail, HostHaStateEvent.cancel, HostHaState.Cancelling);
        states.addTranscation(HostHaState.CancelFail, HostHaStateEvent.setup, HostHaState.Setuping);
        states.addTranscation(HostHaState.CancelFail, HostHaStateEvent.syncNotExist, HostHaState.None);
        states.addTranscation(HostHaState.CancelFail, HostHaStateEvent.syncExist, HostHaState.CancelFail);
    }

    /**
     * Reads the next state from the shared table; for example Setuping with setupDone gives Done.
     * A pair with no entry, such as Setuping with cancelDone, is left to StateMachine's own
     * handling.
     */
    public static HostHaState getState(HostHaState curr, HostHaStateEvent evt) {
        return states.getNextState(curr, evt);
    }
}
