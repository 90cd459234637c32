/*
 * Runs the slot game itself. Each spin takes the bet from the coin balance, spins ReelModel, adds
 * what it pays and repaints. Keys and taps lead to a spin, to the purchase flow or back to the
 * menu through the midlet, and a tap on the pause sprite switches currentView between playing and
 * paused. resumeGame and addCoins let the purchase side hand control back and credit coins.
 */
package valranex;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * The game: the coin balance and three reels. A spin costs the bet and pays what ReelModel says;
 * the pause button (SplashCanvas.pauseSprite) stops spins until it is tapped again.
 */
public final class GameScreen extends Canvas {

    static final int START_COINS = 500;
    static final int BET = 10;
    static final int gameView = 0;
    static final int pausedView = 1;
    /**
     * Static, so every GameScreen shares it and onPurchaseEvent can pause without an instance; a
     * pause holds until resumeGame runs or the pause sprite is tapped again.
     */
    static int currentView = gameView;
    private SlotMachineMania midlet;
    ReelModel reelModel = new ReelModel();
    int coins = START_COINS;
    private int lastWin = 0;

    public GameScreen(SlotMachineMania midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
    }

    /** A purchase is under way: the game stays paused while coins are bought. */
    static void onPurchaseEvent() {
        currentView = pausedView;
    }

    final void resumeGame() {
        currentView = gameView;
        repaint();
    }

    final void addCoins(int nCoins) {
        coins += nCoins;
        repaint();
    }

    private void spin() {
        // Refused while paused or when the balance can't cover the bet: with 9 coins and a bet of
        // 10, nothing changes.
        if (currentView == pausedView || coins < BET) {
            return;
        }
        // The bet is taken before the spin, so 500 coins become 490, and a two-alike spin paying
        // 20 brings them to 510.
        coins -= BET;
        lastWin = reelModel.spin(BET);
        coins += lastWin;
        repaint();
    }

    protected final void keyPressed(int keyCode) {
        if (keyCode == -5) {
            spin();
        } else if (keyCode == -6) {
            midlet.initPaymentAPI();
        } else if (keyCode == -7) {
            midlet.showSlotScreen();
        }
    }

    protected final void pointerPressed(int x, int y) {
        Sprite pause = SplashCanvas.pauseSprite;
        // Half-open bounds: a sprite at x 0 that is 24 wide takes taps at x 0 to 23, and any tap
        // outside it spins.
        if (x >= pause.getX() && x < pause.getX() + pause.getWidth() && y >= pause.getY() && y < pause.getY() + pause.getHeight()) {
            currentView = (currentView == gameView) ? pausedView : gameView;
            repaint();
        } else {
            spin();
        }
    }

    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0x191919);
        g.fillRect(0, 0, width, height);
        g.setColor(0xffffff);
        g.drawString("Coins : " + coins, width / 2, 10, Graphics.TOP | Graphics.HCENTER);
        g.drawString("Bet : " + BET + "   Win : " + lastWin, width / 2, 30, Graphics.TOP | Graphics.HCENTER);
        g.setColor(0xf6ea2e);
        for (int i = 0; i < reelModel.reels.length; i++) {
            // Reels sit at a quarter, a half and three quarters of the width, so on a 240-pixel
            // screen at x 60, 120 and 180.
            reelModel.drawText(g, ReelModel.SYMBOLS[reelModel.reels[i]], width * (i + 1) / 4, height / 2 - 10, 10, 8);
        }
        g.setColor(0xffffff);
        g.drawString("Buy", SplashCanvas.pauseSprite.getWidth() + 4, height, Graphics.BOTTOM | Graphics.LEFT);
        g.drawString("Back", width - 4, height, Graphics.BOTTOM | Graphics.RIGHT);
        // Frame 1 shows the paused state, frame 0 the playing one.
        SplashCanvas.pauseSprite.setFrame(currentView == pausedView ? 1 : 0);
        SplashCanvas.pauseSprite.paint(g);
    }
}
