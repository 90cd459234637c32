/*
 * Tests the main menu of the running MIDlet: the screens shown at start, the disclaimer's
 * scrolling and its ways back, and which taps and keys open the ad URL. Each test starts from the
 * main menu.
 */
package valranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Vector;

import org.microemu.app.ui.Message;

import org.junit.Before;
import org.junit.Test;

public class MainMenuTest {

    private SlotMachineMania midlet;
    private SlotScreen menu;

    @Before
    public void showMainMenu() throws Exception {
        midlet = Host.start();
        midlet.showSlotScreen();
        menu = (SlotScreen) Host.waitFor(SlotScreen.class);
    }

    @Test
    public void startRunsIntroAndSplashToMainMenu() {
        // Host noted each change of screen, so the intro, the splash and the menu came in that
        // order.
        assertEquals(Arrays.asList(MenuScreen.class, SplashCanvas.class, SlotScreen.class), Host.screensSeen);
        assertEquals(1, SlotMachineMania.ScreenNo);
        assertEquals("slotmachinemania", GameConfig.appId);
    }

    @Test
    public void disclaimerScrollsByItselfAndGoesBack() throws Exception {
        // A tap at mid-height falls in the Disclaimer row of the centred menu.
        menu.pointerPressed(10, menu.getHeight() / 2);
        assertEquals(menu.disclaimerView, menu.currentView);
        Field scrollOffset = DisclaimerView.class.getDeclaredField("scrollOffset");
        scrollOffset.setAccessible(true);
        Object before = scrollOffset.get(menu.disclaimer);
        // This covers about three ticks of the 200 ms repaint timer, long enough for the private
        // scrollOffset to move.
        Thread.sleep(600);
        assertNotEquals(before, scrollOffset.get(menu.disclaimer));
        menu.keyPressed(-7);
        assertEquals(menu.mainView, menu.currentView);

        menu.pointerPressed(10, menu.getHeight() / 2);
        assertEquals(menu.disclaimerView, menu.currentView);
        // The bottom-right corner is a second way back to the main view.
        menu.pointerPressed(menu.getWidth() - 1, menu.getHeight() - 1);
        assertEquals(menu.mainView, menu.currentView);
    }

    @Test
    public void bannersAndFireOnDisclaimerOpenAdUrl() throws Exception {
        final Vector urls = new Vector();
        Message.addListener((level, title, text, e) -> urls.addElement(text));
        menu.pointerPressed(10, 5);
        menu.pointerPressed(10, menu.getHeight() - 5);
        menu.pointerPressed(10, menu.getHeight() / 2);
        menu.keyPressed(-5);
        menu.pointerPressed(10, 5);
        menu.pointerPressed(10, menu.getHeight() - 5);
        // Five URLs are expected: two banner taps in the main view, the fire key in the disclaimer
        // and two banner taps there; the poll waits up to 2 s.
        for (int i = 0; i < 100 && urls.size() < 5; i++) {
            Thread.sleep(20);
        }
        assertEquals(5, urls.size());
        assertTrue(urls.elementAt(4).toString().endsWith(": " + SlotScreen.adUrl));
        assertEquals("http://www.gamestudio.example", SlotScreen.adUrl);
    }
}
