// Stand-in for the maker's library class com.weldanor.utils.user_interface.fragments.FragmentDialogUtil,
// written from its callers.
package com.weldanor.utils.user_interface.fragments;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.preference.PreferenceManager;

import java.util.Arrays;

public final class FragmentDialogUtil {
    private FragmentDialogUtil() {
    }

    /**
     * Arguments: "title" (string id), "optionsArray" (string-array id), "resultField" (id of a
     * TextView in the activity). The option picked becomes that view's text.
     */
    public static class RadiobuttonDialogFragment extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            String[] options = getResources().getStringArray(args.getInt("optionsArray"));
            int resultField = args.getInt("resultField");
            TextView field = requireActivity().findViewById(resultField);
            int checked = field == null ? -1 : Arrays.asList(options).indexOf(field.getText().toString().trim());
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getInt("title"))
                    .setSingleChoiceItems(options, checked, (dialog, which) -> {
                        TextView view = requireActivity().findViewById(resultField);
                        if (view != null) {
                            view.setText(options[which]);
                        }
                        dismiss();
                    })
                    .create();
        }
    }

    /** Arguments: "TITLE" and "TEXT" (strings). Shows the text with an OK button. */
    public static class TextDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            Bundle args = requireArguments();
            return new AlertDialog.Builder(requireContext())
                    .setTitle(args.getString("TITLE"))
                    .setMessage(args.getString("TEXT"))
                    .setPositiveButton(android.R.string.ok, null)
                    .create();
        }
    }

    /** The kind of user; it only picks adverts. */
    public static final class UserDialog {
        private UserDialog() {
        }

        /** Whether the user said they are a doctor (stored choice; false when none). */
        public static boolean isDoctor(Context context) {
            return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("isDoctor", false);
        }
    }

    /** A question with two answers; null listeners just close the dialog. */
    public static void showTwoAnswersDialog(Activity activity, String title, String message, String yes, String no,
                                            DialogInterface.OnClickListener positive,
                                            DialogInterface.OnClickListener negative, boolean cancelable) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(yes, positive)
                .setNegativeButton(no, negative)
                .setCancelable(cancelable)
                .show();
    }
}
