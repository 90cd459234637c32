/*
 * Plays a short intro or outro on a full-screen canvas. init loads the intro sprite centred on the
 * screen, resets the frame count, sets the panel to cover the whole height, then starts a timer
 * that ticks FrameTask every 100 ms. paint draws the sprite beneath the panel at slideY.
 */
package valranex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The intro (and, with resumeOnFinish false, the outro): the intro sprite animates while a panel
 * slides up off the screen. FrameTask drives it for 30 frames.
 */
public final class MenuScreen extends Canvas {

    Sprite introSprite;
    int frameCount;
    int slideY;
    int slideHeight;
    boolean resumeOnFinish;
    SlotMachineMania midlet;
    private Timer timer;

    public MenuScreen() {
        setFullScreenMode(true);
    }

    final void init(SlotMachineMania midlet, boolean resumeOnFinish) {
        this.midlet = midlet;
        this.resumeOnFinish = resumeOnFinish;
        try {
            Image introImage = Image.createImage("/res/intro.png");
            // Frames are cut as squares whose side is the image's height.
            introSprite = new Sprite(introImage, introImage.getHeight(), introImage.getHeight());
            introSprite.setPosition((getWidth() - introSprite.getWidth()) / 2, (getHeight() - introSprite.getHeight()) / 2);
        } catch (Exception e) {
            System.out.println("Exception in loading intro ----------  " + e);
        }
        frameCount = 0;
        slideY = 0;
        slideHeight = getHeight();
        // Cancels any timer left by an earlier init before the new one is made, so a reused screen
        // is not ticked by two timers.
        finishIntro();
        timer = new Timer();
        timer.schedule(new FrameTask(this), 100, 100);
    }

    final void finishIntro() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    protected final void paint(Graphics g) {
        g.setColor(0x000000);
        g.fillRect(0, 0, getWidth(), getHeight());
        introSprite.paint(g);
        g.setColor(0xf6ea2e);
        g.fillRect(0, slideY, getWidth(), slideHeight);
    }
}
