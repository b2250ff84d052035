// Stand-in for j.d.n_2, renamed Facebook SDK FacebookException (Facebook login, not served).
package j.d;

public class n_2 extends RuntimeException {
    public n_2(String message) {
        super(message);
    }
}
