/*
 * Holder whose value is a fresh TaskImpl created with each instance.
 */
package tasks;

// Only kind 2 is built: it holds a new task.
public final class TaskHolder {

    public final Object value = new TaskImpl();

    public TaskHolder(int kind) {
    }
}
