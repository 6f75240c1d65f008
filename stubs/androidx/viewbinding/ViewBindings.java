// Stand-in for androidx.viewbinding.ViewBindings (the view-binding runtime artifact is not served);
// written from the committed binding classes that call it.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** Lookup helper for the binding classes. */
public final class ViewBindings {

    private ViewBindings() {
    }

    /**
     * Looks for the view with the given id below rootView (rootView itself is not matched): each
     * direct child is searched in turn and the first match is returned, or null when none has it.
     */
    @Nullable
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(@NonNull View rootView, @IdRes int id) {
        if (!(rootView instanceof ViewGroup)) return null;
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) return (T) found;
        }
        return null;
    }
}
