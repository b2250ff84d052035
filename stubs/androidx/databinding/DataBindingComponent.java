// Stand-in for androidx.databinding.DataBindingComponent (data-binding runtime, not served). The
// app declares no binding adapters of its own, so the component carries no members.
package androidx.databinding;

public interface DataBindingComponent {
}
