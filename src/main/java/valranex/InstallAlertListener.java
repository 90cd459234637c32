/*
 * Handles the two commands on the payment-component alert. Install asks the payment API to install
 * the component and prints any failure; Exit ends the MIDlet.
 */
package valranex;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

/**
 * Used to listen to alert commands (install/exit).
 */
final class InstallAlertListener
        implements CommandListener {
    private final SlotMachineMania midlet;
    private final Command okCommand;
    private final Command exitCommand;

    InstallAlertListener(final SlotMachineMania m, final Command ok, final Command exit) {
        super();
        midlet = m;
        okCommand = ok;
        exitCommand = exit;
    }

    public final void commandAction(final Command c, final Displayable d) {
        // Commands are matched by identity against the instances given to the constructor, so only
        // those exact Command objects act.
        if (c == okCommand) {
            try {
                SlotMachineMania.getPaymentApi(midlet).install();
            } catch (final IllegalStateException e) {
                e.printStackTrace();
            } catch (final ConnectionNotFoundException e) {
                e.printStackTrace();
            }
        }
        if (c == exitCommand) {
            midlet.notifyDestroyed();
        }
    }
}
