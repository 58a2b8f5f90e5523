/*
 * Performs a remote transaction given a client and a task source, both untyped.
 */
package remote;

public interface RemoteInvocation {

    void transactRemote(Object client, Object taskSource);
}
