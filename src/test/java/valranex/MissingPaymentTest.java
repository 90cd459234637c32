/*
 * Tests that, without the payment component, the buy key shows a Missing component alert. Its
 * Install fails and leaves the alert up, and its Exit ends the MIDlet.
 */
package valranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import javax.microedition.lcdui.Alert;

import org.junit.Test;

public class MissingPaymentTest {

    @Test
    public void missingPaymentOffersInstallAndExit() throws Exception {
        SlotMachineMania midlet = Host.start();
        // PaymentManager reports itself unavailable while this property is "false".
        System.setProperty("payment.available", "false");
        midlet.showGameScreen();
        ((GameScreen) Host.waitFor(GameScreen.class)).keyPressed(-6);
        Alert alert = (Alert) Host.waitFor(Alert.class);
        assertEquals("Missing component", alert.getTitle());

        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // stderr is captured to check that the failed install printed ConnectionNotFoundException,
        // and is restored in finally.
        System.setErr(new PrintStream(printed, true));
        try {
            Host.press("Install");
        } finally {
            System.setErr(err);
        }
        assertTrue(printed.toString().contains("javax.microedition.io.ConnectionNotFoundException"));
        assertSame(alert, Host.current());

        Host.press("Exit");
        Host.waitForDestroyed();
    }
}
