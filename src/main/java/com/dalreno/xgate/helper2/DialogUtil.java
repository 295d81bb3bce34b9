/*
 * Shows alert dialogs with a message and one or two buttons. Every overload ends in the
 * seven-argument show, which builds an AlertDialog and displays it at once. showConfirm and
 * showDialog are other names for the same calls. showMessage and showError both give a single
 * button labelled R.string.ok with no action, so clicking it only closes the dialog.
 */
package com.dalreno.xgate.helper2;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.dalreno.xgate.R;

/**
 * Message dialogs. The first button is the positive one, the second the negative one. Either
 * closes the dialog and runs its Runnable, if not null.
 */
public class DialogUtil {

    public static void show(Context context, String message, String button, Runnable action) {
        show(context, null, message, button, action, null, null);
    }

    public static void show(Context context, String title, String message, String button, Runnable action) {
        show(context, title, message, button, action, null, null);
    }

    /**
     * A null title, as passed by the shorter overloads, leaves the dialog without title text.
     */
    public static void show(Context context, String title, String message, String button, Runnable action,
                            String button2, Runnable action2) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, listener(action));
        // With no second label, only the positive button is shown and action2 is ignored even if
        // it is set.
        if (button2 != null) {
            builder.setNegativeButton(button2, listener(action2));
        }
        // Builds and displays in one step, so the context must be able to show a window, such as
        // an Activity.
        builder.show();
    }

    public static void showConfirm(Context context, String message, String button, Runnable action) {
        // The one-button confirm is the plain show.
        show(context, message, button, action);
    }

    public static void showConfirm(Context context, String title, String message, String button, Runnable action,
                                   String button2, Runnable action2) {
        show(context, title, message, button, action, button2, action2);
    }

    public static void showDialog(Context context, String message, String button, Runnable action) {
        show(context, message, button, action);
    }

    public static void showDialog(Context context, String message, String button, Runnable action,
                                  String button2, Runnable action2) {
        // A null title here, unlike the seven-argument showConfirm, which passes its title on.
        show(context, null, message, button, action, button2, action2);
    }

    public static void showMessage(Context context, String message) {
        // Null action, so the OK button just closes the dialog.
        show(context, message, context.getString(R.string.ok), null);
    }

    public static void showError(Context context, String message) {
        show(context, message, context.getString(R.string.ok), null);
    }

    /**
     * "请" + the field's name, e.g. "请评价".
     */
    public static void showRequiredHint(Context context, String fieldName) {
        showMessage(context, "请" + fieldName);
    }

    /**
     * For a field without a name: the hint it shows when empty, e.g. "请填写标题".
     */
    public static void showEmptyFieldHint(Context context, EditText editText) {
        showMessage(context, "请填写" + editText.getHint());
    }

    /**
     * Shared by both buttons; the null check is what lets callers pass no Runnable.
     */
    private static DialogInterface.OnClickListener listener(final Runnable action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (action != null) {
                    action.run();
                }
            }
        };
    }
}
