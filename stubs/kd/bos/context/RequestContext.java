// Stand-in for the platform's sign-in context: one current user for the process.
package kd.bos.context;

public class RequestContext {

    public static RequestContext get() {
        return new RequestContext();
    }

    public long getCurrUserId() {
        return 1L;
    }
}
