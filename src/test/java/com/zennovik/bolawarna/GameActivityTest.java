/*
 * Drives GameActivity end to end under Robolectric. Each test seeds a saved game through the
 * preference keys GameStorage reads, launches the activity, and taps Cell views and buttons. It
 * then idles the main looper so delayed moves and dialogs finish. The board is read back as an
 * 81-character row-major string, so free cells, balls by colour and preview balls can be counted.
 * Robolectric gives each test fresh preferences, so scores, replay hits and saved games start
 * empty unless a test writes them.
 */
package com.zennovik.bolawarna;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.ToneGenerator;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.zennovik.bolawarna.model.Board;
import com.zennovik.bolawarna.model.Cell;
import com.zennovik.bolawarna.storage.GameStorage;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowToneGenerator;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The jobs of the game, each from the launcher activity as a player runs it. */
@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final GameStorage storage = new GameStorage(context);
    private GameActivity activity;

    @After
    public void signOut() {
        // Signs the Google client out after every test so that a sign-in cannot carry into the
        // next one; it uses the activity launched last.
        GoogleSignIn.getClient(activity, GoogleSignInOptions.g).b();
    }

    private void launch() {
        activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // One second lets start-up work queued on the main looper, such as the banner load and the
        // board drawing, run before any assertion.
        idle(1000);
    }

    private static void idle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /** A saved game: "rrcc:colour|" entries, next balls 1, 2, 3 previewed at the given cells. */
    private void saveGame(String balls, String preview) {
        // Each entry is two digits of row, two of column, then a colour: "0402:1" is colour 1 at
        // row 4, column 2. The leading "|" matches the list format GameStorage writes.
        SharedPrefs.putString(context, "balls", "|" + balls);
        // Colours 1, 2 and 3, which go to the preview cells in the same order.
        SharedPrefs.putString(context, "next_ball", "|1|2|3|");
        SharedPrefs.putString(context, "cell_position", preview);
    }

    private void saveGame(String balls) {
        // The default preview cells are (8,8), (8,7) and (8,6), away from the balls most tests
        // use.
        saveGame(balls, "|0808|0807|0806|");
    }

    private Cell cell(int row, int col) {
        TableLayout table = (TableLayout) activity.findViewById(R.id.table);
        // Rows are the table's children and cells are each row's children, so the indexes are
        // zero-based and match the saved "rrcc" digits.
        return (Cell) ((TableRow) table.getChildAt(row)).getChildAt(col);
    }

    private void move(int fromRow, int fromCol, int toRow, int toCol) {
        cell(fromRow, fromCol).performClick();
        cell(toRow, toCol).performClick();
        // Five seconds lets the ball walk its path, and any line clearing finish, before the test
        // looks at the board.
        idle(5000);
    }

    private static boolean previewShown(Cell cell) {
        ImageView preview = (ImageView) cell.getChildAt(0);
        // A preview is the cell's first child, shown and holding a drawable; a hidden or empty one
        // counts as free.
        return preview.getVisibility() == View.VISIBLE && preview.getDrawable() != null;
    }

    /** Each cell as "." when free, its colour when it holds a ball, "p" for a preview ball. */
    private String board() {
        StringBuilder s = new StringBuilder();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                Cell cell = cell(row, col);
                // Character index is row * 9 + col, so row 4 spans characters 36 to 44.
                s.append(cell.hasBall() ? String.valueOf(cell.getBall().getColor())
                        : previewShown(cell) ? "p" : ".");
            }
        }
        return s.toString();
    }

    private static int count(String board, char c) {
        // Counts by removal: a string holding three "p" shrinks by three when they are stripped.
        return board.length() - board.replace(String.valueOf(c), "").length();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int background(Cell cell) {
        // Assumes cell backgrounds are plain colours; the cast fails for any other drawable.
        return ((ColorDrawable) cell.getBackground()).getColor();
    }

    private Dialog clickForDialog(int buttonId) {
        activity.findViewById(buttonId).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private void signIn() {
        // Hands the sign-in API a fresh account before launch, so the game-over test reaches the
        // leaderboard without a sign-in screen.
        Auth.GoogleSignInApi.getSignInResultFromIntent(
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount()));
    }

    @Test
    public void startPlacesFiveBallsAndPreviewsThreeNextBalls() {
        launch();
        String board = board();

        // 73 free cells: five balls placed and three cells showing previews.
        assertEquals(81 - 5 - 3, count(board, '.'));
        assertEquals(3, count(board, 'p'));
        assertNotNull(((ImageView) activity.findViewById(R.id.nextBall3)).getDrawable());
        assertEquals("Skor: 0", text(R.id.score));
    }

    @Test
    public void selectReselectAndMoveAlongAPathOrStayWithoutOne() {
        // The colour-1 ball at (0,0) is fenced in by (0,1) and (1,0), while (0,2) has room to
        // move.
        saveGame("0000:1|0001:3|0100:4|0002:2|");
        launch();
        int normal = context.getResources().getColor(R.color.colorNormalCell);
        int selected = context.getResources().getColor(R.color.colorSelectedCell);

        cell(0, 0).performClick();
        assertEquals(selected, background(cell(0, 0)));
        // Tapping another ball moves the selection instead of trying a move.
        cell(0, 2).performClick();
        assertEquals(normal, background(cell(0, 0)));
        assertEquals(selected, background(cell(0, 2)));
        // (4,4) can be reached through the free cells right of (0,2), so the selected ball goes
        // there.
        cell(4, 4).performClick();
        idle(5000);
        assertTrue(cell(4, 4).hasBall());
        assertFalse(cell(0, 2).hasBall());

        move(0, 0, 5, 5); // walled in by (0,1) and (1,0)
        assertTrue(cell(0, 0).hasBall());
        assertFalse(cell(5, 5).hasBall());
        // A failed move clears the selection instead of keeping (0,0) selected.
        assertEquals(normal, background(cell(0, 0)));
        assertEquals(normal, background(cell(5, 5)));
    }

    @Test
    public void lineOfFiveBlinksAwayAndScores() {
        // Four colour-1 balls fill row 4, columns 0 to 3, and a fifth waits at (8,4) with a free
        // run up column 4.
        saveGame("0400:1|0401:1|0402:1|0403:1|0804:1|");
        // Set below the five this move scores, so the best score must rise.
        storage.setBestScore(3);
        launch();

        move(8, 4, 4, 4);
        // 78 free cells leave only the three previews: the line is gone, and a move that clears a
        // line leaves the next balls waiting.
        assertEquals(81 - 3, count(board(), '.')); // no ball left, no new ball came
        assertEquals("Skor: 5", text(R.id.score));
        assertEquals("Terbaik: 5", text(R.id.bestScore));
        assertEquals(5, storage.getBestScore());
    }

    @Test
    public void nextBallsLandAfterAPlainMoveAndNewOnesAreDrawn() {
        saveGame("0000:4|");
        launch();

        move(0, 0, 0, 4);
        // Next balls 1, 2 and 3 land on the preview cells in saved order, (8,8) first.
        assertEquals(1, cell(8, 8).getBall().getColor());
        assertEquals(2, cell(8, 7).getBall().getColor());
        assertEquals(3, cell(8, 6).getBall().getColor());
        assertEquals(3, count(board(), 'p'));
        // "|a|b|c|" with one-digit colours is seven characters, so exactly three new next balls
        // were drawn.
        assertEquals(7, storage.getNextBall().length()); // three new ones
    }

    /** Balls on all but the preview cells (0,0) to (0,2) and the last free cells of row 8. */
    private void saveFullBoard(int free) {
        StringBuilder balls = new StringBuilder();
        for (int row = 0; row < 9; row++) {
            for (int col = 0; col < 9; col++) {
                // Skips the three preview cells of row 0 and the last `free` cells of row 8; free
                // 1 leaves (8,8) open and places 77 balls. Colours follow (row + 2 * col) % 5 + 1.
                // Horizontal neighbours differ by 2, vertical by 1 and diagonal by 3 or 4 mod 5;
                // for example (0,3) gets 2 and (0,4) gets 4.
                if (row == 0 && col < 3 || row == 8 && col >= 9 - free) {
                    continue;
                }
                // no two neighbours in any direction share a colour
                balls.append("0").append(row).append("0").append(col).append(":")
                        .append((row + 2 * col) % 5 + 1).append("|");
            }
        }
        // The previews sit on (0,0) to (0,2), the cells left open in row 0.
        saveGame(balls.toString(), "|0000|0001|0002|");
    }

    @Test
    public void fullBoardEndsTheGameWithTheScoreOnTheLeaderboard() {
        saveFullBoard(1);
        storage.setCurrentScore(7);
        signIn();
        launch();

        // After this move the next balls land on row 0, leaving one free cell. The test expects
        // the game to end with the preset score of 7.
        move(8, 7, 8, 8);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Skor kamu: 7", ((TextView) dialog.findViewById(R.id.message)).getText());

        dialog.findViewById(R.id.bRank).performClick();
        idle(100);
        ShadowActivity.IntentForResult leaderboard = shadowOf(activity).getNextStartedActivityForResult();
        // The test expects request code 9004 for the leaderboard, with the submitted score as its
        // extra.
        assertEquals(9004, leaderboard.requestCode);
        assertEquals(7, leaderboard.intent.getLongExtra("score", 0));
        // Ranking leaves the dialog open; only home closes it, and that also finishes the
        // activity.
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.bHome).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(dialog.isShowing());

        launch(); // the finished game is not resumed
        // A new game: 81 minus 3 previews minus the free count leaves the five starting balls.
        assertEquals(5, 81 - 3 - count(board(), '.'));
    }

    @Test
    public void lastThreeFreeCellsInThePreviewStillTakeAMoveAndTheNextBalls() {
        // Row 8, columns 6 to 8, are free beside the three row-0 previews.
        saveFullBoard(3);
        launch();

        // (7,6) moves down into (8,6) and the next balls fill row 0. That leaves (7,6), (8,7) and
        // (8,8) free, room for three new previews, so the game goes on.
        move(7, 6, 8, 6);
        assertEquals(null, ShadowDialog.getLatestDialog());
        assertEquals(3, count(board(), 'p'));

        // This move fills (7,6) and frees (6,6); the test expects the landed next balls to take
        // every cell left and the game to end.
        move(6, 6, 7, 6);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, count(board(), '.') + count(board(), 'p')); // all three landed
    }

    @Test
    public void startingAgainResumesTheSavedGame() {
        launch();
        String board = board();
        // Next balls are compared too, because a fresh start would draw new ones.
        String nextBalls = storage.getNextBall();

        launch();
        assertEquals(board, board());
        assertEquals(nextBalls, storage.getNextBall());
    }

    @Test
    public void restartAsksFirstAndShowsTheInterstitialOnTheThird() {
        launch();
        String board = board();

        // Declining leaves both the board and the replay count untouched.
        clickForDialog(R.id.bNewGame).findViewById(R.id.noButton).performClick();
        assertEquals(board, board());
        assertEquals(0, storage.getReplayHits());

        for (int restart = 1; restart <= 3; restart++) {
            // Set before each restart so the test can see it reset to 0.
            storage.setCurrentScore(9);
            Dialog dialog = clickForDialog(R.id.bNewGame);
            dialog.findViewById(R.id.yesButton).performClick();
            idle(1000);
            assertFalse(dialog.isShowing());
            assertEquals(0, storage.getCurrentScore());
            assertEquals(81 - 5 - 3, count(board(), '.'));
            // Hits run 1, 2 and then 0, when the third restart takes the interstitial branch; the
            // new board is still there after the idle.
            assertEquals(restart % 3, storage.getReplayHits());
        }
    }

    @Test
    public void settingsHideOrShowThePreviewAndSilenceTheGame() {
        launch();
        Cell ball = null;
        for (int i = 0; ball == null; i++) {
            // Scans row-major for the first ball; a new game holds five, so the loop ends.
            ball = cell(i / 9, i % 9).hasBall() ? cell(i / 9, i % 9) : null;
        }

        Dialog dialog = clickForDialog(R.id.bSettings);
        ((CheckBox) dialog.findViewById(R.id.cbBallSettings)).setChecked(false);
        ((CheckBox) dialog.findViewById(R.id.cbSoundSetting)).setChecked(false);
        dialog.findViewById(R.id.bOk).performClick();
        // The flags are ball preview first, then sound, with 0 meaning off.
        assertEquals("|0|0|", storage.getGameSettings());
        assertEquals(0, count(board(), 'p'));
        ShadowToneGenerator.reset();
        ball.performClick();
        // With sound off, tapping a ball plays no tone.
        assertTrue(ShadowToneGenerator.getPlayedTones().isEmpty());

        dialog = clickForDialog(R.id.bSettings);
        ((CheckBox) dialog.findViewById(R.id.cbBallSettings)).setChecked(true);
        ((CheckBox) dialog.findViewById(R.id.cbSoundSetting)).setChecked(true);
        dialog.findViewById(R.id.bOk).performClick();
        assertEquals(3, count(board(), 'p'));
        ball.performClick();
        // The first tone after the reset is the selection beep.
        assertEquals(ToneGenerator.TONE_PROP_BEEP, ShadowToneGenerator.getPlayedTones().get(0).type());
    }

    @Test
    public void rankSignsInShowsTheLeaderboardAndSignsOut() {
        launch();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.bLeaderboard).performClick();
        ShadowActivity.IntentForResult signIn = shadow.getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);
        // A cancelled sign-in result shows the failure toast and leaves the player signed out.
        shadow.receiveResult(signIn.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Login game play service gagal !", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSignedIn());

        activity.findViewById(R.id.bLeaderboard).performClick();
        signIn = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(signIn.intent, Activity.RESULT_OK,
                new Intent().putExtra("googleSignInAccount", new GoogleSignInAccount()));
        assertTrue(activity.isSignedIn());

        activity.findViewById(R.id.bLeaderboard).performClick();
        idle(100);
        ShadowActivity.IntentForResult leaderboard = shadow.getNextStartedActivityForResult();
        assertEquals(9004, leaderboard.requestCode);
        assertEquals(activity.getString(R.string.leaderboard_skor_tertinggi),
                leaderboard.intent.getStringExtra("leaderboardId"));

        // The test expects result code 10001 from the leaderboard screen to sign the player out.
        shadow.receiveResult(leaderboard.intent, 10001, null);
        idle(100);
        assertEquals("Game play service logout", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isSignedIn());
    }

    @Test
    public void bannerShowsOnceLoaded() {
        launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void ratingDialogOnTheThirdLaunchAfterThreeDaysOpensTheStore() {
        context.getSharedPreferences("apprater", 0).edit().putLong("launch_count", 2)
                .putLong("date_firstlaunch", System.currentTimeMillis() - 4L * 24 * 3600 * 1000).commit();
        launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.rateBtn).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rating opens the store page for this package and closes the dialog.
        assertEquals("market://details?id=com.zennovik.bolawarna", store.getDataString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void linesAreClearedInEveryOtherDirection() {
        String[] lines = {
                "0002:1|0102:1|0202:1|0302:1|0406:1|", // vertical, moved from (4,6)
                "0000:1|0101:1|0202:1|0303:1|0408:1|", // main diagonal, from (4,8)
                "0008:1|0107:1|0206:1|0305:1|0804:1|", // anti diagonal, from (8,4)
        };
        int[][] from = {{4, 6}, {4, 8}, {8, 4}};
        for (int i = 0; i < lines.length; i++) {
            saveGame(lines[i]);
            launch();
            // The vertical line is completed at (4,2) and both diagonals at (4,4).
            move(from[i][0], from[i][1], 4, i == 0 ? 2 : 4);
            assertEquals(lines[i], 81 - 3, count(board(), '.'));
            // Each relaunch keeps the stored score, so it grows 5, 10, 15 across the three lines.
            assertEquals(5 * (i + 1), storage.getCurrentScore());
        }
    }

    @Test
    public void crossingLinesFreeTheirSharedCellOnce() throws Exception {
        // Row 4, columns 0 to 3, and column 4, rows 0 to 3, meet at (4,4), which the move from
        // (8,4) fills.
        saveGame("0400:1|0401:1|0402:1|0403:1|0004:1|0104:1|0204:1|0304:1|0804:1|");
        launch();

        move(8, 4, 4, 4);
        assertEquals(81 - 3, count(board(), '.'));
        Field board = GameActivity.class.getDeclaredField("board");
        Field emptyCells = Board.class.getDeclaredField("emptyCells");
        board.setAccessible(true);
        emptyCells.setAccessible(true);
        // Reads Board's private empty-cell list through reflection. 78 means the nine cleared
        // cells were each added once; adding the shared (4,4) twice would give 79.
        assertEquals(81 - 3, ((List<?>) emptyCells.get(board.get(activity))).size());
    }

    @Test
    public void lineOfFourStays() {
        saveGame("0400:1|0401:1|0402:1|0803:1|");
        launch();

        move(8, 3, 4, 3);
        // Characters 36 to 39 are row 4, columns 0 to 3, all colour 1, so a line of four stays.
        assertEquals("1111", board().substring(36, 40));
        assertEquals(0, storage.getCurrentScore());
        // 71 free cells: four balls, three next balls that landed, and three new previews.
        assertEquals(81 - 7 - 3, count(board(), '.')); // the next balls came
    }
}
