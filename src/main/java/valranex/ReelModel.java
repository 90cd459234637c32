package valranex;

import java.util.Random;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * The three reels of the slot machine, what a spin pays, and the framed text they are drawn with.
 */
public final class ReelModel {

    static final String[] SYMBOLS = { "7", "$", "#", "@", "%" };
    final int[] reels = new int[3];
    private final Random random = new Random();

    /** Spins the three reels and returns what they pay for the bet. */
    final int spin(int bet) {
        for (int i = 0; i < reels.length; i++) {
            reels[i] = random.nextInt(SYMBOLS.length);
        }
        return payout(bet);
    }

    /** Three alike pay ten times the bet, two alike twice the bet, none nothing. */
    final int payout(int bet) {
        if (reels[0] == reels[1] && reels[1] == reels[2]) {
            return 10 * bet;
        }
        if (reels[0] == reels[1] || reels[1] == reels[2] || reels[0] == reels[2]) {
            return 2 * bet;
        }
        return 0;
    }

    /** Draws text centred on x with its top at y, framed by a rectangle padX and padY away from it. */
    final void drawText(Graphics g, String text, int x, int y, int padX, int padY) {
        Font font = g.getFont();
        int width = font.stringWidth(text);
        g.drawString(text, x, y, Graphics.TOP | Graphics.HCENTER);
        g.drawRect(x - width / 2 - padX, y - padY, width + 2 * padX, font.getHeight() + 2 * padY);
    }
}
