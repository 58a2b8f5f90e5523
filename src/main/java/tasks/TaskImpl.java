/*
 * Single-assignment result holder: the first result wins and later attempts fail.
 */
package tasks;

public final class TaskImpl {

    public Object result;
    public boolean complete;

    public void setResult(Object value) {
        // Throws where trySetResult would return false, for example on a second call after
        // completion.
        if (!trySetResult(value)) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    public boolean trySetResult(Object value) {
        if (complete) {
            return false;
        }
        // Null is a valid result, because complete, not result, marks completion.
        result = value;
        complete = true;
        return true;
    }
}
