/*
 * Binds the fragment_statistics layout, a ScrollView root holding one required LinearLayout, to
 * typed fields. inflate builds the tree and bind resolves the child by id, throwing a
 * NullPointerException with the resource name if it is absent, else wrapping both views.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class FragmentStatisticsBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final LinearLayout statisticsLayout;

    private FragmentStatisticsBinding(@NonNull ScrollView rootView,
            @NonNull LinearLayout statisticsLayout) {
        this.rootView = rootView;
        this.statisticsLayout = statisticsLayout;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentStatisticsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_statistics, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentStatisticsBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The layout id is statistics_layout while the field is statisticsLayout; both names
            // must be kept in step when either changes.
            id = R.id.statistics_layout;
            LinearLayout statisticsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statisticsLayout == null) {
                break missingId;
            }

            // The cast requires a ScrollView root; any other root type throws ClassCastException
            // here.
            return new FragmentStatisticsBinding((ScrollView) rootView, statisticsLayout);
        }
        // Only reached via the break, with id still naming statistics_layout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
