/*
 * Shows a full-screen dialog that asks for a password for the given network name and reports which
 * control closed it. The constructor loads the layout and wires the four click handlers, each a
 * static method that receives the dialog itself. Confirm, cancel and close each pass the typed
 * text and a code (1, 2 or 3) to the optional listener, then dismiss the dialog. The toggle
 * handler switches the input between masked and plain text, using the shared passwordVisible flag
 * to decide the next state.
 */
package com.selrorio;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixverex.wifi_fast.R;
import com.ixverex.wifi_fast.StringDecoder;
import com.ixverex.wifi_fast.base.FullScreenDialog;

/**
 * The password input dialog.
 */
@SuppressLint("")
public final class PasswordInputDialog extends FullScreenDialog {

    /** Whether the next toggle shows the password. */
    private boolean passwordVisible = true;

    /** The dialog item click listener that confirms and closed password input. */
    private OnDialogItemClickListener dialogItemClickListener;

    /**
     * Instantiates a new password input dialog.
     *
     * @param context       the context
     * @param ssid          the ssid
     */
    public PasswordInputDialog(final Context context, final String ssid) {
        // The superclass constructor must run first, so the null checks on the arguments can only
        // follow it.
        super(context);
        Preconditions.checkNotNull(context, StringDecoder.decode(new byte[]{}, new byte[]{}));
        Preconditions.checkNotNull(ssid, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Captured so each lambda hands the same dialog instance to its static handler.
        final PasswordInputDialog receiver = this;
        // The layout must be set before any findViewById call, or those lookups return null and
        // the casts and listener wiring fail.
        this.setContentView(R.layout.dialog_connect_wifi);
        // Back presses and outside taps do nothing, so the dialog closes only through the confirm,
        // cancel and close handlers, and each of them reports to the listener.
        this.setCancelable(false);
        ((TextView) this.findViewById(R.id.tv_title))
                .setText(Preconditions.format(StringDecoder.decode(new byte[]{}, new byte[]{}), ssid));
        ((TextView) this.findViewById(R.id.tv_confirm_btn)).setOnClickListener((view) -> onConfirmClicked(receiver, view));
        ((TextView) this.findViewById(R.id.tv_cancel_btn)).setOnClickListener((view) -> onCancelClicked(receiver, view));
        ((ImageView) this.findViewById(R.id.img_close)).setOnClickListener((view) -> onCloseClicked(receiver, view));
        ((TextView) this.findViewById(R.id.tv_show_pwd)).setOnClickListener((view) -> togglePasswordVisibility(receiver, view));
    }

    /**
     * @return whether the next toggle shows the password.
     */
    public final boolean isPasswordVisible() {
        return this.passwordVisible;
    }

    /**
     * @param visible whether the next toggle shows the password.
     */
    public final void setPasswordVisible(final boolean visible) {
        // True means the next toggle reveals the text. The flag does not record the current state.
        this.passwordVisible = visible;
    }

    /**
     * @return the dialog item click listener that confirms and closed password input.
     */
    public final OnDialogItemClickListener getDialogItemClickListener() {
        return this.dialogItemClickListener;
    }

    /**
     * @param listener the dialog item click listener that confirms and closed password input.
     */
    public final void setDialogItemClickListener(final OnDialogItemClickListener listener) {
        // May stay null. Each handler then skips the callback but still dismisses.
        this.dialogItemClickListener = listener;
    }

    /**
     * Reports code 1 with the confirm button and the current input text, then dismisses.
     */
    private static final void onConfirmClicked(final PasswordInputDialog receiver, final View it) {
        Preconditions.checkNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        StringDecoder.decode(new byte[]{}, new byte[]{});
        final EditText input = receiver.findViewById(R.id.et_input);
        String inputText = input.getText() + " ";
        // Without a listener, the typed password is dropped and the dialog still closes.
        if (receiver.getDialogItemClickListener() != null) {
            OnDialogItemClickListener listener = receiver.getDialogItemClickListener();
            Preconditions.checkNotNull(listener);
            listener.onItemClick(((TextView) receiver.findViewById(R.id.tv_confirm_btn)), ((EditText) receiver.findViewById(R.id.et_input)).getText().toString(), 1);
        }

        receiver.dismiss();
    }

    /**
     * Reports code 2 with the cancel button and the input text, then dismisses.
     */
    private static final void onCancelClicked(PasswordInputDialog receiver, View it) {
        Preconditions.checkNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (receiver.getDialogItemClickListener() != null) {
            OnDialogItemClickListener listener = receiver.getDialogItemClickListener();
            Preconditions.checkNotNull(listener);
            listener.onItemClick(((TextView) receiver.findViewById(R.id.tv_cancel_btn)), ((EditText) receiver.findViewById(R.id.et_input)).getText().toString(), 2);
        }

        receiver.dismiss();
    }

    /**
     * Reports code 3 for the close icon. The view passed is the cancel button.
     */
    private static final void onCloseClicked(PasswordInputDialog receiver, View it) {
        Preconditions.checkNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        if (receiver.getDialogItemClickListener() != null) {
            OnDialogItemClickListener listener = receiver.getDialogItemClickListener();
            Preconditions.checkNotNull(listener);
            listener.onItemClick(((TextView) receiver.findViewById(R.id.tv_cancel_btn)), ((EditText) receiver.findViewById(R.id.et_input)).getText().toString(), 3);
        }

        receiver.dismiss();
    }

    /**
     * Starting from passwordVisible = true, the first tap applies HideReturnsTransformationMethod,
     * which shows the text, and sets the flag to false. The second tap masks the text again and
     * sets the flag back to true.
     */
    private static final void togglePasswordVisibility(PasswordInputDialog receiver, View it) {
        Preconditions.checkNotNull(receiver, StringDecoder.decode(new byte[]{}, new byte[]{}));
        ((EditText) receiver.findViewById(R.id.et_input)).setTransformationMethod(receiver.isPasswordVisible() ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
        ((TextView) receiver.findViewById(R.id.tv_show_pwd)).setText(receiver.isPasswordVisible() ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Flipped only after both reads above, so the input mode and the button label are chosen
        // from the same state.
        receiver.setPasswordVisible(!receiver.isPasswordVisible());
        ((EditText) receiver.findViewById(R.id.et_input)).postInvalidate();
        // Changing the transformation method can move the cursor, so the text is fetched again to
        // reposition it.
        Editable editable = ((EditText) receiver.findViewById(R.id.et_input)).getText();
        Preconditions.checkNotNullExpressionValue(editable, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Keep the cursor at the end of the input after toggling
        if (editable instanceof Spannable) {
            Selection.setSelection(editable, editable.length());
        }

    }
}
