/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): runs the plug-in upgrade tasks. A state machine: an event that has a transition from
 * the current state moves to its new state and runs its task; any other event is ignored.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class TaskHost {

    private final List<Transition> transitions = new ArrayList<>();
    private String state;

    public TaskHost(String state) {
        this.state = state;
    }

    public synchronized void addTransition(Transition transition) {
        transitions.add(transition);
    }

    public synchronized void setState(String state) {
        this.state = state;
    }

    public void dispatchEvent(String event) {
        handleEvent(event);
    }

    public void handleEvent(String event) {
        Transition next = null;
        synchronized (this) {
            for (Transition transition : transitions) {
                if (transition.from.equals(state) && transition.event.equals(event)) {
                    next = transition;
                    break;
                }
            }
            if (next == null) {
                LogUtil.debug("TaskHost", "no transition from " + state + " on " + event);
                return;
            }
            state = next.to;
        }
        next.task.execute();
    }

    public class Transition {
        final String from;
        final String to;
        final String event;
        final Task task;

        public Transition(String from, String to, String event, Task task) {
            this.from = from;
            this.to = to;
            this.event = event;
            this.task = task;
        }
    }

    public interface Task {
        void execute();
    }
}
