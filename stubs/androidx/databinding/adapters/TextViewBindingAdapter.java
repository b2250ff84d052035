// Stand-in for androidx.databinding.adapters.TextViewBindingAdapter (data-binding adapters, not
// served): the text setter the generated bindings call.
package androidx.databinding.adapters;

import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text unless the view already shows the same characters (null counts as empty). */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null ? oldText.length() == 0 : text.toString().contentEquals(oldText))) {
            return;
        }
        view.setText(text);
    }
}
