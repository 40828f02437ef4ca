/*
 * Sign-up button handler: copies name, email and password into the ProfileActivity's dialog fields
 * and stops with a toast if the email is invalid. Otherwise it closes the dialog and starts a
 * PlayerRequestTask with code 1 on the three strings, in that order.
 */
package app.tasks;

import android.view.View;
import android.widget.EditText;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.ProfileActivity;
import ru.bp.videopokerjackpot.utils.Constants;
import ru.bp.videopokerjackpot.utils.DevUtils;

public final class SignUpListener implements View.OnClickListener {

    public final ProfileActivity profile;
    public final EditText name;
    public final EditText email;
    public final EditText password;

    public SignUpListener(final ProfileActivity profile, final EditText name, final EditText email,
                final EditText password) {
        this.profile = profile;
        this.name = name;
        this.email = email;
        this.password = password;
    }

    @Override
    public final void onClick(final View view) {
        // sign up
        profile.dialogName = name.getText().toString();
        profile.dialogEmail = email.getText().toString();
        profile.dialogPassword = password.getText().toString();
        // Only the email is checked: name and password are sent as typed, even when empty.
        if (!DevUtils.isEmailValid(profile.dialogEmail)) {
            DevUtils.createToast(profile.getString(R.string.invalid_email), profile);
            return;
        }
        profile.showProfileDialog(Constants.DIALOG_CLOSE);
        new PlayerRequestTask(profile, 1).execute(
                new String[]{profile.dialogName, profile.dialogEmail, profile.dialogPassword});
    }
}
