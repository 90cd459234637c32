/*
 * Tests the game screen and the reel payouts against a running MIDlet, and checks that restarting
 * the app shows the screen ScreenNo names.
 */
package valranex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

public class GameTest {

    @Test
    public void playSpinsPausesAndGoesBack() throws Exception {
        SlotMachineMania midlet = Host.start();
        ((SlotScreen) Host.current()).keyPressed(-5);
        GameScreen game = (GameScreen) Host.waitFor(GameScreen.class);
        assertEquals(GameScreen.START_COINS, game.coins);

        game.keyPressed(-5);
        // payout recomputes the win from the reels the spin left behind, so the test needs no
        // fixed random outcome.
        assertEquals(GameScreen.START_COINS - GameScreen.BET + game.reelModel.payout(GameScreen.BET), game.coins);

        int coins = game.coins;
        // A tap at the bottom-left corner, which the test takes to be on the pause sprite, pauses
        // the game, and the spin key then changes nothing.
        game.pointerPressed(1, game.getHeight() - 1);
        game.keyPressed(-5);
        assertEquals(coins, game.coins);
        game.pointerPressed(1, game.getHeight() - 1);
        game.pointerPressed(game.getWidth() / 2, game.getHeight() / 2);
        assertEquals(coins - GameScreen.BET + game.reelModel.payout(GameScreen.BET), game.coins);

        // One coin short of the bet, so the spin must be refused.
        game.coins = GameScreen.BET - 1;
        game.keyPressed(-5);
        assertEquals(GameScreen.BET - 1, game.coins);

        game.keyPressed(-7);
        Host.waitFor(SlotScreen.class);
    }

    @Test
    public void spinPaysMoreForThreeAlikeThanTwoAndNothingForNone() {
        ReelModel reels = new ReelModel();
        int[][] spins = { { 2, 2, 2 }, { 2, 3, 2 }, { 1, 2, 3 } };
        int[] pays = { 10 * GameScreen.BET, 2 * GameScreen.BET, 0 };
        for (int i = 0; i < spins.length; i++) {
            // The reels are set directly, which skips the random spin.
            System.arraycopy(spins[i], 0, reels.reels, 0, 3);
            assertEquals(pays[i], reels.payout(GameScreen.BET));
        }
    }

    @Test
    public void restartShowsTheScreenOfScreenNo() throws Exception {
        SlotMachineMania midlet = Host.start();
        MIDletAccess host = MIDletBridge.getMIDletAccess(midlet);
        midlet.showSlotScreen();
        Host.waitFor(SlotScreen.class);
        host.pauseApp();
        // Set while the app is paused, ScreenNo picks the screen that startApp shows: 3 the game,
        // 1 the main menu.
        SlotMachineMania.ScreenNo = 3;
        host.startApp();
        Host.waitFor(GameScreen.class);
        host.pauseApp();
        SlotMachineMania.ScreenNo = 1;
        host.startApp();
        Host.waitFor(SlotScreen.class);
    }
}
