/*
 * A one-method callback, so each dialog's handler can be written as a lambda.
 */
package com.selrorio;

import android.view.View;

/** Click on a dialog button: the button, the text entered in the dialog and which button (1 = confirm). */
public interface OnDialogItemClickListener {
    void onItemClick(View view, String text, int which);
}
