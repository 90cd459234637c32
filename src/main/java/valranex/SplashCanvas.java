/*
 * Full-screen splash that fills in a progress bar, then shows the main artwork, then hands over to
 * the slot screen. The constructor stores the real canvas size in GameConfig and loads images
 * sized as fixed fractions of it. It then schedules SplashTimerTask every 500 ms. paint keeps its
 * own frame counter, so the stage depends on the number of paints rather than on time. scaleImage
 * is a static bilinear, alpha-aware resampler that the other screens can also use.
 */
package valranex;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public  final class SplashCanvas extends Canvas  {

    private ReelModel reelModel;
    /* Timer used for issuing frame timer tasks. */
    private Timer timer;
    private Image logoImage;
    private static Image mainImage; //Main Screen Image
    //Size of Canvas Variable
    private int canvasHeight=GameConfig.screenHeight;
    private int canvasWidth=GameConfig.screenWidth;
    private int barOffset = 50;
    private int progress = 0;
    private int frame = 0;
    private int barY=80;
    private int step=4;
    private int textY=70;
    private SlotMachineMania midlet;
    public static Image backImage;
    private static Image pauseImage;
    public static Sprite pauseSprite;
    private boolean showLogo = true;
	protected final void sizeChanged(int w, int h){
	}

    public SplashCanvas(SlotMachineMania midlet) {
        // Full-screen mode is set before getWidth/getHeight so the stored size covers the whole
        // display.
        setFullScreenMode(true);

        canvasHeight = getHeight();
        canvasWidth = getWidth();
        GameConfig.screenWidth = canvasWidth;
        GameConfig.screenHeight = canvasHeight;
        reelModel = new ReelModel();
        this.midlet = midlet;
        try {
            logoImage =  scaleImage(Image.createImage("/res/logo.png"),(int)(canvasWidth*0.5555555555555556),
                        (int)(canvasHeight*0.071875));
             mainImage=Image.createImage("/res/main.png");
            backImage=  scaleImage(Image.createImage("/res/back.png"),
                    (int)(canvasWidth*0.2777777777777778),(int)(canvasHeight*0.078125));
            // The pause image holds two frames side by side, so it is scaled to twice one frame's
            // width and the sprite frame is half its width.
            pauseImage=  scaleImage(Image.createImage("/res/pause.png"),
                    2*(int)(canvasWidth*0.125),(int)(canvasHeight*0.09375));
             pauseSprite =new Sprite(pauseImage,pauseImage.getWidth()/2,pauseImage.getHeight());
              // The sprite sits in the bottom-left corner of the screen.
              pauseSprite.setPosition(0, GameConfig.screenHeight-pauseImage.getHeight());
        } catch(Exception e){
            System.out.println("Exception in loading canvas pause ----------  "+e);
        }
        if (timer == null) {
            timer = new Timer();
            timer.schedule(new SplashTimerTask(this), 10, 500);
        }
        
    }
    // Bilinear scaling with 4-bit fixed-point sample positions
    public static Image scaleImage(Image image,int dstW,int dstH){
        int tmpPixel[] = new int[image.getHeight()*image.getWidth()];
        image.getRGB(tmpPixel, 0, image.getWidth(), 0, 0, image.getWidth(),
                image.getHeight());
        int[] out = new int[dstW * dstH];
        int shift = 3;
        int fixedOne = 1 << shift;
        int wMax = (image.getWidth() - 1) << 4;
        int hMax = (image.getHeight() - 1) << 4;
        int[] hBounds = new int[dstW];
        for (int x = 0; x < dstW; x++) {
            // Example: a source 100 wide scaled to 50 gives, at x = 0, 800/50 - 8 = 8, that is
            // pixel 0 plus 8/16, an even blend of pixels 0 and 1.
            hBounds[x] = ((((x << 1) + 1) * image.getWidth()) << shift) / dstW
                    - fixedOne;
            // Positions are clamped to the first and last source pixel. At the upper bound the
            // fraction is 0, so the +1 neighbour is never read past the edge.
            if (hBounds[x] < 0)
                hBounds[x] = 0;
            else if (hBounds[x] > wMax)
                hBounds[x] = wMax;
        }
        int[] vBounds = new int[dstH];
        for (int y = 0; y < dstH; y++) {
            vBounds[y] = ((((y << 1) + 1) * image.getHeight()) << shift)
                    / dstH - fixedOne;
            if (vBounds[y] < 0)
                vBounds[y] = 0;
            else if (vBounds[y] > hMax)
                vBounds[y] = hMax;
        }
        int[] hSteps = new int[2];
        int[] vSteps = new int[2];
        int[] vFps = new int[2];
        int[] hFps = new int[2];
        for (int y = 0; y < dstH; y++) {
            vSteps[0] = vBounds[y] >>> 4;
            vFps[1] = vBounds[y] & 0xf;
            vFps[0] = 16 - vFps[1];
            // The second row is used only when the fraction is nonzero; otherwise its weight would
            // be zero anyway.
            vSteps[1] = (vFps[1] != 0 ? vSteps[0] + 1 : vSteps[0]);

            for (int x = 0; x < dstW; x++) {
                hSteps[0] = hBounds[x] >>> 4;
                hFps[1] = hBounds[x] & 0xf;
                hFps[0] = 16 - hFps[1];
                hSteps[1] = (hFps[1] != 0 ? hSteps[0] + 1 : hSteps[0]);
                int t = 0;
                int ta = 0;
                int aa = 0;
                int ra = 0;
                int ga = 0;
                int ba = 0;
                for (int j = 0; j < 2; j++) {
                    for (int i = 0; i < 2; i++) {
                        // Pairs with a zero weight are skipped. Each of the four weights is at
                        // most 16 * 16 = 256, and the weights of one pixel add up to 256.
                        if (vFps[j] == 0 || hFps[i] == 0)
                            continue;
                        int fp = vFps[j] * hFps[i];
                        // t counts the weight of every sample, including transparent ones, so the
                        // output alpha fades near transparent edges.
                        t += fp;
                        int p = tmpPixel[hSteps[i] + vSteps[j]
                                * image.getWidth()];
                        int a = p >>> 24;
                        // Fully transparent samples add no colour, which keeps their RGB from
                        // bleeding into the result.
                        if (a == 0)
                            continue;
                        a *= fp;
                        ta += a;
                        int r = (p >>> 16) & 255;
                        int g = (p >>> 8) & 255;
                        int b = p & 255;
                        // Colour is weighted by alpha times position weight; 256 * 255 * 255 per
                        // channel still fits in an int.
                        ra += a * r;
                        ga += a * g;
                        ba += a * b;
                    }
                }

                // When every sample is transparent, the pixel stays 0, that is fully transparent
                // black.
                if (ta > 0) {
                    aa = ta / t;
                    ra /= ta;
                    ga /= ta;
                    ba /= ta;
                }

                out[x + y * dstW] = (aa << 24) | (ra << 16) | (ga << 8) | ba;
            }
        }

        // The processAlpha argument set to true keeps the computed alpha in the new image.
        return Image.createRGBImage(out, dstW, dstH, true);
    }

    public final void paint(Graphics g) {
        g.setColor(0xffffff);
        g.fillRect(0, 0, canvasWidth, canvasHeight);
        if(showLogo){
        	g.drawImage(logoImage, canvasWidth / 2, (canvasHeight / 2)
                    - (2 * logoImage.getHeight()), Graphics.TOP | Graphics.HCENTER);
        	g.setColor(0xff0000);
            // The bar grows 5 pixels per progress unit. Progress stops at 20, which fills exactly
            // the 100-pixel outline drawn next.
            g.fillRect((canvasWidth / 2) - barOffset,
                canvasHeight-barY, progress * 5, 5);
        	g.setColor(0x000000);
            g.drawRect((canvasWidth / 2) - barOffset,
            canvasHeight-barY, 100, 5);
            g.setColor(0xff0000);
           reelModel.drawText(g,"www.gamestudio.example",
                   canvasWidth / 2,canvasHeight-textY, 5,6);
            
            // Paints 0 to 5 advance the bar by step (4), from 0 to 20. Paints 6 to 17 show the
            // main image scaled to the screen. From paint 18 on, the timer stops and the slot
            // screen takes over.
            if (frame < 6) {
            	if(progress < 20){
                    progress = progress + step;
                    }
            } else { 
                if(frame <18){
                	g.setColor(0xff0000);
                	g.drawImage(scaleImage(mainImage,
                			canvasWidth,canvasHeight),
                			canvasWidth/2,canvasHeight/2, Graphics.VCENTER | Graphics.HCENTER);
                }else if (frame >=18 && frame > 6){
                    // The timer is cancelled and set to null before switching, so later paints do
                    // not cancel it again.
                    if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                midlet.showSlotScreen();
                }
            }
            frame++;
            return;
        }else{
        	// This branch reads the current size directly, because the stored size may no longer
        	// match the screen.
        	int scrWidth = getWidth();
        	int scrHeight = getHeight();
        	g.setColor(0x191919);
        	g.fillRect(0, 0,scrWidth, scrHeight);
        	g.setColor(0xffffff);
        	g.drawString("screen orientation change", scrWidth / 2,  55, Graphics.HCENTER|Graphics.TOP);
        	g.drawString("is not supported", scrWidth / 2,  75, Graphics.HCENTER|Graphics.TOP);
        	g.drawString("Please switch back to", scrWidth / 2,  95, Graphics.HCENTER|Graphics.TOP);
        	g.drawString("previous screen orientation", scrWidth / 2,  115, Graphics.HCENTER|Graphics.TOP);

        	return;
        }
    }
    
    protected final void pointerPressed(int x, int y) {
    	// The MIDlet ends only when both dimensions differ from the size stored at start-up; a
    	// change in just one of them is ignored.
    	if((canvasWidth != GameConfig.screenWidth) && (canvasHeight != GameConfig.screenHeight)){
			midlet.notifyDestroyed();
			return;
    	}
    }

	/**
	 * This override is for Generating the event, when user tries to change orientation
	 * @param keyCode    Key code of pressed key. The value is one of those defined in KEY_NUM0 to KEY_NUM9, KEY_STAR, KEY_POUND, or one of the constants from the Canvas.getGameAction() method.
	 */
	protected final void keyPressed(int keyCode) {
		if((canvasWidth != GameConfig.screenWidth) && (canvasHeight != GameConfig.screenHeight)){
			midlet.notifyDestroyed();
			return;
    	}
	}
}
