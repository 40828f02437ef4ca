package app.tasks;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

/**
 * On touch, moves focus to the name field (mode 0) or the password field (any other value) and
 * puts the cursor after its text.
 */
public final class EditTouchListener implements View.OnTouchListener {

    public final EditText name;
    public final EditText password;

    /**
     * Режим: 0 поле имени, 1 поле пароля
     */
    public final int mode;

    public EditTouchListener(final EditText name, final EditText password, final int mode) {
        this.name = name;
        this.password = password;
        this.mode = mode;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent event) {
        // the touched field takes the focus with its cursor after the text
        final EditText field = mode == 0 ? name : password;
        field.requestFocus();
        field.setSelection(field.length());
        // Returning false leaves the event unconsumed, so the EditText still handles the touch
        // itself.
        return false;
    }
}
