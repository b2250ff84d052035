// Stand-in for j.d.o0.u, renamed Facebook SDK LoginResult (Facebook login, not served):
// a = the access token.
package j.d.o0;

public final class u {
    public final j.d.a a;

    public u(j.d.a token) {
        this.a = token;
    }
}
