/*
 * Shows the main menu between two ad banners and routes keys and taps. In the main view they move
 * the selection, choose an item or open the ad URL; in the disclaimer view every key and tap goes
 * to DisclaimerView. The constructor loads the banners into static fields and starts a repaint
 * timer that ticks every 200 ms.
 */
package valranex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The main menu: an ad banner at the top and at the bottom, and between them the main view
 * (Play, Disclaimer, Exit) or the disclaimer.
 */
public final class SlotScreen extends Canvas {

    public static int adHeight;
    public static Image topAdImage;
    public static Image bottomAdImage;
    public static String adUrl = "http://www.gamestudio.example";
    private static final String[] menuItems = { "Play", "Disclaimer", "Exit" };
    private static final int itemHeight = 30;
    final int mainView = 0;
    final int disclaimerView = 1;
    int currentView = mainView;
    SlotMachineMania midlet;
    DisclaimerView disclaimer;
    private int selectedItem = 0;

    public SlotScreen(SlotMachineMania midlet) {
        setFullScreenMode(true);
        this.midlet = midlet;
        try {
            topAdImage = Image.createImage("/res/ad_top.png");
            bottomAdImage = Image.createImage("/res/ad_bottom.png");
            // The top banner's height also sets the tap zone of the bottom banner.
            adHeight = topAdImage.getHeight();
        } catch (Exception e) {
            System.out.println("Exception in loading ads ----------  " + e);
        }
        disclaimer = new DisclaimerView(this);
        // Repaints let the disclaimer scroll
        new Timer().schedule(new SplashTimerTask(this), 200, 200);
    }

    private int menuTop() {
        // Centres the three 30-pixel rows: on a 320-pixel screen the menu starts at (320 - 90) / 2
        // = 115.
        return (getHeight() - menuItems.length * itemHeight) / 2;
    }

    protected final void paint(Graphics g) {
        int width = getWidth();
        int height = getHeight();
        g.setColor(0x191919);
        g.fillRect(0, 0, width, height);
        g.drawImage(topAdImage, width / 2, 0, Graphics.TOP | Graphics.HCENTER);
        g.drawImage(bottomAdImage, width / 2, height, Graphics.BOTTOM | Graphics.HCENTER);
        if (currentView == disclaimerView) {
            disclaimer.paintDisclaimer(g);
            return;
        }
        for (int i = 0; i < menuItems.length; i++) {
            g.setColor(i == selectedItem ? 0xf6ea2e : 0xffffff);
            g.drawString(menuItems[i], width / 2, menuTop() + i * itemHeight + 8, Graphics.TOP | Graphics.HCENTER);
        }
    }

    private void chooseItem(int item) {
        selectedItem = item;
        // Item 0 starts the game, item 1 shows the disclaimer, and any other item runs the outro
        // with resumeOnFinish false.
        if (item == 0) {
            midlet.showGameScreen();
        } else if (item == 1) {
            currentView = disclaimerView;
        } else {
            MenuScreen outro = new MenuScreen();
            outro.init(midlet, false);
            Display.getDisplay(midlet).setCurrent(outro);
        }
    }

    protected final void keyPressed(int keyCode) {
        if (currentView == disclaimerView) {
            disclaimer.handleCommand(keyCode);
        } else if (keyCode == -1) {
            // Adding the length first keeps the index non-negative: moving up from 0 gives (0 + 3
            // - 1) % 3 = 2, which is Exit.
            selectedItem = (selectedItem + menuItems.length - 1) % menuItems.length;
        } else if (keyCode == -2) {
            selectedItem = (selectedItem + 1) % menuItems.length;
        } else if (keyCode == -5) {
            chooseItem(selectedItem);
        }
        repaint();
    }

    protected final void pointerPressed(int x, int y) {
        if (currentView == disclaimerView) {
            disclaimer.handlePointer(x, y);
        } else if (y < adHeight || y > getHeight() - adHeight) {
            midlet.iOpenUrl(adUrl);
        } else if (y >= menuTop() && y < menuTop() + menuItems.length * itemHeight) {
            // Finds the row from the tap: with the menu at 115, y 160 gives (160 - 115) / 30 = 1,
            // which is Disclaimer.
            chooseItem((y - menuTop()) / itemHeight);
        }
        repaint();
    }
}
