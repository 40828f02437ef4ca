/*
 * Handles the confirm button of the profile dialogs by reading both fields. In mode 0 it stores
 * them on the ProfileActivity as email and password, stops with a toast if the email is invalid,
 * and otherwise closes the dialog and starts a PlayerRequestTask with code 0. Any other mode
 * closes the dialog and starts the task with code 2 on the same two strings.
 */
package app.tasks;

import android.view.View;
import android.widget.EditText;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.ui.ProfileActivity;
import ru.bp.videopokerjackpot.utils.Constants;
import ru.bp.videopokerjackpot.utils.DevUtils;

public final class ProfileActionListener implements View.OnClickListener {

    /**
     * Профиль
     */
    public final ProfileActivity profile;

    /**
     * Поля диалога: email и пароль при входе, имя и пароль при редактировании
     */
    public final EditText first;
    public final EditText second;

    /**
     * Режим: 0 вход, 1 сохранение имени и пароля
     */
    public final int mode;

    public ProfileActionListener(final ProfileActivity profile, final EditText first,
                                 final EditText second, final int mode) {
        this.profile = profile;
        this.first = first;
        this.second = second;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        final String firstText = first.getText().toString();
        final String secondText = second.getText().toString();
        switch (mode) {
            case 0: {
                // The texts are stored before the email check, so they stay on the profile even
                // when the check fails.
                profile.dialogEmail = firstText;
                profile.dialogPassword = secondText;
                if (!DevUtils.isEmailValid(firstText)) {
                    DevUtils.createToast(profile.getString(R.string.invalid_email), profile);
                    // Returning here leaves the dialog open and sends no request.
                    return;
                }
                profile.showProfileDialog(Constants.DIALOG_CLOSE);
                new PlayerRequestTask(profile, 0).execute(new String[]{firstText, secondText});
                break;
            }
            default: {
                profile.showProfileDialog(Constants.DIALOG_CLOSE);
                // Any mode other than 0 comes here, so name and password are sent without a check.
                new PlayerRequestTask(profile, 2).execute(new String[]{firstText, secondText});
                break;
            }
        }
    }
}
