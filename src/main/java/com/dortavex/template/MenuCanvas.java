/*
 * Shows the game's start menu and the screens reached from it, drawing whichever one the int field
 * state selects and updating state from key, pointer and command input. Picking Help, About or the
 * info screen first opens the SoftKeyMenu popup as state 5 and remembers the target in
 * pendingState. When the popup's drawPopup call returns false, onSelect switches to that target.
 * The Start item hands control to the game. The last item runs a rating prompt counter kept in
 * RecordPrefs before stopping the MIDlet.
 */
package com.dortavex.template;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import obsatra.SoftKeyMenu;
import obsatra.Tickable;
import unnamed.BeaverGameCanvas;
import unnamed.GameUtil;
import unnamed.RateDialog;
import unnamed.RecordPrefs;

public final class MenuCanvas extends Canvas implements CommandListener,Tickable {
	/**
	 * Set to true on every touch and never reset here.
	 */
	public static boolean pointerTouched = false;
	
    private String[] menuImagePaths = { "/res/menu/START.png", "/res/menu/Disc.png",
    		"/res/menu/HELP.png", "/res/menu/About.png",  "/res/menu/EXIT.png" };
    private String[] selectedMenuImagePaths = { "/res/menu/START1.png","/res/menu/Disc1.png",
    		"/res/menu/HELP1.png", "/res/menu/Abou1.png", "/res/menu/EXIT1.png" };
    private Image[] menuImages;
    private Image[] selectedMenuImages;
	private int centerX,buttonsTopY;
    private int height,width;
   
    private Image splashImage;
    private Image buttonImage;
    private Image backImage;
    private Image privacyPolicyImage;
    private Image privacyPolicySelImage;
    public static Image blankImage;
    private Font font;
    private Font menuFont;
     
    private static Image backgroundImage;
    /**
     * Ranges from 0 to itemCount inclusive: values below itemCount are menu rows, and itemCount
     * itself means focus has moved to the soft-key overlay.
     */
    private int selectedIndex;
    /**
     * 0 is the menu, 1 help, 2 about, 3 the two-line info screen, and 5 the overlay popup shown
     * before entering 1 to 3.
     */
    private int state;

    private HitTheBeavers game;
    private	int	itemCount	=	5;
	private String helpLines[];
	private String aboutLines[];
	private int helpTextY, aboutTextY, lineUnit;
	private SoftKeyMenu overlay;

	/**
	 * With itemCount 5 this is 100 / 10 = 10, so each button is scaled to 10 percent of the canvas
	 * height.
	 */
	private int spacingPercent	=	100 / (2 * itemCount);
	private int itemGap;	//	3 percent of canvas height
	/**
	 * Only changed in state 3, where up and down keys step it between 0 and 2 and hand focus to
	 * the overlay at either end.
	 */
	private int pageIndex;
	/**
	 * Screen to open once the popup closes; onSelect copies it into state.
	 */
	private int pendingState;
	private Command backCommand;

    public MenuCanvas(HitTheBeavers game){
        font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        menuFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
        this.game = game;
     // Set this Canvas  to  full  screen  mode 
        setFullScreenMode(true);
       
       
        this.width = getWidth();
        this.height = getHeight();
       
        menuImages = new Image[itemCount];
        selectedMenuImages = new Image[itemCount] ;
        loadImages();
       
        // One percent of the height, used as the extra gap between wrapped text lines.
        lineUnit=height/100;
		helpLines=GameUtil.wrapText(MenuText.helpText, font, width-20);
		aboutLines=GameUtil.wrapText(MenuText.aboutText, font, width-20);
		
		// Centres the wrapped block vertically using only font heights, so the added lineUnit gaps
		// push it slightly below centre.
		helpTextY=(height-font.getHeight()*helpLines.length)/2;
		aboutTextY=(height-font.getHeight()*aboutLines.length)/2;
        overlay = SoftKeyMenu.create(game, width, height, this, this, HitTheBeavers.isRFWP);
        overlay.setAlpha(255);
       
		itemGap	=	(height*3)/100;
		
		// Centres the button column using five buttons and four gaps. For a 320-pixel height the
		// button is 32 and the gap 9, giving (320 - (160 + 36)) / 2 = 62.
		buttonsTopY=(height-(buttonImage.getHeight()*itemCount+itemGap*(itemCount-1)))/2;
		
		if(HitTheBeavers.isNokiaAsha501()){
        	backCommand = new Command("BACK",Command.BACK,1); 
        	addCommand(backCommand); 
        	setCommandListener(this);
        	}
       // Runs after the arrays and buttonsTopY are sized for five items, so it only changes how
       // many rows are drawn, hit-tested and cycled through.
       if(HitTheBeavers.isNokiaAsha501()){
			itemCount=4;
		}else{
			itemCount=5;
		}
		
    }
    private void loadImages()
    {
    	try{
	    	splashImage = Image.createImage("/res/splash/Splash.png");
	    	splashImage = GameUtil.scaleImage(splashImage, width, height);
	    	backgroundImage = Image.createImage("/res/game/Bgs.png");
	    	backgroundImage = GameUtil.scaleImage(backgroundImage, width, getHeight());
	    	buttonImage = Image.createImage("/res/menu/button.png");
	    	// 82 percent of the width by spacingPercent of the height; its size drives both row
	    	// spacing and touch areas.
	    	buttonImage = GameUtil.scaleImage(buttonImage, (82*width)/100, (height*spacingPercent)/100);
	    	GameUtil.scaleImage(buttonImage, (62*width)/100, (height*spacingPercent)/100);
	    	backImage=Image.createImage("/res/menu/back.png");
	    	backImage = GameUtil.scaleImage(backImage, GameUtil.percent(width, 25),GameUtil.percent(height, 10));
	    	privacyPolicyImage =  Image.createImage("/res/menu/privacyPolicy.png");
	    	privacyPolicyImage = GameUtil.scaleImage(privacyPolicyImage, (62*width)/100, (9*height)/100);
	    	privacyPolicySelImage=	Image.createImage("/res/menu/privacyPolicy_sel.png");
	    	privacyPolicySelImage = GameUtil.scaleImage(privacyPolicySelImage, (62*width)/100, (9*height)/100);
    	//create translucent image.
	    	int[] rgb = new int[width*height];
	    	for( int j = rgb.length; j-- != 0; ) {
	    	    rgb[j] = 0x550000FF;
	    	}
	    	blankImage = Image.createRGBImage(rgb, width, height, true);
	    	
	    	// Selected labels get larger percent arguments than plain ones. If any load throws,
	    	// the empty catch skips every later assignment, leaving those images null.
	    	for (int i = 0; i < 5; i++) {
	    		menuImages[i] = Image.createImage(menuImagePaths[i]);
	    		menuImages[i] = GameUtil.scaleImage(menuImages[i], GameUtil.percent(width, 55),GameUtil.percent(height, 6)); 
	    		selectedMenuImages[i] = Image.createImage(selectedMenuImagePaths[i]);
	    		selectedMenuImages[i] = GameUtil.scaleImage(selectedMenuImages[i], GameUtil.percent(width, 65),GameUtil.percent(height, 8)); 
			}
    	}catch (Exception e) {
		}
    }
   
    protected void paint(Graphics graphics) {   
    	// Marks the menu as the active canvas; onSelect forwards events to the game canvas only
    	// when this flag is 2.
    	HitTheBeavers.manageCallBack=1;
    	graphics.drawImage(splashImage, 0, 0, Graphics.TOP | Graphics.LEFT);
    	graphics.setColor(0x808080);
    	graphics.fillRect(0, 0, getWidth(), getHeight());
    	graphics.setFont(font);
    	graphics.setColor(0x0);
    	
    	if(state == 0){
    		graphics.drawImage(backgroundImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
    		drawMenuChild(graphics,centerX,buttonsTopY);
    		graphics.setClip(0, 0, getWidth(), getHeight()); 
    	} else if(state == 1) {
    		graphics.drawImage(backgroundImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
    		drawHelp(graphics, helpLines, helpTextY);
    		if(!HitTheBeavers.isNokiaAsha501())
            	graphics.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
    	} else if(state == 2) {
    		graphics.drawImage(backgroundImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
    		drawHelp(graphics, aboutLines, aboutTextY);
    		if(!HitTheBeavers.isNokiaAsha501())
            	graphics.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
    	} else if(state == 3){
    		graphics.drawImage(backgroundImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
    		drawPrivacyPolicy(graphics);
    	} else if(state == 5){
			// While the popup is visible, drawPopup returns false once it is dismissed, and
			// onSelect then applies pendingState.
			overlay.setActive(true);
			boolean paintMainMenu				=	overlay.drawPopup(graphics);
			if(!paintMainMenu) {
				onSelect(SoftKeyMenu.selectedCommand);
			}
    	}
    	
    	// On every screen except the popup, the overlay is drawn inactive so it does not take
    	// input meant for the screen.
    	if(state != 5){
			overlay.draw(graphics, 0, 0);
			overlay.setActive(false);
    	}
    	if(!HitTheBeavers.isNokiaAsha501() &&(state == 1 || state == 2 || state == 3))
        	graphics.drawImage(backImage, width, height, Graphics.BOTTOM | Graphics.RIGHT);
    	
    }
    
    public void keyPressed(int keyCode) {
    	if(keyCode == -3){
			overlay.setFocus(false, false);
		}
		if(keyCode == -4){
			overlay.setFocus(false, false);
		}
    	if(keyCode == -2) {
    		// Key -2 moves forward through the rows plus the overlay slot and wraps from itemCount
    		// back to 0; landing on itemCount gives the overlay focus.
    		if(state == 0){
	    		if(selectedIndex==itemCount)
	    		{
	    			selectedIndex=0;
	    		}
	    		else
	    		{
	    		selectedIndex++;
	    		}
				if(selectedIndex == itemCount){
					overlay.setFocus(false, true);
				} else {
					overlay.setFocus(false, false);
				}
    		} else if(state == 3){
    			if(pageIndex > 0){
    				pageIndex--;
    				if(pageIndex == 0){
    					overlay.setFocus(false, true);
    				} else {
    					overlay.setFocus(false, false);
    				}
    			}
    		} else {
    			overlay.setFocus(false, true);
    		}
	    }
	    else if(keyCode == -1)
	    {
	    	if(state == 0){
		    	// Key -1 moves backward, wrapping from row 0 to the overlay slot at itemCount.
		    	if(selectedIndex==0)
		    	{
		    	selectedIndex=itemCount;
		    	}
		    	else
		    	{
		    		selectedIndex--;
		    	}
		    	if(selectedIndex == itemCount){
		    		overlay.setFocus(true, false);
		    	}else{
		    		overlay.setFocus(false, false);
		    	}
	    	} else if(state == 3){
				if(pageIndex < 2){
					pageIndex++;
					if(pageIndex == 2){
						overlay.setFocus(true, false);
					} else {
						overlay.setFocus(false, false);
					}
				}
			} else {
				overlay.setFocus(true, false);
			}
	    } else if(keyCode == -5){
	    	// Key -5 activates the selected row. Row 0 starts the game at once, while rows 1 to 3
	    	// go through the popup first.
	    	if(state == 0){
		    	if(selectedIndex == 0)
		    	{
		    		game.callGameCanvas();
		    	}
		    	else if(selectedIndex==1)
		    	{
		    		state = 5;
	    			pendingState = 1;
		    	}
		    	else if(selectedIndex==2)
		    	{
		    		state = 5;
	    			pendingState = 2;
		    	}
		    	else if(selectedIndex==3)
		    	{
		    		state = 5;
	    			pendingState = 3;
		    	} 
		    	else if(selectedIndex==4 && selectedIndex < itemCount)
		    	{
		    	    // A stored "Yes" skips the prompt and exits right away.
		    	    String str=RecordPrefs.readValue("Rated");
		    	    if(str.equalsIgnoreCase("Yes"))
		    		{
		    		   game.midpStop();
		    		}
		    	    else
		    	    {
		    	    	// RatedTime counts exits. Empty stores 1 and shows the dialog. Otherwise
		    	    	// the value is incremented and the dialog appears only when the old value
		    	    	// is a multiple of 3: 1 and 2 exit, 3 prompts, then 4 and 5 exit again. A
		    	    	// non-numeric value is caught, so nothing is written and the app keeps
		    	    	// running.
		    	    	str=RecordPrefs.readValue("RatedTime");
		    	        if(str.length() == 0){
		    	        	RecordPrefs.writeValue("RatedTime", "1");
		    	        	showRatingDialog();
		    	        } else {
		    	        	try{
			    	        	int ratedTime = Integer.parseInt(str);
			    	        	if(ratedTime % 3 == 0){
			    	        		RecordPrefs.writeValue("RatedTime",(ratedTime+1)+"");
			    	        		showRatingDialog();
			    	        	}else{
			      	        		RecordPrefs.writeValue("RatedTime",(ratedTime+1)+"");
			      	        		game.midpStop();
			    	        	}
			    	        	
		    	        	}catch (Exception e) {
		    	        	}
		    	        }
		    	    }
		    	   
		    	}
	    	}
	    }
	    else if(keyCode == -7)
	    {
	    	// Key -7 returns to the menu only from the three text screens.
	    	if(state == 1 || state == 2 || state == 3)
	    		state = 0;
	    }
	    // Every key, including ones already handled above, is also passed to the overlay before
	    // repainting.
	    overlay.keyPressed(keyCode);
	    
		repaint();
	}
    
    private static void showRatingDialog(){
		RateDialog rateDialog = new RateDialog(HitTheBeavers.midlet,GameUtil.infoLine); 
		rateDialog.show();
    }
    
    protected void pointerPressed(int x, int y) {
		pointerTouched = true;
		if(state != 0) {
			// A touch inside a back-image-sized area in the bottom-right corner acts as key -7 and
			// is not passed on to the overlay.
			if(x > width - backImage.getWidth() && y > height - backImage.getHeight() && !HitTheBeavers.isNokiaAsha501()){
				keyPressed(-7);				
				return;
			}
		}
		else if(state == 0){
			int yPos = buttonsTopY;
			// Steps yPos by the same gap plus button height that drawMenuChild uses, so touch
			// areas line up with drawn rows. centerX comes from the last menu paint and is 0
			// before the first one.
			for (int i = 0; i < itemCount; i++) {
				
				if(x > centerX - buttonImage.getWidth()/2 && x < centerX + buttonImage.getWidth()/2 && y > yPos && y < yPos + buttonImage.getHeight()){
					selectedIndex = i;
					keyPressed(-5);
				}
				yPos = yPos + itemGap + buttonImage.getHeight();
			}
		}
		overlay.pointerPressed(x,y);  
	}
    
	
	private void drawMenuChild(Graphics graphics,int fromX,int fromY) {
		
		graphics.setFont(menuFont);
		
		// The only place centerX is assigned, so pointer hit tests depend on the menu having been
		// painted.
		centerX = width / 2;
		
		int itemY = fromY;
		for (int d = 0; d < itemCount; d++) {
			if (selectedIndex == d) {
				graphics.setColor(0xCC0033);
				// Labels start one sixth of a button height below the row top; the setColor calls
				// do not affect drawImage.
				graphics.drawImage(selectedMenuImages[d], centerX, itemY + buttonImage.getHeight() / 6,Graphics.TOP |Graphics.HCENTER);
				
				itemY = itemY + itemGap + buttonImage.getHeight();
			} else {
				graphics.setColor(0x3399FF);
				graphics.drawImage(menuImages[d], centerX, itemY + buttonImage.getHeight() / 6,Graphics.TOP |Graphics.HCENTER);
				
				itemY = itemY + itemGap + buttonImage.getHeight();
			}
		}
	}
	

    private void drawHelp(Graphics graphics,String[] help,int y) {
    	int yPos = y;
		// Each line advances by font height plus lineUnit, and lineUnit is also added to the first
		// line's offset.
		for	(	byte line=0; line<help.length; line++	) {
			graphics.drawString(help[line], width / 2, yPos + lineUnit, Graphics.TOP	|	Graphics.HCENTER);
			yPos += font.getHeight() + lineUnit;
		}
	}
    
    private void drawPrivacyPolicy(Graphics graphics){
		// Starts two font heights above centre so the two lines sit near the middle.
		int yPos = height / 2 - font.getHeight() * 2;
		graphics.drawString(GameUtil.infoLine, width/2, yPos, Graphics.TOP | Graphics.HCENTER);
		graphics.drawString(GameUtil.infoSubLine, width/2, yPos + font.getHeight() + 5, Graphics.TOP | Graphics.HCENTER);
    }
    
	public void onSelect(int commandId) {
		// Popup selections made while the game canvas owns the overlay go to BeaverGameCanvas and
		// do not change the menu state.
		if(HitTheBeavers.manageCallBack==2){
			BeaverGameCanvas.instance.onMenuEvent(commandId);
		return;
	  }
		// A pendingState of 0 leaves the state at 5, so the popup is shown again on the next
		// paint.
		if(pendingState == 1){
			state = 1;
		} else if(pendingState == 2){
			state = 2;
		} else if(pendingState == 3){
			state = 3;
		}
		repaint();
	}
	public void refresh() {
		repaint();
		
	}
	public void onIdle() {
	}
	public void commandAction(Command c, Displayable d) {
		    		// The back command is only added on the flagged device. It returns from a text
		    		// screen to the menu, and from any other state it stops the MIDlet.
		    		if(c==backCommand) {
		    			if(state!=0) {
			    			keyPressed(-7);
		    			}else {
		    				HitTheBeavers.midlet.midpStop();
		    			}
		    		}
	    		}

}
