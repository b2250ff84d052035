// Stand-in for androidx.viewbinding.ViewBinding (view-binding runtime, not served): the one member
// that the served Balloon library's bindings and ViewDataBinding implement.
package androidx.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
