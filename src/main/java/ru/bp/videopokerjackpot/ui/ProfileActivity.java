/*
 * Profile screen with two states chosen in onCreate from stored credentials: when email or
 * password is empty the registration panel is shown, otherwise a PlayerRequestTask with code 3 is
 * started. Clickable views get ProfileSectionListener instances bound to this activity and tagged
 * 0 to 5, while the dialog buttons get action listeners holding the dialog's fields.
 * showProfileDialog builds one dialog per action constant and keeps only the latest in the dialog
 * field, and updateStatistics copies the statistics Player into the text views.
 */
package ru.bp.videopokerjackpot.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.tasks.EditTouchListener;
import app.tasks.PlayerRequestTask;
import app.tasks.ProfileActionListener;
import app.tasks.ProfileSectionListener;
import app.tasks.SignUpListener;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.tables.Player;
import ru.bp.videopokerjackpot.utils.Constants;
import ru.bp.videopokerjackpot.utils.DevUtils;

public class ProfileActivity extends AppCompatActivity {

    // UI references
    public LinearLayout registrationLayout;
    public TextView signInButton;
    public TextView signUpButton;
    public ScrollView scrollView;
    public LinearLayout statisticsLayout;
    public ImageView openCloseImage;
    /**
     * Ten views, one per entry of statistics.gamesPlayer by index.
     */
    public TextView[] gameTexts;
    public TextView coinsInText;
    public TextView playCoinsText;
    public TextView numberText;
    public TextView totalText;
    public LinearLayout progressLayout;
    public TextView nameText;

    // player statistics
    public Player statistics;

    // Dialog
    public Dialog dialog;
    /**
     * Root inflated for the current dialog and set as its content.
     */
    public RelativeLayout dialogLayout;
    // profile
    public String dialogName;
    public String dialogEmail;
    public String dialogPassword;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);

        // registration layout
        registrationLayout = findViewById(R.id.linearLayoutRegistration);
        signInButton = findViewById(R.id.textViewSignIn);
        signUpButton = findViewById(R.id.textViewSignUp);
        // Sign-in and sign-up share one listener class, told apart by codes 0 and 1; the header,
        // edit and logout views below get 2, 3 and 4.
        signInButton.setOnClickListener(new ProfileSectionListener(
                ProfileActivity.this, 0));
        signUpButton.setOnClickListener(new ProfileSectionListener(
                ProfileActivity.this, 1));

        // create profile parts
        scrollView = findViewById(R.id.scrollView);
        // statistics
        LinearLayout statisticsHeader = findViewById(R.id.linearLayoutStatistics);
        statisticsHeader.setOnClickListener(
                new ProfileSectionListener(ProfileActivity.this, 2));
        statisticsLayout = findViewById(R.id.linearLayoutStatisticsValue);
        openCloseImage = findViewById(R.id.imageViewOpenClose);
        // Array size matches the ten textViewG ids, which updateStatistics writes by index.
        gameTexts = new TextView[10];
        gameTexts[0] = findViewById(R.id.textViewG0);
        gameTexts[1] = findViewById(R.id.textViewG1);
        gameTexts[2] = findViewById(R.id.textViewG2);
        gameTexts[3] = findViewById(R.id.textViewG3);
        gameTexts[4] = findViewById(R.id.textViewG4);
        gameTexts[5] = findViewById(R.id.textViewG5);
        gameTexts[6] = findViewById(R.id.textViewG6);
        gameTexts[7] = findViewById(R.id.textViewG7);
        gameTexts[8] = findViewById(R.id.textViewG8);
        gameTexts[9] = findViewById(R.id.textViewG9);
        coinsInText = findViewById(R.id.textViewCoinsIn);
        numberText = findViewById(R.id.textViewNumber);
        totalText = findViewById(R.id.textViewTotalValue);
        progressLayout = findViewById(R.id.linearLayoutProgressBar);
        // profile
        nameText = findViewById(R.id.textViewName);
        TextView editText = findViewById(R.id.textViewEdit);
        editText.setOnClickListener(new ProfileSectionListener(ProfileActivity.this, 3));
        playCoinsText = findViewById(R.id.textViewPlaycoins);
        TextView logoutText = findViewById(R.id.textViewLogout);
        logoutText.setOnClickListener(new ProfileSectionListener(ProfileActivity.this, 4));

        // statistics
        statistics = new Player();
        statistics.emailPlayer = DevUtils.getEmail(getApplicationContext());
        statistics.passwordPlayer = DevUtils.getPassword(getApplicationContext());
        statistics.creditPlayer = DevUtils.getCredit(getApplicationContext());
        statistics.coinsInPlayer = DevUtils.getCoinsIn(getApplicationContext());
        statistics.gamesPlayer = DevUtils.getGames(getApplicationContext());
        // | evaluates both tests; either empty value shows the registration panel and makes no
        // request.
        if ("".equals(statistics.emailPlayer) | "".equals(statistics.passwordPlayer)) {
            registrationLayout.setVisibility(View.VISIBLE);
        } else {
            // With both stored, the request is started with an empty argument array.
            new PlayerRequestTask(this, 3).execute(new String[0]);
        }
    }

    /**
     * gamesPlayer must hold at most ten entries, since each index i also addresses gameTexts[i];
     * with fewer, the remaining views keep their current text.
     */
    public static void updateStatistics(ProfileActivity activity) {
        activity.nameText.setText(activity.statistics.namePlayer);
        activity.playCoinsText.setText(String.valueOf(activity.statistics.creditPlayer));
        activity.numberText.setText(String.valueOf(activity.statistics.numberPlayer));
        activity.totalText.setText(String.valueOf(activity.statistics.totalValuePlayer));
        for (int i = 0; i < activity.statistics.gamesPlayer.length; i++) {
            activity.gameTexts[i].setText(String.valueOf(activity.statistics.gamesPlayer[i]));
        }
        activity.coinsInText.setText(String.valueOf(activity.statistics.coinsInPlayer));
    }


    /**
     * Any dialog still showing is dismissed first, so at most one is on screen; DIALOG_CLOSE stops
     * there, and an unknown action also returns without building anything.
     */
    public final void showProfileDialog(int action) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (action == Constants.DIALOG_CLOSE) {
            return;
        } else if (action == Constants.DIALOG_SIGN_IN) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            // Each branch keeps the soft keyboard hidden when the dialog window gains focus.
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // With a null parent the root's XML layout parameters are not applied; the dialog
            // sizes it once it is set as content.
            dialogLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_sign_in, null);
            final EditText emailText = dialogLayout.findViewById(R.id.editTextEmail);
            final EditText passwordEdit = dialogLayout.findViewById(R.id.editTextPassword);
            // Sign-in is prefilled from dialogEmail and dialogPassword, and its listener gets both
            // fields with code 0.
            emailText.setText(dialogEmail);
            passwordEdit.setText(dialogPassword);
            final TextView signInText = dialogLayout.findViewById(R.id.textViewSignIn);
            signInText.setOnClickListener(new ProfileActionListener(
                    ProfileActivity.this, emailText, passwordEdit, 0));
        } else if (action == Constants.DIALOG_SIGN_UP) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_sign_up, null);
            final EditText nameText = dialogLayout.findViewById(R.id.editTextName);
            final EditText emailText = dialogLayout.findViewById(R.id.editTextEmail);
            final EditText passwordEdit = dialogLayout.findViewById(R.id.editTextPassword);
            // Sign-up prefills all three fields from the dialog values and hands them to a
            // SignUpListener.
            nameText.setText(dialogName);
            emailText.setText(dialogEmail);
            passwordEdit.setText(dialogPassword);
            final TextView signUpText = dialogLayout.findViewById(R.id.textViewSignUp);
            signUpText.setOnClickListener(new SignUpListener(ProfileActivity.this,
                    nameText, emailText, passwordEdit));
        } else if (action == Constants.DIALOG_EDIT) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_edit, null);
            final EditText nameText = dialogLayout.findViewById(R.id.editTextName);
            final EditText passwordEdit = dialogLayout.findViewById(R.id.editTextPassword);
            // Edit starts from the loaded statistics, not the dialog values; each field gets an
            // EditTouchListener holding both fields, with index 0 or 1.
            nameText.setText(statistics.namePlayer);
            passwordEdit.setText(statistics.passwordPlayer);
            nameText.setOnTouchListener(new EditTouchListener(nameText, passwordEdit, 0));
            passwordEdit.setOnTouchListener(new EditTouchListener(nameText, passwordEdit, 1));
            final TextView signUpText = dialogLayout.findViewById(R.id.textViewSave);
            // Save reuses ProfileActionListener with code 1, passing the name field in the slot
            // where sign-in passes email.
            signUpText.setOnClickListener(new ProfileActionListener(
                    ProfileActivity.this, nameText, passwordEdit, 1));
        } else if (action == Constants.DIALOG_LOGOUT) {
            dialog = new Dialog(this, R.style.CustomDialogTheme);
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dialogLayout = (RelativeLayout) inflater.inflate(R.layout.dialog_logout, null);
            TextView confirmText = dialogLayout.findViewById(R.id.textViewConfirm);
            // Logout's confirm button gets ProfileSectionListener code 5.
            confirmText.setOnClickListener(new ProfileSectionListener(ProfileActivity.this, 5));
        } else {
            return;
        }

        // Window features must be requested before content is set, so this call has to stay above
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(dialogLayout);
        // Touches outside are ignored, but the back key can still cancel the dialog, since
        // setCancelable is left unchanged.
        dialog.setCanceledOnTouchOutside(false);
        // FLAG_FULLSCREEN hides the status bar while the dialog is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
    }
}
