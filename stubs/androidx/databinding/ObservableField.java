// Stand-in for androidx.databinding.ObservableField (data-binding runtime, not served). The app
// only builds one with its first value and never reads it back.
package androidx.databinding;

public class ObservableField<T> {
    public ObservableField(T value) {
    }
}
