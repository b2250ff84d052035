// Stand-in for net.cachapa.expandablelayout.ExpandableLayout (not served): a FrameLayout that shows
// its content when expanded and hides it when collapsed. The change is immediate; the animate flag
// is accepted but no animation is played.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {
    public ExpandableLayout(Context context) {
        super(context);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setExpanded(boolean expand, boolean animate) {
        setVisibility(expand ? VISIBLE : GONE);
    }
}
