/*
 * Draws a fixed disclaimer paragraph on the slot screen, wrapping it again on every paint. On
 * screens under 240 pixels high, the text also scrolls between the top and bottom ad bands.
 * paintDisclaimer reads the live screen size from SlotScreen and splits the text into lines. It
 * then draws the lines, the ad separator bars and the back image in the bottom-right corner. Key
 * and pointer input either open SlotScreen.adUrl through the MIDlet or set the screen's
 * currentView back to mainView.
 */
package valranex;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class DisclaimerView {
	private SlotScreen screen;
	int screenHeight;
	private int screenWidth;
	private String disclaimerText; 
	private int lineIndex;
	private int textY;
	private Font font;
	private String lines[];
	private int scrollStep; 
	private boolean visibleFlags[];
	/**
	 * How far the text is shifted up on short screens, kept between paints. It grows by 5 on each
	 * paint and is reset to a negative value once the text has scrolled past the bottom band.
	 */
	private int scrollOffset;
	
		
	/**
	 * The sizes taken from GameConfig here are replaced by the real screen size at the start of
	 * every paint.
	 */
	public DisclaimerView(SlotScreen slotscreen) {
		this.screenHeight = GameConfig.screenHeight;
		this.screenWidth = GameConfig.screenWidth;
		disclaimerText  = "This app is for fun and entertainment purpose only. The results are for entertainment purposes only, and as such, they come with no guarantee of accuracy or usability of the information and advice contained within.";
		this.font =  Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL);
		this.scrollStep = 1;
		this.visibleFlags = new boolean[] {true,true};
		
		this.scrollOffset = 0;
		this.screen = slotscreen;
	}
	
	final void paintDisclaimer(Graphics g) {
        screenHeight = screen.getHeight();
        screenWidth = screen.getWidth();
        
        g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.setColor(0xffffff);
        
        // Word-wrap the text to the screen width; a word followed by "!" ends its line
        String text = disclaimerText;
        int maxWidth = screenWidth;
        String nextChar = "";
        String spaceChar=" ";
        String endLineChar="!";
        Vector listdata = new Vector();
        StringBuffer line = new StringBuffer();
        int currentPosition = 0;
        // Words are split at single spaces; a text with no space becomes one word that runs to the
        // end.
        int nextposition = text.indexOf(' ');
        if (nextposition==-1)
        	nextposition = text.length();
        int stringLineWidth = 0;
        int spaceCharWidth = font.stringWidth(" ");
        
        for (;;) {
			String word= text.substring(currentPosition, nextposition);
			// nextChar is the character just after the space that ends this word. It is refreshed
			// only while more than three characters remain; otherwise the previous value is kept.
			if (nextposition<text.length()-3){
				nextChar = text.substring(nextposition+1, nextposition+2);
			}
			int wordWidth=font.stringWidth(word);
			stringLineWidth = stringLineWidth + wordWidth;
			if (line.length()>0){
				stringLineWidth = stringLineWidth+spaceCharWidth;
			}
			// A line is emitted when this word plus a separating space would push it past the
			// screen width, or when "!" follows. On overflow the word starts the next line, which
			// is why stringLineWidth restarts at the word's width.
			if ((line.length()>0  &&  (stringLineWidth > maxWidth) ) || endLineChar.equalsIgnoreCase(nextChar)) {
				if (endLineChar.equalsIgnoreCase(nextChar)) {
					line.append(word);
				}
				listdata.addElement(line.toString());
				line.setLength(0);
				
				if (!endLineChar.equalsIgnoreCase(nextChar)) {
					line.append(word);
				}
				stringLineWidth=wordWidth;
			}else{
				if( line.length()>0 ){
					line.append( spaceChar );
				}
				line.append( word );
			}
			// Reaching text.length() means the last word has just been handled; whatever is still
			// in line is flushed after the loop.
			if (nextposition==text.length())
            	break;
            // Skipping two characters passes over both the space and the "!", so the marker itself
            // is never drawn.
            if (endLineChar.equalsIgnoreCase(nextChar))
            	currentPosition = nextposition+2;
            else
            	currentPosition = nextposition + 1;	
			nextposition = text.indexOf(' ',currentPosition);	
			if (nextposition==-1)
	        	nextposition = text.length();
		}
		if (line.length()>0){
			listdata.addElement(line.toString());
		}
		

        lines = new String[listdata.size()];
		listdata.copyInto(lines);
        
        // Short screens scroll the text inside a clip between the ad images; taller screens draw
        // it once from just below the top ad.
        if (screenHeight < 240) {
    		textY = SlotScreen.adHeight + 5 - scrollOffset;
    		lineIndex = 0;
    		g.setFont(font);
    		// The clip starts 5 pixels below the top ad image and is reduced by two ad heights
    		// plus 10, leaving a 5-pixel margin at each end.
    		g.setClip(0,SlotScreen.topAdImage.getHeight()+5,screenWidth,
    				screenHeight - 2 * SlotScreen.topAdImage.getHeight() - 10);

    		while (lineIndex < lines.length) {
    			g.drawString(lines[lineIndex], 2, textY, 0);
    			textY += font.getHeight();
    			lineIndex++;
    		}
    		// While one more line would still reach the bottom ad band, the text moves up 5 pixels
    		// on the next paint.
    		if (textY + font.getHeight() > screenHeight - SlotScreen.topAdImage.getHeight()) {
    			scrollOffset += 5;
    		}
    		// Once the text has fully risen, the offset becomes negative so the text re-enters
    		// from below. With height 220 and a 30-pixel ad image, the offset is -220 + 2*35 =
    		// -150, so the first line starts 150 pixels lower.
    		if (textY + font.getHeight() < screenHeight - SlotScreen.topAdImage.getHeight()) {
    			scrollOffset = -(screenHeight) + 2 * (SlotScreen.topAdImage.getHeight()+5);
    		}
    		// The full clip is restored so the separator bars and back image drawn next are not
    		// cut off.
    		g.setClip(0,0,screenWidth, screenHeight);
    	} else {
    		textY = SlotScreen.adHeight + 5;
    		lineIndex = 0;
    		g.setFont(font);

    		while (lineIndex < lines.length) {
    			g.drawString(lines[lineIndex], 2, textY, 0);
    			textY += font.getHeight();
    			lineIndex++;
    		}
    	}

    	try {
    		// Sets color
    		if (SlotScreen.topAdImage != null) {
    			g.setColor(0xf6ea2e);
    			g.fillRect(0, SlotScreen.adHeight, screenWidth, 2);
    		}
    		// Sets color
    		if (SlotScreen.bottomAdImage != null) {
    			g.setColor(0xf6ea2e);
    			g.fillRect(0, screenHeight-2-SlotScreen.adHeight, screenWidth, 2);
    		}
    	} catch (Exception e) {
    		System.out.println("Exception drawAdd Disclaimer "+e);
    	}
    	// The back image is anchored to the bottom-right corner; handlePointer uses the same
    	// rectangle to return to mainView.
    	g.drawImage(SplashCanvas.backImage,screenWidth-SplashCanvas.backImage.getWidth(),screenHeight-SplashCanvas.backImage.getHeight(),Graphics.TOP | Graphics.LEFT);
    }
	
	/**
	 * Key -5 opens the ad URL, and a failure of platformRequest is only logged. Key -7 switches
	 * the screen back to mainView; the other listed codes do nothing.
	 */
	protected final void handleCommand(int keycode) {
		switch (keycode) {
		case -5:
			try{
			screen.midlet.platformRequest(SlotScreen.adUrl);
			}catch (Exception e) {
				System.out.println("Add");
			}
			break;

		case -6:
			break;

		case -1:
			break;

		case -2:
			break;

		case -7:
			screen.currentView =screen.mainView;
			break;
		}

		return;
	}
	
	protected final void handlePointer(int x, int y) {
		// A tap in the bottom ad band opens the ad, except in the back-image corner. Each clause
		// excludes that corner, so the last check handles taps there.
		if(x>0 && x<screenWidth && y>screenHeight-SlotScreen.topAdImage.getHeight() && y<screenHeight-SplashCanvas.backImage.getHeight() ||
				x>0 && x<screenWidth-SplashCanvas.backImage.getWidth() && y>screenHeight-SlotScreen.topAdImage.getHeight() && y<screenHeight){
			handleCommand(-5);
			return;
		}
		if(x>0 && x<screenWidth && y>0 && y<SlotScreen.topAdImage.getHeight()){
			handleCommand(-5);
			return;
		}
		if(x>screenWidth-SplashCanvas.backImage.getWidth() && y>screenHeight-SplashCanvas.backImage.getHeight()){
			screen.currentView=screen.mainView;
		}
	}
}
