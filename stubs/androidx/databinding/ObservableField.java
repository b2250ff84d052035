// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served): a holder of
// one value, built with its first value.
package androidx.databinding;

public class ObservableField<T> {
    private T mValue;

    public ObservableField(T value) {
        mValue = value;
    }

    public T get() {
        return mValue;
    }
}
