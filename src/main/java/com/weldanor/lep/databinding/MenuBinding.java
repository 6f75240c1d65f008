/*
 * Binds the menu layout, a LinearLayout root, to seven Button fields. inflate creates the tree and
 * passes it to bind, which finds each button by id in a fixed order; the first absent one ends the
 * search with a NullPointerException naming its resource. When all are found, the private
 * constructor stores them as final fields, so a returned binding holds seven non-null buttons.
 */
package com.weldanor.lep.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.weldanor.lep.R;

public final class MenuBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Each button field is public and final: callers can attach listeners or change state but
     * cannot swap the view.
     */
    @NonNull
    public final Button bClose;

    @NonNull
    public final Button bInfo;

    @NonNull
    public final Button bSettings;

    @NonNull
    public final Button examsMenu;

    @NonNull
    public final Button favouritiesMenu;

    @NonNull
    public final Button questionsMenu;

    @NonNull
    public final Button resultsMenu;

    /**
     * Private, so bind is the only way to obtain an instance, and only after all seven lookups
     * succeed.
     */
    private MenuBinding(@NonNull LinearLayout rootView, @NonNull Button bClose,
            @NonNull Button bInfo, @NonNull Button bSettings, @NonNull Button examsMenu,
            @NonNull Button favouritiesMenu, @NonNull Button questionsMenu,
            @NonNull Button resultsMenu) {
        this.rootView = rootView;
        this.bClose = bClose;
        this.bInfo = bInfo;
        this.bSettings = bSettings;
        this.examsMenu = examsMenu;
        this.favouritiesMenu = favouritiesMenu;
        this.questionsMenu = questionsMenu;
        this.resultsMenu = resultsMenu;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflates R.layout.menu without attaching; if attachToParent is true the next step calls
        // addView on parent, which must then be non-null.
        View root = inflater.inflate(R.layout.menu, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MenuBinding bind(@NonNull View rootView) {
        // Keeps the id being searched, so after a break the exception names the button that was
        // missing rather than a later one.
        int id;
        missingId: {
            id = R.id.bClose;
            Button bClose = ViewBindings.findChildViewById(rootView, id);
            if (bClose == null) {
                break missingId;
            }

            id = R.id.bInfo;
            Button bInfo = ViewBindings.findChildViewById(rootView, id);
            if (bInfo == null) {
                break missingId;
            }

            id = R.id.bSettings;
            Button bSettings = ViewBindings.findChildViewById(rootView, id);
            if (bSettings == null) {
                break missingId;
            }

            id = R.id.examsMenu;
            Button examsMenu = ViewBindings.findChildViewById(rootView, id);
            if (examsMenu == null) {
                break missingId;
            }

            id = R.id.favouritiesMenu;
            Button favouritiesMenu = ViewBindings.findChildViewById(rootView, id);
            if (favouritiesMenu == null) {
                break missingId;
            }

            id = R.id.questionsMenu;
            Button questionsMenu = ViewBindings.findChildViewById(rootView, id);
            if (questionsMenu == null) {
                break missingId;
            }

            id = R.id.resultsMenu;
            Button resultsMenu = ViewBindings.findChildViewById(rootView, id);
            if (resultsMenu == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException once every
            // button was found.
            return new MenuBinding((LinearLayout) rootView, bClose, bInfo, bSettings, examsMenu,
                    favouritiesMenu, questionsMenu, resultsMenu);
        }
        // With bSettings missing, say, the message reads "Missing required view with ID: "
        // followed by the package:id/bSettings name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
