// Stand-in for j.d.k_2, renamed Facebook SDK FacebookCallback (Facebook login, not served).
package j.d;

public interface k_2<T> {
    void onSuccess(T result);

    void onCancel();

    void onError(n_2 error);
}
