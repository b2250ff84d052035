// Stand-in for j.d.g_2, renamed Facebook SDK CallbackManager (Facebook login, not served): routes
// activity results to the callbacks registered on it. Its implementation is j.d.n0.e.
package j.d;

public interface g_2 {
}
