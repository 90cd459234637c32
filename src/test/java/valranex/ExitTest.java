/*
 * Checks that choosing Exit runs the outro to its end before the host destroys the MIDlet.
 */
package valranex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class ExitTest {

    @Test
    public void exitRunsOutroThenDestroysMidlet() throws Exception {
        Host.start();
        SlotScreen menu = (SlotScreen) Host.current();
        // Moving up from Play wraps round to Exit, which the fire key then chooses.
        menu.keyPressed(-1);
        menu.keyPressed(-5);
        MenuScreen outro = (MenuScreen) Host.waitFor(MenuScreen.class);
        assertFalse(outro.resumeOnFinish);
        Host.waitForDestroyed();
        assertEquals(30, outro.frameCount);
    }
}
