/*
 * Tests the coin form reached from the game's buy key: its five buttons, its way back, and that a
 * purchase grants coins and is recorded only once PaymentManager answers paid.
 */
package valranex;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Item;
import javax.microedition.lcdui.StringItem;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

public class PaymentTest {

    private SlotMachineMania midlet;
    private GameScreen game;
    private Form form;

    @Before
    public void openCoinForm() throws Exception {
        midlet = Host.start();
        midlet.showGameScreen();
        game = (GameScreen) Host.waitFor(GameScreen.class);
        game.keyPressed(-6);
        // The form is rebuilt as the product data and the restore arrive, so the wait is repeated
        // after they settle.
        waitForCoinForm(null);
        // Lets the renders of the product data and of the restore settle
        Thread.sleep(300);
        waitForCoinForm(null);
    }

    /** Waits for the coin form to list the five SKUs, built anew when an item of the old one is given. */
    private void waitForCoinForm(Item old) throws Exception {
        for (int i = 0; i < 250; i++) {
            form = (Form) Host.waitFor(Form.class);
            // A new first item means the form was built again and is not the one whose item was
            // passed in.
            if (form.size() == 5 && form.get(0) != old) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no coin form");
    }

    /** Chooses a coin button and waits for the form that the purchase's answer brings back. */
    private void buy(int index) throws Exception {
        Item button = form.get(index);
        // Item's private defaultCommand is read by reflection, so commandAction can be called the
        // way a tap on the button would call it.
        Field defaultCommand = Item.class.getDeclaredField("defaultCommand");
        defaultCommand.setAccessible(true);
        midlet.commandAction((Command) defaultCommand.get(button), button);
        waitForCoinForm(form.get(0));
    }

    @Test
    public void buyCoinsFormListsFiveSkusAndBackReturnsToGame() throws Exception {
        assertEquals("Buy Coins :", form.getTitle());
        String[] coins = { "100", "250", "300", "500", "1000" };
        for (int i = 0; i < coins.length; i++) {
            assertEquals("Buy : " + coins[i] + " Coins", ((StringItem) form.get(i)).getText());
        }
        // The label has a trailing space.
        Host.press("BACK ");
        Host.waitFor(GameScreen.class);
    }

    @Test
    public void purchaseGrantsCoinsAndIsRecordedOnlyWhenPaid() throws Exception {
        int coins = game.coins;
        // PaymentManager answers unpaid at first, so buying at index 1 grants no coins and records
        // nothing.
        buy(1);
        assertEquals(coins, game.coins);
        assertEquals(0, recorded("1196947"));

        // Status 0 makes the next purchase paid, granting 250 coins, the amount at index 1.
        SlotMachineMania.getPaymentApi(midlet).setPurchaseStatus(0);
        buy(1);
        assertEquals(coins + 250, game.coins);
        // The record is written on its own thread, so the test polls for up to 1 s.
        for (int i = 0; i < 50 && recorded("1196947") == 0; i++) {
            Thread.sleep(20);
        }
        assertEquals(1, recorded("1196947"));
    }

    private int recorded(String sku) throws Exception {
        RecordStore records = RecordStore.openRecordStore("NIAPExampleMIDlet", true);
        int count = 0;
        // Record ids start at 1 and run up to just below getNextRecordID.
        for (int id = 1; id < records.getNextRecordID(); id++) {
            if (new String(records.getRecord(id)).equals(sku)) {
                count++;
            }
        }
        records.closeRecordStore();
        return count;
    }
}
