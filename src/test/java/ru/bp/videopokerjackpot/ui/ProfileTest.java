/*
 * Tests the profile, best-players and game screens against the local server, started once for the
 * class. Accounts are made directly on the server through call, each with a new email from
 * email(), because the server keeps every account for the whole run and refuses a second
 * registration of the same address. Dialogs are driven through the latest dialog, and await waits
 * out each request. Results are checked on screen, in the saved preferences, in the latest toast
 * and on the server itself.
 */
package ru.bp.videopokerjackpot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import gameserver.GameServer;

import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ru.bp.videopokerjackpot.R;
import ru.bp.videopokerjackpot.game.Game;
import ru.bp.videopokerjackpot.game.Host;
import ru.bp.videopokerjackpot.utils.DevUtils;
import ru.bp.videopokerjackpot.utils.JsonParser;
import ru.bp.videopokerjackpot.utils.Urls;

/** The profile, the best players and the game's saves against the game's server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    private static int players;
    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void server() throws Exception {
        // Set before any activity exists, so the requests made in these tests reach this server.
        System.setProperty("videopokerjackpot.server", GameServer.start());
    }

    private static String email() {
        return "player" + (++players) + "@example.com";
    }

    private static JSONObject call(String url, String method, String... pairs) throws Exception {
        JsonParser parser = new JsonParser(url);
        // pairs alternate names and values: call(url, "GET", "a", "1", "b", "2") adds a=1 and b=2.
        for (int i = 0; i < pairs.length; i += 2) {
            parser.addParams(pairs[i], pairs[i + 1]);
        }
        return parser.request(method);
    }

    private static void register(String name, String email, String credit) throws Exception {
        // The games field "0_1_..._9" gives game i the count i, so the last count is 9 after a
        // sign-in.
        call(Urls.REGISTRATION, "GET", "name_player", name, "email_player", email, "password_player", "pw",
                "credit", credit, "coins_in", "300", "games", "0_1_2_3_4_5_6_7_8_9");
    }

    /** Waits until the request that shows the progress has answered. */
    private static void await(LinearLayout progress) throws Exception {
        // Up to 500 rounds of 10 ms, about 5 s. Each round idles the main looper so an answer
        // posted from a background thread is applied. A request that never answers only ends the
        // wait, and the test's assertions then fail.
        for (int i = 0; i < 500 && progress.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static void click(int id) {
        // These helpers act on the latest dialog, so that dialog must be open first.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
    }

    private static void type(int id, String text) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(id)).setText(text);
    }

    private static String message() {
        // Reads the text in the latest toast's own view.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.textViewMessage)).getText().toString();
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    private ProfileActivity profile() throws Exception {
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        // The profile sends a request as it opens, so the test waits for it before going on.
        await(profile.progressLayout);
        return profile;
    }

    private ProfileActivity signedIn(String email) throws Exception {
        // The account exists on the server and its email and password are saved locally, so the
        // profile opens signed in.
        register("Bob", email, "0");
        DevUtils.savePlayerValues(context, email, "pw");
        return profile();
    }

    private ProfileActivity signIn(String email, String password) throws Exception {
        ProfileActivity profile = profile();
        profile.signInButton.performClick();
        type(R.id.editTextEmail, email);
        type(R.id.editTextPassword, password);
        click(R.id.textViewSignIn);
        await(profile.progressLayout);
        return profile;
    }

    private static void signUp(ProfileActivity profile, String name, String email) throws Exception {
        profile.signUpButton.performClick();
        type(R.id.editTextName, name);
        type(R.id.editTextEmail, email);
        type(R.id.editTextPassword, "pw");
        click(R.id.textViewSignUp);
        await(profile.progressLayout);
    }

    @Test
    public void signUpShowsTheProfileAndThenTheGameScreensSignedInButton() throws Exception {
        String email = email();
        ProfileActivity profile = profile();
        assertEquals(View.VISIBLE, profile.registrationLayout.getVisibility());
        signUp(profile, "Ann", email);
        assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
        assertEquals(View.GONE, profile.registrationLayout.getVisibility());
        assertEquals("Ann", text(profile.nameText));

        // A game screen built afterwards reads the account from the saved values.
        Game game = Host.game(new Intent()).get().gameView.game;
        assertEquals(email, game.emailPlayer);
    }

    @Test
    public void signInStoresTheAccountAndTheServersProgress() throws Exception {
        String email = email();
        register("Cid", email, "250");
        ProfileActivity profile = signIn(email, "pw");
        assertEquals(View.VISIBLE, profile.scrollView.getVisibility());
        // Sign-in stores the server's credit of 250 and shows it.
        assertEquals("250", text(profile.playCoinsText));
        assertEquals(email, DevUtils.getEmail(context));
        assertEquals(9, DevUtils.getGames(context)[9]);

        Game game = Host.game(new Intent()).get().gameView.game;
        assertEquals(250, game.credit);
        assertEquals(300, game.coinsIn);
    }

    @Test
    public void theProfileVerifiesTheAccountAndShowsItsStatistics() throws Exception {
        String email = email();
        register("Dee", email, "0");
        // One jackpot of 1800 gives the profile a count of 1 and a total of 1800.
        call(Urls.UPDATE_JACKPOT, "POST", "email_player", email, "password_player", "pw", "jackpot_plus", "1800");
        DevUtils.savePlayerValues(context, email, "pw");
        // Credit, coins in and game counts are local values: 40 and 70 are shown as saved, and
        // gameTexts[7], the eighth count, is 2.
        DevUtils.saveGameValues(context, 40, 70, new int[]{9, 8, 7, 6, 5, 4, 3, 2, 1, 0});
        ProfileActivity profile = profile();
        assertEquals("Dee", text(profile.nameText));
        assertEquals("40", text(profile.playCoinsText));
        assertEquals("70", text(profile.coinsInText));
        assertEquals("1", text(profile.numberText));
        assertEquals("1800", text(profile.totalText));
        assertEquals("9", text(profile.gameTexts[0]));
        assertEquals("2", text(profile.gameTexts[7]));

        View header = profile.findViewById(R.id.linearLayoutStatistics);
        // The header toggles the statistics, first open, then closed.
        header.performClick();
        assertEquals(View.VISIBLE, profile.statisticsLayout.getVisibility());
        header.performClick();
        assertEquals(View.GONE, profile.statisticsLayout.getVisibility());
    }

    @Test
    public void editChangesTheNameAndPasswordOnTheServerAndOnScreen() throws Exception {
        String email = email();
        ProfileActivity profile = signedIn(email);
        profile.findViewById(R.id.textViewEdit).performClick();
        type(R.id.editTextName, "Eve");
        type(R.id.editTextPassword, "new");
        click(R.id.textViewSave);
        await(profile.progressLayout);
        assertEquals("Eve", text(profile.nameText));
        assertEquals("new", DevUtils.getPassword(context));
        // The server accepts the new password, so the edit reached the server and not only the
        // screen.
        assertEquals(1, call(Urls.VERIFICATION, "GET", "email_player", email, "password_player", "new").getInt("success"));
    }

    @Test
    public void logOutClearsTheAccountAndShowsSignInAndSignUpAgain() throws Exception {
        ProfileActivity profile = signedIn(email());
        profile.findViewById(R.id.textViewLogout).performClick();
        click(R.id.textViewConfirm);
        assertEquals("", DevUtils.getEmail(context));
        assertEquals(View.VISIBLE, profile.registrationLayout.getVisibility());
        assertEquals(View.GONE, profile.scrollView.getVisibility());
    }

    @Test
    public void bestPlayersListsThePlayersWithTheMostJackpotsFirst() throws Exception {
        // Fay registers first, but Gus, under the first address, gets three jackpots worth 7200
        // against Fay's two worth 3600. The server orders players by count, so Gus comes first and
        // Fay is in row 1, place 2.
        String first = email();
        String second = email();
        register("Fay", second, "0");
        register("Gus", first, "0");
        for (String[] jackpot : new String[][]{{first, "1800"}, {first, "3600"}, {first, "1800"}, {second, "1800"}, {second, "1800"}}) {
            call(Urls.UPDATE_JACKPOT, "POST", "email_player", jackpot[0], "password_player", "pw", "jackpot_plus", jackpot[1]);
        }
        BestActivity best = Robolectric.buildActivity(BestActivity.class).setup().get();
        await(best.progressLayout);
        // Builds a row with no old view to reuse.
        View row = best.bestAdapter.getView(1, null, best.listView);
        assertEquals("2", text(row.findViewById(R.id.textViewPlace)));
        assertEquals("Fay", text(row.findViewById(R.id.textViewName)));
        assertEquals("2", text(row.findViewById(R.id.textViewNumber)));
        assertEquals("3600", text(row.findViewById(R.id.textViewTotalValue)));
        assertEquals("Gus", best.bestAdapter.getItem(0).namePlayer);
    }

    /** Polls the server until the saved credit and the jackpots arrive. */
    private static JSONObject account(String email, int credit, int jackpots) throws Exception {
        JSONObject account = null;
        // Up to 200 polls 10 ms apart, about 2 s, since the game saves in the background. The last
        // answer is returned even without a match, so the caller's assertion shows what actually
        // arrived.
        for (int i = 0; i < 200; i++) {
            account = call(Urls.AUTHORIZATION, "GET", "email_player", email, "password_player", "pw");
            if (account.getInt("credit_player") == credit && account.getInt("number_jackpot") == jackpots) {
                break;
            }
            Thread.sleep(10);
        }
        return account;
    }

    @Test
    public void theGameScreenSendsItsProgressAndJackpotsToTheServer() throws Exception {
        String email = email();
        register("Hal", email, "0");
        DevUtils.savePlayerValues(context, email, "pw");
        ActivityController<GameActivity> controller = Host.game(new Intent());
        Game game = controller.get().gameView.game;
        game.clickInsertCoins(70);
        // Pausing the game screen sends its credit of 70 to the server, with no jackpot yet.
        controller.pause();
        assertEquals(70, account(email, 70, 0).getInt("credit_player"));

        // seven won doubles in a row, as saved, then the eighth
        SharedPreferences prefs = context.getSharedPreferences("MY_PREFS", 0);
        // checkSavedGameValues is rewritten to the edited string's hashCode, so the stored pair
        // still matches when loadValues reads it.
        String saved = prefs.getString("savedGameValues", "").replace("\"numberDoubleUp\":0", "\"numberDoubleUp\":7");
        prefs.edit().putString("savedGameValues", saved).putInt("checkSavedGameValues", saved.hashCode()).commit();
        game.loadValues();
        game.functionDoubleUp(13, 2);
        // Expected: one jackpot of 1800 on the server, with the credit left at 70.
        JSONObject account = account(email, 70, 1);
        assertEquals(1, account.getInt("number_jackpot"));
        assertEquals(1800, account.getInt("total_value_jackpot"));
    }

    @Test
    public void anInvalidEmailSendsNothing() throws Exception {
        ProfileActivity profile = signIn("not-an-email", "pw");
        assertEquals(context.getString(R.string.invalid_email), message());
        // An invalid address is refused before any request is sent: the dialog stays open and
        // nothing is shown as signed in.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, profile.scrollView.getVisibility());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() throws Exception {
        String email = email();
        register("Ivy", email, "0");
        ProfileActivity profile = signIn(email, "wrong");
        // The server's message is shown word for word, and no account is saved.
        assertEquals("Wrong email or password", message());
        assertEquals(View.VISIBLE, profile.registrationLayout.getVisibility());
        assertEquals("", DevUtils.getEmail(context));
    }

    @Test
    public void aTakenEmailShowsTheServersMessage() throws Exception {
        String email = email();
        register("Jon", email, "0");
        ProfileActivity profile = profile();
        signUp(profile, "Kim", email);
        assertEquals("This email is already registered", message());
        assertEquals(View.VISIBLE, profile.registrationLayout.getVisibility());
    }

    @Test
    public void aServerThatDoesNotAnswerIsShownOnTheProfileAndTheBestPlayers() throws Exception {
        String email = email();
        register("Lee", email, "0");
        DevUtils.savePlayerValues(context, email, "pw");
        // With the server stopped, both the profile of the saved account and the best players show
        // server_not_found.
        GameServer.stop();
        try {
            profile();
            assertEquals(context.getString(R.string.server_not_found), message());
            // Clears the shown toasts so the next check reads BestActivity's own message, not the
            // profile's.
            ShadowToast.reset();
            BestActivity best = Robolectric.buildActivity(BestActivity.class).setup().get();
            await(best.progressLayout);
            assertEquals(context.getString(R.string.server_not_found), message());
        } finally {
            // start opens the server again on its last port, so the address in the property still
            // works for later tests.
            GameServer.start();
        }
    }
}
