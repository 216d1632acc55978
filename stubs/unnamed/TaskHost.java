/*
 * Stand-in for a piece of the Baidu wallet SDK (not the real library; plain, called members
 * only): runs the plug-in upgrade tasks.
 */
package unnamed;

public class TaskHost {

    public interface Task {
    }
}
