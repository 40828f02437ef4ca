/*
 * Dispatches taps on the profile screen by mode. Modes 0, 1, 3 and 4 open the matching dialog
 * through showProfileDialog, and mode 2 toggles the statistics section. Any other mode clears the
 * saved data, closes the dialog and swaps the profile scroll view for the registration layout.
 */
package app.tasks;

import android.view.View;

import ru.bp.videopokerjackpot.ui.ProfileActivity;
import ru.bp.videopokerjackpot.utils.Constants;
import ru.bp.videopokerjackpot.utils.DevUtils;

public final class ProfileSectionListener implements View.OnClickListener {

    /**
     * Профиль
     */
    public final ProfileActivity profile;

    /**
     * Режим: 0 вход, 1 регистрация, 2 статистика, 3 редактирование, 4 выход, 5 выход подтверждён
     */
    public final int mode;

    public ProfileSectionListener(final ProfileActivity profile, final int mode) {
        this.profile = profile;
        this.mode = mode;
    }

    @Override
    public final void onClick(final View view) {
        switch (mode) {
            case 0: {
                profile.showProfileDialog(Constants.DIALOG_SIGN_IN);
                break;
            }
            case 1: {
                profile.showProfileDialog(Constants.DIALOG_SIGN_UP);
                break;
            }
            case 2: {
                // Anything other than VISIBLE, INVISIBLE included, counts as closed. Opening sets
                // the arrow to 0 degrees and closing sets it to -90.
                final boolean open = profile.statisticsLayout.getVisibility() != View.VISIBLE;
                profile.statisticsLayout.setVisibility(open ? View.VISIBLE : View.GONE);
                profile.openCloseImage.setRotation(open ? 0 : -90);
                break;
            }
            case 3: {
                profile.showProfileDialog(Constants.DIALOG_EDIT);
                break;
            }
            case 4: {
                profile.showProfileDialog(Constants.DIALOG_LOGOUT);
                break;
            }
            default: {
                // Stored data goes through the application context first, then the dialog closes
                // and the screen swaps to registration; a repeated tap clears again and shows the
                // same layout.
                DevUtils.clearData(profile.getApplicationContext());
                profile.showProfileDialog(Constants.DIALOG_CLOSE);
                profile.scrollView.setVisibility(View.GONE);
                profile.registrationLayout.setVisibility(View.VISIBLE);
                break;
            }
        }
    }
}
