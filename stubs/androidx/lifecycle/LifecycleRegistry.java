package androidx.lifecycle;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for lifecycle-runtime's LifecycleRegistry (served only as an AAR). An event moves the
 * state one step at a time to the event's target state, and every added LifecycleEventObserver is
 * told each step's event.
 */
public class LifecycleRegistry extends Lifecycle {
    private final LifecycleOwner owner;
    private final List<LifecycleObserver> observers = new ArrayList<>();
    private State state = State.INITIALIZED;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    public void handleLifecycleEvent(Event event) {
        State target = event.getTargetState();
        while (state != target) {
            Event step = state.compareTo(target) < 0 ? Event.upFrom(state) : Event.downFrom(state);
            state = step.getTargetState();
            for (LifecycleObserver observer : new ArrayList<>(observers)) {
                dispatch(observer, step);
            }
        }
    }

    @Override
    public void addObserver(LifecycleObserver observer) {
        // A repeated add is stored and replayed twice; the real registry ignores it.
        observers.add(observer);
        // A late observer is brought up to the current state, as the real registry does.
        for (State reached = State.INITIALIZED; reached.compareTo(state) < 0; ) {
            Event step = Event.upFrom(reached);
            reached = step.getTargetState();
            dispatch(observer, step);
        }
    }

    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return state;
    }

    /**
     * Only LifecycleEventObserver is called; the real registry also adapts
     * DefaultLifecycleObserver.
     */
    private void dispatch(LifecycleObserver observer, Event event) {
        if (observer instanceof LifecycleEventObserver) {
            ((LifecycleEventObserver) observer).onStateChanged(owner, event);
        }
    }
}
