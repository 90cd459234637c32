package valranex;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.app.launcher.Launcher;
import org.microemu.device.ui.CommandUI;

/** Runs the MIDlet from the built JAD in MicroEmulator's Headless mode, once a JVM, as the host would. */
final class Host {

    static final Vector screensSeen = new Vector();

    /** Starts the MIDlet and waits for its main menu. */
    static synchronized SlotMachineMania start() throws InterruptedException {
        if (SlotMachineMania.slotmachine == null) {
            Headless.main(new String[] { "--appclassloader", "system", "--propertiesjad", "target/SlotMachineMania.jad",
                    "valranex.SlotMachineMania" });
            waitFor(SlotScreen.class);
        }
        return SlotMachineMania.slotmachine;
    }

    static Displayable current() {
        return Display.getDisplay(SlotMachineMania.slotmachine).getCurrent();
    }

    /** Waits until a screen of the given type is up, noting each screen seen on the way. */
    static Displayable waitFor(Class type) throws InterruptedException {
        for (int i = 0; i < 1500; i++) {
            Displayable shown = SlotMachineMania.slotmachine == null ? null : current();
            if (shown != null && (screensSeen.isEmpty() || screensSeen.lastElement() != shown.getClass())) {
                screensSeen.addElement(shown.getClass());
            }
            if (type.isInstance(shown)) {
                return shown;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("no " + type.getName() + " shown; seen " + screensSeen);
    }

    /** Waits until the host has destroyed the MIDlet and started its launcher in its place. */
    static void waitForDestroyed() throws InterruptedException {
        for (int i = 0; i < 1500 && !(MIDletBridge.getCurrentMIDlet() instanceof Launcher); i++) {
            Thread.sleep(20);
        }
        if (!(MIDletBridge.getCurrentMIDlet() instanceof Launcher)) {
            throw new AssertionError("the MIDlet is not destroyed");
        }
    }

    /** Presses the soft key of the shown screen's command with this label. */
    static void press(String label) {
        DisplayAccess display = MIDletBridge.getMIDletAccess(SlotMachineMania.slotmachine).getDisplayAccess();
        Vector commands = display.getCurrentUI().getCommandsUI();
        for (int i = 0; i < commands.size(); i++) {
            Command command = ((CommandUI) commands.elementAt(i)).getCommand();
            if (command.getLabel().equals(label)) {
                display.commandAction(command, display.getCurrent());
                return;
            }
        }
        throw new AssertionError("no command " + label);
    }
}
