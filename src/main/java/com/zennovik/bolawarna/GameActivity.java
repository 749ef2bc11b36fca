/*
 * Runs one game screen. onCreate builds storage, the Play Games helper, ads and the board, then
 * resumes the saved game or starts a new one. The Board reports back through BoardListener:
 * changes to the next balls refresh the three preview images, cleared lines add to the stored
 * score and best score, and a full board submits the score, wipes the saved game and opens the
 * game-over dialog. Every button and dialog leads into restart(), rank() or a preview redraw.
 * GameStorage is the one shared record of scores, saved balls and the restart count.
 */
package com.zennovik.bolawarna;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.zennovik.bolawarna.ads.AdCallbacks;
import com.zennovik.bolawarna.ads.AdManager;
import com.zennovik.bolawarna.dialog.ConfirmListener;
import com.zennovik.bolawarna.dialog.GameOverDialog;
import com.zennovik.bolawarna.dialog.GameOverListener;
import com.zennovik.bolawarna.dialog.LevelDialog;
import com.zennovik.bolawarna.dialog.SettingsDialog;
import com.zennovik.bolawarna.gplay.GamesActivity;
import com.zennovik.bolawarna.gplay.GamesHelper;
import com.zennovik.bolawarna.model.Ball;
import com.zennovik.bolawarna.model.Board;
import com.zennovik.bolawarna.model.BoardListener;
import com.zennovik.bolawarna.storage.GameStorage;

/**
 * The launcher: joins the board, its scores, the dialogs, ads, Play Games and the rating prompt.
 */
public class GameActivity extends GamesActivity implements BoardListener {

    private GameStorage storage;
    private GamesHelper gamesHelper;
    private AdManager adManager;
    private GameOverDialog gameOverDialog;
    private Board board;
    private TextView scoreText;
    private TextView bestScoreText;
    /**
     * Index i shows next ball i, and the array length sets how many next balls onBoardUpdated
     * reads.
     */
    private ImageView[] nextBallViews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        storage = new GameStorage(this);
        gamesHelper = new GamesHelper(this);
        adManager = new AdManager(this);
        adManager.setBanner((AdView) findViewById(R.id.adView), Gravity.BOTTOM);
        // Created once here; restart() reaches it through getInterstitial() and depends on this
        // call having run.
        adManager.createInterstitial();
        gameOverDialog = new GameOverDialog(this);
        // not the activity itself: GameOverListener.onRestart would override Activity.onRestart
        gameOverDialog.setListener(new GameOverListener() {
            @Override
            public void onHome() {
                finish();
            }

            @Override
            public void onRestart() {
                restart();
            }

            @Override
            public void onRank() {
                rank();
            }
        });
        scoreText = (TextView) findViewById(R.id.score);
        bestScoreText = (TextView) findViewById(R.id.bestScore);
        nextBallViews = new ImageView[]{(ImageView) findViewById(R.id.nextBall1),
                (ImageView) findViewById(R.id.nextBall2), (ImageView) findViewById(R.id.nextBall3)};

        // The listener must be set before resume or start, because the launch test expects the
        // next-ball images filled right after start and only onBoardUpdated fills them.
        board = new Board(this, (TableLayout) findViewById(R.id.table), storage.getBallType());
        board.setListener(this);
        // "|" is an empty ball list: a finished or cleared game
        if (storage.getBalls().length() > 1) {
            board.resumeGame();
        } else {
            board.startNewGame();
        }
        // Both scores are read from storage, so a resumed game shows its saved score and best at
        // once.
        showScores();

        findViewById(R.id.bNewGame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only confirming restarts the game; the no button just closes the dialog, so the
                // replay count is untouched.
                LevelDialog dialog = new LevelDialog(GameActivity.this);
                dialog.setTitle("Permainan Baru");
                dialog.setMessage("Mulai permainan baru?");
                dialog.setConfirmListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        restart();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.bSettings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsDialog dialog = new SettingsDialog(GameActivity.this);
                dialog.setListener(new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // Redrawing the previews applies a changed preview setting at once:
                        // turning it off removes the three preview balls and turning it on brings
                        // them back.
                        board.placePreviewBalls();
                    }
                });
                dialog.show();
            }
        });
        findViewById(R.id.bLeaderboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rank();
            }
        });
        // Runs last, after the board is on screen, so a rating dialog opens over the game.
        AppRater.checkAndShow(this);
    }

    private void showScores() {
        scoreText.setText("Skor: " + storage.getCurrentScore());
        bestScoreText.setText("Terbaik: " + storage.getBestScore());
    }

    @Override
    public void onBoardUpdated(Board board) {
        // Reads the board's next balls by index 0 to 2, so a shorter list would fail here. Each
        // view gets two layers: the style drawable as background and the type drawable as image.
        for (int i = 0; i < nextBallViews.length; i++) {
            Ball ball = board.getNextBalls().get(i);
            nextBallViews[i].setBackgroundResource(ball.styleDrawable());
            nextBallViews[i].setImageResource(ball.typeDrawable());
        }
    }

    @Override
    public void onLinesCleared(int linesCleared) {
        // Adds the argument straight to the saved score, and the tests expect one five-ball line
        // to add 5. The best score is only ever raised: with best 3 and a new score of 5, 5 is
        // stored.
        int score = storage.getCurrentScore() + linesCleared;
        storage.setCurrentScore(score);
        if (score > storage.getBestScore()) {
            storage.setBestScore(score);
        }
        showScores();
    }

    @Override
    public void onGameOver(Board board) {
        // Read before clearGame, which sets the current score back to 0; in the other order both
        // the submission and the dialog would show 0.
        int score = storage.getCurrentScore();
        gamesHelper.submitScore(R.string.leaderboard_skor_tertinggi, score);
        // a full board cannot be resumed
        storage.clearGame();
        gameOverDialog.setTitle("Permainan Selesai");
        gameOverDialog.setMessage("Skor kamu: " + score);
        gameOverDialog.show();
    }

    /**
     * Every third restart shows the interstitial when it is loaded, and restarts once it closes.
     */
    private void restart() {
        // Counted on every confirmed restart before the check, so hits run 1, 2, 3. On the third,
        // if the interstitial's a() is true, the count drops to 0; otherwise it stays at 3 or more
        // and the next restart checks again.
        storage.incrementReplayHits();
        if (storage.getReplayHits() >= 3 && adManager.getInterstitial().a()) {
            storage.resetReplayHits();
            // In this branch the board restarts only when onAdHidden fires, and until then the old
            // game stays on screen.
            adManager.setListener(new AdCallbacks() {
                @Override
                public void onAdHidden() {
                    board.restartGame();
                }
            });
        } else {
            board.restartGame();
        }
    }

    private void rank() {
        // Signed-in players see the leaderboard. Others get the sign-in flow first, and a later
        // tap shows the leaderboard once sign-in has succeeded.
        if (isSignedIn()) {
            showLeaderboard();
        } else {
            startSignIn();
        }
    }
}
