/*
 * Owns one TaskImpl created with it, through which a result is set.
 */
package tasks;

public final class TaskSource {

    public final TaskImpl task = new TaskImpl();
}
