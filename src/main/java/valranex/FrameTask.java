/*
 * Drives the intro animation on each timer tick. Each tick advances MenuScreen's sprite frame,
 * counts the tick and slides the view up by one twelfth of slideHeight. From the 30th tick on, it
 * resumes the saved screen or quits, then ends the intro and forces a repaint.
 */
package valranex;

import java.util.TimerTask;

final class FrameTask extends TimerTask {

    private MenuScreen menuScreen;

    public FrameTask(MenuScreen menuScreen){
        this.menuScreen = menuScreen;
    }

    public final void run() {

        menuScreen.introSprite.nextFrame();
        menuScreen.frameCount++;
        menuScreen.slideY -= menuScreen.slideHeight/12;

        System.out.println("count = "+menuScreen.frameCount);
        if(menuScreen.frameCount >= 30){
            if(menuScreen.resumeOnFinish){
                menuScreen.midlet.resumeScreen();
            } else{
                menuScreen.midlet.quit();
            }
            menuScreen.finishIntro();
        }
        menuScreen.repaint();
        // serviceRepaints makes the requested repaint finish before run returns.
        menuScreen.serviceRepaints();
    }
}
