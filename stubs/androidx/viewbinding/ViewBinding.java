// Stand-in for androidx.viewbinding.ViewBinding (the view-binding runtime artifact is not served);
// written from the committed binding classes that implement it.
package androidx.viewbinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A generated binding: holds the views of one layout. */
public interface ViewBinding {
    /** The outermost view of the bound layout. */
    @NonNull
    View getRoot();
}
