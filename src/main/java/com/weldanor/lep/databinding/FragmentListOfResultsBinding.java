/*
 * Wraps the inflated fragment_list_of_results layout and exposes its two required child views as
 * typed fields. Either inflate overload builds the view tree and hands it to bind, which looks up
 * each child by id, throws a NullPointerException naming the first one absent, and otherwise
 * returns a binding that keeps the root.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class FragmentListOfResultsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout emptyResults;

    @NonNull
    public final ListView listViewResults;

    private FragmentListOfResultsBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout emptyResults, @NonNull ListView listViewResults) {
        this.rootView = rootView;
        this.emptyResults = emptyResults;
        this.listViewResults = listViewResults;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentListOfResultsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent only supplies layout parameters, then adds the
     * view separately; attachToParent true therefore needs a non-null parent for addView.
     */
    @NonNull
    public static FragmentListOfResultsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_list_of_results, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentListOfResultsBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup last attempted, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = R.id.emptyResults;
            LinearLayout emptyResults = ViewBindings.findChildViewById(rootView, id);
            if (emptyResults == null) {
                break missingId;
            }

            id = R.id.listViewResults;
            ListView listViewResults = ViewBindings.findChildViewById(rootView, id);
            if (listViewResults == null) {
                break missingId;
            }

            // The cast requires the layout's root to be a LinearLayout; any other root type throws
            // ClassCastException here.
            return new FragmentListOfResultsBinding((LinearLayout) rootView, emptyResults,
                    listViewResults);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
