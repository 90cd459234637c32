package valranex;

import java.util.TimerTask;

import javax.microedition.lcdui.Canvas;

/**
 * Repaints a canvas on each tick: the splash while it loads, the slot screen while its disclaimer scrolls.
 */
final class SplashTimerTask extends TimerTask {

    private Canvas canvas;

    public SplashTimerTask(Canvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        canvas.repaint();
    }
}
