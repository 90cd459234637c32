/*
 * Tests restoring recorded purchases into a product store. It also checks that a purchase answered
 * before the payment API is set up grants its coins only after initPaymentAPI.
 */
package valranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import unnamed.PurchaseInfo;

public class RestoreTest {

    @Test
    public void restoreAddsRecordedPurchasesAndHandlesOneCompletedBefore() throws Exception {
        SlotMachineMania midlet = Host.start();
        ProductStore store = new ProductStore("RestoreTest");
        // run is called directly, so each task finishes on the test thread before the next line
        // runs.
        new PurchaseRecordTask(store, "1196945", -1, null).run();
        new PurchaseRestoreTask(store, () -> { }).run();
        assertNotNull(store.getEntry("1196945"));

        midlet.showGameScreen();
        GameScreen game = (GameScreen) Host.waitFor(GameScreen.class);
        midlet.purchaseCompleted(new PurchaseInfo("1196949", 0));
        assertEquals(GameScreen.START_COINS, game.coins);
        midlet.initPaymentAPI();
        for (int i = 0; i < 100 && game.coins == GameScreen.START_COINS; i++) {
            Thread.sleep(20);
        }
        assertEquals(GameScreen.START_COINS + 500, game.coins);
    }
}
